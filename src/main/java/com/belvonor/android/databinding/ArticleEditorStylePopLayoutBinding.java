/*
 * Wraps the article_editor_style_pop_layout view tree: a LinearLayout root holding seven
 * AppCompatImageView buttons, including bold, h1, h2 and quote. The inflate overloads create the
 * tree and pass it to bind. bind requires all seven ids to be present before building the holder.
 * After that, callers attach listeners or change state through the public fields, and insert the
 * root with getRoot.
 */
package com.belvonor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.com.belvonor.android.R;

/**
 * All seven button fields and the root are assigned once in the private constructor. An instance
 * therefore never holds a null view, and can only come from inflate or bind.
 */
public final class ArticleEditorStylePopLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView boldBtn;

  @NonNull
  public final AppCompatImageView dotLineBtn;

  @NonNull
  public final AppCompatImageView h1Btn;

  @NonNull
  public final AppCompatImageView h2Btn;

  @NonNull
  public final AppCompatImageView numLineBtn;

  @NonNull
  public final AppCompatImageView quoteBtn;

  @NonNull
  public final AppCompatImageView redColorBtn;

  private ArticleEditorStylePopLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView boldBtn, @NonNull AppCompatImageView dotLineBtn,
      @NonNull AppCompatImageView h1Btn, @NonNull AppCompatImageView h2Btn,
      @NonNull AppCompatImageView numLineBtn, @NonNull AppCompatImageView quoteBtn,
      @NonNull AppCompatImageView redColorBtn) {
    this.rootView = rootView;
    this.boldBtn = boldBtn;
    this.dotLineBtn = dotLineBtn;
    this.h1Btn = h1Btn;
    this.h2Btn = h2Btn;
    this.numLineBtn = numLineBtn;
    this.quoteBtn = quoteBtn;
    this.redColorBtn = redColorBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ArticleEditorStylePopLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached. A caller showing this layout, for instance inside a popup, must supply
    // the root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ArticleEditorStylePopLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, is used only for layout params during inflation. Attaching happens
    // solely through the addView call, so a true attachToParent with a null parent throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.article_editor_style_pop_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ArticleEditorStylePopLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Every button has the same class, so only the id distinguishes them. The lookups run bold,
    // dot line, h1, h2, num line, quote, red color. The id variable is overwritten before each
    // search, which lets the code after this block report the first missing one; for example, a
    // missing h2_btn is reported even if quote_btn is also absent.
    missingId: {
      id = R.id.bold_btn;
      AppCompatImageView boldBtn = ViewBindings.findChildViewById(rootView, id);
      if (boldBtn == null) {
        break missingId;
      }

      id = R.id.dot_line_btn;
      AppCompatImageView dotLineBtn = ViewBindings.findChildViewById(rootView, id);
      if (dotLineBtn == null) {
        break missingId;
      }

      id = R.id.h1_btn;
      AppCompatImageView h1Btn = ViewBindings.findChildViewById(rootView, id);
      if (h1Btn == null) {
        break missingId;
      }

      id = R.id.h2_btn;
      AppCompatImageView h2Btn = ViewBindings.findChildViewById(rootView, id);
      if (h2Btn == null) {
        break missingId;
      }

      id = R.id.num_line_btn;
      AppCompatImageView numLineBtn = ViewBindings.findChildViewById(rootView, id);
      if (numLineBtn == null) {
        break missingId;
      }

      id = R.id.quote_btn;
      AppCompatImageView quoteBtn = ViewBindings.findChildViewById(rootView, id);
      if (quoteBtn == null) {
        break missingId;
      }

      id = R.id.red_color_btn;
      AppCompatImageView redColorBtn = ViewBindings.findChildViewById(rootView, id);
      if (redColorBtn == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws. Because all seven arguments share one
      // type, their order here alone decides which view lands in which field.
      return new ArticleEditorStylePopLayoutBinding((LinearLayout) rootView, boldBtn, dotLineBtn,
          h1Btn, h2Btn, numLineBtn, quoteBtn, redColorBtn);
    }
    // Converts the int id left by the failed lookup into a resource name, so the thrown
    // NullPointerException names the missing button.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the edit_article_layout layout, which holds an article editor web view, its toolbar, a
 * loading bar, a block-reason banner with a close button and a ViewStub for tips, to typed fields.
 * inflate inflates the layout without attaching it, adds it to the parent if asked and passes the
 * root to bind. bind finds seven required views in a fixed order and throws naming the first one
 * absent. The root must be a LinearLayout.
 */
package com.belvonor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mb.library.ui.widget.CustomLoadingBar;
import com.draleren.expressnews.shoppingguide.editarticle.ArticleEditorToolbar;
import com.draleren.expressnews.shoppingguide.editarticle.ArticleEditorWebView;

import fr.com.belvonor.android.R;

public final class EditArticleLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the stub itself, not the layout it inflates; calling inflate on a ViewStub removes it
   * from its parent, so after that this field refers to a view no longer in the tree.
   */
  @NonNull
  public final ViewStub addGoodsTipsLayout;

  @NonNull
  public final TextView blockReason;

  @NonNull
  public final LinearLayout blockReasonLayout;

  @NonNull
  public final AppCompatImageView closeBlockReason;

  @NonNull
  public final CustomLoadingBar customLoadingBar;

  @NonNull
  public final ArticleEditorToolbar editorToolbar;

  @NonNull
  public final ArticleEditorWebView webView;

  private EditArticleLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ViewStub addGoodsTipsLayout, @NonNull TextView blockReason,
      @NonNull LinearLayout blockReasonLayout, @NonNull AppCompatImageView closeBlockReason,
      @NonNull CustomLoadingBar customLoadingBar, @NonNull ArticleEditorToolbar editorToolbar,
      @NonNull ArticleEditorWebView webView) {
    this.rootView = rootView;
    this.addGoodsTipsLayout = addGoodsTipsLayout;
    this.blockReason = blockReason;
    this.blockReasonLayout = blockReasonLayout;
    this.closeBlockReason = closeBlockReason;
    this.customLoadingBar = customLoadingBar;
    this.editorToolbar = editorToolbar;
    this.webView = webView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditArticleLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the layout root that bind expects; the parent, if
    // given, only supplies layout params at this point.
    View root = inflater.inflate(R.layout.edit_article_layout, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditArticleLayoutBinding bind(@NonNull View rootView) {
    // Each lookup breaks out to the error below when its view is missing.
    int id;
    missingId: {
      // Because the ViewStub is looked up by its own id, bind must run while the stub is still in
      // the hierarchy, before it has been inflated.
      id = R.id.add_goods_tips_layout;
      ViewStub addGoodsTipsLayout = ViewBindings.findChildViewById(rootView, id);
      if (addGoodsTipsLayout == null) {
        break missingId;
      }

      id = R.id.block_reason;
      TextView blockReason = ViewBindings.findChildViewById(rootView, id);
      if (blockReason == null) {
        break missingId;
      }

      id = R.id.block_reason_layout;
      LinearLayout blockReasonLayout = ViewBindings.findChildViewById(rootView, id);
      if (blockReasonLayout == null) {
        break missingId;
      }

      id = R.id.close_block_reason;
      AppCompatImageView closeBlockReason = ViewBindings.findChildViewById(rootView, id);
      if (closeBlockReason == null) {
        break missingId;
      }

      id = R.id.custom_loading_bar;
      CustomLoadingBar customLoadingBar = ViewBindings.findChildViewById(rootView, id);
      if (customLoadingBar == null) {
        break missingId;
      }

      id = R.id.editor_toolbar;
      ArticleEditorToolbar editorToolbar = ViewBindings.findChildViewById(rootView, id);
      if (editorToolbar == null) {
        break missingId;
      }

      id = R.id.web_view;
      ArticleEditorWebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // Reached only after all seven lookups succeed; the cast throws ClassCastException unless
      // the root is a LinearLayout.
      return new EditArticleLayoutBinding((LinearLayout) rootView, addGoodsTipsLayout, blockReason,
          blockReasonLayout, closeBlockReason, customLoadingBar, editorToolbar, webView);
    }
    // id still holds the failed lookup's id here, and getResourceName makes it readable; for
    // example, a missing web_view is reported by its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed access to a layout with a LinearLayout root that holds two parallel groups of views,
 * plus a plain view, an inner LinearLayout and three text views. Each group is a ConstraintLayout
 * with five text views and an image view. inflate builds the tree unattached and hands it to bind.
 * bind resolves all nineteen children in declaration order and builds the binding only when every
 * lookup succeeds. Any gap ends the lookups at once and raises NullPointerException carrying the
 * resource name of that view.
 */
package com.belvonor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.com.belvonor.android.R;

public final class PopLayoutArticleSelectDraftBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The seven first-group fields and the seven second-group fields mirror each other one to one.
   * bind fills each by its own id, so nothing checks that a text view actually sits inside its
   * group's ConstraintLayout.
   */
  @NonNull
  public final AppCompatTextView firstContent;

  @NonNull
  public final AppCompatTextView firstCount;

  @NonNull
  public final ConstraintLayout firstDraft;

  @NonNull
  public final AppCompatTextView firstPreview;

  @NonNull
  public final AppCompatImageView firstSelectIndicator;

  @NonNull
  public final AppCompatTextView firstSource;

  @NonNull
  public final AppCompatTextView firstTime;

  @NonNull
  public final View lineHorizontal;

  @NonNull
  public final LinearLayout llNomal;

  @NonNull
  public final AppCompatTextView secondContent;

  @NonNull
  public final AppCompatTextView secondCount;

  @NonNull
  public final ConstraintLayout secondDraft;

  @NonNull
  public final AppCompatTextView secondPreview;

  @NonNull
  public final AppCompatImageView secondSelectIndicator;

  @NonNull
  public final AppCompatTextView secondSource;

  @NonNull
  public final AppCompatTextView secondTime;

  @NonNull
  public final AppCompatTextView tvCancle;

  @NonNull
  public final AppCompatTextView tvConfirm;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * Only bind calls this constructor, and it passes views already checked for null, which is what
   * backs the NonNull annotations on the fields.
   */
  private PopLayoutArticleSelectDraftBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView firstContent, @NonNull AppCompatTextView firstCount,
      @NonNull ConstraintLayout firstDraft, @NonNull AppCompatTextView firstPreview,
      @NonNull AppCompatImageView firstSelectIndicator, @NonNull AppCompatTextView firstSource,
      @NonNull AppCompatTextView firstTime, @NonNull View lineHorizontal,
      @NonNull LinearLayout llNomal, @NonNull AppCompatTextView secondContent,
      @NonNull AppCompatTextView secondCount, @NonNull ConstraintLayout secondDraft,
      @NonNull AppCompatTextView secondPreview, @NonNull AppCompatImageView secondSelectIndicator,
      @NonNull AppCompatTextView secondSource, @NonNull AppCompatTextView secondTime,
      @NonNull AppCompatTextView tvCancle, @NonNull AppCompatTextView tvConfirm,
      @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.firstContent = firstContent;
    this.firstCount = firstCount;
    this.firstDraft = firstDraft;
    this.firstPreview = firstPreview;
    this.firstSelectIndicator = firstSelectIndicator;
    this.firstSource = firstSource;
    this.firstTime = firstTime;
    this.lineHorizontal = lineHorizontal;
    this.llNomal = llNomal;
    this.secondContent = secondContent;
    this.secondCount = secondCount;
    this.secondDraft = secondDraft;
    this.secondPreview = secondPreview;
    this.secondSelectIndicator = secondSelectIndicator;
    this.secondSource = secondSource;
    this.secondTime = secondTime;
    this.tvCancle = tvCancle;
    this.tvConfirm = tvConfirm;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopLayoutArticleSelectDraftBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout_ attributes are not turned into layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopLayoutArticleSelectDraftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent but unattached lets the parent build the root's layout params
    // and keeps the inflated view as the root. Attaching happens after, and a null parent with
    // attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.pop_layout_article_select_draft, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopLayoutArticleSelectDraftBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Lookups run in the constructor's parameter order and stop at the first null, so when several
    // views are missing only the earliest is reported; for instance, if second_draft and tv_title
    // are both absent, the message names second_draft.
    missingId: {
      id = R.id.first_content;
      AppCompatTextView firstContent = ViewBindings.findChildViewById(rootView, id);
      if (firstContent == null) {
        break missingId;
      }

      id = R.id.first_count;
      AppCompatTextView firstCount = ViewBindings.findChildViewById(rootView, id);
      if (firstCount == null) {
        break missingId;
      }

      id = R.id.first_draft;
      // A group's ConstraintLayout is checked like any other child, so a missing container fails
      // the bind even if its text views exist.
      ConstraintLayout firstDraft = ViewBindings.findChildViewById(rootView, id);
      if (firstDraft == null) {
        break missingId;
      }

      id = R.id.first_preview;
      AppCompatTextView firstPreview = ViewBindings.findChildViewById(rootView, id);
      if (firstPreview == null) {
        break missingId;
      }

      id = R.id.first_select_indicator;
      // The view with this id must be an AppCompatImageView or a subclass; otherwise the cast on
      // assignment from the generic lookup throws ClassCastException.
      AppCompatImageView firstSelectIndicator = ViewBindings.findChildViewById(rootView, id);
      if (firstSelectIndicator == null) {
        break missingId;
      }

      id = R.id.first_source;
      AppCompatTextView firstSource = ViewBindings.findChildViewById(rootView, id);
      if (firstSource == null) {
        break missingId;
      }

      id = R.id.first_time;
      AppCompatTextView firstTime = ViewBindings.findChildViewById(rootView, id);
      if (firstTime == null) {
        break missingId;
      }

      id = R.id.lineHorizontal;
      // Declared as plain View, so a view of any type carrying this id passes.
      View lineHorizontal = ViewBindings.findChildViewById(rootView, id);
      if (lineHorizontal == null) {
        break missingId;
      }

      id = R.id.ll_nomal;
      LinearLayout llNomal = ViewBindings.findChildViewById(rootView, id);
      if (llNomal == null) {
        break missingId;
      }

      // The second group repeats the first group's seven lookups with the second_ ids.
      id = R.id.second_content;
      AppCompatTextView secondContent = ViewBindings.findChildViewById(rootView, id);
      if (secondContent == null) {
        break missingId;
      }

      id = R.id.second_count;
      AppCompatTextView secondCount = ViewBindings.findChildViewById(rootView, id);
      if (secondCount == null) {
        break missingId;
      }

      id = R.id.second_draft;
      ConstraintLayout secondDraft = ViewBindings.findChildViewById(rootView, id);
      if (secondDraft == null) {
        break missingId;
      }

      id = R.id.second_preview;
      AppCompatTextView secondPreview = ViewBindings.findChildViewById(rootView, id);
      if (secondPreview == null) {
        break missingId;
      }

      id = R.id.second_select_indicator;
      AppCompatImageView secondSelectIndicator = ViewBindings.findChildViewById(rootView, id);
      if (secondSelectIndicator == null) {
        break missingId;
      }

      id = R.id.second_source;
      AppCompatTextView secondSource = ViewBindings.findChildViewById(rootView, id);
      if (secondSource == null) {
        break missingId;
      }

      id = R.id.second_time;
      AppCompatTextView secondTime = ViewBindings.findChildViewById(rootView, id);
      if (secondTime == null) {
        break missingId;
      }

      id = R.id.tv_cancle;
      AppCompatTextView tvCancle = ViewBindings.findChildViewById(rootView, id);
      if (tvCancle == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      AppCompatTextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all nineteen lookups pass, so another root
      // type throws ClassCastException here instead of the missing-view error.
      return new PopLayoutArticleSelectDraftBinding((LinearLayout) rootView, firstContent,
          firstCount, firstDraft, firstPreview, firstSelectIndicator, firstSource, firstTime,
          lineHorizontal, llNomal, secondContent, secondCount, secondDraft, secondPreview,
          secondSelectIndicator, secondSource, secondTime, tvCancle, tvConfirm, tvTitle);
    }
    // getResourceName gives the package-qualified name of the id left by the last lookup, for
    // example one ending in id/second_time when that view alone is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

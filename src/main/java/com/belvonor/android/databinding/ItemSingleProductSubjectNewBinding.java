/*
 * Binds one list item that shows a subject's rounded cover, title, subtitle and two further texts.
 * The item's ConstraintLayout root is also exposed as a field. Every view is handed in by the Impl
 * subclass and stored once.
 */
package com.belvonor.android.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * Base of the binding of R.layout.item_single_product_subject_new: its views, filled in by
 * {@link ItemSingleProductSubjectNewBindingImpl}.
 */
public abstract class ItemSingleProductSubjectNewBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout itemSingleSubjectNew;

  @NonNull
  public final TextView productCount;

  @NonNull
  public final TextView productView;

  @NonNull
  public final RoundedImageView subjectCover;

  @NonNull
  public final TextView subjectSubtitle;

  @NonNull
  public final TextView subjectTitle;

  /**
   * Four of the six parameters are TextViews matched only by position, so the subclass's argument
   * order alone decides which text lands in productCount, productView, subjectSubtitle and
   * subjectTitle.
   */
  protected ItemSingleProductSubjectNewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout itemSingleSubjectNew, TextView productCount, TextView productView,
      RoundedImageView subjectCover, TextView subjectSubtitle, TextView subjectTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemSingleSubjectNew = itemSingleSubjectNew;
    this.productCount = productCount;
    this.productView = productView;
    this.subjectCover = subjectCover;
    this.subjectSubtitle = subjectSubtitle;
    this.subjectTitle = subjectTitle;
  }
}

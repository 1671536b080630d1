/*
 * Binds an activity item view with a rounded picture, a date text and a title, each stored in a
 * final field by the protected constructor.
 */
package com.belvonor.android.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * Base of the binding of R.layout.item_view_topic_v2_activity_layout: its views, filled in by
 * {@link ItemViewTopicV2ActivityLayoutBindingImpl}.
 */
public abstract class ItemViewTopicV2ActivityLayoutBinding extends ViewDataBinding {
  @NonNull
  public final RoundedImageView ivPic;

  @NonNull
  public final TextView tvDateStr;

  @NonNull
  public final TextView tvTitle;

  /**
   * tvDateStr and tvTitle are both TextViews passed by position, so swapping them compiles but
   * shows the date and title in each other's places.
   */
  protected ItemViewTopicV2ActivityLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RoundedImageView ivPic, TextView tvDateStr, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivPic = ivPic;
    this.tvDateStr = tvDateStr;
    this.tvTitle = tvTitle;
  }
}

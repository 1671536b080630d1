/*
 * Declares the data-binding type for the item_message_topic_nomal layout. The six view fields are
 * set once by a subclass constructor, and the static inflate methods ask ViewDataBinding to
 * inflate the layout and return the matching binding instance. layoutTime is itself a binding for
 * an included layout rather than a plain view.
 */
package com.belvonor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import fr.com.belvonor.android.R;

public abstract class ItemMessageTopicNomalBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imgComment;

  @NonNull
  public final TextView itemCommentNum;

  @NonNull
  public final TextListItemTimeBinding layoutTime;

  @NonNull
  public final TextView subTitle;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView userName;

  protected ItemMessageTopicNomalBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imgComment, TextView itemCommentNum, TextListItemTimeBinding layoutTime,
      TextView subTitle, TextView title, TextView userName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgComment = imgComment;
    this.itemCommentNum = itemCommentNum;
    this.layoutTime = layoutTime;
    this.subTitle = subTitle;
    this.title = title;
    this.userName = userName;
  }

  @NonNull
  public static ItemMessageTopicNomalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with DataBindingUtil's default component, so bindings created through this
    // overload all use whatever component is set globally.
    return inflateWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemMessageTopicNomalBinding inflateWithComponent(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and returns the binding registered for that layout id;
    // the cast assumes that binding is a subclass of this type.
    return (ItemMessageTopicNomalBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_message_topic_nomal, root, attachToRoot, component);
  }
}

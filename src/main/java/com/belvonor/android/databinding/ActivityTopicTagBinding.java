/*
 * Binds a CoordinatorLayout-rooted topic screen to typed fields. inflate loads the layout,
 * optionally adds it to a parent, and passes the root to bind, which resolves each required child
 * in a fixed order. The first id that is not found stops the search and is reported in a
 * NullPointerException; otherwise every view and the two nested bindings go into a new instance.
 * The root is exposed twice, through getRoot and through the coordinatorLayout field, because bind
 * takes that field straight from the root rather than by lookup.
 */
package com.belvonor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.mb.library.ui.slideback.SlideBackCompatibleViewPager;
import com.mb.library.ui.widget.CustomLoadingBar;
import com.mb.library.ui.widget.user.view.UserFollowWidget;
import com.draleren.expressnews.moonshow.compose.post.topicTag.TopicTagActivityView;

import fr.com.belvonor.android.R;

public final class ActivityTopicTagBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final TopicTagActivityView activityView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final ImageButton btnBackTrans;

  @NonNull
  public final UserFollowWidget btnFollow2;

  @NonNull
  public final ImageButton btnMore;

  @NonNull
  public final ImageButton btnMoreTrans;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final RelativeLayout contentTitleLayout;

  @NonNull
  public final CustomLoadingBar customLoadingBar;

  /**
   * Nested binding for an included header layout; its views are reached through it, not as fields
   * of this class.
   */
  @NonNull
  public final LayoutTopicTagHeaderBinding layoutTopicTagHeader;

  /**
   * Also a nested binding, wrapping the child found under the subcategories id.
   */
  @NonNull
  public final LayoutSubcategoriesBinding subcategories;

  @NonNull
  public final RelativeLayout titleBarTrans;

  @NonNull
  public final TextView titleSubText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView txtToPost;

  @NonNull
  public final SlideBackCompatibleViewPager viewPager;

  /**
   * Private, so instances come only from bind, which has already checked that no looked-up
   * argument is null.
   */
  private ActivityTopicTagBinding(@NonNull CoordinatorLayout rootView,
      @NonNull TopicTagActivityView activityView, @NonNull AppBarLayout appBar,
      @NonNull ImageButton btnBack, @NonNull ImageButton btnBackTrans,
      @NonNull UserFollowWidget btnFollow2, @NonNull ImageButton btnMore,
      @NonNull ImageButton btnMoreTrans, @NonNull CollapsingToolbarLayout collapsingToolbar,
      @NonNull CoordinatorLayout coordinatorLayout, @NonNull RelativeLayout contentTitleLayout,
      @NonNull CustomLoadingBar customLoadingBar,
      @NonNull LayoutTopicTagHeaderBinding layoutTopicTagHeader,
      @NonNull LayoutSubcategoriesBinding subcategories, @NonNull RelativeLayout titleBarTrans,
      @NonNull TextView titleSubText, @NonNull TextView titleText, @NonNull TextView txtToPost,
      @NonNull SlideBackCompatibleViewPager viewPager) {
    this.rootView = rootView;
    this.activityView = activityView;
    this.appBar = appBar;
    this.btnBack = btnBack;
    this.btnBackTrans = btnBackTrans;
    this.btnFollow2 = btnFollow2;
    this.btnMore = btnMore;
    this.btnMoreTrans = btnMoreTrans;
    this.collapsingToolbar = collapsingToolbar;
    this.coordinatorLayout = coordinatorLayout;
    this.contentTitleLayout = contentTitleLayout;
    this.customLoadingBar = customLoadingBar;
    this.layoutTopicTagHeader = layoutTopicTagHeader;
    this.subcategories = subcategories;
    this.titleBarTrans = titleBarTrans;
    this.titleSubText = titleSubText;
    this.titleText = titleText;
    this.txtToPost = txtToPost;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTopicTagBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means no parent layout params are applied and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTopicTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToParent false so the parent can supply layout params, while the
    // explicit addView below decides attachment.
    View root = inflater.inflate(R.layout.activity_topic_tag, parent, false);
    if (attachToParent) {
      // Attaching happens only after inflation, and bind runs on the root whether or not it was
      // attached.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTopicTagBinding bind(@NonNull View rootView) {
    // id holds the first required view that could not be found.
    int id;
    // Each lookup sets id before searching, so on break the id still names the view that was
    // missing; with both btn_more and view_pager absent, the exception names btn_more because it
    // is checked first.
    missingId: {
      id = R.id.activity_view;
      TopicTagActivityView activityView = ViewBindings.findChildViewById(rootView, id);
      if (activityView == null) {
        break missingId;
      }

      id = R.id.app_bar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.btn_back;
      ImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_back_trans;
      ImageButton btnBackTrans = ViewBindings.findChildViewById(rootView, id);
      if (btnBackTrans == null) {
        break missingId;
      }

      id = R.id.btn_follow2;
      UserFollowWidget btnFollow2 = ViewBindings.findChildViewById(rootView, id);
      if (btnFollow2 == null) {
        break missingId;
      }

      id = R.id.btn_more;
      ImageButton btnMore = ViewBindings.findChildViewById(rootView, id);
      if (btnMore == null) {
        break missingId;
      }

      id = R.id.btn_more_trans;
      ImageButton btnMoreTrans = ViewBindings.findChildViewById(rootView, id);
      if (btnMoreTrans == null) {
        break missingId;
      }

      id = R.id.collapsing_toolbar;
      CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      // No lookup or null check here: the root itself is used, so this field can never be reported
      // missing.
      CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;

      id = R.id.content_title_layout;
      RelativeLayout contentTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentTitleLayout == null) {
        break missingId;
      }

      id = R.id.custom_loading_bar;
      CustomLoadingBar customLoadingBar = ViewBindings.findChildViewById(rootView, id);
      if (customLoadingBar == null) {
        break missingId;
      }

      id = R.id.layout_topic_tag_header;
      View layoutTopicTagHeader = ViewBindings.findChildViewById(rootView, id);
      if (layoutTopicTagHeader == null) {
        break missingId;
      }
      // Only the nested binding built from the header view is kept; the raw View is not stored.
      LayoutTopicTagHeaderBinding binding_layoutTopicTagHeader
          = LayoutTopicTagHeaderBinding.bind(layoutTopicTagHeader);

      id = R.id.subcategories;
      View subcategories = ViewBindings.findChildViewById(rootView, id);
      if (subcategories == null) {
        break missingId;
      }
      // Built the same way as the header binding, after its own null check.
      LayoutSubcategoriesBinding binding_subcategories = LayoutSubcategoriesBinding.bind(subcategories);

      id = R.id.title_bar_trans;
      RelativeLayout titleBarTrans = ViewBindings.findChildViewById(rootView, id);
      if (titleBarTrans == null) {
        break missingId;
      }

      id = R.id.title_sub_text;
      TextView titleSubText = ViewBindings.findChildViewById(rootView, id);
      if (titleSubText == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.txt_to_post;
      TextView txtToPost = ViewBindings.findChildViewById(rootView, id);
      if (txtToPost == null) {
        break missingId;
      }

      // This is the last required view; reaching the return below means all lookups succeeded.
      id = R.id.view_pager;
      SlideBackCompatibleViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameter list; adjacent parameters of the
      // same type, such as btnBack and btnBackTrans, would still compile if swapped.
      return new ActivityTopicTagBinding((CoordinatorLayout) rootView, activityView, appBar,
          btnBack, btnBackTrans, btnFollow2, btnMore, btnMoreTrans, collapsingToolbar,
          coordinatorLayout, contentTitleLayout, customLoadingBar, binding_layoutTopicTagHeader,
          binding_subcategories, titleBarTrans, titleSubText, titleText, txtToPost, viewPager);
    }
    // getResourceName turns the numeric id into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the nine views of article_draft_preview_layout under a LinearLayout root. These include a
 * ScrollView, a FixedAspectRatioImageView, two AppCompatTextViews, a LinearLayout content area, a
 * title bar with back button and title, and an ArticleWebView. inflate creates the tree and hands
 * it to bind. bind looks up every child by id, stops at the first that is absent, and otherwise
 * returns a holder whose public final fields are all non-null. The private constructor only stores
 * what bind found, so inflate and bind are the only ways to obtain an instance.
 */
package com.belvonor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvonor.base.widget.FixedAspectRatioImageView;
import com.mb.library.ui.widget.ArticleWebView;

import fr.com.belvonor.android.R;

public final class ArticleDraftPreviewLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ScrollView articleHeaderMainLayout;

  @NonNull
  public final AppCompatImageView back;

  @NonNull
  public final FixedAspectRatioImageView guideCover;

  @NonNull
  public final AppCompatTextView guideTimeInfo;

  @NonNull
  public final AppCompatTextView guideTitle;

  @NonNull
  public final LinearLayout layoutContent;

  @NonNull
  public final TextView title;

  @NonNull
  public final RelativeLayout titleBar;

  @NonNull
  public final ArticleWebView webArticle;

  private ArticleDraftPreviewLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ScrollView articleHeaderMainLayout, @NonNull AppCompatImageView back,
      @NonNull FixedAspectRatioImageView guideCover, @NonNull AppCompatTextView guideTimeInfo,
      @NonNull AppCompatTextView guideTitle, @NonNull LinearLayout layoutContent,
      @NonNull TextView title, @NonNull RelativeLayout titleBar,
      @NonNull ArticleWebView webArticle) {
    this.rootView = rootView;
    this.articleHeaderMainLayout = articleHeaderMainLayout;
    this.back = back;
    this.guideCover = guideCover;
    this.guideTimeInfo = guideTimeInfo;
    this.guideTitle = guideTitle;
    this.layoutContent = layoutContent;
    this.title = title;
    this.titleBar = titleBar;
    this.webArticle = webArticle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ArticleDraftPreviewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating without a parent. The returned root is detached and carries no
    // parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ArticleDraftPreviewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToRoot is false lets the inflater size the root with params
    // suited to that parent without adding it. The explicit addView below then performs the
    // attach, and needs parent to be non-null.
    View root = inflater.inflate(R.layout.article_draft_preview_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ArticleDraftPreviewLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Nine lookups run in field order. Each writes its id first, so a break leaves id pointing at
    // the view that was not found. For example, a layout lacking guide_title but holding
    // everything before it reports guide_title, and layout_content, title, title_bar and
    // web_article are never searched.
    missingId: {
      id = R.id.article_header_main_layout;
      // findChildViewById is generic, so assigning its result casts the found view to ScrollView.
      // A view that carries this id but is of another class throws ClassCastException instead of
      // taking the missing-view path.
      ScrollView articleHeaderMainLayout = ViewBindings.findChildViewById(rootView, id);
      if (articleHeaderMainLayout == null) {
        break missingId;
      }

      id = R.id.back;
      AppCompatImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.guide_cover;
      // The same cast applies to the custom FixedAspectRatioImageView and, further down, to
      // ArticleWebView. The layout must declare those exact classes, or subclasses of them, under
      // these ids.
      FixedAspectRatioImageView guideCover = ViewBindings.findChildViewById(rootView, id);
      if (guideCover == null) {
        break missingId;
      }

      id = R.id.guide_time_info;
      AppCompatTextView guideTimeInfo = ViewBindings.findChildViewById(rootView, id);
      if (guideTimeInfo == null) {
        break missingId;
      }

      id = R.id.guide_title;
      AppCompatTextView guideTitle = ViewBindings.findChildViewById(rootView, id);
      if (guideTitle == null) {
        break missingId;
      }

      id = R.id.layout_content;
      LinearLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      id = androidx.media.R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.title_bar;
      RelativeLayout titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.web_article;
      ArticleWebView webArticle = ViewBindings.findChildViewById(rootView, id);
      if (webArticle == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order exactly. Since several are
      // AppCompatTextView or LinearLayout, swapping two of the same type would still compile but
      // bind the wrong view to a field.
      return new ArticleDraftPreviewLayoutBinding((LinearLayout) rootView,
          articleHeaderMainLayout, back, guideCover, guideTimeInfo, guideTitle, layoutContent,
          title, titleBar, webArticle);
    }
    // Reached only through a break. The message carries the full resource name of the missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

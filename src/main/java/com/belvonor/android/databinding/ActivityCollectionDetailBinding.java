/*
 * Binds the collection detail screen, a RelativeLayout-rooted layout with a CoordinatorLayout, a
 * collapsing app bar, an included header layout, a tab indicator, a view pager, a loading bar and
 * two title bars. The back and more buttons each exist twice, as a plain pair and a trans pair,
 * and every one is a separate required view. bind checks sixteen ids in a fixed order and throws
 * NullPointerException naming the first one missing. No listener, adapter or state is set up here.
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
import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.mb.library.ui.slideback.SlideBackCompatibleViewPager;
import com.mb.library.ui.widget.CustomLoadingBar;

import fr.com.belvonor.android.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class ActivityCollectionDetailBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout root;

    @NonNull
    public final AppBarLayout appBar;

    /**
     * A separate view from btnBackTrans; both are required, and any showing or hiding between them
     * happens outside this class.
     */
    @NonNull
    public final ImageButton btnBack;

    @NonNull
    public final ImageButton btnBackTrans;

    /**
     * Bound from btn_more; it pairs with btnMoreTrans the same way the two back buttons pair.
     */
    @NonNull
    public final ImageButton btnMore;

    @NonNull
    public final ImageButton btnMoreTrans;

    @NonNull
    public final CollapsingToolbarLayout collapsingToolbar;

    /**
     * Required as a CoordinatorLayout even though the root itself is a RelativeLayout.
     */
    @NonNull
    public final CoordinatorLayout contentLayout;

    @NonNull
    public final RelativeLayout contentTitleLayout;

    /**
     * Loading bar from the project's widget library. It is bound like any other required view, and
     * no initial state is set here.
     */
    @NonNull
    public final CustomLoadingBar customLoadingBar;

    /**
     * Nested binding for the included header; header views are reached through it.
     */
    @NonNull
    public final LayoutCollectionDetailHeaderBinding headerBinding;

    /**
     * Tab indicator from the MagicIndicator library. Nothing here connects it to viewPager, so the
     * code using this binding makes that link.
     */
    @NonNull
    public final MagicIndicator magicIndicator;

    /**
     * Bound from rl_title_msg. Like contentTitleLayout and titleBarTrans it is a RelativeLayout,
     * so these three can be told apart only by id.
     */
    @NonNull
    public final RelativeLayout rlTitleMsg;

    @NonNull
    public final RelativeLayout titleBarTrans;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final AppCompatTextView txtAddContent;

    @NonNull
    public final SlideBackCompatibleViewPager viewPager;

    /**
     * Takes seventeen parameters: the root plus sixteen views, and bind's final call must pass
     * them in exactly this order. Four ImageButtons and four RelativeLayouts (the root included)
     * share types. A swapped argument among them would compile and bind the wrong view.
     */
    private ActivityCollectionDetailBinding(@NonNull RelativeLayout root,
                                            @NonNull AppBarLayout appBar,
                                            @NonNull ImageButton btnBack,
                                            @NonNull ImageButton btnBackTrans,
                                            @NonNull ImageButton btnMore,
                                            @NonNull ImageButton btnMoreTrans,
                                            @NonNull CollapsingToolbarLayout collapsingToolbar,
                                            @NonNull CoordinatorLayout contentLayout,
                                            @NonNull RelativeLayout contentTitleLayout,
                                            @NonNull CustomLoadingBar customLoadingBar,
                                            @NonNull LayoutCollectionDetailHeaderBinding headerBinding,
                                            @NonNull MagicIndicator magicIndicator,
                                            @NonNull RelativeLayout rlTitleMsg,
                                            @NonNull RelativeLayout titleBarTrans,
                                            @NonNull TextView titleText,
                                            @NonNull AppCompatTextView txtAddContent,
                                            @NonNull SlideBackCompatibleViewPager viewPager) {
        this.root = root;
        this.appBar = appBar;
        this.btnBack = btnBack;
        this.btnBackTrans = btnBackTrans;
        this.btnMore = btnMore;
        this.btnMoreTrans = btnMoreTrans;
        this.collapsingToolbar = collapsingToolbar;
        this.contentLayout = contentLayout;
        this.contentTitleLayout = contentTitleLayout;
        this.customLoadingBar = customLoadingBar;
        this.headerBinding = headerBinding;
        this.magicIndicator = magicIndicator;
        this.rlTitleMsg = rlTitleMsg;
        this.titleBarTrans = titleBarTrans;
        this.titleText = titleText;
        this.txtAddContent = txtAddContent;
        // Every field is final and set once here, so the binding never follows views replaced
        // after bind; a re-inflated layout needs a new binding.
        this.viewPager = viewPager;
    }

    @NonNull
    @Override
    public RelativeLayout getRoot() {
        return root;
    }

    @NonNull
    public static ActivityCollectionDetailBinding inflate(@NonNull LayoutInflater inflater) {
        // The single-argument form passes a null parent and no attach, so the root's XML layout
        // parameters are not resolved against any parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityCollectionDetailBinding inflate(@NonNull LayoutInflater inflater,
                                                          @Nullable ViewGroup parent,
                                                          boolean attachToParent) {
        // Inflated detached so bind receives the RelativeLayout root; a true attachToParent
        // requires a non-null parent.
        View root = inflater.inflate(R.layout.activity_collection_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityCollectionDetailBinding bind(@NonNull View rootView) {
        int id;
        id = R.id.app_bar;
        // findChildViewById searches only below rootView, in child order. app_bar is never matched
        // against the root itself, and if ids repeat, the first match wins.
        AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
        if (appBar == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }

        id = R.id.btn_back;
        ImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
        if (btnBack == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }

        id = R.id.btn_back_trans;
        ImageButton btnBackTrans = ViewBindings.findChildViewById(rootView, id);
        if (btnBackTrans == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }

        id = R.id.btn_more;
        ImageButton btnMore = ViewBindings.findChildViewById(rootView, id);
        if (btnMore == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }

        id = R.id.btn_more_trans;
        ImageButton btnMoreTrans = ViewBindings.findChildViewById(rootView, id);
        if (btnMoreTrans == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }

        id = R.id.collapsing_toolbar;
        // The assignment casts to CollapsingToolbarLayout, so a different view type under this id
        // throws ClassCastException instead of the null check's exception.
        CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, id);
        if (collapsingToolbar == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }

        id = R.id.content_layout;
        CoordinatorLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
        if (contentLayout == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }

        id = R.id.content_title_layout;
        RelativeLayout contentTitleLayout = ViewBindings.findChildViewById(rootView, id);
        if (contentTitleLayout == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }

        id = R.id.custom_loading_bar;
        CustomLoadingBar customLoadingBar = ViewBindings.findChildViewById(rootView, id);
        if (customLoadingBar == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }

        id = R.id.layout_collection_detail_header;
        // The header is looked up as a plain View and passed to its own binding, whose bind
        // applies its own required-view checks.
        View layoutCollectionDetailHeader = ViewBindings.findChildViewById(rootView, id);
        if (layoutCollectionDetailHeader == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        LayoutCollectionDetailHeaderBinding headerBinding = LayoutCollectionDetailHeaderBinding.bind(layoutCollectionDetailHeader);

        id = R.id.magic_indicator;
        MagicIndicator magicIndicator = ViewBindings.findChildViewById(rootView, id);
        if (magicIndicator == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }

        id = R.id.rl_title_msg;
        RelativeLayout rlTitleMsg = ViewBindings.findChildViewById(rootView, id);
        if (rlTitleMsg == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }

        id = R.id.title_bar_trans;
        RelativeLayout titleBarTrans = ViewBindings.findChildViewById(rootView, id);
        if (titleBarTrans == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }

        id = R.id.title_text;
        TextView titleText = ViewBindings.findChildViewById(rootView, id);
        if (titleText == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }

        id = R.id.txt_add_content;
        // The view found under txt_add_content must be an AppCompatTextView at runtime, or the
        // cast throws ClassCastException.
        AppCompatTextView txtAddContent = ViewBindings.findChildViewById(rootView, id);
        if (txtAddContent == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }

        id = R.id.view_pager;
        // The view under view_pager must be a SlideBackCompatibleViewPager; a stock ViewPager
        // there would fail the cast.
        SlideBackCompatibleViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
        if (viewPager == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }

        // The root cast requires a RelativeLayout, and the sixteen views follow in the
        // constructor's parameter order.
        return new ActivityCollectionDetailBinding((RelativeLayout) rootView, appBar, btnBack, btnBackTrans, btnMore, btnMoreTrans, collapsingToolbar, contentLayout, contentTitleLayout, customLoadingBar, headerBinding, magicIndicator, rlTitleMsg, titleBarTrans, titleText, txtAddContent, viewPager);
    }
}

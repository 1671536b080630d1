/*
 * Finds the views of the layout_sp_magic layout by id and keeps them in final fields, with the
 * FrameLayout root returned by getRoot. Callers either inflate the layout through one of the two
 * inflate methods or pass an already inflated view to bind. Both routes end in bind, which looks
 * up all six children before the private constructor runs, so a built instance never holds a null
 * view.
 */
package com.belvonor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mb.library.ui.widget.CustomLoadingBar;
import com.mb.library.ui.widget.MyViewPager;

import fr.com.belvonor.android.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class LayoutSpMagicBinding implements ViewBinding {
    /**
     * Same View object that bind received, cast to FrameLayout.
     */
    @NonNull
    private final FrameLayout rootView;

    /**
     * The view associated to the 'btn_rank_category' ID.
     */
    @NonNull
    public final ImageView btnRankCategory;

    /**
     * The view associated to the 'btn_rank_category2' ID.
     */
    @NonNull
    public final ImageView btnRankCategory2;

    /**
     * The view associated to the 'custom_loading_bar' ID.
     */
    @NonNull
    public final CustomLoadingBar customLoadingBar;

    /**
     * The view associated to the 'magic_indicator' ID.
     */
    @NonNull
    public final MagicIndicator magicIndicator;

    /**
     * The view associated to the 'tab_layout' ID.
     */
    @NonNull
    public final RelativeLayout tabLayout;

    /**
     * The view associated to the 'view_pager' ID.
     */
    @NonNull
    public final MyViewPager viewPager;

    private LayoutSpMagicBinding(@NonNull FrameLayout rootView,
            @NonNull ImageView btnRankCategory, @NonNull ImageView btnRankCategory2,
            @NonNull CustomLoadingBar customLoadingBar, @NonNull MagicIndicator magicIndicator,
            @NonNull RelativeLayout tabLayout, @NonNull MyViewPager viewPager) {
        this.rootView = rootView;
        this.btnRankCategory = btnRankCategory;
        this.btnRankCategory2 = btnRankCategory2;
        this.customLoadingBar = customLoadingBar;
        this.magicIndicator = magicIndicator;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutSpMagicBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root's XML layout params are not applied and the view is
        // attached nowhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutSpMagicBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed so the root's layout params are built for it, but the inflater
        // never attaches here; when attachToParent is true, addView attaches afterwards, so parent
        // must then be non-null.
        View root = inflater.inflate(R.layout.layout_sp_magic, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutSpMagicBinding bind(@NonNull View rootView) {
        // Set before each lookup so that, when a lookup fails and the block is left, id still
        // names the view that was missing.
        int id;
        // Leaving this labeled block with break skips the return and falls through to the error
        // below; the lookups run in field order, so only the first missing view is reported.
        missingId: {
            id = R.id.btn_rank_category;
            ImageView btnRankCategory = ViewBindings.findChildViewById(rootView, id);
            if (btnRankCategory == null) {
                break missingId;
            }

            id = R.id.btn_rank_category2;
            ImageView btnRankCategory2 = ViewBindings.findChildViewById(rootView, id);
            if (btnRankCategory2 == null) {
                break missingId;
            }

            id = R.id.custom_loading_bar;
            CustomLoadingBar customLoadingBar = ViewBindings.findChildViewById(rootView, id);
            if (customLoadingBar == null) {
                break missingId;
            }

            id = R.id.magic_indicator;
            MagicIndicator magicIndicator = ViewBindings.findChildViewById(rootView, id);
            if (magicIndicator == null) {
                break missingId;
            }

            id = R.id.tab_layout;
            RelativeLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
            if (tabLayout == null) {
                break missingId;
            }

            id = R.id.view_pager;
            MyViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the given root is not a FrameLayout, which can
            // only happen after all six lookups have succeeded.
            return new LayoutSpMagicBinding((FrameLayout) rootView, btnRankCategory,
                    btnRankCategory2, customLoadingBar, magicIndicator, tabLayout, viewPager);
        }
        // getResourceName gives the full package:type/entry name; for example, if
        // btn_rank_category is found but btn_rank_category2 is absent, id still holds
        // R.id.btn_rank_category2 and the message ends in that id's full resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

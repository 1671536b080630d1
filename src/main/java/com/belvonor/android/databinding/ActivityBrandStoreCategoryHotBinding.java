/*
 * Binds the category hot-list screen layout, whose LinearLayout root holds two included layouts: a
 * pull-to-refresh recycler and a custom title bar. inflate builds the view tree and hands its root
 * to bind, which looks up each include by id and wraps it in that layout's own binding class. A
 * missing id throws NullPointerException with the resource name while the binding is created. A
 * layout edit that drops an include therefore fails at once rather than later.
 */
package com.belvonor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.com.belvonor.android.R;

/**
 * 分类热门榜页面Binding
 */
public final class ActivityBrandStoreCategoryHotBinding implements ViewBinding {
    @NonNull
    private final LinearLayout root;

    /**
     * Nested binding for the included refresh layout; its child views are reached through it, not
     * through fields on this class.
     */
    @NonNull
    public final PtrToRefreshRecycler4Binding ptrToRefreshRecyclerBinding;

    @NonNull
    public final TitleCustomerLayoutBinding titleCustomerLayoutBinding;

    private ActivityBrandStoreCategoryHotBinding(@NonNull LinearLayout root,
                                                 @NonNull PtrToRefreshRecycler4Binding ptrToRefreshRecyclerBinding,
                                                 @NonNull TitleCustomerLayoutBinding titleCustomerLayoutBinding) {
        this.root = root;
        this.ptrToRefreshRecyclerBinding = ptrToRefreshRecyclerBinding;
        this.titleCustomerLayoutBinding = titleCustomerLayoutBinding;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static ActivityBrandStoreCategoryHotBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityBrandStoreCategoryHotBinding inflate(@NonNull LayoutInflater inflater,
                                                               @Nullable ViewGroup parent,
                                                               boolean attachToParent) {
        // Always inflates with attachToParent false, so the returned view is the layout root
        // rather than the parent; bind depends on receiving that root.
        View root = inflater.inflate(R.layout.activity_brand_store_category_hot, parent, false);
        if (attachToParent) {
            // Requires a non-null parent whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityBrandStoreCategoryHotBinding bind(@NonNull View rootView) {
        int id;
        id = R.id.ptr_to_refresh_recycler;
        View ptrToRefreshRecycler = ViewBindings.findChildViewById(rootView, id);
        if (ptrToRefreshRecycler == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        PtrToRefreshRecycler4Binding ptrToRefreshRecyclerBinding = PtrToRefreshRecycler4Binding.bind(ptrToRefreshRecycler);

        id = R.id.title_customer_layout;
        View titleCustomerLayout = ViewBindings.findChildViewById(rootView, id);
        if (titleCustomerLayout == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        TitleCustomerLayoutBinding titleCustomerLayoutBinding = TitleCustomerLayoutBinding.bind(titleCustomerLayout);

        // The cast requires the bound view to be a LinearLayout; any other root type throws
        // ClassCastException.
        return new ActivityBrandStoreCategoryHotBinding((LinearLayout) rootView, ptrToRefreshRecyclerBinding, titleCustomerLayoutBinding);
    }
}

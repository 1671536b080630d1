/*
 * Binds the choice deal-list screen, a layout whose DrawerLayout root holds four included layouts:
 * a search header, a search filter, a search title and a pull-to-refresh recycler. bind resolves
 * them in that order and wraps each root in its own binding. The first missing include stops
 * binding with a NullPointerException that names its id. The root and drawerLayout fields hold the
 * same DrawerLayout, so code may use either.
 */
package com.belvonor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.com.belvonor.android.R;

public final class ActivityChoiceDealListBinding implements ViewBinding {
    @NonNull
    private final DrawerLayout root;

    /**
     * Same object as root, because bind passes rootView for both arguments.
     */
    @NonNull
    public final DrawerLayout drawerLayout;

    @NonNull
    public final LayoutSearchDealHeaderBinding headerBinding;

    @NonNull
    public final LayoutSearchFilterBinding filterBinding;

    @NonNull
    public final LayoutSearchTitleBinding titleBinding;

    /**
     * The refresh layout is bound with PtrToRefreshRecycler5Binding, while the category hot screen
     * binds the same id with PtrToRefreshRecycler4Binding. Each binding class must therefore match
     * the layout version it is used with.
     */
    @NonNull
    public final PtrToRefreshRecycler5Binding recyclerBinding;

    private ActivityChoiceDealListBinding(@NonNull DrawerLayout root,
                                          @NonNull DrawerLayout drawerLayout,
                                          @NonNull LayoutSearchDealHeaderBinding headerBinding,
                                          @NonNull LayoutSearchFilterBinding filterBinding,
                                          @NonNull LayoutSearchTitleBinding titleBinding,
                                          @NonNull PtrToRefreshRecycler5Binding recyclerBinding) {
        this.root = root;
        this.drawerLayout = drawerLayout;
        this.headerBinding = headerBinding;
        this.filterBinding = filterBinding;
        this.titleBinding = titleBinding;
        this.recyclerBinding = recyclerBinding;
    }

    @NonNull
    @Override
    public DrawerLayout getRoot() {
        return root;
    }

    @NonNull
    public static ActivityChoiceDealListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityChoiceDealListBinding inflate(@NonNull LayoutInflater inflater,
                                                        @Nullable ViewGroup parent,
                                                        boolean attachToParent) {
        // Inflates detached and adds the view manually, so bind always receives the DrawerLayout
        // root; a true attachToParent needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_choice_deal_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityChoiceDealListBinding bind(@NonNull View rootView) {
        int id;
        // This cast runs before any lookup, so a root that is not a DrawerLayout throws
        // ClassCastException before any id is checked.
        DrawerLayout drawerLayout = (DrawerLayout) rootView;

        id = R.id.layout_search_deal_header;
        // findChildViewById walks rootView's direct children and returns the first descendant
        // match. The root view itself is never matched, and if an id repeats, the match under the
        // earliest child wins.
        View layoutSearchDealHeader = ViewBindings.findChildViewById(rootView, id);
        if (layoutSearchDealHeader == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        // The include's own bind runs its required-view checks, so a view missing inside the
        // header also surfaces here as an exception.
        LayoutSearchDealHeaderBinding headerBinding = LayoutSearchDealHeaderBinding.bind(layoutSearchDealHeader);

        id = R.id.layout_search_filter;
        View layoutSearchFilter = ViewBindings.findChildViewById(rootView, id);
        if (layoutSearchFilter == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        LayoutSearchFilterBinding filterBinding = LayoutSearchFilterBinding.bind(layoutSearchFilter);

        id = R.id.layout_search_title;
        View layoutSearchTitle = ViewBindings.findChildViewById(rootView, id);
        if (layoutSearchTitle == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        LayoutSearchTitleBinding titleBinding = LayoutSearchTitleBinding.bind(layoutSearchTitle);

        id = R.id.ptr_to_refresh_recycler;
        View ptrToRefreshRecycler = ViewBindings.findChildViewById(rootView, id);
        if (ptrToRefreshRecycler == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        PtrToRefreshRecycler5Binding recyclerBinding = PtrToRefreshRecycler5Binding.bind(ptrToRefreshRecycler);

        return new ActivityChoiceDealListBinding((DrawerLayout) rootView, drawerLayout, headerBinding, filterBinding, titleBinding, recyclerBinding);
    }
}

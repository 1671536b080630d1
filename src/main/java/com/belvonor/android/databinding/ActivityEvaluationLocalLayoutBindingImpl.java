/*
 * Binds the evaluation local layout: a LinearLayout root with a title bar, four
 * CenterTabViewLayout tabs, a content FrameLayout, a SmartRefreshLayout with a RecyclerView, a
 * sort panel with its own RecyclerView, and a FrameLayout holding three included filter layouts
 * with their own data bindings. The include table puts the city, category and store filter
 * bindings in slots 2, 3 and 4. The constructor registers all three as contained, and
 * invalidateAll, hasPendingBindings, setLifecycleOwner and executeBindings forward to each.
 * Changes reported for the city, store and category filters set dirty bits 0x1, 0x2 and 0x4, and
 * invalidation sets 0x8. executeBindings clears every bit before running each filter's own pending
 * bindings.
 */
package com.belvonor.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import fr.com.belvonor.android.R;

public class ActivityEvaluationLocalLayoutBindingImpl extends ActivityEvaluationLocalLayoutBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 15 is the slot count; this entry places three includes inside the FrameLayout in slot 1
        // and binds the city, category and store layouts into slots 2, 3 and 4, in that order.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(15);
        sIncludes.setIncludes(1, 
            new String[] {"view_evaluation_local_city_filter_layout", "view_evaluation_local_category_filter_layout", "view_evaluation_local_store_filter_layout"},
            new int[] {2, 3, 4},
            new int[] {R.layout.view_evaluation_local_city_filter_layout,
                R.layout.view_evaluation_local_category_filter_layout,
                R.layout.view_evaluation_local_store_filter_layout});
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 5 to 14 come from these IDs, and slot 0 is read in the constructor as the root
        // LinearLayout.
        sViewsWithIds.put(R.id.titleBarLayout, 5);
        sViewsWithIds.put(R.id.ctvlCityLayout, 6);
        sViewsWithIds.put(R.id.ctvlCategoryLayout, 7);
        sViewsWithIds.put(R.id.ctvlStoreLayout, 8);
        sViewsWithIds.put(R.id.ctvlSortLayout, 9);
        sViewsWithIds.put(R.id.flContent, 10);
        sViewsWithIds.put(R.id.smartRl, 11);
        sViewsWithIds.put(R.id.rvLocal, 12);
        sViewsWithIds.put(R.id.rlFilterSortLayout, 13);
        sViewsWithIds.put(R.id.rvSortFilter, 14);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;

    public ActivityEvaluationLocalLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 15 is the array length, one more than the highest slot index, 14.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private ActivityEvaluationLocalLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the number of observed local fields; onFieldChange maps local id 0 to the city
        // filter, 1 to the store filter and 2 to the category filter, an order that differs from
        // the slot order of 2, 3 and 4.
        super(bindingComponent, root, 3
            , (com.draleren.expressnews.widget.CenterTabViewLayout) bindings[7]
            , (com.draleren.expressnews.widget.CenterTabViewLayout) bindings[6]
            , (com.draleren.expressnews.widget.CenterTabViewLayout) bindings[9]
            , (com.draleren.expressnews.widget.CenterTabViewLayout) bindings[8]
            , (android.widget.FrameLayout) bindings[10]
            , (android.widget.FrameLayout) bindings[1]
            , (com.belvonor.android.databinding.ViewEvaluationLocalCategoryFilterLayoutBinding) bindings[3]
            , (com.belvonor.android.databinding.ViewEvaluationLocalCityFilterLayoutBinding) bindings[2]
            , (com.belvonor.android.databinding.ViewEvaluationLocalStoreFilterLayoutBinding) bindings[4]
            , (android.widget.RelativeLayout) bindings[13]
            , (androidx.recyclerview.widget.RecyclerView) bindings[12]
            , (androidx.recyclerview.widget.RecyclerView) bindings[14]
            , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[11]
            , (com.draleren.expressnews.kotlin.business.commonui.widget.SimpleTitleBarLayout) bindings[5]
            );
        // Clears the tag by which mapBindings found the filter container, then registers each
        // filter binding as contained so its rebind requests are routed through this binding.
        this.flFilterContainer.setTag(null);
        setContainedBinding(this.categoryFilterLayout);
        setContainedBinding(this.cityFilterLayout);
        setContainedBinding(this.storeFilterLayout);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the invalidate-all bit; the filters' own bits stay clear until they
                // report a change.
                mDirtyFlags = 0x8L;
        }
        // Each filter is invalidated in city, category and store order, so one call here refreshes
        // all three included layouts.
        cityFilterLayout.invalidateAll();
        categoryFilterLayout.invalidateAll();
        storeFilterLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Checks the filters in turn and returns at the first that has pending work; with no own
        // bits set and only the store filter pending, the result is still true.
        if (cityFilterLayout.hasPendingBindings()) {
            return true;
        }
        if (categoryFilterLayout.hasPendingBindings()) {
            return true;
        }
        if (storeFilterLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Each filter gets the same lifecycle owner, so all three observe data on one lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        cityFilterLayout.setLifecycleOwner(lifecycleOwner);
        categoryFilterLayout.setLifecycleOwner(lifecycleOwner);
        storeFilterLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onCityFilterChanged((com.belvonor.android.databinding.ViewEvaluationLocalCityFilterLayoutBinding) object, fieldId);
            case 1 :
                return onStoreFilterChanged((com.belvonor.android.databinding.ViewEvaluationLocalStoreFilterLayoutBinding) object, fieldId);
            case 2 :
                return onCategoryFilterChanged((com.belvonor.android.databinding.ViewEvaluationLocalCategoryFilterLayoutBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0 sets the category bit 0x4; any other fieldId returns false.
     */
    private boolean onCategoryFilterChanged(com.belvonor.android.databinding.ViewEvaluationLocalCategoryFilterLayoutBinding CategoryFilter, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Only fieldId 0 sets the store bit 0x2; any other fieldId returns false.
     */
    private boolean onStoreFilterChanged(com.belvonor.android.databinding.ViewEvaluationLocalStoreFilterLayoutBinding StoreFilter, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Only fieldId 0 sets the city bit 0x1; any other fieldId returns false.
     */
    private boolean onCityFilterChanged(com.belvonor.android.databinding.ViewEvaluationLocalCityFilterLayoutBinding CityFilter, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Example: a city change followed by a category change leaves 0x1 | 0x4 = 0x5; this resets
        // it to 0, and each filter then runs its own pending bindings.
        synchronized(this) {
            mDirtyFlags = 0;
        }
        executeBindingsOn(cityFilterLayout);
        executeBindingsOn(categoryFilterLayout);
        executeBindingsOn(storeFilterLayout);
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): CityFilter
        flag 1 (0x2L): StoreFilter
        flag 2 (0x4L): CategoryFilter
        flag 3 (0x8L): invalidate all
    flag mapping end*/
}

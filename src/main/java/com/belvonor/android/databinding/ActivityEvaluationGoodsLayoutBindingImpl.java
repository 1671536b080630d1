/*
 * Binds the evaluation goods layout: a DrawerLayout root holding a title bar, a RadioGroup with
 * two RadioButtons, a filter TextView, a SmartRefreshLayout with a RecyclerView, and an included
 * filter layout that has its own data binding. The include table puts that child binding in slot
 * 1. The constructor registers the child as contained, and invalidateAll, hasPendingBindings,
 * setLifecycleOwner and executeBindings each forward to it. A change reported for the child sets
 * dirty bit 0x1 and invalidation sets 0x2; executeBindings clears both before running the child's
 * pending bindings.
 */
package com.belvonor.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import fr.com.belvonor.android.R;

public class ActivityEvaluationGoodsLayoutBindingImpl extends ActivityEvaluationGoodsLayoutBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 9 is the slot count; this entry says the view in slot 0 contains one include, whose
        // binding goes in slot 1.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(0, 
            new String[] {"view_layout_evaluation_filter_goods"},
            new int[] {1},
            new int[] {R.layout.view_layout_evaluation_filter_goods});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.titleBarLayout, 2);
        sViewsWithIds.put(R.id.rgFilter, 3);
        sViewsWithIds.put(R.id.rbSortLatest, 4);
        sViewsWithIds.put(R.id.rbSortHot, 5);
        sViewsWithIds.put(R.id.tvFilter, 6);
        sViewsWithIds.put(R.id.smartRl, 7);
        sViewsWithIds.put(R.id.rvGoods, 8);
    }

    public ActivityEvaluationGoodsLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ActivityEvaluationGoodsLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 is the number of observed local fields; case 0 in onFieldChange handles that one
        // field, the filter binding.
        super(bindingComponent, root, 1
            , (androidx.drawerlayout.widget.DrawerLayout) bindings[0]
            , (com.belvonor.android.databinding.ViewLayoutEvaluationFilterGoodsBinding) bindings[1]
            , (android.widget.RadioButton) bindings[5]
            , (android.widget.RadioButton) bindings[4]
            , (android.widget.RadioGroup) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[7]
            , (com.draleren.expressnews.kotlin.business.commonui.widget.SimpleTitleBarLayout) bindings[2]
            , (android.widget.TextView) bindings[6]
            );
        this.drawerLayout.setTag(null);
        // Marks the filter binding as contained by this one, so its rebind requests are routed to
        // this binding instead of being scheduled on their own.
        setContainedBinding(this.filterGoodsLayout);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        // The child is invalidated too, so one call here also refreshes everything bound in the
        // included layout.
        filterGoodsLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the child counts as pending here, so a caller checking only this binding
        // still sees it.
        if (filterGoodsLayout.hasPendingBindings()) {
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
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the same owner down so the included layout observes data on the same lifecycle.
        filterGoodsLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onFilterChanged((com.belvonor.android.databinding.ViewLayoutEvaluationFilterGoodsBinding) object, fieldId);
        }
        return false;
    }
    private boolean onFilterChanged(com.belvonor.android.databinding.ViewLayoutEvaluationFilterGoodsBinding FilterGoods, int fieldId) {
        // Only fieldId 0 sets bit 0x1; any other fieldId returns false, reporting that nothing
        // changed.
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
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // Flags are cleared before the child runs, so a change reported during the child pass sets
        // a fresh bit and is handled in a later pass.
        executeBindingsOn(filterGoodsLayout);
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): filterGoodsLayout
        flag 1 (0x2L): invalidate all
    flag mapping end*/
}

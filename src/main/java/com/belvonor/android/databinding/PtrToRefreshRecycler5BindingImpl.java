/*
 * Binds a layout whose RelativeLayout root holds an included smart refresh layout and a
 * CustomLoadingBar, and passes invalidation, pending checks, lifecycle ownership and binding
 * execution on to the included binding. The constructor maps three views by slot index from the
 * static tables, then calls invalidateAll to schedule the first rebind. mDirtyFlags is guarded by
 * synchronized(this): invalidateAll and a replaced included binding set bits in it, and
 * executeBindings clears it before running the included binding.
 */
package com.belvonor.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.mb.library.ui.widget.CustomLoadingBar;

import fr.com.belvonor.android.R;

public class PtrToRefreshRecycler5BindingImpl extends PtrToRefreshRecycler5Binding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludedLayouts;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Three slots: slot 0 is the root, its include of smart_refresh_layout lands in slot 1,
        // and custom_loading_bar sits in slot 2; the constructor's casts depend on these indices.
        sIncludedLayouts =
                new ViewDataBinding.IncludedLayouts(3);
        sIncludedLayouts.setIncludes(0,
                new String[] {"smart_refresh_layout"},
                new int[] {1},
                new int[] {R.layout.smart_refresh_layout});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.custom_loading_bar, 2);
    }
    @NonNull
    private final RelativeLayout rootLayout;

    public PtrToRefreshRecycler5BindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree once and fills a three-slot array according to the
        // include and id tables.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludedLayouts, sViewsWithIds));
    }
    private PtrToRefreshRecycler5BindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields; field 0 is the included binding, matched
        // by case 0 in onFieldChange.
        super(bindingComponent, root, 1
            , (CustomLoadingBar) bindings[2]
            , (SmartRefreshLayoutBinding) bindings[1]
            );
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Makes this the containing binding, so rebind requests from the included binding go
        // through this one.
        setContainedBinding(this.refreshLayoutBinding);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment rather than OR: a full rebind already covers a pending 0x1 bit.
                mDirtyFlags = 0x2L;
        }
        refreshLayoutBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The included binding can have pending work while this binding's own flags are zero.
        if (refreshLayoutBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Stores nothing and returns true for any variableId.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Gives the included binding the same lifecycle owner as this one.
        refreshLayoutBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onSmartRefreshChange((SmartRefreshLayoutBinding) object, fieldId);
        }
        return false;
    }
    private boolean onSmartRefreshChange(SmartRefreshLayoutBinding ObjSmartRefresh, int fieldId) {
        // field id 0 means that all fields changed
        if (fieldId == 0) {
            synchronized(this) {
                    // Returning true makes the base class schedule a rebind; other field ids
                    // return false and trigger nothing.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Flags are cleared before the included binding runs, so a change that arrives during
            // execution sets a bit again and is not lost.
            mDirtyFlags = 0;
        }
        executeBindingsOn(refreshLayoutBinding);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

/*
 * Concrete data binding for activity_search_index_layout. The constructor maps the four bound
 * views from the inflated tree, registers the included title as a child binding and invalidates
 * everything. After that, bits in mDirtyFlags record pending work, and executeBindings clears them
 * and forwards to the include. The layout has no expressions of its own, so a rebind does nothing
 * here beyond running the include.
 */
package com.belvonor.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import fr.com.belvonor.android.R;

public class ActivitySearchIndexLayoutBindingImpl extends ActivitySearchIndexLayoutBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Four slots: slot 0 is the root, slot 1 the included title attached under slot 0, and
        // slots 2 and 3 the views mapped by id just below.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, 
            new String[] {"layout_search_title"},
            new int[] {1},
            new int[] {R.layout.layout_search_title});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.magic_indicator, 2);
        sViewsWithIds.put(R.id.view_pager, 3);
    }
    // Bit 0: included title changed; bit 1: everything invalidated.
    private long mDirtyFlags = -1L;
    @NonNull
    private final android.widget.LinearLayout rootLayout;

    public ActivitySearchIndexLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ActivitySearchIndexLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed local field, the included title as localFieldId 0, which is the only id
        // onFieldChange handles.
        super(bindingComponent, root, 1
            , (net.lucode.hackware.magicindicator.MagicIndicator) bindings[2]
            , (com.belvonor.android.databinding.LayoutSearchTitleBinding) bindings[1]
            , (com.mb.library.ui.slideback.SlideBackCompatibleViewPager) bindings[3]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setContainedBinding(this.layoutSearchTitle);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, replacing the initial -1, so after construction
                // only bit 1 is set; the include keeps its own flags and is invalidated
                // separately.
                mDirtyFlags = 0x2L;
        }
        layoutSearchTitle.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the include also counts, because executeBindings runs it.
        if (layoutSearchTitle.hasPendingBindings()) {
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
        layoutSearchTitle.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return handleTitleChange((com.belvonor.android.databinding.LayoutSearchTitleBinding) object, fieldId);
        }
        return false;
    }
    private boolean handleTitleChange(LayoutSearchTitleBinding Title, int fieldId) {
        switch (fieldId) {
            // Only fieldId 0 marks the include dirty and reports a change; any other field id
            // returns false and leaves the flags untouched.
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
            // Flags are cleared before the include runs, so a bit set during execution stays
            // pending for the next pass instead of being wiped.
            mDirtyFlags = 0;
        }
        executeBindingsOn(layoutSearchTitle);
    }
}

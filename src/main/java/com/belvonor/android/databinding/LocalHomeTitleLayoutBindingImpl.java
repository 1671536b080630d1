/*
 * Data binding implementation for a title layout that declares no binding variables: it maps
 * eleven views of the inflated hierarchy into the generated superclass fields and keeps a single
 * dirty flag. The static ID table tells mapBindings which slot of the bindings array each child
 * goes into, and the private constructor passes those slots to the superclass in its parameter
 * order. Because nothing is bound, executeBindings only clears the flag that invalidateAll sets.
 */
package com.belvonor.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import fr.com.belvonor.android.R;

public class LocalHomeTitleLayoutBindingImpl extends LocalHomeTitleLayoutBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Keys are view IDs and values are slot indexes in the array that mapBindings fills; slot
        // 0 is left for the root, which the constructor reads as rootLayout.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tool_bar, 1);
        sViewsWithIds.put(R.id.local_main_back, 2);
        sViewsWithIds.put(R.id.local_main_city_name, 3);
        sViewsWithIds.put(R.id.local_search_layout, 4);
        sViewsWithIds.put(R.id.search_icon, 5);
        sViewsWithIds.put(R.id.search_text, 6);
        sViewsWithIds.put(R.id.search_close, 7);
        sViewsWithIds.put(R.id.local_main_cooperation, 8);
        sViewsWithIds.put(R.id.city_share, 9);
        sViewsWithIds.put(R.id.content_frame, 10);
    }

    /**
     * Starts with every bit set; invalidateAll in the constructor narrows it to bit 0, and
     * executeBindings resets it to zero.
     */
    private long mDirtyFlags = -1L;

    public LocalHomeTitleLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Eleven slots: index 0 for the root plus the ten IDs listed in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private LocalHomeTitleLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the count of observed local fields, which matches onFieldChange never reporting
        // a change.
        super(bindingComponent, root, 0
            , (ImageView) bindings[9]
            , (FrameLayout) bindings[10]
            , (LinearLayout) bindings[0]
            , (ImageView) bindings[2]
            , (TextView) bindings[3]
            , (TextView) bindings[8]
            , (RelativeLayout) bindings[4]
            , (ImageView) bindings[7]
            , (ImageView) bindings[5]
            , (TextView) bindings[6]
            , (LinearLayout) bindings[1]
            );
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules a rebind, so hasPendingBindings reports true until
        // executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // With no variables or expressions to evaluate, running the bindings consists only of
        // clearing the flag under the same lock the other methods use.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}

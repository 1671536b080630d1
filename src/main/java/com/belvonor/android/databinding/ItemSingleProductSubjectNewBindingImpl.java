/*
 * Maps the five id-bearing views of the single-product subject layout, plus its root, into a
 * six-slot array and passes them to the superclass, which holds the view fields. The layout
 * declares no variables, so the dirty-flag cycle only moves mDirtyFlags between set and cleared.
 * The constructor's invalidateAll marks the binding dirty and asks for a rebind,
 * hasPendingBindings reports true until executeBindings runs, and executeBindings only clears the
 * flag.
 */
package com.belvonor.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.makeramen.roundedimageview.RoundedImageView;

import fr.com.belvonor.android.R;

public class ItemSingleProductSubjectNewBindingImpl extends ItemSingleProductSubjectNewBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Each id maps to its slot in the array that mapBindings fills; slot 0 is the root, so the
        // slots run 1 to 5.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.subject_cover, 1);
        sViewsWithIds.put(R.id.subject_title, 2);
        sViewsWithIds.put(R.id.subject_subtitle, 3);
        sViewsWithIds.put(R.id.product_count, 4);
        sViewsWithIds.put(R.id.product_view, 5);
    }

    public ItemSingleProductSubjectNewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 is the array size: the root in slot 0 plus the five views in the table above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ItemSingleProductSubjectNewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The indices follow the table, so bindings[4] is product_count and bindings[1] is
        // subject_cover; the argument order is set by the superclass constructor, not by slot
        // number.
        super(bindingComponent, root, 0
            , (ConstraintLayout) bindings[0]
            , (TextView) bindings[4]
            , (TextView) bindings[5]
            , (RoundedImageView) bindings[1]
            , (TextView) bindings[3]
            , (TextView) bindings[2]
            );
        // Clears the view's tag after mapBindings has read the tags to find the views.
        this.itemSingleSubjectNew.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only bit 0; any nonzero value counts as pending in hasPendingBindings.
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
        // Returns true for any variable id without storing anything, since the layout has no
        // variables to set.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flag is the whole bind step; the flag field starts with all 64 bits
            // set, so the binding is pending from construction on.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

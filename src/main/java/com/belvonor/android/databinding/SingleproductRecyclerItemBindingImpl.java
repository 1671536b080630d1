/*
 * Concrete binding for the single-product item. The constructor maps the inflated tree into a
 * 26-slot array and passes each slot to the superclass constructor in parameter order. The static
 * sViewsWithIds table fixes the slot for each view ID. Slots 0 and 1 hold the root LinearLayout
 * and a PercentRelativeLayout, which are found by binding tags and not by ID. The layout declares
 * no variables or observables, so setVariable, onFieldChange and executeBindings do no view work.
 * mDirtyFlags only records whether a bind is still pending.
 */
package com.belvonor.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import fr.com.belvonor.android.R;

public class SingleproductRecyclerItemBindingImpl extends SingleproductRecyclerItemBinding  {

    /**
     * Null because no included layouts are mapped this way; the rank section is found by its ID in
     * slot 2 and bound separately with LayoutRankBinding.bind.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each entry maps a view ID to a slot, and the slot must match the index read in the
        // private constructor. For example, R.id.imgAward goes to slot 6, which becomes
        // awardImage.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.layout_rank, 2);
        sViewsWithIds.put(R.id.singleproduct_img, 3);
        sViewsWithIds.put(R.id.select_indicator, 4);
        sViewsWithIds.put(R.id.single_product_status, 5);
        sViewsWithIds.put(R.id.imgAward, 6);
        sViewsWithIds.put(R.id.ll_msg, 7);
        sViewsWithIds.put(R.id.singleproduct_price, 8);
        sViewsWithIds.put(R.id.item_list_price, 9);
        sViewsWithIds.put(R.id.txt_down_persent, 10);
        sViewsWithIds.put(R.id.ll_title, 11);
        sViewsWithIds.put(R.id.singleproduct_description, 12);
        sViewsWithIds.put(R.id.item_discount_desc, 13);
        sViewsWithIds.put(R.id.ll_other, 14);
        sViewsWithIds.put(R.id.singleproduct_store, 15);
        sViewsWithIds.put(R.id.singleproduct_view_num_time, 16);
        sViewsWithIds.put(R.id.txt_time, 17);
        sViewsWithIds.put(R.id.txt_time_down, 18);
        sViewsWithIds.put(R.id.ll_user, 19);
        sViewsWithIds.put(R.id.user_icon, 20);
        sViewsWithIds.put(R.id.user_name, 21);
        sViewsWithIds.put(R.id.layout_trending_info, 22);
        sViewsWithIds.put(R.id.tv_store, 23);
        sViewsWithIds.put(R.id.layout_up_info, 24);
        sViewsWithIds.put(R.id.item_up_value, 25);
    }
    /**
     * Slot 1 has no matching superclass field, so this class keeps it privately.
     */
    @NonNull
    private final androidx.percentlayout.widget.PercentRelativeLayout rootLayout;

    public SingleproductRecyclerItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root's view tree once and fills 26 entries, one for each slot from
        // 0 to 25 read below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds));
    }
    private SingleproductRecyclerItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 observable fields. Each slot is cast to the type of its matching parameter, so
        // if a view in the layout changes class, the cast here throws ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[6]
            , (android.widget.TextView) bindings[13]
            , (com.mb.library.ui.widget.StrikeThroughTextView) bindings[9]
            , (android.widget.TextView) bindings[25]
            , bindings[2] != null ? com.belvonor.android.databinding.LayoutRankBinding.bind((android.view.View) bindings[2]) : null
            , (android.widget.RelativeLayout) bindings[22]
            , (android.widget.LinearLayout) bindings[24]
            , (android.widget.LinearLayout) bindings[7]
            , (com.mb.library.ui.widget.layout.WrapParentLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[12]
            , (com.makeramen.roundedimageview.RoundedImageView) bindings[3]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[17]
            , (com.mb.library.ui.widget.TimeDownView) bindings[18]
            , (com.mb.library.ui.widget.CircleImageView) bindings[20]
            , (android.widget.TextView) bindings[21]
            );
        this.rootLayout = (androidx.percentlayout.widget.PercentRelativeLayout) bindings[1];
        // Clears the binding tags that mapBindings used to find these two views, so the views can
        // hold ordinary tags afterwards.
        this.rootLayout.setTag(null);
        this.rootContainer.setTag(null);
        // Stores this binding on the root view, so DataBindingUtil.getBinding can return it later
        // from that view.
        setRootTag(root);
        // Marks the binding dirty and schedules the first bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Narrows the flags to a single bit under the same lock that hasPendingBindings
                // reads. requestRebind then asks the base class to schedule executeBindings.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True from construction, when every flag bit is set, until executeBindings clears the
        // flags to 0.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The layout has no variables, yet this returns true for any variableId.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (count 0), so there is never a change to handle.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Only clears the flags; with no expressions to evaluate, the views keep whatever
            // values callers set on them directly.
            mDirtyFlags = 0;
        }
    }
    /**
     * Starts with all bits set and drops to 1 in the constructor's invalidateAll. Any non-zero
     * value means a bind is pending. Reads and writes are guarded by synchronized(this).
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

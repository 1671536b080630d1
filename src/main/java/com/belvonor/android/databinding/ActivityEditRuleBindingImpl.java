/*
 * Binds the edit-rule layout for data binding. The static table gives each ID-bearing view a slot,
 * mapBindings fills a twenty-slot array from the root, and the private constructor casts those
 * slots into the superclass fields, binding the two included rule sections only when their slots
 * are non-null. No variables are stored and no fields are observed, so the dirty-flag cycle tracks
 * only the invalidate-all bit: invalidateAll sets it and requests a rebind, hasPendingBindings
 * reports it, and executeBindings clears it without touching any view.
 */
package com.belvonor.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import fr.com.belvonor.android.R;

public class ActivityEditRuleBindingImpl extends ActivityEditRuleBinding  {

    /**
     * No include table is registered; the two included sections are found by ID like other views
     * and bound in the constructor.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Keys are view IDs and values are indexes into the bindings array; indexes 3 to 19 come
        // from here, while 0 to 2 are read in the constructor as the root and two containers.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.llRuleExample, 3);
        sViewsWithIds.put(R.id.layout_rule_pop, 4);
        sViewsWithIds.put(R.id.titleBarLayout, 5);
        // This ID comes from the ucrop library's R class, so slot 6 is filled only if the layout's
        // scroll view carries that same resource ID.
        sViewsWithIds.put(com.yalantis.ucrop.R.id.scrollView, 6);
        sViewsWithIds.put(R.id.category_layout, 7);
        sViewsWithIds.put(R.id.belvonor_rule_type, 8);
        sViewsWithIds.put(R.id.rule_category, 9);
        sViewsWithIds.put(R.id.store_layout, 10);
        sViewsWithIds.put(R.id.belvonor_rule_store, 11);
        sViewsWithIds.put(R.id.rule_store_text, 12);
        sViewsWithIds.put(R.id.input_layout, 13);
        sViewsWithIds.put(R.id.belvonor_rule_key, 14);
        sViewsWithIds.put(R.id.add_key_edit, 15);
        sViewsWithIds.put(R.id.txt_input_toast, 16);
        sViewsWithIds.put(R.id.txt_del, 17);
        sViewsWithIds.put(R.id.line, 18);
        sViewsWithIds.put(R.id.view, 19);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    @NonNull
    private final android.widget.RelativeLayout relativeContainer;
    @NonNull
    private final android.widget.LinearLayout linearContainer;

    public ActivityEditRuleBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 20 is the array length and must exceed the highest slot index used, 19.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private ActivityEditRuleBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 is the count of observed local fields, matching onFieldChange, which handles none;
        // slots 4 and 3 are bound with their own binding classes when found, and the superclass
        // gets null otherwise.
        super(bindingComponent, root, 0
            , (android.widget.EditText) bindings[15]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[8]
            , (android.widget.RelativeLayout) bindings[13]
            , bindings[4] != null ? LayoutRulePopBinding.bind((android.view.View) bindings[4]) : null
            , (android.view.View) bindings[18]
            , bindings[3] != null ? LayoutRuleExampleBinding.bind((android.view.View) bindings[3]) : null
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[12]
            , (androidx.core.widget.NestedScrollView) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
            , (com.draleren.expressnews.kotlin.business.commonui.widget.SimpleTitleBarLayout) bindings[5]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[16]
            , (android.view.View) bindings[19]
            );
        // Each setTag(null) clears the tag by which mapBindings located that container.
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.relativeContainer = (android.widget.RelativeLayout) bindings[1];
        this.relativeContainer.setTag(null);
        this.linearContainer = (android.widget.LinearLayout) bindings[2];
        this.linearContainer.setTag(null);
        setRootTag(root);
        // Schedules a first binding pass with only flag 0 set, replacing the all-ones start value.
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
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): invalidate all
    flag mapping end*/
}

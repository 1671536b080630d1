/*
 * Data-binding implementation for a RelativeLayout-rooted screen that includes a
 * smart_refresh_layout child binding and observes it. mapBindings fills a fifteen-slot array,
 * using sIncludes for the included layout and sViewsWithIds for plain views, and the constructor
 * unpacks those slots into the superclass fields. The included binding is registered as observed
 * field 0, so its changes arrive through onFieldChange and set a dirty bit. Invalidation, the
 * lifecycle owner, pending checks and execution are all forwarded to it, so parent and child
 * rebind together.
 */
package com.belvonor.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.mb.library.ui.widget.CustomLoadingBar;

import fr.com.belvonor.android.R;

public class ActivitySubjectAdDetailBindingImpl extends ActivitySubjectAdDetailBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(15);
        // Index 0 is the root view that holds the include; the included smart_refresh_layout
        // binding goes to slot 2, the one slot sViewsWithIds leaves out.
        sIncludes.setIncludes(0, 
            new String[] {"smart_refresh_layout"},
            new int[] {2},
            new int[] {R.layout.smart_refresh_layout});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layout_magic, 1);
        sViewsWithIds.put(R.id.layoutTitleAd, 3);
        sViewsWithIds.put(R.id.img_btn_back, 4);
        sViewsWithIds.put(R.id.txtTitle, 5);
        sViewsWithIds.put(R.id.txtTitle2, 6);
        sViewsWithIds.put(R.id.img_btn_share, 7);
        sViewsWithIds.put(R.id.title_content_layout, 8);
        sViewsWithIds.put(R.id.title_image_btn_back, 9);
        sViewsWithIds.put(R.id.title_text, 10);
        sViewsWithIds.put(R.id.title_text2, 11);
        sViewsWithIds.put(R.id.title_image_btn_more, 12);
        sViewsWithIds.put(R.id.title_view_line, 13);
        sViewsWithIds.put(R.id.custom_loading_bar, 14);
    }
    @NonNull
    private final RelativeLayout mboundView0;

    public ActivitySubjectAdDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private ActivitySubjectAdDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observable local fields, which is the included refresh binding;
        // the layout_magic slot becomes a nested binding only when that view was found, otherwise
        // null.
        super(bindingComponent, root, 1
            , (CustomLoadingBar) bindings[14]
            , (ImageButton) bindings[4]
            , (ImageButton) bindings[7]
            , (bindings[1] != null) ? LayoutSuspensionMagicBinding.bind((View) bindings[1]) : null
            , (RelativeLayout) bindings[3]
            , (SmartRefreshLayoutBinding) bindings[2]
            , (RelativeLayout) bindings[8]
            , (ImageButton) bindings[9]
            , (ImageButton) bindings[12]
            , (TextView) bindings[10]
            , (TextView) bindings[11]
            , (View) bindings[13]
            , (TextView) bindings[5]
            , (TextView) bindings[6]
            );
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Registers the included binding as this binding's child, so its changes and pending work
        // are tied to this one.
        setContainedBinding(this.layoutSmartRefresh);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        // The child is invalidated too, so a full rebind of this screen also refreshes the
        // included layout.
        layoutSmartRefresh.invalidateAll();
        requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        layoutSmartRefresh.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the child counts as pending here, even when this binding's own flags are
        // clear.
        if (layoutSmartRefresh.hasPendingBindings()) {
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeSmartRefresh((SmartRefreshLayoutBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSmartRefresh(SmartRefreshLayoutBinding SmartRefresh, int fieldId) {
        switch (fieldId) {
            // Field id 0 sets bit 0x1 and returns true so a rebind is requested; any other field
            // id from the child is ignored and returns false.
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
        // Flags are cleared first, then the child's pending bindings run now instead of waiting
        // for its own scheduled pass.
        executeBindingsOn(layoutSmartRefresh);
    }
    // Bit 0 (0x1L): contained refresh layout changed; bit 1 (0x2L): full invalidation requested.
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

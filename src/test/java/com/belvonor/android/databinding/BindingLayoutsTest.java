/*
 * Inflates several layouts under the app theme and checks that their generated binding classes
 * expose the expected views, including nested bindings for included layouts. The second test
 * inflates a data-binding layout through DataBindingUtil. It checks that layout's includes and its
 * registration on the root view, and that running the pending bindings leaves none.
 */
package com.belvonor.android.databinding;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.appcompat.view.ContextThemeWrapper;
import androidx.databinding.DataBindingUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import fr.com.belvonor.android.R;

@RunWith(RobolectricTestRunner.class)

public class BindingLayoutsTest {
    /**
     * The AppTheme wrapper lets the theme attributes used by these layouts resolve during
     * inflation.
     */
    private final ContextThemeWrapper context =
            new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
    private final LayoutInflater inflater = LayoutInflater.from(context);
    /**
     * Every inflate passes this parent with attachToParent false, so layout params come from it
     * but no view is added to it.
     */
    private final FrameLayout parent = new FrameLayout(context);

    /** The layouts that first-commit screens inflate bind through their bindings too. */
    @Test
    public void screenLayoutsBind() {
        assertNotNull(ActivitySpCategraySelectListBinding.inflate(inflater, parent, false)
                .layoutSpMagic.magicIndicator);
        ContentFrameBinding contentFrame = ContentFrameBinding.inflate(inflater, parent, false);
        // In this layout the root view itself is the contentFrame field.
        assertSame(contentFrame.getRoot(), contentFrame.contentFrame);
        assertNotNull(ItemSubcategoryBinding.inflate(inflater, parent, false).label);
        // This binding is made with bind on an already inflated view rather than with inflate.
        assertNotNull(LayoutSubcategoriesBinding.bind(inflater.inflate(R.layout.layout_subcategories,
                parent, false)).subcategoriesRecyclerView);
        assertNotNull(PagerActivityBuyGoodsLayoutBinding.inflate(inflater, parent, false).pager);
        // the included data-binding layout is bound through the mapper
        assertTrue(PtrToRefreshRecycler4Binding.inflate(inflater, parent, false).refreshLayoutBinding
                instanceof SmartRefreshLayoutBindingImpl);
        PtrToRefreshRecycler5Binding recycler5 = PtrToRefreshRecycler5Binding.inflate(inflater, parent, false);
        // The Impl subclass is the data-binding class generated for this layout.
        assertTrue(recycler5 instanceof PtrToRefreshRecycler5BindingImpl);
        assertNotNull(recycler5.refreshLayoutBinding.recyclerView);
    }

    @Test
    public void dataBindingLayoutBindsItsIncludesThroughDataBindingUtil() {
        ActivityEvaluationLocalLayoutBinding binding =
                DataBindingUtil.inflate(inflater, R.layout.activity_evaluation_local_layout, parent, false);
        assertTrue(binding instanceof ActivityEvaluationLocalLayoutBindingImpl);
        // The city filter include sits directly inside flFilterContainer.
        assertSame(binding.flFilterContainer, binding.cityFilterLayout.getRoot().getParent());
        assertNotNull(binding.categoryFilterLayout);
        assertNotNull(binding.storeFilterLayout);
        // getBinding on the root returns the same object, which shows the binding was registered
        // during inflation.
        assertSame(binding, DataBindingUtil.getBinding(binding.getRoot()));
        binding.executePendingBindings();
        // After executePendingBindings, no bindings are left pending.
        assertFalse(binding.hasPendingBindings());
    }
}

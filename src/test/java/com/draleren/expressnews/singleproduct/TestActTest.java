package com.draleren.expressnews.singleproduct;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.belvonor.android.R;
import com.draleren.expressnews.dealdetail.TestAct;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TestActTest {

    @Test
    public void theDebugPagerShowsThirtyEmptyGroupPages() {
        TestAct activity = Robolectric.buildActivity(TestAct.class).setup().get();
        ViewPager pager = activity.findViewById(R.id.sp_scroll);
        assertEquals(30, pager.getAdapter().getCount());
        pager.setCurrentItem(29);
        RecyclerView groups = pager.getChildAt(pager.getChildCount() - 1).findViewById(R.id.sp_group_list);
        assertNotNull(groups);
        assertEquals(0, groups.getAdapter().getItemCount());
    }
}

/*
 * Robolectric tests for the TestAct screen. One test checks that its ViewPager offers thirty pages
 * and that the group list on the last page is empty. The other builds a single group page with
 * SpGroupViewBuilder and checks that a tap reaches the callback and repaints the tapped name in
 * the selected colour.
 */
package com.draleren.expressnews.singleproduct;

import static com.draleren.expressnews.rank.RankTestSupport.layOut;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.belvonor.android.R;
import com.draleren.expressnews.dealdetail.SpGroupViewBuilder;
import com.draleren.expressnews.dealdetail.TestAct;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TestActTest {

    @Test
    public void theDebugPagerShowsThirtyEmptyGroupPages() {
        TestAct activity = Robolectric.buildActivity(TestAct.class).setup().get();
        ViewPager pager = activity.findViewById(R.id.sp_scroll);
        assertEquals(30, pager.getAdapter().getCount());
        pager.setCurrentItem(29);
        // The pager's last child view is read as the page for position 29. The assertion therefore
        // depends on that page having been instantiated after the setCurrentItem call.
        RecyclerView groups = pager.getChildAt(pager.getChildCount() - 1).findViewById(R.id.sp_group_list);
        assertNotNull(groups);
        assertEquals(0, groups.getAdapter().getItemCount());
    }

    @Test
    public void aTappedGroupNameIsDrawnAsTheSelectedOne() {
        TestAct activity = Robolectric.buildActivity(TestAct.class).setup().get();
        List<Integer> taps = new ArrayList<>();
        // The second argument is null, and the listener collects each tapped index, so taps holds
        // positions within the three-name list.
        View page = new SpGroupViewBuilder(activity).buildView(Arrays.asList("Hot", "New", "Sale"), null, taps::add);
        activity.setContentView(page);
        RecyclerView groups = page.findViewById(R.id.sp_group_list);
        // layOut runs before the click so the RecyclerView has bound child views that can be
        // clicked. It runs again afterwards so the rebound rows show the new selection colours.
        layOut(groups);
        groups.getChildAt(1).performClick();
        layOut(groups);
        assertEquals(Arrays.asList(1), taps);
        // The selected colour comes from the dm_main resource. The tapped row must use it, and row
        // 0 must not.
        int selected = activity.getResources().getColor(R.color.dm_main);
        assertEquals(selected, ((TextView) groups.getChildAt(1).findViewById(R.id.item_sp_group_name)).getCurrentTextColor());
        assertNotEquals(selected, ((TextView) groups.getChildAt(0).findViewById(R.id.item_sp_group_name)).getCurrentTextColor());
    }
}

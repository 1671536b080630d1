package com.draleren.expressnews.secondhand;

import static com.belvonor.android.StartApp.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.CalleTo.CalleTo.ProtocalProcess.Model.forum.HotThread;
import com.belvonor.android.R;
import com.mb.library.ui.widget.PullToRefreshListView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

import server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class SecondHandListTest {

    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void allHotThreadsListTheHubsThreadsAndATapOpensOne() throws Exception {
        ArrayList<HotThread> threads = new ArrayList<>();
        for (int i = 1; i <= 3; i++) {
            HotThread thread = new HotThread();
            thread.title = "Hot " + i;
            thread.link = "http://forum.example/thread/h" + i;
            threads.add(thread);
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HotThreadListActivity.class);
        intent.putExtra("list", threads);
        HotThreadListActivity activity = Robolectric.buildActivity(HotThreadListActivity.class, intent).setup().get();
        waitFor(() -> ((PullToRefreshListView) activity.findViewById(R.id.pull_refresh_list)).getRefreshableView().getAdapter() != null);
        ListView list = ((PullToRefreshListView) activity.findViewById(R.id.pull_refresh_list)).getRefreshableView();
        int first = list.getHeaderViewsCount();
        assertEquals("Hot 1", ((HotThread) list.getAdapter().getItem(first)).title);
        assertEquals(3, list.getAdapter().getCount() - first - list.getFooterViewsCount());
        list.performItemClick(null, first + 1, first + 1);
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertTrue(opened.getStringExtra("url").startsWith("http://forum.example/thread/h"));
    }

    @Test
    public void aForumsPostsArePagedUntilTheListEnds() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        SecondHandListFragment fragment = new SecondHandListFragment(host, ForumType.MARKET);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        ListView list = ((PullToRefreshListView) fragment.getView().findViewById(R.id.pull_refresh_list)).getRefreshableView();
        waitFor(() -> rows(list) > 0);
        assertEquals(10, rows(list));
        fragment.onLoadMore();
        waitFor(() -> rows(list) == 12);
        assertEquals(12, rows(list));
        fragment.onLoadMore();
        waitFor(() -> footerText(list).matches("Loaded|列表加载完毕"));
        assertTrue(footerText(list).matches("Loaded|列表加载完毕"));
        assertEquals(12, rows(list));
    }

    private static String footerText(ListView list) {
        View footer = list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list);
        return footer instanceof TextView ? ((TextView) footer).getText().toString() : text((ViewGroup) footer);
    }

    private static String text(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof TextView && child.getVisibility() == View.VISIBLE) {
                return ((TextView) child).getText().toString();
            }
        }
        return "";
    }

    private static int rows(ListView list) {
        return list.getAdapter() == null ? 0 : list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }
}

/*
 * Drives the second-hand screens under Robolectric against a server started for each test: the
 * hub, the hot-thread list, the paged forum list fragment, a forum's tag tabs and the market tabs.
 * Each test builds an activity, or adds a SecondHandListFragment or SHMarketFragment to a bare
 * FragmentActivity, then polls with waitFor until the list shows the server's reply. Shared
 * helpers reach a list through its PullToRefreshListView, count rows without header and footer
 * views, and read the footer's text to tell when paging has reached the end. The market tests edit
 * the server's "forumPosts" list directly and compare each tab with the order marketTids derives
 * from that same list.
 */
package com.draleren.expressnews.secondhand;

import static com.belvonor.android.StartApp.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.CalleTo.CalleTo.ProtocalProcess.Model.forum.HotThread;
import com.CalleTo.CalleTo.ProtocalProcess.Model.forum.NewsItem;
import com.belvonor.android.R;
import com.mb.library.ui.widget.PullToRefreshListView;
import com.mb.library.ui.widget.TopTitleView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class SecondHandListTest {

    /**
     * Started in setUp and stopped in tearDown, so each test has its own instance; tests read and
     * change its stored data through list(name).
     */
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
        // Three threads titled Hot 1 to Hot 3 whose links end in h1 to h3; the ArrayList goes to
        // the activity as a Serializable under the "list" extra.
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
        // Polls until the inner ListView has an adapter, because getAdapter() returns null until
        // the activity has set one.
        waitFor(() -> ((PullToRefreshListView) activity.findViewById(R.id.pull_refresh_list)).getRefreshableView().getAdapter() != null);
        ListView list = ((PullToRefreshListView) activity.findViewById(R.id.pull_refresh_list)).getRefreshableView();
        // Adapter positions count header views first, so the first thread sits at
        // getHeaderViewsCount(); with one header, Hot 1 is item 1.
        int first = list.getHeaderViewsCount();
        assertEquals("Hot 1", ((HotThread) list.getAdapter().getItem(first)).title);
        // Thread rows are the adapter count minus headers and footers, for example 5 - 1 - 1 = 3.
        assertEquals(3, list.getAdapter().getCount() - first - list.getFooterViewsCount());
        // Clicks the second thread's row with no view; only the started intent's url is checked,
        // and its prefix fits every thread's link.
        list.performItemClick(null, first + 1, first + 1);
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertTrue(opened.getStringExtra("url").startsWith("http://forum.example/thread/h"));
    }

    @Test
    public void aForumsPostsArePagedUntilTheListEnds() throws Exception {
        // A bare FragmentActivity hosts the fragment so the test can add, detach and attach it
        // directly.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        SecondHandListFragment fragment = new SecondHandListFragment(host, ForumType.MARKET);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        ListView list = ((PullToRefreshListView) fragment.getView().findViewById(R.id.pull_refresh_list)).getRefreshableView();
        // Waits for the first page, then requires exactly ten rows; the second page adds the last
        // two market posts.
        waitFor(() -> rows(list) > 0);
        assertEquals(10, rows(list));
        // Asks for the next page directly instead of scrolling; the row count goes from 10 to 12.
        fragment.onLoadMore();
        waitFor(() -> rows(list) == 12);
        assertEquals(12, rows(list));
        fragment.onLoadMore();
        // A further request finds nothing more: the footer switches to either of the two
        // end-of-list texts and the count stays at 12.
        waitFor(() -> footerText(list).matches("Loaded|列表加载完毕"));
        assertTrue(footerText(list).matches("Loaded|列表加载完毕"));
        assertEquals(12, rows(list));
    }

    @Test
    public void aRebuiltListLoadsTheNextPageAfterItsItems() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        SecondHandListFragment fragment = new SecondHandListFragment(host, ForumType.MARKET);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        waitFor(() -> rows(listOf(fragment)) == 10);
        // Detaching destroys the fragment's view and attaching creates a new one, while the
        // fragment object stays the same.
        host.getSupportFragmentManager().beginTransaction().detach(fragment).commitNow();
        host.getSupportFragmentManager().beginTransaction().attach(fragment).commitNow();
        // Fetched again because the earlier ListView belonged to the destroyed view.
        ListView list = listOf(fragment);
        waitFor(() -> rows(list) == 10);
        // The rebuilt list must go on from its ten items to 12, not restart from the first page.
        fragment.onLoadMore();
        waitFor(() -> rows(list) == 12);
        assertEquals(12, rows(list));
    }

    @Test
    public void theHubShowsForumsAndHotThreadsAndOpensThem() throws Exception {
        SecondHandActivity hub = Robolectric.buildActivity(SecondHandActivity.class).setup().get();
        View hot = hub.findViewById(R.id.hot_threads_layout);
        // Waits for the hot-thread section to become visible before reading the counts it holds.
        waitFor(() -> hot.getVisibility() == View.VISIBLE);
        TextView all = hub.findViewById(R.id.all_hot_thread_num);
        // The link text ends with the hot-thread count, five for the server's data.
        assertEquals("查看全部热帖(5)", all.getText().toString());
        ViewGroup forums = hub.findViewById(R.id.main_layout);
        // The first forum row shows its count as two numbers joined by a slash.
        assertEquals("5/120", ((TextView) forums.getChildAt(0).findViewById(R.id.sh_forum_count)).getText().toString());
        // Tapping the first forum row opens SecondLocationActivity with fid CAR; the seventh row,
        // index 6, opens the HELP forum.
        forums.getChildAt(0).performClick();
        Intent car = shadowOf(hub).getNextStartedActivity();
        assertEquals(SecondLocationActivity.class.getName(), car.getComponent().getClassName());
        assertEquals(ForumType.CAR, car.getStringExtra("fid"));
        forums.getChildAt(6).performClick();
        assertEquals(ForumType.HELP, shadowOf(hub).getNextStartedActivity().getStringExtra("fid"));
        ((View) all.getParent()).performClick();
        // The tap on the row holding the count link passes all five threads on as the "list"
        // extra.
        assertEquals(5, ((ArrayList<?>) shadowOf(hub).getNextStartedActivity().getSerializableExtra("list")).size());
        // The banner list is the first child of the banner container; its item at position 1 opens
        // the event page's url.
        android.widget.AdapterView<?> banners = (android.widget.AdapterView<?>) ((ViewGroup) hub.findViewById(R.id.bannerAdView)).getChildAt(0);
        banners.performItemClick(null, 1, 1);
        assertEquals("http://forum.example/event", shadowOf(hub).getNextStartedActivity().getStringExtra("url"));

        // With the server stopped, a second hub must still show the count of five, which can only
        // come from data kept by the first hub.
        server.stop();
        SecondHandActivity offline = Robolectric.buildActivity(SecondHandActivity.class).setup().get();
        TextView cached = offline.findViewById(R.id.all_hot_thread_num);
        waitFor(() -> cached.getText().length() > 0);
        assertEquals("查看全部热帖(5)", cached.getText().toString());
    }

    @Test
    public void aForumsTabsListItsPostsByTag() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SecondTabListActivity.class);
        intent.putExtra("title", "Help");
        intent.putExtra("fid", ForumType.HELP);
        SecondTabListActivity activity = Robolectric.buildActivity(SecondTabListActivity.class, intent).setup().get();
        ViewPager pager = activity.findViewById(R.id.viewpage);
        // The HELP forum has three tabs, and the third is titled Visa.
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals("Visa", pager.getAdapter().getPageTitle(2));
        // Fragments come from the pager's adapter by index; tab 0 lists all three posts of the
        // forum.
        ListView all = listOf((SecondHandListFragment) ((SecondHandPageAdapter) pager.getAdapter()).getItem(0));
        waitFor(() -> rows(all) == 3);
        assertEquals(3, rows(all));
        // Selecting tab 2 and idling the main looper lets the pager create that fragment's view
        // before listOf reads it.
        pager.setCurrentItem(2);
        shadowOf(getMainLooper()).idle();
        ListView visa = listOf((SecondHandListFragment) ((SecondHandPageAdapter) pager.getAdapter()).getItem(2));
        waitFor(() -> rows(visa) == 2);
        assertEquals(2, rows(visa));
        // The Visa tag leaves two posts, with Question 3 first.
        assertEquals("Question 3", ((NewsItem) visa.getAdapter().getItem(visa.getHeaderViewsCount())).title);
    }

    @Test
    public void aTitleTapOnATabListWithoutTabsDoesNothing() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SecondTabListActivity.class);
        intent.putExtra("title", "Forum");
        SecondTabListActivity activity = Robolectric.buildActivity(SecondTabListActivity.class, intent).setup().get();
        ((TopTitleView) activity.findViewById(R.id.top_title)).centerView.performClick();
        assertEquals(0, ((ViewPager) activity.findViewById(R.id.viewpage)).getAdapter().getCount());
    }

    @Test
    public void theMarketTabsListPostsAndATitleTapReloadsTheShownTab() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // SHMarketFragment carries the market tabs in its own ViewPager, second_viewpage.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new SHMarketFragment()).commitNow();
        shadowOf(getMainLooper()).idle();
        ViewPager pager = host.findViewById(R.id.second_viewpage);
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals("求购", pager.getAdapter().getPageTitle(2));
        SecondHandListFragment allTab = (SecondHandListFragment) ((SecondHandPageAdapter) pager.getAdapter()).getItem(0);
        ListView all = listOf(allTab);
        waitFor(() -> rows(all) == 10);
        // The all tab's first page must equal the ten newest market posts in marketTids order.
        assertEquals(marketTids("").subList(0, 10), tids(all));
        // Tabs 1 and 2 filter by the tags "1" and "2"; each must list every matching post, newest
        // first, exactly as marketTids(tag) gives them.
        for (int tab = 1; tab <= 2; tab++) {
            pager.setCurrentItem(tab);
            shadowOf(getMainLooper()).idle();
            ListView kind = listOf((SecondHandListFragment) ((SecondHandPageAdapter) pager.getAdapter()).getItem(tab));
            String tag = String.valueOf(tab);
            waitFor(() -> tids(kind).equals(marketTids(tag)));
            assertEquals(marketTids(tag), tids(kind));
        }
        pager.setCurrentItem(0);
        shadowOf(getMainLooper()).idle();

        // A clone of the first stored post keeps its fid and tag, and gets a new title and a time
        // the test expects to sort above all the others.
        com.alibaba.fastjson.JSONObject post = ((com.alibaba.fastjson.JSONObject) server.list("forumPosts").get(0)).clone();
        post.put("title", "Just listed");
        post.put("time", "1900000000");
        server.list("forumPosts").add(post);
        waitFor(() -> !allTab.isLoading()); // a title tap while a page loads is dropped
        shadowOf(getMainLooper()).idle(); // and a tap comes after the page the reply posted
        // Tapping the title reloads the tab in view, tab 0, which must then show the new post at
        // the top.
        host.findViewById(R.id.center_view).performClick();
        waitFor(() -> "Just listed".equals(((NewsItem) all.getAdapter().getItem(all.getHeaderViewsCount())).title));
        assertEquals("Just listed", ((NewsItem) all.getAdapter().getItem(all.getHeaderViewsCount())).title);

        host.findViewById(R.id.search_btn).performClick();
        // The search button opens SearchMultiActivity.
        assertEquals(com.draleren.expressnews.search.SearchMultiActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
        shadowOf(getMainLooper()).idle();
    }

    /** The market's posts of a tag (empty: all of them) as the server stores them, newest first. */
    private List<String> marketTids(String tag) {
        List<com.alibaba.fastjson.JSONObject> posts = new ArrayList<>();
        for (Object o : server.list("forumPosts")) {
            com.alibaba.fastjson.JSONObject post = (com.alibaba.fastjson.JSONObject) o;
            // A post counts when its fid is MARKET and, unless tag is empty, its "tag" equals tag
            // exactly.
            if (ForumType.MARKET.equals(post.getString("fid")) && (tag.isEmpty() || tag.equals(post.getString("tag")))) {
                posts.add(post);
            }
        }
        // Sorts by time descending as a long, so "1900000000" ranks above "999999999" where a text
        // sort would not; List.sort is stable, so equal times keep the server's order.
        posts.sort((a, b) -> Long.compare(b.getLongValue("time"), a.getLongValue("time")));
        List<String> tids = new ArrayList<>();
        posts.forEach(post -> tids.add(post.getString("tid")));
        return tids;
    }

    /**
     * Reads each row's tid in display order, starting after the headers; rows() leaves the footers
     * out.
     */
    private static List<String> tids(ListView list) {
        List<String> tids = new ArrayList<>();
        for (int i = 0; i < rows(list); i++) {
            tids.add(((NewsItem) list.getAdapter().getItem(list.getHeaderViewsCount() + i)).tid);
        }
        return tids;
    }

    @Test
    public void aTitleTapWhileTheNextPageLoadsKeepsEachPostOnceInOrder() throws Exception {
        // Adds 25 clones of the first post with times falling by one, so Listing 1 is the newest
        // and the 25 are expected in order from 1 to 25.
        List<String> added = new ArrayList<>();
        for (int i = 1; i <= 25; i++) {
            com.alibaba.fastjson.JSONObject post = ((com.alibaba.fastjson.JSONObject) server.list("forumPosts").get(0)).clone();
            post.put("title", "Listing " + i);
            post.put("time", String.valueOf(1900000000 - i));
            server.list("forumPosts").add(post);
            added.add("Listing " + i);
        }
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new SHMarketFragment()).commitNow();
        shadowOf(getMainLooper()).idle();
        ViewPager pager = host.findViewById(R.id.second_viewpage);
        SecondHandListFragment tab = (SecondHandListFragment) ((SecondHandPageAdapter) pager.getAdapter()).getItem(0);
        ListView all = listOf(tab);
        // Waits for at least one full page of ten rows.
        waitFor(() -> rows(all) >= 10);
        all.setSelection(all.getCount() - 2); // the list's end shows: the next page is asked for
        // Measuring and laying out again lets the list act on the new selection, so the next page
        // is already being loaded when isLoading() is checked.
        all.measure(View.MeasureSpec.makeMeasureSpec(all.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(all.getHeight(), View.MeasureSpec.EXACTLY));
        all.layout(all.getLeft(), all.getTop(), all.getRight(), all.getBottom());
        assertTrue(tab.isLoading());
        host.findViewById(R.id.center_view).performClick(); // a title tap while that page is on its way
        // Each poll moves the selection back to the end so more pages keep being requested until
        // the footer shows the end-of-list text.
        waitFor(() -> {
            all.setSelection(all.getCount() - 2);
            return footerText(all).matches("Loaded|列表加载完毕");
        });
        List<String> titles = new ArrayList<>();
        for (int i = all.getHeaderViewsCount(); i < all.getCount() - all.getFooterViewsCount(); i++) {
            titles.add(((NewsItem) all.getAdapter().getItem(i)).title);
        }
        // A set of the titles as large as the list means no post shows twice after the reload and
        // the page that was on its way.
        assertEquals(new HashSet<>(titles).size(), titles.size());
        // The 25 added posts are the newest, so they must lead the list in their order.
        assertEquals(added, titles.subList(0, 25));
    }

    private static ListView listOf(SecondHandListFragment fragment) {
        return ((PullToRefreshListView) fragment.getView().findViewById(R.id.pull_refresh_list)).getRefreshableView();
    }

    private static String footerText(ListView list) {
        // The footer is the adapter's last item; getView builds a new view for it with no recycled
        // one, and its text is read from the view itself or from its first visible TextView child.
        View footer = list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list);
        return footer instanceof TextView ? ((TextView) footer).getText().toString() : text((ViewGroup) footer);
    }

    /**
     * Returns the text of the first visible TextView among the direct children, or an empty string
     * if there is none; nested groups are not searched.
     */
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
        // No adapter yet means zero rows; otherwise headers and footers are subtracted, so 12
        // items with one header and one footer give 10.
        return list.getAdapter() == null ? 0 : list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }
}

/*
 * Covers the hot-tag list in TagListActivity, its paging, a failed pull-to-refresh and the
 * hot-activities path, together with the sharer row adapter that opens profiles and the fans list,
 * the link span used in post text, and the photo counter of MoonShowViewPagerLayout. List screens
 * load from the test server, whose lists and routes the tests change before or during a load. The
 * adapter, span and pager are driven directly on a bare activity instead of through a loaded
 * screen.
 */
package com.draleren.expressnews.moonshow;

import static com.draleren.expressnews.moonshow.MoonShowTestSupport.layOut;
import static com.draleren.expressnews.moonshow.MoonShowTestSupport.rowTexts;
import static com.draleren.expressnews.moonshow.MoonShowTestSupport.texts;
import static com.draleren.expressnews.moonshow.MoonShowTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.CalleTo.CalleTo.ProtocalProcess.Model.user.Author;
import com.alibaba.fastjson.JSONObject;
import com.belvonor.android.R;
import com.draleren.expressnews.moonshow.detail.UserHeaderRecyclerAdapter;
import com.draleren.expressnews.moonshow.main.MoonShowTabActivity;
import com.draleren.expressnews.moonshow.main.MoonShowViewPagerLayout;
import com.draleren.expressnews.moonshow.main.MyURLSpan;
import com.draleren.expressnews.moonshow.tagdetail.FansListActivity;
import com.draleren.expressnews.moonshow.tagdetail.TagListActivity;
import com.draleren.expressnews.moonshow.tagdetail.UserProfileActivity;
import com.draleren.expressnews.web.WebViewActivity;
import com.mb.library.ui.widget.PullToRefreshListView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class HotListsTest {

    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Unwraps the pull-to-refresh widget on an activity to the ListView whose rows are read.
     */
    private static ListView list(Activity screen) {
        return ((PullToRefreshListView) screen.findViewById(R.id.pull_refresh_list)).getRefreshableView();
    }

    @Test
    public void hotTagsPageByTenEachTagOnceInOrderAndATagOpensItsPosts() throws Exception {
        // The expected rows run from # Tag 1 to # Tag 23, but only 13 to 23 are added to
        // msHotTags, so the list must already hold tags 1 to 12 in order for the final comparison
        // to match.
        List<String> all = new ArrayList<>();
        for (int i = 1; i <= 23; i++) {
            all.add("# Tag " + i);
            if (i > 12) {
                server.list("msHotTags").add(JSONObject.parseObject("{\"id\":\"ht" + i + "\",\"title\":\"Tag " + i + "\"}"));
            }
        }
        Activity screen = Robolectric.buildActivity(TagListActivity.class).setup().get();
        ListView list = list(screen);
        // Pages hold ten tags: the first page ends at Tag 10 and Tag 11 is not yet shown.
        waitFor(() -> rowTexts(list).contains("# Tag 10"));
        assertTrue(!rowTexts(list).contains("# Tag 11"));
        // Selects the last position and lays out again so the footer comes into view and asks for
        // the next page; 23 tags need pages ending at 10, 20 and 23 before All loaded shows.
        waitFor(() -> {
            list.setSelection(list.getCount() - 1);
            layOut(screen.getWindow().getDecorView());
            return rowTexts(list).contains("All loaded");
        });
        assertTrue(rowTexts(list).contains("All loaded"));
        // Comparing with the ordered list proves each tag shows exactly once and in order across
        // all three pages.
        assertEquals(all, rowTexts(list).stream().filter(t -> t.startsWith("# ")).collect(Collectors.toList()));

        // The first row after the headers is Tag 1, and clicking it opens the tab list of its
        // posts.
        list.getAdapter().getView(list.getHeaderViewsCount(), null, list).performClick();
        Intent tag = shadowOf(screen).getNextStartedActivity();
        assertEquals(MoonShowTabActivity.class.getName(), tag.getComponent().getClassName());
    }

    @Test
    public void aPullThatFailsStopsSpinningAndTheNextPullLoadsTheTags() throws Exception {
        TagListActivity screen = Robolectric.buildActivity(TagListActivity.class).setup().get();
        ListView list = list(screen);
        waitFor(() -> rowTexts(list).contains("# Tag 1"));
        // Keeps the working handler so it can be put back after the failing one.
        Map<String, StandInServer.Route> routes = ReflectionHelpers.getField(server, "routes");
        StandInServer.Route hotList = routes.get("tag/hot-list");
        // Every call throws, so the refresh fails; the spinner must still stop.
        server.route("tag/hot-list", call -> {
            throw new IllegalStateException("server down");
        });
        PullToRefreshListView pull = screen.findViewById(R.id.pull_refresh_list);
        // The spinner is put on first, then the refresh callback is called directly, as no pull
        // gesture is made.
        pull.showRefreshing();
        screen.onPullDownToRefresh();
        waitFor(() -> !pull.isRefreshing());
        assertFalse(pull.isRefreshing());

        server.route("tag/hot-list", hotList);
        // With the first tag removed, Tag 2 heading the list after the next refresh shows the
        // fresh data replaced the old rows.
        server.list("msHotTags").remove(0);
        screen.onPullDownToRefresh();
        waitFor(() -> !rowTexts(list).contains("# Tag 1"));
        assertEquals("# Tag 2", rowTexts(list).stream().filter(t -> t.startsWith("# ")).findFirst().get());
    }

    @Test
    public void theActivitiesPathListsTheHotActivities() throws Exception {
        // The data URI's hotactivities path switches the same activity to listing hot activities,
        // and Topics must appear in its window.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TagListActivity.class)
                .setData(Uri.parse("belvonor://moonshow/hotactivities"));
        Activity screen = Robolectric.buildActivity(TagListActivity.class, intent).setup().get();
        waitFor(() -> rowTexts(list(screen)).contains("Activity 3"));
        assertTrue(texts(screen.getWindow().getDecorView()).contains("Topics"));
    }

    @Test
    public void sharersOpenTheirProfilesAndAllOfThemInTheFansList() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        Author bob = new Author();
        bob.setId("1002");
        ArrayList<Object> items = new ArrayList<>();
        items.add(bob);
        items.add("all");
        // The items mix an Author and the string all, and getItemViewType gives each its own row
        // kind, a user row and a show-all row.
        UserHeaderRecyclerAdapter adapter = new UserHeaderRecyclerAdapter(host, items);
        // Sets the kind and id that the show-all row passes on; the fans list built from its
        // intent must load a single user.
        adapter.setSharedInfo("post", "p1");
        RecyclerView row = new RecyclerView(host);
        row.setLayoutManager(new androidx.recyclerview.widget.LinearLayoutManager(host));
        // Holders are created and bound by hand on a bare RecyclerView parent, without a laid-out
        // list.
        RecyclerView.ViewHolder user = adapter.createViewHolder(row, adapter.getItemViewType(0));
        adapter.bindViewHolder(user, 0);
        // The author's icon opens the profile screen.
        user.itemView.findViewById(R.id.item_icon).performClick();
        assertEquals(UserProfileActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());

        RecyclerView.ViewHolder all = adapter.createViewHolder(row, adapter.getItemViewType(1));
        adapter.bindViewHolder(all, 1);
        all.itemView.findViewById(R.id.item_show_all).performClick();
        Intent fans = shadowOf(host).getNextStartedActivity();
        assertEquals(FansListActivity.class.getName(), fans.getComponent().getClassName());
        Activity fansList = Robolectric.buildActivity(FansListActivity.class, fans).setup().get();
        ListView users = fansList.findViewById(R.id.list_view);
        waitFor(() -> rowTexts(users).contains("Bob Martin"));
        // The fans list ends with exactly one user row.
        assertEquals(1, users.getAdapter().getCount());
    }

    @Test
    public void aLinkInPostTextOpensTheWebPage() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        TextView text = new TextView(host);
        // onClick is called directly with a bare TextView rather than through a span in laid-out
        // text; it must open the web view with the span's address as url.
        new MyURLSpan(host, "https://www.example.com/p1").onClick(text);
        Intent web = shadowOf(host).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("https://www.example.com/p1", web.getStringExtra("url"));
    }

    @Test
    public void thePhotoPagerCountsThePhotos() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        MoonShowViewPagerLayout pager = new MoonShowViewPagerLayout(host);
        host.setContentView(pager);
        // A three-page adapter of empty views; the counter reads the current index plus one over
        // getCount.
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return 3;
            }

            @Override
            public boolean isViewFromObject(android.view.View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(android.view.ViewGroup container, int position) {
                android.view.View photo = new android.view.View(host);
                container.addView(photo);
                return photo;
            }
        });
        // The inner ViewPager is looked up by id to change pages, and the window is laid out after
        // each change before the counter is read: 1/3 at index 0, 2/3 after moving to index 1.
        ViewPager photos = pager.findViewById(R.id.moonshowLoopViewPager);
        layOut(host.getWindow().getDecorView());
        assertEquals("1/3", ((TextView) pager.findViewById(R.id.pic_more_icon)).getText().toString());
        photos.setCurrentItem(1, false);
        layOut(host.getWindow().getDecorView());
        assertEquals("2/3", ((TextView) pager.findViewById(R.id.pic_more_icon)).getText().toString());
    }
}

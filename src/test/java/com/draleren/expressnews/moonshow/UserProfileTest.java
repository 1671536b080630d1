/*
 * Drives the user profile screen under Robolectric against a server started before each test, with
 * an account logged in. Each test opens the profile activity and waits until loaded text appears
 * in the view tree. It then checks the header counts, the follow action and the tabbed post and
 * disclosure lists. A follow is confirmed twice: in the server's follow data and in the toast
 * text. On the logged-in account's own profile, the header must carry no follow label.
 */
package com.draleren.expressnews.moonshow;

import static com.draleren.expressnews.moonshow.MoonShowTestSupport.find;
import static com.draleren.expressnews.moonshow.MoonShowTestSupport.rowTexts;
import static com.draleren.expressnews.moonshow.MoonShowTestSupport.texts;
import static com.draleren.expressnews.moonshow.MoonShowTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.belvonor.android.R;
import com.draleren.expressnews.model.DealNavigator;
import com.draleren.expressnews.moonshow.tagdetail.UserProfileActivity;
import com.draleren.expressnews.user.UserTestSupport;
import com.mb.library.app.TestApp;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class UserProfileTest {

    private StandInServer server;

    /**
     * A fresh server per test keeps follow data from one test out of the next. The logged-in
     * account is the one whose follow list appears under the key "1001" below.
     */
    @Before
    public void setUp() throws Exception {
        server = StandInServer.start();
        UserTestSupport.logIn("alice@example.com", "alice-pass");
    }

    @After
    public void tearDown() {
        // Stopped after every test so the next setUp can start a new one.
        server.stop();
    }

    @Test
    public void aProfileShowsItsCountsTabsAndFollows() throws Exception {
        // Opens the profile through the app's navigator, so the intent it builds is the one under
        // test. The started intent is then taken from the application shadow and used to build the
        // activity.
        DealNavigator.openUserProfile(RuntimeEnvironment.getApplication(), "1002");
        Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        FragmentActivity screen = (FragmentActivity) Robolectric.buildActivity(UserProfileActivity.class, open).setup().get();
        View root = screen.getWindow().getDecorView();
        // The header fills in after its data arrives. Waiting for the disclosure count text means
        // the profile response has been applied before the assertions run.
        waitFor(() -> texts(root).contains("爆料 2"));
        assertTrue(texts(root).containsAll(Arrays.asList("Bob Martin", "VIP", "晒货 2", "文章 1", "爆料 2")));

        ((View) find(root.findViewById(R.id.tag_header), "+ 关注").getParent()).performClick();
        // The label's parent is the clickable view. After the click, the test polls the server
        // until the follow list for "1001" holds the viewed id "1002".
        waitFor(() -> server.data.getJSONObject("msFollows").getJSONArray("1001").contains("1002"));
        assertTrue(server.data.getJSONObject("msFollows").getJSONArray("1001").contains("1002"));
        // The toast is polled separately from the server state, because the two are checked
        // independently.
        waitFor(() -> "关注成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("关注成功", ShadowToast.getTextOfLatestToast());

        // the tabs: posts in profile style, then the disclosures
        Fragment posts = screen.getSupportFragmentManager().getFragments().get(0).getChildFragmentManager().getFragments().get(0);
        // The posts tab is child fragment 0 and the disclosures tab is child fragment 2. Each
        // tab's list exists only once its fragment view has been created.
        RecyclerView postList = posts.getView().findViewById(R.id.recycler_view);
        waitFor(() -> rowTexts(postList).contains("Ramen night"));
        assertTrue(rowTexts(postList).contains("Running shoes"));
        Fragment disclosures = screen.getSupportFragmentManager().getFragments().get(0).getChildFragmentManager().getFragments().get(2);
        RecyclerView dealList = disclosures.getView().findViewById(R.id.recycler_view);
        waitFor(() -> rowTexts(dealList).contains("Headphones at 40% off"));
        // An expired disclosure keeps its row, but its title carries the "[已过期]" prefix.
        assertTrue(rowTexts(dealList).contains("[已过期] Old kettle deal"));
    }

    @Test
    public void aDoubleTapOnFollowEndsFollowed() throws Exception {
        // Two clicks arrive before any request has finished. The latest toast must still be
        // "关注成功", so the double tap leaves the account following.
        DealNavigator.openUserProfile(RuntimeEnvironment.getApplication(), "1002");
        Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        FragmentActivity screen = (FragmentActivity) Robolectric.buildActivity(UserProfileActivity.class, open).setup().get();
        View root = screen.getWindow().getDecorView();
        waitFor(() -> texts(root).contains("爆料 2"));

        View follow = (View) find(root.findViewById(R.id.tag_header), "+ 关注").getParent();
        follow.performClick();
        follow.performClick();
        // Pending requests are waited out first. The main looper is then idled so anything they
        // posted back runs before the toast is read.
        TestApp.awaitRequests();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("关注成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void onesOwnProfileHasNoFollowButton() throws Exception {
        // Builds the intent directly, with the "userId" extra set to the logged-in account's own
        // id "1001" instead of going through the navigator.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), UserProfileActivity.class).putExtra("userId", "1001");
        Activity screen = Robolectric.buildActivity(UserProfileActivity.class, open).setup().get();
        View root = screen.getWindow().getDecorView();
        waitFor(() -> texts(root).contains("Alice Chen"));
        // Only the header's texts are searched, so the check is limited to the follow label in
        // that area.
        assertTrue(!texts(root.findViewById(R.id.tag_header)).contains("+ 关注"));
    }
}

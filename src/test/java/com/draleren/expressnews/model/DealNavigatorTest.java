/*
 * Drives DealNavigator's static routes from a plain Robolectric activity and checks, through that
 * activity's shadow queue of started intents, which screen each call opens and with which extras.
 * Deal routes land on the detail screen carrying either the serialized Deal or a deal id with
 * optional city and type. Link routes land on the web view, the main screen or the search screen.
 * A local-deal link with no id must open nothing.
 */
package com.draleren.expressnews.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.CalleTo.CalleTo.ProtocalProcess.Model.Deal.Deal;
import com.CalleTo.CalleTo.ProtocalProcess.Model.promotion.DeepLinkModel;
import com.draleren.expressnews.dealdetail.DealDetailActivity;
import com.draleren.expressnews.main.MainActivity;
import com.draleren.expressnews.web.WebViewActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DealNavigatorTest {

    /**
     * Rebuilt before every test, and every navigator call here starts its screen from it, so its
     * shadow records the intents read below.
     */
    private Activity host;

    @Before
    public void setUp() {
        host = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /**
     * Pops the oldest unread started intent and asserts its target class, so each navigator call
     * must be followed by one opened() in the same order; if nothing was started the intent is
     * null and the call fails with a NullPointerException rather than an assertion message.
     */
    private Intent opened(String screen) {
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(screen, intent.getComponent().getClassName());
        return intent;
    }

    /**
     * Sets only scheme and schemeUrl; the mall case in the link test shows schemeUrl being opened
     * in place of the scheme.
     */
    private static DeepLinkModel link(String scheme, String schemeUrl) {
        DeepLinkModel link = new DeepLinkModel();
        link.scheme = scheme;
        link.schemeUrl = schemeUrl;
        return link;
    }

    @Test
    public void dealRoutesOpenTheDetailWithTheDealOrItsId() {
        Deal deal = new Deal();
        deal.dealId = "d1";
        Bundle extras = new Bundle();
        extras.putString("rip", "home_list");
        // The caller's extras are carried onto the detail intent, so rip reappears there next to
        // the serialized deal.
        DealNavigator.openDeal(host, deal, extras);
        Intent intent = opened(DealDetailActivity.class.getName());
        assertEquals("d1", ((Deal) intent.getSerializableExtra("deal")).dealId);
        assertEquals("home_list", intent.getStringExtra("rip"));

        // The key splits on the pipe: "l301|c1" gives dealId l301 and cityId c1, and the route
        // adds type local.
        DealNavigator.openLocalDeal(host, "l301|c1");
        intent = opened(DealDetailActivity.class.getName());
        assertEquals("l301", intent.getStringExtra("dealId"));
        assertEquals("c1", intent.getStringExtra("cityId"));
        assertEquals("local", intent.getStringExtra("type"));

        // A deal scheme passes only its id query parameter, d7, as dealId rather than a Deal
        // object, and still forwards the same extras Bundle.
        DealNavigator.openScheme(host, link("belvonor://deal/show?id=d7", null), extras);
        intent = opened(DealDetailActivity.class.getName());
        assertEquals("d7", intent.getStringExtra("dealId"));
        assertEquals("home_list", intent.getStringExtra("rip"));

        // Two-argument overload with no extras; the local host is what makes the detail a local
        // deal.
        DealNavigator.openScheme(host, link("belvonor://local/show?id=l9", null));
        assertEquals("local", opened(DealDetailActivity.class.getName()).getStringExtra("type"));

        // a local deal link without its id opens nothing
        DealNavigator.openScheme(host, link("belvonor://local/show", null));
        // An empty queue shows the route returned without starting any screen, not that it opened
        // a different one.
        assertNull(shadowOf(host).getNextStartedActivity());
    }

    @Test
    public void linkRoutesOpenTheWebPageHomeOrSearch() {
        // The url query value arrives percent-encoded and must be decoded before it reaches the
        // web view, while title passes through as given.
        DealNavigator.openScheme(host, link("belvonor://web/open?url=https%3A%2F%2Fexample.com%2Fa&title=A", null));
        Intent intent = opened(WebViewActivity.class.getName());
        assertEquals("https://example.com/a", intent.getStringExtra("url"));
        assertEquals("A", intent.getStringExtra("title"));

        // A plain web address instead of an app scheme goes straight to the web view as its url.
        DealNavigator.openScheme(host, link("https://example.com/b", null));
        assertEquals("https://example.com/b", opened(WebViewActivity.class.getName()).getStringExtra("url"));

        // For the mall host the scheme's own query is not used; the web view opens schemeUrl
        // instead.
        DealNavigator.openScheme(host, link("belvonor://mall/order?id=1", "https://example.com/c"));
        assertEquals("https://example.com/c", opened(WebViewActivity.class.getName()).getStringExtra("url"));

        // Only the target class is checked for the home route, so opened() alone is the assertion.
        DealNavigator.openScheme(host, link("belvonor://home/main", null));
        opened(MainActivity.class.getName());

        DealNavigator.openSearch(host, "tv");
        // The search screen is matched by its class name string, and keyword carries the query
        // unchanged.
        assertEquals("tv", opened("com.draleren.expressnews.search.SearchMultiActivity").getStringExtra("keyword"));
    }
}

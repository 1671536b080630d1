package com.draleren.expressnews.model;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import java.util.HashMap;

import com.CalleTo.CalleTo.ProtocalProcess.Model.Deal.Deal;
import com.CalleTo.CalleTo.ProtocalProcess.Model.moonshow.MoonShow;
import com.CalleTo.CalleTo.ProtocalProcess.Model.moonshow.MoonShowInfo;
import com.CalleTo.CalleTo.ProtocalProcess.Model.local.LocalDeal;
import com.CalleTo.CalleTo.ProtocalProcess.Model.moonshow.MoonShowInfo;
import com.CalleTo.CalleTo.ProtocalProcess.Model.promotion.DeepLinkModel;
import com.draleren.expressnews.dealdetail.DealDetailActivity;
import com.draleren.expressnews.dealdetail.SpDetailActivity;
import com.draleren.expressnews.local.main.LocalMainActivity;
import com.draleren.expressnews.main.MainActivity;
import com.draleren.expressnews.push.adapter.AlertItem;
import com.draleren.expressnews.more.set.TestActivity;
import com.draleren.expressnews.moonshow.main.MoonShowListOfCommandActivity;
import com.draleren.expressnews.moonshow.main.MoonShowTabActivity;
import com.draleren.expressnews.moonshow.subject.SubjectDetailActivity;
import com.draleren.expressnews.web.WebViewActivity;

/**
 * Opens the app's screens: a deal, a local deal, a city, a web page, or whatever an in-app link
 * (belvonor://host/path?query) names. Extras given by the caller (rip, rip_position, category
 * ...) travel with the screen's Intent.
 */
public class DealNavigator {

    /** The deal's detail screen, with the deal ("deal") and its id ("dealId"). */
    public static void openDeal(Context context, Deal deal, Bundle extras) {
        Intent intent = new Intent(context, DealDetailActivity.class);
        if (extras != null) {
            intent.putExtras(extras);
        }
        intent.putExtra("deal", deal);
        intent.putExtra("dealId", deal.dealId);
        start(context, intent);
    }

    /** The deal's detail screen by the deal's id alone: the screen loads it. */
    public static void openDeal(Context context, String dealId, Bundle extras) {
        Intent intent = new Intent(context, DealDetailActivity.class);
        if (extras != null) {
            intent.putExtras(extras);
        }
        intent.putExtra("dealId", dealId);
        start(context, intent);
    }

    /** A disclosure (a deal reported by a user) in the deal's detail screen ("type" disclosure). */
    public static void openDisclosure(Context context, String dealId) {
        Intent intent = new Intent(context, DealDetailActivity.class);
        intent.putExtra("dealId", dealId);
        intent.putExtra("type", "disclosure");
        start(context, intent);
    }

    /** A single product's page (dealdetail.SpDetailActivity), by the link's "id". */
    public static void openSingleProduct(Context context, String id) {
        Intent intent = new Intent(context, SpDetailActivity.class);
        intent.setData(Uri.parse("belvonor://sp/show?id=" + Uri.encode(id)));
        start(context, intent);
    }

    /** A single product of a list: its page with the list's tracking (rip ...) and the product's numbers. */
    public static void openSingleProduct(Context context, String id, String rip, String ripValue, String ripPosition,
                                         long publishedTime, int viewNum, String aggInfo) {
        Intent intent = new Intent(context, SpDetailActivity.class);
        intent.putExtra("spId", id);
        intent.putExtra("rip", rip);
        intent.putExtra("rip_value", ripValue);
        intent.putExtra("rip_position", ripPosition);
        intent.putExtra("publishedTime", publishedTime);
        intent.putExtra("viewNum", viewNum);
        intent.putExtra("aggInfo", aggInfo);
        start(context, intent);
    }

    /** A user's profile (extra "userId"). */
    public static void openUserProfile(Context context, String userId) {
        Intent intent = new Intent(context, com.draleren.expressnews.moonshow.tagdetail.UserProfileActivity.class);
        intent.putExtra("userId", userId);
        start(context, intent);
    }

    /** A buy link in the in-app web page, titled title (coupon: the deal's coupon text, shown by the link's page). */
    public static void openBuyPage(String coupon, String title, String url, Context context) {
        openWeb(context, url, title);
    }

    /**
     * A buy link in the store's own app: url opened as its app link (scheme names the app); without
     * such an app, the buy page (params "buyUrl", "title", "coupon") opens in the app.
     */
    public static void openInExternalApp(Context context, String scheme, String url, HashMap<String, String> params) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            context.startActivity(intent);
        } else {
            openBuyPage(params.get("coupon"), params.get("title"), params.get("buyUrl"), context);
        }
    }

    /** A web address in the in-app web page, with its title. */
    public static void openUrl(String title, String url, Context context) {
        openWeb(context, url, title);
    }

    /** A local deal by "dealId" or "dealId|cityId": the detail screen loads it ("type" local). */
    public static void openLocalDeal(Context context, String id) {
        String[] parts = id.split("\\|", 2);
        Intent intent = new Intent(context, DealDetailActivity.class);
        intent.putExtra("dealId", parts[0]);
        intent.putExtra("type", "local");
        if (parts.length > 1) {
            intent.putExtra("cityId", parts[1]);
        }
        start(context, intent);
    }

    /** A local deal of a list: by its id, with its city when it names one. */
    public static void openLocalDeal(Context context, LocalDeal deal) {
        openLocalDeal(context, deal.local != null && deal.local.city != null && !TextUtils.isEmpty(deal.local.city.getId())
                ? deal.dealId + "|" + deal.local.city.getId() : deal.dealId);
    }

    /** A post or guide of the community: its web page. */
    public static void openArticle(Activity activity, MoonShowInfo article, String tab) {
        openWeb(activity, article.getUrl(), article.getTitle());
    }

    /** As openArticle; args "comment" opens a post at its comments (the comments screen). */
    public static void openArticleWithArgs(Activity activity, MoonShowInfo article, String tab, Bundle args) {
        if (args != null && args.getBoolean("comment") && article.isPost()) {
            MoonShow post = new MoonShow();
            post.setId(article.getId());
            post.setTitle(article.getTitle());
            post.setDescription(article.getDescription());
            post.setAuthor(article.getAuthor());
            Intent intent = new Intent(activity, MoonShowListOfCommandActivity.class);
            intent.putExtras(args);
            intent.putExtra("moonshow", post);
            start(activity, intent);
        } else {
            openArticle(activity, article, tab);
        }
    }

    public static void openMoonShow(Activity activity, MoonShowInfo post, String tab) {
        openArticle(activity, post, tab);
    }

    public static void openGuide(Context context, MoonShowInfo guide, Bundle extras) {
        openWeb(context, guide.getUrl(), guide.getTitle());
    }

    /** The posts of a tag (MoonShowTabActivity, type "tag"). */
    public static void openTag(Context context, String tag, Bundle extras) {
        Intent intent = new Intent(context, MoonShowTabActivity.class);
        if (extras != null) {
            intent.putExtras(extras);
        }
        intent.putExtra("type", "tag");
        intent.putExtra("tag", tag);
        start(context, intent);
    }

    public static void openUser(Context context, String userId) {
        openUserProfile(context, userId);
    }

    public static void openWeb(String title, String url, Context context) {
        openWeb(context, url, title);
    }

    public static void navigate(Context context, DeepLinkModel link) {
        openScheme(context, link);
    }

    public static void openDealDetail(Context context, String dealId, Bundle extras) {
        Intent intent = new Intent(context, DealDetailActivity.class);
        if (extras != null) {
            intent.putExtras(extras);
        }
        intent.putExtra("dealId", dealId);
        start(context, intent);
    }

    /** A disclosure not published yet: the detail screen loads it as a disclosure. */
    public static void openUnpublishedDeal(Context context, String dealId) {
        openDisclosure(context, dealId);
    }

    /** The local home of a city: the link belvonor://local/main?city_id=... */
    public static void openCity(Context context, String cityId) {
        DeepLinkModel link = new DeepLinkModel();
        link.scheme = "belvonor://local/main?city_id=" + Uri.encode(cityId);
        openScheme(context, link);
    }

    /** A pushed deal: the detail screen loads it by its id. */
    public static void openDeal(Context context, AlertItem alert, Bundle extras) {
        openDeal(context, alert.getId(), extras);
    }

    /** A post a message is about: its web page. */
    public static void openPost(Context context, MoonShowInfo post, String type) {
        if (post != null && !TextUtils.isEmpty(post.getUrl())) {
            openWeb(context, post.getUrl(), post.getTitle());
        }
    }

    /** Opens url itself when it is an in-app link (belvonor://...), with extras; false otherwise. */
    public static boolean tryOpenUrl(String url, Context context, Bundle extras) {
        if (TextUtils.isEmpty(url) || !"belvonor".equals(Uri.parse(url).getScheme())) {
            return false;
        }
        DeepLinkModel link = new DeepLinkModel();
        link.scheme = url;
        openScheme(context, link, extras);
        return true;
    }

    /** A buy address in the in-app web page, with its title (summary: the deal's price line). */
    public static void openBuyUrl(String summary, String title, String url, Context context) {
        openWeb(context, url, title);
    }

    public static void openScheme(Context context, String scheme) {
        DeepLinkModel link = new DeepLinkModel();
        link.scheme = scheme;
        openScheme(context, link);
    }

    public static void openScheme(Context context, DeepLinkModel link) {
        openScheme(context, link, null);
    }

    /**
     * An in-app link: deal/show?id=, local/show?id=, web/open?url=, home/main; a web address opens
     * the web page. A link the app has no screen for opens its schemeUrl, when it has one.
     */
    public static void openScheme(Context context, DeepLinkModel link, Bundle extras) {
        if (link == null || TextUtils.isEmpty(link.scheme)) {
            return;
        }
        Uri uri = Uri.parse(link.scheme);
        String scheme = uri.getScheme() == null ? "" : uri.getScheme();
        if (scheme.startsWith("http")) {
            openWeb(context, link.scheme, null);
            return;
        }
        if ("belvonor".equals(scheme)) {
            String route = uri.getHost() + uri.getPath();
            if ("deal/show".equals(route)) {
                Intent intent = new Intent(context, DealDetailActivity.class);
                if (extras != null) {
                    intent.putExtras(extras);
                }
                intent.putExtra("dealId", uri.getQueryParameter("id"));
                start(context, intent);
                return;
            } else if ("local/show".equals(route) && uri.getQueryParameter("id") != null) {
                openLocalDeal(context, uri.getQueryParameter("id"));
                return;
            } else if ("local/main".equals(route)) {
                Intent intent = new Intent(context, LocalMainActivity.class);
                intent.putExtra("cityId", uri.getQueryParameter("city_id"));
                start(context, intent);
                return;
            } else if ("web/open".equals(route)) {
                openWeb(context, uri.getQueryParameter("url"), uri.getQueryParameter("title"));
                return;
            } else if ("home/main".equals(route)) {
                start(context, new Intent(context, MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                return;
            } else if ("moonshow/main".equals(route)) {
                start(context, new Intent(context, TestActivity.class));
                return;
            } else if ("moonshow/tag".equals(route)) {
                openTag(context, uri.getQueryParameter("name"), extras);
                return;
            } else if ("moonshow/subject".equals(route)) {
                start(context, new Intent(context, SubjectDetailActivity.class)
                        .putExtra(SubjectDetailActivity.EXTRA_SUBJECT_ID, uri.getQueryParameter("id")));
                return;
            } else if ("user/profile".equals(route)) {
                openUserProfile(context, uri.getQueryParameter("id"));
                return;
            }
        }
        if (!TextUtils.isEmpty(link.schemeUrl)) {
            openWeb(context, link.schemeUrl, null);
        }
    }

    /** The search screen (search.SearchMultiActivity, extra "keyword"). */
    public static void openSearch(Context context, String keyword) {
        Intent intent = new Intent(context, com.draleren.expressnews.search.SearchMultiActivity.class);
        intent.putExtra("keyword", keyword);
        start(context, intent);
    }

    /** The photo picker for a post (album "crop": a picked photo is clipped, then tagged), for at most max photos. */
    public static void openPhotoPicker(Context context, int max) {
        Intent intent = new Intent(context, com.draleren.expressnews.album.PhotoWallActivity.class);
        intent.putExtra("album", "crop");
        intent.putExtra("PICK_NUM", max);
        start(context, intent);
    }

    /** After a post is handed to the outbox: the community's explore page, where it shows once sent. */
    public static void afterPublish(Context context) {
        start(context, new Intent(context, TestActivity.class));
    }

    public static void openWebPage(String title, String url, Context context) {
        openWeb(context, url, title);
    }

    /** The deals of what a name names (type "brand": a brand): the search for the name. */
    public static void open(Context context, String name, String type) {
        openSearch(context, name);
    }

    /** A local deal from a list: its detail screen with the list's extras (rip ...). */
    public static void openLocalDeal(Context context, LocalDeal deal, Bundle extras) {
        Intent intent = new Intent(context, DealDetailActivity.class);
        if (extras != null) {
            intent.putExtras(extras);
        }
        intent.putExtra("dealId", deal.dealId);
        intent.putExtra("type", "local");
        start(context, intent);
    }

    /**
     * The photo picker for an avatar (album.PhotoWallActivity, "album" avatar, named by class
     * name): the picked file comes back as "imagepath" to requestCode.
     */
    public static void openImagePicker(Activity activity, int requestCode) {
        Intent intent = new Intent().setClassName(activity, "com.draleren.expressnews.album.PhotoWallActivity");
        intent.putExtra("album", "avatar");
        activity.startActivityForResult(intent, requestCode);
    }

    /** The in-app web page: extras "url" and "title". */
    private static void openWeb(Context context, String url, String title) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        start(context, intent);
    }

    private static void start(Context context, Intent intent) {
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}

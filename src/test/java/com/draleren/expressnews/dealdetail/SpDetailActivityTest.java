/*
 * Robolectric tests for SpDetailActivity, the single-product page, against the server from
 * StandInServer.start(), using the shared logIn and waitFor helpers. Each test opens the page
 * through DealNavigator.openSingleProduct and treats it as ready once its title is non-empty. Page
 * content is read by walking the view tree for visible text, after laying out the RecyclerView so
 * it has children. Toolbar items are looked up by integer tag. Effects are confirmed in the
 * server's lists: comments, singleProducts and actionLogs.
 */
package com.draleren.expressnews.dealdetail;

import static com.draleren.expressnews.user.UserTestSupport.logIn;
import static com.draleren.expressnews.user.UserTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.CalleTo.CalleTo.ProtocalProcess.Model.comment.CommentItem;
import com.CalleTo.CalleTo.ProtocalProcess.api.sp.bean.detail.SpDisplay;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.belvonor.android.R;
import com.draleren.expressnews.comment.DealCommentsActivity;
import com.draleren.expressnews.model.DealNavigator;
import com.draleren.expressnews.user.LoginActivity;
import com.draleren.expressnews.web.WebViewActivity;
import com.mb.library.ui.widget.BottomToolbar;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class SpDetailActivityTest {

    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start();
    }

    @After
    public void tearDown() {
        // Runs pending main-looper work before the server goes away.
        shadowOf(Looper.getMainLooper()).idle();
        server.stop();
    }

    /** The product's page as DealNavigator opens it, once its detail is shown. */
    private static SpDetailActivity open(String id) throws InterruptedException {
        // A plain Activity serves only as the launcher, and the intent it starts is used to build
        // the page.
        Activity app = Robolectric.buildActivity(Activity.class).setup().get();
        DealNavigator.openSingleProduct(app, id);
        Intent intent = shadowOf(app).getNextStartedActivity();
        SpDetailActivity activity = Robolectric.buildActivity(SpDetailActivity.class, intent).setup().get();
        waitFor(() -> ((TextView) activity.findViewById(R.id.title_hint_text)).getText().length() > 0);
        return activity;
    }

    /**
     * Toolbar items are found by tag, and each one is a TextView showing a count.
     */
    private static TextView item(Activity activity, int flg) {
        return ((BottomToolbar) activity.findViewById(R.id.bottom_toolbar)).findViewWithTag(flg);
    }

    private static List<String> texts(View view, List<String> into) {
        // Collects text depth-first. Visibility is checked only on TextViews, not on the groups
        // that contain them.
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
            into.add(((TextView) view).getText().toString());
        } else if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                texts(((android.view.ViewGroup) view).getChildAt(i), into);
            }
        }
        return into;
    }

    private static RecyclerView list(Activity activity) {
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        // Without a measure and layout pass the RecyclerView has no child views to search. The
        // 1000 px width is what the width test expects.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 8000);
        return list;
    }

    private void addComment(String id, String userId, String msg, int likes) {
        JSONObject c = new JSONObject();
        c.put("id", id);
        c.put("type", "sp");
        c.put("targetId", "7001");
        // groupId equals id, so each comment is a top-level comment of product 7001.
        c.put("groupId", id);
        c.put("msg", msg);
        c.put("userId", userId);
        c.put("likeNum", likes);
        c.put("images", new JSONArray());
        server.list("comments").add(c);
    }

    @Test
    public void theProductShowsWithItsCommentPreviewAndIsFavouritedAfterLogin() throws Exception {
        addComment("901", "1002", "Great fit", 2);
        addComment("902", "1002", "Runs small", 0);
        SpDetailActivity activity = open("7001");
        assertEquals("Nike Air Max 90", ((TextView) activity.findViewById(R.id.title_hint_text)).getText().toString());
        List<String> shown = texts(list(activity), new ArrayList<>());
        assertTrue(shown.toString(), shown.contains("$89.99") && shown.contains("Amazon") && shown.contains("Comments 2"));
        assertTrue(shown.toString(), shown.contains("Great fit") && shown.contains("Runs small"));
        // Tag 16 shows the comment count (2) and tag 4096 the product's favourite count (3).
        assertEquals("2", item(activity, 16).getText().toString());
        assertEquals("3", item(activity, 4096).getText().toString());

        item(activity, 4096).performClick();
        // A guest's click on the favourite item opens login instead of changing the count.
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        logIn("alice@example.com", "alice-pass");
        item(activity, 4096).performClick();
        // After login, one click raises the count to 4 and selects the item. A second click brings
        // it back to 3, and the server's favoriteNum matches.
        waitFor(() -> "4".equals(item(activity, 4096).getText().toString()));
        assertTrue(item(activity, 4096).isSelected());
        item(activity, 4096).performClick();
        waitFor(() -> "3".equals(item(activity, 4096).getText().toString()));
        assertFalse(item(activity, 4096).isSelected());
        assertEquals(3, ((JSONObject) server.list("singleProducts").get(0)).getIntValue("favoriteNum"));
    }

    @Test
    public void buyOpensTheProductsLinkInTheWebPage() throws Exception {
        SpDetailActivity activity = open("7002");
        // The item tagged 65536 opens WebViewActivity with the product's buy link as "url".
        item(activity, 65536).performClick();
        Intent web = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("http://shop.example/sp/7002", web.getStringExtra("url"));
    }

    @Test
    public void theFirstCommentIsPostedAndTheCommentsScreenOpensWithIt() throws Exception {
        logIn("alice@example.com", "alice-pass");
        SpDetailActivity activity = open("7002");
        // The write-comment button in the list footer opens the same input panel the comments
        // screen uses.
        list(activity).findViewById(R.id.btn_write_comment).performClick();
        ((EditText) activity.findViewById(R.id.comment_edit)).setText("Comfy");
        activity.findViewById(R.id.send_btn).performClick();
        // After the post, the page opens DealCommentsActivity and passes the product and the new
        // comment as extras.
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent comments = shadowOf(activity).getNextStartedActivity();
        assertEquals(DealCommentsActivity.class.getName(), comments.getComponent().getClassName());
        assertTrue(comments.getSerializableExtra("SpDetail") instanceof SpDisplay);
        assertTrue(comments.getSerializableExtra("mTmpComment") instanceof CommentItem);
        JSONObject stored = (JSONObject) server.list("comments").get(server.list("comments").size() - 1);
        assertEquals("Comfy sp 7002", stored.getString("msg") + " " + stored.getString("type") + " " + stored.getString("targetId"));
        // The comment count on tag 16 reflects the new comment.
        assertEquals("1", item(activity, 16).getText().toString());
    }

    @Test
    public void aCommentOfThePreviewIsLiked() throws Exception {
        addComment("901", "1002", "Great fit", 0);
        logIn("alice@example.com", "alice-pass");
        SpDetailActivity activity = open("7001");
        // The first like button in the list belongs to the preview's only comment. The toast text
        // is the sign that the like went through.
        list(activity).findViewById(R.id.item_good_btn).performClick();
        waitFor(() -> "点赞成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, ((JSONObject) server.list("comments").get(server.list("comments").size() - 1)).getIntValue("likeNum"));
    }

    @Test
    public void theShareMenuOpensAndTheWechatButtonReportsTheShare() throws Exception {
        SpDetailActivity activity = open("7001");
        activity.findViewById(R.id.imagebtn_more).performClick();
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
        // The share buttons are searched for in the list view, and a WeChat share is recorded in
        // the server's actionLogs.
        list(activity).findViewById(R.id.wechat_share).performClick();
        waitFor(() -> !server.list("actionLogs").isEmpty());
        assertTrue(server.list("actionLogs").toString(), server.list("actionLogs").toString().contains("wechatfriend"));
    }

    @Test
    public void aSubmissionReturningWithItsIdShowsTheAuditNotice() throws Exception {
        SpDetailActivity activity = open("7001");
        // Delivers the result directly with request code 30000 and an "id" extra, and the page
        // answers with a notice dialog.
        activity.onActivityResult(30000, Activity.RESULT_OK, new Intent().putExtra("id", "5"));
        shadowOf(Looper.getMainLooper()).idle();
        List<String> dialog = texts(ShadowDialog.getLatestDialog().findViewById(R.id.result_title).getRootView(), new ArrayList<>());
        assertTrue(dialog.toString(), dialog.contains("Submitted Successfully") && dialog.contains("Ok, I know"));
    }

    @Test
    public void theHeadAndTheCommentsFooterAreAsWideAsThePagesList() throws Exception {
        RecyclerView list = list(open("7001"));
        // The first child, the head, and the comments footer both span the full 1000 px laid out
        // by list().
        assertEquals(1000, list.getChildAt(0).getWidth());
        assertEquals(1000, list.findViewById(R.id.footer_layout).getWidth());
    }

    @Test
    public void aProductAddedAfterTheStartOpens() throws Exception {
        // The page finds a product that was added to the server's list after the server started.
        server.list("singleProducts").add(JSON.parseObject("{\"id\":\"7005\",\"spId\":\"7005\",\"brand\":\"adidas\","
                + "\"title\":\"Ultraboost Light 24\",\"store\":\"Adidas\",\"price\":\"$180\",\"buyUrl\":\"http://shop.example/sp/7005\","
                + "\"categories\":[],\"favoriteNum\":0,\"favoriteUsers\":[]}"));
        SpDetailActivity activity = open("7005");
        assertEquals("adidas Ultraboost Light 24", ((TextView) activity.findViewById(R.id.title_hint_text)).getText().toString());
    }

    @Test
    public void anUnknownProductShowsTheFailedStateWithRetry() throws Exception {
        // An id the server has no product for: the loading bar shows "Loading failed" and the
        // refresh layout stays hidden.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SpDetailActivity.class).putExtra("spId", "404");
        SpDetailActivity activity = Robolectric.buildActivity(SpDetailActivity.class, intent).setup().get();
        View bar = activity.findViewById(R.id.custom_loading_bar);
        waitFor(() -> texts(bar, new ArrayList<>()).contains("Loading failed"));
        assertTrue(texts(bar, new ArrayList<>()).contains("Loading failed"));
        assertEquals(View.GONE, activity.findViewById(R.id.smart_refresh_layout).getVisibility());
    }
}

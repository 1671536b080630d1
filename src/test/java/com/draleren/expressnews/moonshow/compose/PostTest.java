/*
 * Exercises the post editor from photo arrival to publish. Each photo enters through the tag
 * editor activity, and the intent it starts opens the post editor. Each publishing test types a
 * title and body and taps the publish action. It then runs the send service by hand until the
 * "belvonor_outbox" draft list is empty, and finally looks up the post on the server by title.
 * Other tests cover drafts under "belvonor_draft" (saving on exit, discarding, failed sends),
 * editing an existing server post, photo order, tag and place pickers, and the minimum body
 * length. Each picker's result is fed back through its shadow.
 */
package com.draleren.expressnews.moonshow.compose;

import static com.belvonor.android.StartApp.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.CalleTo.CalleTo.ProtocalProcess.Model.moonshow.MoonShowImage;
import com.CalleTo.CalleTo.ProtocalProcess.Model.moonshow.TipInfoModel;
import com.CalleTo.CalleTo.ProtocalProcess.Model.tag.HashtagModel;
import com.alibaba.fastjson.JSONObject;
import com.belvonor.android.R;
import com.draleren.expressnews.moonshow.ArticlePostSendService;
import com.draleren.expressnews.moonshow.compose.draft.DraftStore;
import com.draleren.expressnews.moonshow.compose.editphoto.addtip.ActivityMoonShowAddTip;
import com.draleren.expressnews.moonshow.compose.editphoto.addtip.ActivityMoonShowSearchTag;
import com.draleren.expressnews.moonshow.compose.post.ActivityMoonShowAddLocation;
import com.draleren.expressnews.moonshow.compose.post.ActivityMoonShowPost;
import com.draleren.expressnews.moonshow.compose.post.PostImagesAdapter;
import com.draleren.expressnews.moonshow.compose.post.addtag.ActivityMoonShowAddTag;
import com.draleren.expressnews.user.UserTestSupport;
import com.h6ah4i.android.widget.advrecyclerview.utils.WrapperAdapterUtils;
import com.mb.library.ui.widget.TopTitleView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class PostTest {
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        // A fresh server per test. Only some tests log in, and the word-count test depends on
        // staying logged out.
        server = StandInServer.start();
    }

    @After
    public void tearDown() throws Exception {
        UserTestSupport.settle();
        server.stop();
    }

    /** A photo cropped and passed on by the tag editor, as the editor is opened after the crop. */
    private static Intent fromTagEditor(Bundle passthrough) throws Exception {
        // Uses the default name "1_photo.jpg" in the cache dir. A second photo needs another name
        // so it does not overwrite the first file.
        return fromTagEditor(passthrough, "1_photo.jpg");
    }

    private static Intent fromTagEditor(Bundle passthrough, String name) throws Exception {
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        // The file's content is three bytes; the tests only need the path to exist.
        Files.write(photo.toPath(), new byte[]{1, 2, 3});
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivityMoonShowAddTip.class);
        intent.putExtra("image_uri", photo.getPath());
        // When given, the passthrough bundle travels under "key_passthrough_data". The draft test
        // uses its "publicTestId" to find the saved draft again.
        if (passthrough != null) {
            intent.putExtra("key_passthrough_data", passthrough);
        }
        ActivityMoonShowAddTip tip = Robolectric.buildActivity(ActivityMoonShowAddTip.class, intent).setup().get();
        ((TopTitleView) tip.findViewById(R.id.top_title)).rightView.performClick();
        // Returns the post editor intent that the tag editor started, carrying the extras produced
        // by the tag editor's flow.
        return shadowOf(tip).getNextStartedActivity();
    }

    private static ActivityMoonShowPost open(Intent intent) {
        ActivityMoonShowPost post = Robolectric.buildActivity(ActivityMoonShowPost.class, intent).setup().get();
        // Idling runs whatever the activity posted to the main looper during setup, so views are
        // filled before the caller reads them.
        shadowOf(Looper.getMainLooper()).idle();
        return post;
    }

    private static void write(ActivityMoonShowPost post, String title, String body) {
        ((EditText) post.findViewById(R.id.edit_title)).setText(title);
        ((EditText) post.findViewById(R.id.edit_content)).setText(body);
    }

    private static void tap(ActivityMoonShowPost post, int id) {
        post.findViewById(id).performClick();
        // Idling after the click lets posted dialogs, toasts and service starts happen before
        // assertions.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The outbox is sent as the app's send service does it, until the service stops. */
    private static void runSendService() throws InterruptedException {
        // Publishing starts the service. Its start intent is taken from the application shadow,
        // and the service is driven through create and one start command with start id 1.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(ArticlePostSendService.class.getName(), started.getComponent().getClassName());
        Robolectric.buildService(ArticlePostSendService.class, started).create().startCommand(0, 1);
        // The outbox is polled until empty. A failed send also empties it, by moving the post to
        // "belvonor_draft", as the word-count test shows.
        waitFor(() -> DraftStore.getDrafts(RuntimeEnvironment.getApplication(), "belvonor_outbox").isEmpty());
    }

    /**
     * Scans the server's stored posts by title. It returns null when none matches, which the
     * logged-out test asserts.
     */
    private JSONObject storedPost(String title) {
        for (Object o : server.list("msPosts")) {
            if (title.equals(((JSONObject) o).getString("title"))) {
                return (JSONObject) o;
            }
        }
        return null;
    }

    @Test
    public void aPostWithATagIsPublishedAndStoredOnTheServer() throws Exception {
        UserTestSupport.logIn("alice@example.com", "alice-pass");
        ActivityMoonShowPost post = open(fromTagEditor(null));
        write(post, "My new boots", "Warm and light, worth it.");
        post.findViewById(R.id.add_tag).performClick();
        Intent addTag = shadowOf(post).getNextStartedActivityForResult().intent;
        // The add-tag screen is built from the intent the post editor started. Its own search is
        // answered with a hashtag, and its result intent is then handed back to the post editor
        // under the original request intent.
        ActivityMoonShowAddTag adder = Robolectric.buildActivity(ActivityMoonShowAddTag.class, addTag).setup().get();
        Intent search = shadowOf(adder).getNextStartedActivityForResult().intent; // the tag search, tested on its own
        assertEquals(ActivityMoonShowSearchTag.class.getName(), search.getComponent().getClassName());
        HashtagModel picked = new HashtagModel();
        picked.setId("ht1");
        picked.setTitle("Tag 1");
        shadowOf(adder).receiveResult(search, Activity.RESULT_OK, new Intent().putExtra("extra_moon_show_tag", picked));
        shadowOf(post).receiveResult(addTag, Activity.RESULT_OK, shadowOf(adder).getResultIntent());
        // The tag row's first child shows the picked title with a '#' prefix.
        assertEquals("#Tag 1", ((TextView) ((android.view.ViewGroup) post.findViewById(R.id.add_tag)).getChildAt(0)).getText().toString());
        tap(post, R.id.right_text);
        // The editor finishes as soon as publish is tapped, and the upload happens later in the
        // service.
        assertTrue(post.isFinishing());
        runSendService();
        JSONObject stored = storedPost("My new boots");
        assertEquals("Warm and light, worth it.", stored.getString("description"));
        assertEquals("Tag 1", stored.getJSONArray("tagNames").getString(0));
        assertEquals("1001", stored.getJSONObject("author").getString("id"));
        // The stored image carries an https URL rather than the cache path that was picked.
        assertTrue(stored.getJSONArray("images").getJSONObject(0).getString("url").startsWith("https://"));
    }

    @Test
    @Config(qualifiers = "zh")
    public void aPlacePickedFromTheServersPlacesNearestTheDeviceIsPublishedWithThePost() throws Exception {
        UserTestSupport.logIn("alice@example.com", "alice-pass");
        // a Chinese user's editor offers the places near the device first: here, Borough Market
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // GPS is enabled on the shadow location manager and given a last known fix, which the
        // place picker's search is centred on.
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(51.5056);
        here.setLongitude(-0.0908);
        shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
        ActivityMoonShowPost post = open(fromTagEditor(null));
        write(post, "Market day", "Fresh bread and cheese.");
        post.findViewById(R.id.add_location).performClick();
        Intent pick = shadowOf(post).getNextStartedActivityForResult().intent;
        ActivityMoonShowAddLocation picker = Robolectric.buildActivity(ActivityMoonShowAddLocation.class, pick).setup().get();
        ListView places = picker.findViewById(R.id.list_view);
        // Exactly three places come back, and the first row is the one nearest the fix.
        waitFor(() -> places.getCount() == 3);
        assertEquals("Borough Market, London", places.getItemAtPosition(0));
        // Picking row 0 selects the place whose server id is "l2". That id is stored as the post's
        // "geoAddressInfo".
        places.performItemClick(null, 0, 0);
        // The picker's result code and intent are forwarded to the editor by hand, because no
        // activity stack delivers them here.
        shadowOf(post).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        assertEquals("Borough Market, London", ((TextView) ((android.view.ViewGroup) post.findViewById(R.id.add_location)).getChildAt(0)).getText().toString());
        tap(post, R.id.right_text);
        runSendService();
        assertEquals("l2", storedPost("Market day").getJSONObject("geoAddressInfo").getString("id"));
    }

    @Test
    public void aDraftIsSavedOnExitAndResumedForTheSameTest() throws Exception {
        // No login: saving and resuming a draft needs no account.
        Bundle passthrough = new Bundle();
        passthrough.putString("publicTestId", "t1");
        ActivityMoonShowPost post = open(fromTagEditor(passthrough));
        write(post, "Half written", "To be finished");
        // Back with written text opens a choice dialog instead of leaving at once; its item 0
        // saves a draft.
        post.onBackPressed();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0); // 保存至草稿箱
        assertTrue(post.isFinishing());
        // A fresh editor with no photo, only the same bundle, finds the saved draft by its
        // "publicTestId" and restores both fields.
        ActivityMoonShowPost resumed = open(new Intent(RuntimeEnvironment.getApplication(), ActivityMoonShowPost.class)
                .putExtra("key_passthrough_data", passthrough));
        assertEquals("Half written", ((TextView) resumed.findViewById(R.id.edit_title)).getText().toString());
        assertEquals("To be finished", ((TextView) resumed.findViewById(R.id.edit_content)).getText().toString());
    }

    @Test
    public void discardingKeepsNoDraft() throws Exception {
        ActivityMoonShowPost post = open(fromTagEditor(null));
        write(post, "Never mind", "Not this time");
        post.onBackPressed();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1); // 放弃编辑
        assertTrue(post.isFinishing());
        // Discarding leaves the "belvonor_draft" list empty, so nothing written is kept.
        assertTrue(DraftStore.getDrafts(post, "belvonor_draft").isEmpty());
    }

    @Test
    public void anExistingPostIsLoadedEditedAndSavedInPlace() throws Exception {
        UserTestSupport.logIn("alice@example.com", "alice-pass");
        // The post is added straight to the server list with two images, ids 11 and 12, both with
        // URLs.
        server.list("msPosts").add(JSONObject.parseObject("{\"id\":\"e1\",\"contentType\":\"post\",\"title\":\"Old title\","
                + "\"description\":\"Some words here\",\"author\":{\"id\":\"1001\"},"
                + "\"images\":[{\"id\":11,\"url\":\"https://www.example.com/a.jpg\"},{\"id\":12,\"url\":\"https://www.example.com/b.jpg\"}]}"));
        // The count is taken after adding, so the final check proves the edit replaced "e1" rather
        // than adding a post.
        int posts = server.list("msPosts").size();
        // The "id" extra makes the editor load that post from the server instead of taking a
        // photo, so the test waits for the title to fill.
        ActivityMoonShowPost post = open(new Intent(RuntimeEnvironment.getApplication(), ActivityMoonShowPost.class).putExtra("id", "e1"));
        EditText title = post.findViewById(R.id.edit_title);
        waitFor(() -> "Old title".equals(title.getText().toString()));
        title.setText("New title");
        RecyclerView strip = post.findViewById(R.id.recycler_view);
        // the first photo's "×", then the dialog's confirm
        RecyclerView.ViewHolder cell = strip.getAdapter().onCreateViewHolder(strip, 0);
        strip.getAdapter().onBindViewHolder(cell, 0);
        ((android.view.ViewGroup) cell.itemView).getChildAt(1).performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        tap(post, R.id.right_text);
        runSendService();
        JSONObject stored = storedPost("New title");
        assertEquals("e1", stored.getString("id"));
        // Removing image 11 leaves one image, and id 12 is kept. A photo that stays is sent with
        // its existing id.
        assertEquals(1, stored.getJSONArray("images").size());
        assertEquals(12, stored.getJSONArray("images").getJSONObject(0).getIntValue("id"));
        assertEquals(posts, server.list("msPosts").size());
    }

    @Test
    public void aLoadedPostsPhotoWithoutAUrlIsLeftOut() throws Exception {
        UserTestSupport.logIn("alice@example.com", "alice-pass");
        server.list("msPosts").add(JSONObject.parseObject("{\"id\":\"e2\",\"contentType\":\"post\",\"title\":\"Two photos\","
                + "\"description\":\"Some words here\",\"author\":{\"id\":\"1001\"},"
                + "\"images\":[{\"id\":11,\"url\":\"https://www.example.com/a.jpg\"},{\"id\":12}]}"));
        ActivityMoonShowPost post = open(new Intent(RuntimeEnvironment.getApplication(), ActivityMoonShowPost.class).putExtra("id", "e2"));
        EditText title = post.findViewById(R.id.edit_title);
        waitFor(() -> "Two photos".equals(title.getText().toString()));
        RecyclerView strip = post.findViewById(R.id.recycler_view);
        assertEquals(2, strip.getAdapter().getItemCount()); // the photo and the add cell
        // getItemId gives the image's own id, here 11 for the photo that stays.
        assertEquals(11, strip.getAdapter().getItemId(0));
    }

    @Test
    public void publishingNeedsEnoughWordsAndAnEmptyOutbox() throws Exception {
        ActivityMoonShowPost post = open(fromTagEditor(null));
        // The body trims to "abc", which is 3 characters. The toast asks for at least 5 and
        // reports 2 missing, so surrounding spaces do not count.
        write(post, "Short", "  abc   ");
        tap(post, R.id.right_text);
        // A refused publish keeps the editor open and starts no send.
        assertFalse(post.isFinishing());
        assertEquals("正文不能少于5个字，还差2个字", ShadowToast.getTextOfLatestToast());
        write(post, "Long enough", "Plenty of words");
        tap(post, R.id.right_text); // not logged in: the send fails and the post goes to the drafts
        runSendService();
        // The failed send lands in drafts under the post's title, and nothing is stored on the
        // server.
        assertEquals("Long enough", DraftStore.getDrafts(post, "belvonor_draft").get(0).getMoonshow().getTitle());
        assertNull(storedPost("Long enough"));
    }

    @Test
    public void photosAreAddedAndDraggedIntoAnotherOrder() throws Exception {
        // The controller is kept so newIntent can deliver a second photo to the same editor
        // instance.
        ActivityController<ActivityMoonShowPost> controller = Robolectric.buildActivity(ActivityMoonShowPost.class, fromTagEditor(null)).setup();
        ActivityMoonShowPost post = controller.get();
        RecyclerView strip = post.findViewById(R.id.recycler_view);
        // View type 1 is the add cell. Binding it at position 1, after the single photo, gives a
        // cell whose click opens the photo wall.
        RecyclerView.ViewHolder add = strip.getAdapter().onCreateViewHolder(strip, 1);
        strip.getAdapter().onBindViewHolder(add, 1);
        add.itemView.performClick();
        Intent picker = shadowOf(post).getNextStartedActivity();
        assertEquals("com.draleren.expressnews.album.PhotoWallActivity", picker.getComponent().getClassName());
        assertEquals(8, picker.getIntExtra("PICK_NUM", 0));
        // the picker's next photo comes back through the tag editor, appended
        controller.newIntent(fromTagEditor(null, "2_photo.jpg"));
        // Two photos plus the add cell make three items.
        assertEquals(3, strip.getAdapter().getItemCount());
        // The photo adapter is found inside the strip's wrapper adapters. Moving item 0 to 1 puts
        // "2_photo.jpg" first.
        WrapperAdapterUtils.findWrappedAdapter(strip.getAdapter(), PostImagesAdapter.class).onMoveItem(0, 1);
        write(post, "Two photos", "First one last");
        tap(post, R.id.right_text);
        // The service is not run here, so the post is still in the outbox and its first image's
        // url is the local file path.
        String firstPath = DraftStore.getDrafts(post, "belvonor_outbox").get(0).getMoonshow().getImages().get(0).getUrl();
        assertTrue(firstPath.endsWith("2_photo.jpg"));
    }

    @Test
    public void aPhotosTagIsEditedInTheTagEditorAndSentWithIt() throws Exception {
        ActivityController<ActivityMoonShowPost> controller = Robolectric.buildActivity(ActivityMoonShowPost.class, fromTagEditor(null)).setup();
        ActivityMoonShowPost post = controller.get();
        RecyclerView strip = post.findViewById(R.id.recycler_view);
        // View type 0 is a photo cell. Clicking it opens the tag editor again for that photo.
        RecyclerView.ViewHolder cell = strip.getAdapter().onCreateViewHolder(strip, 0);
        strip.getAdapter().onBindViewHolder(cell, 0);
        cell.itemView.performClick();
        ActivityMoonShowAddTip editor = Robolectric.buildActivity(ActivityMoonShowAddTip.class, shadowOf(post).getNextStartedActivity()).setup().get();
        editor.findViewById(R.id.add_tip_image).performClick();
        Intent search = shadowOf(editor).getNextStartedActivityForResult().intent;
        assertEquals(ActivityMoonShowSearchTag.class.getName(), search.getComponent().getClassName());
        TipInfoModel tip = new TipInfoModel();
        // The brand is set through getBrand on a new TipInfoModel, which must already hold a brand
        // object for this line to work.
        tip.getBrand().setTitleEn("Nike");
        shadowOf(editor).receiveResult(search, Activity.RESULT_OK, new Intent().putExtra("extra_moon_show_tip", tip));
        ((TopTitleView) editor.findViewById(R.id.top_title)).rightView.performClick();
        // The tag editor's next intent is delivered to the running post editor through newIntent,
        // so the edited photo returns to the same instance.
        controller.newIntent(shadowOf(editor).getNextStartedActivity());
        write(post, "Tagged", "A photo with a tag");
        tap(post, R.id.right_text);
        MoonShowImage sent = DraftStore.getDrafts(post, "belvonor_outbox").get(0).getMoonshow().getImages().get(0);
        // The first outbox image carries exactly the one tip added in the tag editor, with its
        // brand's English title.
        assertEquals(1, sent.getTips().size());
        assertEquals("Nike", sent.getTips().get(0).getBrand().getTitleEn());
    }
}

/*
 * Checks the article preview fragment: what it shows for an article, how tag and location results
 * delivered through onActivityResult change both its rows and the Article, and how the location
 * picker opens from a cover photo's GPS tags. preview() hosts the fragment in a bare activity
 * after handing it the Article, so each test can inspect the same Article object the fragment
 * changes. Results come in with request code 3 for tags and 4 for locations, as these tests pass
 * them.
 */
package com.draleren.expressnews.shoppingguide.editarticle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.belvonor.android.StartApp.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.media.ExifInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.CalleTo.CalleTo.ProtocalProcess.Model.article.Article;
import com.CalleTo.CalleTo.ProtocalProcess.Model.article.ArticleItem;
import com.CalleTo.CalleTo.ProtocalProcess.Model.moonshow.GeoAddressInfo;
import com.belvonor.android.R;
import com.draleren.expressnews.moonshow.compose.post.ActivityMoonShowAddLocation;
import com.draleren.expressnews.moonshow.compose.post.addtag.ActivityMoonShowAddTag;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class PreviewArticleFragmentTest {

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
     * An item with a url and no content is a lone image; one with content and no url is text only.
     */
    private static ArticleItem item(String url, String content) {
        ArticleItem item = new ArticleItem();
        item.url = url;
        item.content = content;
        return item;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The text a tag or location row shows. */
    private static String row(View layout) {
        // The label of a tag or location row is the layout's first child.
        return ((TextView) ((ViewGroup) layout).getChildAt(0)).getText().toString();
    }

    private static PreviewArticleFragment preview(Article article) {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        PreviewArticleFragment preview = PreviewArticleFragment.newInstance();
        // The article is set before the commit so the view is built from it.
        preview.setArticle(article);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, preview).commitNow();
        return preview;
    }

    @Test
    public void previewShowsTheArticleAndTheChosenTagsAndPlaceGoIntoIt() {
        Article article = new Article();
        article.title = "Weekend market finds";
        article.getItems().add(item("https://img.example.com/1.jpg", null));
        article.getItems().add(item(null, "hello"));
        article.getItems().add(item("https://img.example.com/2.jpg", "ab"));
        PreviewArticleFragment preview = preview(article);
        View root = preview.getView();
        assertEquals("Weekend market finds", text(root, R.id.title));
        // The two items with a url give 2 pictures, and "hello" (5) plus "ab" (2) give 7
        // characters; the image-only item adds no text.
        assertEquals("2张图片，7字", text(root, R.id.content_info));
        View tags = root.findViewById(R.id.add_tag);
        assertEquals("Add tags", row(tags));

        // The tag picker's result is a JSON array of id and title pairs.
        preview.onActivityResult(3, Activity.RESULT_OK, new Intent().putExtra("tag_list", "[{\"id\":\"7\",\"title\":\"kitchen\"},{\"id\":\"8\",\"title\":\"sale\"}]"));
        assertEquals("#kitchen #sale", row(tags));
        assertEquals("sale", article.getTags().get(1).getTitle());

        GeoAddressInfo soho = new GeoAddressInfo();
        soho.setDisplayName("Soho Market");
        // The location result carries the picked place and its index in the picker's list.
        preview.onActivityResult(4, Activity.RESULT_OK, new Intent().putExtra("extra_geo_address_index", 0).putExtra("extra_geo_address", soho));
        View location = root.findViewById(R.id.add_location);
        assertEquals("Soho Market", row(location));
        assertEquals("Soho Market", article.getGeoAddressInfo().getDisplayName());

        // Tapping a location row that is already set clears the place instead of opening the
        // picker.
        location.performClick();
        assertNull(article.getGeoAddressInfo());
        assertEquals("Add location", row(location));
    }

    @Test
    public void unreadableTagsClearTheArticlesTagsAndCancelledResultsChangeNothing() {
        Article article = new Article();
        PreviewArticleFragment preview = preview(article);
        // A tag without an id is still taken, leaving 1 tag.
        preview.onActivityResult(3, Activity.RESULT_OK, new Intent().putExtra("tag_list", "[{\"title\":\"kitchen\"}]"));
        // A cancelled result is ignored even though it carries an empty list.
        preview.onActivityResult(3, Activity.RESULT_CANCELED, new Intent().putExtra("tag_list", "[]"));
        assertEquals(1, article.getTags().size());
        // A tag list that does not parse empties the article's tags.
        preview.onActivityResult(3, Activity.RESULT_OK, new Intent().putExtra("tag_list", "not json"));
        assertTrue(article.getTags().isEmpty());
    }

    @Test
    public void theTagPickerOpensFromThePreviewWithTheArticlesTags() {
        Article article = new Article();
        PreviewArticleFragment preview = preview(article);
        preview.onActivityResult(3, Activity.RESULT_OK, new Intent().putExtra("tag_list", "[{\"title\":\"kitchen\"}]"));
        preview.getView().findViewById(R.id.add_tag).performClick();
        Intent picker = shadowOf(preview.requireActivity()).getNextStartedActivityForResult().intent;
        assertEquals(ActivityMoonShowAddTag.class.getName(), picker.getComponent().getClassName());
        // The article's current tags are passed to the picker as JSON.
        assertTrue(picker.getStringExtra("tag_list").contains("kitchen"));
    }

    @Test
    public void aPlacePickedFromTheServersPlacesNearestTheCoverPhotoComesBackToTheArticle() throws Exception {
        // a cover photo taken at Camden Market (51.5413 N, 0.1466 W)
        File cover = new File(RuntimeEnvironment.getApplication().getCacheDir(), "cover.jpg");
        // saveAttributes writes into an existing JPEG, so a tiny 4×4 image is saved first.
        ImageIO.write(new BufferedImage(4, 4, BufferedImage.TYPE_INT_RGB), "jpg", cover);
        ExifInterface exif = new ExifInterface(cover.getPath());
        // EXIF stores degrees, minutes and seconds as rationals: 51 + 32/60 + 28.68/3600 ≈
        // 51.5413. For longitude, 0 + 8/60 + 47.76/3600 ≈ 0.1466, and the W ref makes it west.
        exif.setAttribute(ExifInterface.TAG_GPS_LATITUDE, "51/1,32/1,2868/100");
        exif.setAttribute(ExifInterface.TAG_GPS_LATITUDE_REF, "N");
        exif.setAttribute(ExifInterface.TAG_GPS_LONGITUDE, "0/1,8/1,4776/100");
        exif.setAttribute(ExifInterface.TAG_GPS_LONGITUDE_REF, "W");
        exif.saveAttributes();
        Article article = new Article();
        // The preview reads the photo's position from this cover path when the location row is
        // tapped.
        article.coverImageSDCardUrl = cover.getPath();
        PreviewArticleFragment preview = preview(article);
        View location = preview.getView().findViewById(R.id.add_location);
        location.performClick();
        ShadowActivity host = shadowOf(preview.requireActivity());
        Intent pick = host.getNextStartedActivityForResult().intent;
        ActivityMoonShowAddLocation picker = Robolectric.buildActivity(ActivityMoonShowAddLocation.class, pick).setup().get();
        ListView places = picker.findViewById(R.id.list_view);
        // The picker lists the three places the server returns for that position.
        waitFor(() -> places.getCount() == 3);
        assertEquals("Camden Market, London", places.getItemAtPosition(0));
        places.performItemClick(null, 0, 0);
        // The picker's result goes back to the fragment's host by hand, as a real return from the
        // picker would.
        host.receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        assertEquals("Camden Market, London", row(location));
        // The place's id comes from the server's entry that is listed first.
        assertEquals("l3", article.getGeoAddressInfo().getId());
    }
}

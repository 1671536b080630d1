package com.draleren.expressnews.shoppingguide.editarticle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.CalleTo.CalleTo.ProtocalProcess.Model.article.Article;
import com.CalleTo.CalleTo.ProtocalProcess.Model.article.ArticleItem;
import com.CalleTo.CalleTo.ProtocalProcess.Model.moonshow.GeoAddressInfo;
import com.belvonor.android.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PreviewArticleFragmentTest {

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
        return ((TextView) ((ViewGroup) layout).getChildAt(0)).getText().toString();
    }

    private static PreviewArticleFragment preview(Article article) {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        PreviewArticleFragment preview = PreviewArticleFragment.newInstance();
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
        assertEquals("2张图片，7字", text(root, R.id.content_info));
        View tags = root.findViewById(R.id.add_tag);
        assertEquals("Add tags", row(tags));

        preview.onActivityResult(3, Activity.RESULT_OK, new Intent().putExtra("tag_list", "[{\"id\":\"7\",\"title\":\"kitchen\"},{\"id\":\"8\",\"title\":\"sale\"}]"));
        assertEquals("#kitchen #sale", row(tags));
        assertEquals("sale", article.getTags().get(1).getTitle());

        GeoAddressInfo soho = new GeoAddressInfo();
        soho.setDisplayName("Soho Market");
        preview.onActivityResult(4, Activity.RESULT_OK, new Intent().putExtra("extra_geo_address_index", 0).putExtra("extra_geo_address", soho));
        View location = root.findViewById(R.id.add_location);
        assertEquals("Soho Market", row(location));
        assertEquals("Soho Market", article.getGeoAddressInfo().getDisplayName());

        location.performClick();
        assertNull(article.getGeoAddressInfo());
        assertEquals("Add location", row(location));
    }

    @Test
    public void unreadableTagsClearTheArticlesTagsAndCancelledResultsChangeNothing() {
        Article article = new Article();
        PreviewArticleFragment preview = preview(article);
        preview.onActivityResult(3, Activity.RESULT_OK, new Intent().putExtra("tag_list", "[{\"title\":\"kitchen\"}]"));
        preview.onActivityResult(3, Activity.RESULT_CANCELED, new Intent().putExtra("tag_list", "[]"));
        assertEquals(1, article.getTags().size());
        preview.onActivityResult(3, Activity.RESULT_OK, new Intent().putExtra("tag_list", "not json"));
        assertTrue(article.getTags().isEmpty());
    }
}

/*
 * Previews an Article before it is submitted: cover image, title, a summary line of image and
 * character counts, tags and a place. The article can arrive before or after the views exist;
 * setArticle stores it and binds it at once only if the views are ready, otherwise onViewCreated
 * binds it. Tag and location pickers return through onActivityResult. Tag results replace the
 * article's tag list, and location results write the chosen GeoAddressInfo into both the location
 * layout and the article. If no location setting is stored, a location fix is requested. When one
 * arrives, the layout gets the coordinates read from the cover image, if any.
 */
package com.draleren.expressnews.shoppingguide.editarticle;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.CalleTo.CalleTo.ProtocalProcess.Model.Deal.Coordinates;
import com.CalleTo.CalleTo.ProtocalProcess.Model.article.Article;
import com.CalleTo.CalleTo.ProtocalProcess.Model.article.ArticleItem;
import com.CalleTo.CalleTo.ProtocalProcess.Model.moonshow.GeoAddressInfo;
import com.CalleTo.CalleTo.ProtocalProcess.Model.tag.Tag;
import com.alibaba.fastjson.JSON;
import com.belvonor.android.R;
import com.mb.library.ui.activity.BaseSimpleFragment;
import com.mb.library.utils.app.AppUtils;
import com.mb.library.utils.image.ImageCompressor;
import com.mb.library.utils.location.LocationHelper;
import com.draleren.expressnews.image.ImageLoader;
import com.draleren.expressnews.more.set.LanguageSettings;
import com.draleren.expressnews.moonshow.compose.post.MoonShowAddLocLayout;
import com.draleren.expressnews.moonshow.compose.post.MoonShowAddTagLayout;

import java.util.ArrayList;
import java.util.List;

public class PreviewArticleFragment extends BaseSimpleFragment {
    private TextView contentInfoView;
    private ImageView coverImage;
    private TextView titleView;

    private MoonShowAddTagLayout tagLayout;
    private MoonShowAddLocLayout locationLayout;


    /**
     * Edits made on this screen, such as tags and address, are written straight into this same
     * object.
     */
    private Article article;

    /**
     * Stays null unless bindArticle read coordinates from a local cover file while no address was
     * selected; onLocationUpdated passes whatever it holds on to the layout.
     */
    private Coordinates coordinates;

    public static PreviewArticleFragment newInstance() {
        PreviewArticleFragment articleComposeFragment = new PreviewArticleFragment();
        return articleComposeFragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.preview_article_layout, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        coverImage = view.findViewById(R.id.cover_img);
        titleView = view.findViewById(com.belvonor.base.R.id.title);
        contentInfoView = view.findViewById(R.id.content_info);
        tagLayout = (MoonShowAddTagLayout) view.findViewById(R.id.add_tag);
        locationLayout = (MoonShowAddLocLayout) view.findViewById(R.id.add_location);
        tagLayout.setFragment(this);
        locationLayout.setFragment(this);
        Context context = getContext();
        if (context != null) {
            boolean isCn = LanguageSettings.isCnRegion(context);
            "com.belvonor.android".equals(AppUtils.getPackageName(context));
            boolean showNearby = isCn | false;
            // A location fix is requested only when no location setting is saved yet.
            if (LanguageSettings.getLocationSetting(context) == null) {
                LocationHelper.requestLocation(context, true,this);
            }
            locationLayout.setShowNearby(showNearby);
            // Picking a place in the layout copies the layout's selected address into the article;
            // the passed address itself is not used.
            locationLayout.setLocationListener(address -> onLocationPicked(address));
        }
        if (article != null) {
            bindArticle(article);
        }
    }

    private void onLocationPicked(GeoAddressInfo address) {
        syncAddressToArticle();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results, or results with no data, leave the tags and location unchanged.
        if (resultCode != Activity.RESULT_OK || data == null) return;
        switch (requestCode) {
            case 3:
                handleTagResult(data);
                break;
            case 4:
                // An index of -1 is passed when the picker sends no index, the same value
                // bindArticle and clearLocation use.
                applyGeoAddress(data.getIntExtra("extra_geo_address_index", -1), (GeoAddressInfo) data.getSerializableExtra("extra_geo_address"));
                break;
        }
    }
    /**
     * parseTags returns null on a parse failure. Then the layout gets null and the article's
     * existing list is emptied, not replaced. A parsed list is copied into the article's list, or
     * set as a new list if the article has none.
     */
    private void handleTagResult(Intent data) {
        String tagString = data.getStringExtra("tag_list");
        List<Tag> tags = parseTags(tagString);
        tagLayout.setTagList(tags);
        if (article != null) {
            ArrayList<Tag> articleTags = article.getTags();
            if (tags != null) {
                if (articleTags != null) {
                    articleTags.clear();
                    articleTags.addAll(tags);
                } else {
                    articleTags = new ArrayList<>(tags);
                    article.setTags(articleTags);
                }
            }else {
                if (articleTags != null) {
                    articleTags.clear();
                }
            }
        }

    }

    private void applyGeoAddress(int selectAddressIndex,GeoAddressInfo geoAddressInfo) {
        if (locationLayout != null) {
            locationLayout.setSelectedAddress(selectAddressIndex, geoAddressInfo);
        }
        if (article != null) {
            article.setGeoAddressInfo(geoAddressInfo);
        }
    }

    /**
     * coverImage is null until onViewCreated runs, so an article set earlier is only stored here
     * and bound there.
     */
    public void setArticle(Article article) {
        this.article = article;
        if (coverImage != null) {
            bindArticle(article);
        }
    }

    private void bindArticle(Article article) {
        Context context = getContext();
        if (article == null || context == null) return;

        // The remote cover URL wins. The local file is used only when the URL is empty, and only
        // that local file is read for coordinates, and only when the layout has no address yet.
        String coverImagePath = article.coverImageUrl;
        if (TextUtils.isEmpty(coverImagePath)) {
            coverImagePath = article.coverImageSDCardUrl;
            if (!TextUtils.isEmpty(coverImagePath)) {
                if (locationLayout.isAddressEmpty()) {
                    coordinates = ImageCompressor.getImageCoordinates(coverImagePath);
                    locationLayout.setCoordinates(coordinates);
                }
            }
        }
        ImageLoader.load(context,
                R.drawable.deal_placeholder,
                coverImage,
                coverImagePath);

        titleView.setText(article.title);

        String contentInfo = buildContentInfo(context,article);
        contentInfoView.setText(contentInfo);

        tagLayout.bindTags(article.getTags(), true);
        // Index -1 is passed along with the article's stored address, which may be null.
        locationLayout.setSelectedAddress(-1,article.getGeoAddressInfo());

    }

    /**
     * An item counts as one image if it has either a local or a remote URL, and its text length is
     * added separately. For example, items {url "a.jpg"}, {content "hello"} and {sdcardUrl
     * "b.jpg", content "abc"} give 2 images and 8 characters.
     */
    private String buildContentInfo(Context context,Article article) {
        int imageCount = 0;
        int textCount = 0;
        for (ArticleItem item : article.getItems()) {
            if (!TextUtils.isEmpty(item.sdcardUrl) || !TextUtils.isEmpty(item.url)) {
                imageCount++;
            }
            if (!TextUtils.isEmpty(item.content)) {
                textCount += item.content.length();
            }
        }

        // The two counts fill the format arguments of article_preview_content_info in the order
        // images first, then characters.
        String contentInfo = context.getResources().getString(R.string.article_preview_content_info,imageCount,textCount);
        return contentInfo;
    }

    private List<Tag> parseTags(String tagString) {
        List<Tag> tags = null;
        try {
            // Any exception is swallowed, so a null or malformed tag string yields null rather
            // than an error.
            tags = JSON.parseArray(tagString, Tag.class);
        } catch (Exception exception) {

        }
        return tags;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    protected void clearLocation() {
        // The layout selection and the article's address are reset to none before the base class
        // clears its own location state.
        applyGeoAddress(-1,null);
        super.clearLocation();
    }



    @Override
    public void onLocationUpdated(Location location) {

        super.onLocationUpdated(location);
        // The new Location itself is not used here; the layout gets the coordinates saved from the
        // cover image, which may be null.
        locationLayout.setCoordinates(coordinates);

    }

    /**
     * Public, so other code can push the layout's current selection into the article; nothing
     * happens while no article is set.
     */
    public void syncAddressToArticle() {
        if (article != null) {
            article.setGeoAddressInfo(locationLayout.getSelectedAddressInfo());
        }
    }


}

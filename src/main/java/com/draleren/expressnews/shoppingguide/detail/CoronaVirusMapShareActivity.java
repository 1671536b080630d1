/*
 * Builds a shareable image card from a coronavirus statistics object passed in the launching
 * intent, then hands the rendered bitmaps to the photo-sharing base activity. setupShareContent
 * reads the intent extra and creates the inner CoronaInfoShareHelper, which inflates the card and
 * loads its cover and QR images. The helper's callback then either captures bitmaps for sharing
 * and the blurred background, or, once a file name is reported, hides the card and clamps the
 * image container. The helper reads the activity's coronaInfo field directly, so that field must
 * be set before createView and loadData run.
 */
package com.draleren.expressnews.shoppingguide.detail;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.mb.library.app.App;
import com.draleren.expressnews.photo.DmBlurringView;
import com.draleren.expressnews.photo.GenerateAndSharePhotoActivity;
import com.draleren.expressnews.photo.ShareCardBase;
import com.draleren.expressnews.photo.ImageLoadTask;
import com.draleren.expressnews.image.ImageUrlBuilder;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import fr.com.belvonor.android.R;
import model.CoronaVirusInfo;
import qrcode.QrCodeUtils;
import com.mb.library.utils.DisplayUtils;
import util.FeatureFlags;

public class CoronaVirusMapShareActivity extends GenerateAndSharePhotoActivity {

    /**
     * Card builder created in setupShareContent; onDestroy releases it, so it stays null if setup
     * never ran.
     */
    private CoronaInfoShareHelper shareHelper;
    /**
     * Statistics shown on the card; stays null when the intent extra is missing or is not a
     * CoronaVirusInfo, and the helper then fills no data.
     */
    private CoronaVirusInfo coronaInfo;
    /**
     * Card view added to the share container; it is hidden after a file is saved, and its drawing
     * cache is cleared in onDestroy.
     */
    private View shareView;
    /**
     * Found in initViews; its height is clamped to the parent container's initial height after
     * saving.
     */
    private View imageContainer;
    /**
     * Background behind the share buttons that shows a blurred copy of the captured card.
     */
    protected DmBlurringView blurView;

    /**
     * Left empty; the card's output is driven from the helper callback's onImagesLoaded instead.
     */
    @Override
    protected void onImageLoaded(ImageView imageView) {
    }

    /**
     * Checks the activity's own intent for the extra, whatever intent is passed in.
     */
    @Override
    protected boolean hasCoronaInfo(Intent intent) {
        return getIntent().hasExtra("corona_virus_info");
    }

    @Override
    protected void setupShareContent(ViewGroup container, ShareContentCallback callback) {
        // The anonymous callback closes over the base class's ShareContentCallback, so every
        // result it receives is forwarded there.
        shareHelper = new CoronaInfoShareHelper(this, new ShareCardBase.Callback() {

            @Override
            public void onLoadFailed() {
                callback.onLoadFailed();
            }

            // Skipped when initViews has not found the blur view; invalidate forces a redraw with
            // the new bitmap.
            private void updateBlurBackground(Bitmap bitmap) {
                if (blurView != null) {
                    blurView.setBitmapToBlur(bitmap);
                    blurView.invalidate();
                }
            }

            @Override
            public void onImagesLoaded(ShareCardBase shareCardBase, String fileName) {
                // An empty file name is the render step: capture the card for sharing and the
                // preview; a non-empty name is the save step below.
                if(TextUtils.isEmpty(fileName)) {
                    // Captures the whole content view at full ARGB_8888 quality; this bitmap also
                    // feeds the blurred background.
                    Bitmap shareBitmap = ShareCardBase.captureViewFully(shareCardBase.getContentView(), Bitmap.Config.ARGB_8888, true);
                    callback.onShareBitmap(shareBitmap);
                    if (TextUtils.isEmpty(fileName)) {
                        // A second, lighter RGB_565 capture from a freshly created view is stored
                        // on the card as its share bitmap.
                        Bitmap sharedBitmap = captureShareBitmap(shareCardBase);
                        shareCardBase.setShareBitmap(sharedBitmap, true);
                    }
                    // getShareView returns the helper's cover ImageView, so the cover bitmap is a
                    // capture of that image only.
                    View shareView = shareCardBase.getShareView();
                    Bitmap coverBitmap = ShareCardBase.captureView(shareView, Bitmap.Config.ARGB_8888);
                    callback.onCoverBitmap(coverBitmap);
                    // The blur update is posted to the UI thread because the view is changed from
                    // this callback.
                    CoronaVirusMapShareActivity.this.runOnUiThread(() -> updateBlurBackground(shareBitmap));
                }
                if(!TextUtils.isEmpty(fileName)) {
                    // This refers to the activity field, as the local of the same name above is
                    // scoped to the other branch.
                    shareView.setVisibility(View.GONE);
                    // imageParentContainer comes from the base activity; its measured height is
                    // the limit the image container must fit within.
                    int initImageParentContainerHeight = imageParentContainer.getMeasuredHeight();
                    int realImageParentContainerHeight = imageContainer.getMeasuredHeight();
                    if(realImageParentContainerHeight > initImageParentContainerHeight) {
                        // 图片容器不超过初始高度
                        ViewGroup.LayoutParams layoutParams = imageContainer.getLayoutParams();
                        layoutParams.height = initImageParentContainerHeight;
                        imageContainer.setLayoutParams(layoutParams);
                    }
                    callback.onImageSaved(fileName);
                }
            }
        });

        // The extra may be absent or of another type; in both cases coronaInfo keeps its previous
        // value, null on first setup.
        Serializable serializable = getIntent().getSerializableExtra("corona_virus_info");
        if(serializable instanceof CoronaVirusInfo) {
            coronaInfo = (CoronaVirusInfo) serializable;
        }
        // The view must exist before loadData so bindViews and buildImageList can find their child
        // views in it.
        shareView = shareHelper.createView(container, coronaInfo);
        container.addView(shareView);
        shareHelper.loadData(coronaInfo);
    }

    @Override
    protected void initViews() {
        // Base views are set up first; the two lookups here depend on the layout from setLayout.
        super.initViews();
        imageContainer = findViewById(R.id.image_container);
        blurView = findViewById(R.id.bg_share_buttons);
    }

    /**
     * Returns null for a null card. It inflates a fresh card view rather than reusing the one on
     * screen, and captures only its share_content child when that exists, else the whole view, in
     * the smaller RGB_565 format.
     */
    private Bitmap captureShareBitmap(ShareCardBase shareCardBase) {
        if(shareCardBase == null) {
            return null;
        }
        View shareTopView = shareCardBase.createView(null, null);
        View shareContentView = shareTopView.findViewById(R.id.share_content);
        if(shareContentView == null) {
            shareContentView = shareTopView;
        }
        return ShareCardBase.captureView(shareContentView, Bitmap.Config.RGB_565);
    }

    @Override
    public void onBackPressed() {
        // While the share dialog is showing, back both closes it and finishes the activity,
        // instead of only closing the dialog.
        if (shareDialog != null && shareDialog.isShowing()) {
            shareDialog.dismiss();
            finish();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Custom share mode is set after the base onCreate, so it applies to a dialog the base may
        // already have created as well as to one made later.
        super.onCreate(savedInstanceState);
        customShare = true;
        if (shareDialog != null) {
            shareDialog.setCustomMode(true);
        }
    }

    @Override
    protected void onDestroy() {
        // Bitmap-holding resources are freed before the base teardown runs.
        if(shareView != null) {
            shareView.setDrawingCacheEnabled(false);
            shareView.destroyDrawingCache();
        }
        if(shareHelper != null) {
            shareHelper.release();
        }
        if(blurView != null) {
            blurView.release();
        }
        super.onDestroy();
    }

    @Override
    public void setLayout() {
        setContentView(R.layout.activity_share_corona_virus_info);
    }

    /**
     * Inner (non-static) card builder: it reads the enclosing activity's coronaInfo rather than
     * the shareModel argument, and uses the activity as the context for screen size and resources.
     */
    public class CoronaInfoShareHelper extends ShareCardBase<CoronaVirusInfo> {

        /**
         * Cover image view, set both when image tasks are built and when views are bound; it is
         * what getShareView returns.
         */
        private ImageView contentImage;

        public CoronaInfoShareHelper(Context context, Callback callback) {
            super(context, callback);
        }

        @Override
        protected List<ImageLoadTask> buildImageList(CoronaVirusInfo shareModel) {
            // Yields an empty list when coronaInfo is null or neither URL is set; otherwise the
            // cover task comes before the QR task.
            List<ImageLoadTask> imageLoadTasks = new ArrayList<>();
            if (coronaInfo != null) {
                String coverUrl = coronaInfo.getImageUrl();
                if (!TextUtils.isEmpty(coverUrl)) {
                    // The cover is requested 1080 px wide, the QR image below 320 px wide, with
                    // the same remaining builder arguments.
                    String url = ImageUrlBuilder.buildUrl(coverUrl, 1080, 0, 3);
                    contentImage = rootView.findViewById(R.id.content_image);
                    imageLoadTasks.add(new ImageLoadTask(url, contentImage));
                }
                String qrCodeUrl = coronaInfo.getAndroidAdjustImageUrl();
                if(!TextUtils.isEmpty(qrCodeUrl)) {
                    String url = ImageUrlBuilder.buildUrl(qrCodeUrl, 320, 0, 3);
                    ImageView codeView = rootView.findViewById(R.id.qr_code);
                    imageLoadTasks.add(new ImageLoadTask(url, codeView));
                }
            }
            return imageLoadTasks;
        }

        @Override
        protected void bindViews(CoronaVirusInfo shareModel) {
            // Title and time views use ids taken from the androidx.media R class, while the rest
            // come from the app's R.
            TextView titleView = rootView.findViewById(androidx.media.R.id.title);
            TextView timeView = rootView.findViewById(androidx.media.R.id.time);
            TextView diagnosisSumView = rootView.findViewById(R.id.diagnosis_sum);
            TextView newDiagnosisSumView = rootView.findViewById(R.id.new_diagnosis_sum);
            TextView deathSumView = rootView.findViewById(R.id.death_sum);

            View regionDetails = rootView.findViewById(R.id.region_details);
            TextView regionDetails1 = rootView.findViewById(R.id.region_details_1);
            TextView regionDetails2 = rootView.findViewById(R.id.region_details_2);
            TextView regionDetails3 = rootView.findViewById(R.id.region_details_3);
            TextView regionDetails4 = rootView.findViewById(R.id.region_details_4);
            TextView regionDetails5 = rootView.findViewById(R.id.region_details_5);
            TextView regionDetails6 = rootView.findViewById(R.id.region_details_6);
            View column2View = rootView.findViewById(R.id.column_2);
            View column3View = rootView.findViewById(R.id.column_3);
            TextView regionDetails7 = rootView.findViewById(R.id.region_details_7);
            TextView regionDetails8 = rootView.findViewById(R.id.region_details_8);
            TextView regionDetails9 = rootView.findViewById(R.id.region_details_9);

            contentImage = rootView.findViewById(R.id.content_image);
            TextView localInfoView = rootView.findViewById(R.id.local_info);
            TextView viewNum = rootView.findViewById(R.id.view_num);
            ImageView qrCodeImage = rootView.findViewById(R.id.qr_code);
            TextView qrCodeTipsView = rootView.findViewById(R.id.qr_code_tips);

            // With no statistics object, the card views keep their layout defaults.
            if (coronaInfo != null) {
                titleView.setText(coronaInfo.getTitle());
                if (coronaInfo.getAllStatistics() != null) {
                    // The label is the date prefix plus the time, then an optional " (zone) " and
                    // an optional country name; no time means the time view is left unchanged.
                    if (!TextUtils.isEmpty(coronaInfo.getAllStatistics().getTime())) {
                        StringBuilder statisticTimeBuilder = new StringBuilder();
                        statisticTimeBuilder.append("截止日期 ");
                        statisticTimeBuilder.append(coronaInfo.getAllStatistics().getTime());
                        if (!TextUtils.isEmpty(coronaInfo.getAllStatistics().getTimeZone())) {
                            statisticTimeBuilder.append(" (");
                            statisticTimeBuilder.append(coronaInfo.getAllStatistics().getTimeZone());
                            statisticTimeBuilder.append(") ");
                        }
                        if (!TextUtils.isEmpty(coronaInfo.getAllStatistics().getCountryName())) {
                            statisticTimeBuilder.append(coronaInfo.getAllStatistics().getCountryName());
                        }
                        timeView.setText(statisticTimeBuilder);
                    }
                    // Width available to each of the three total counts: screen width minus 30 dp
                    // on each side plus 3 dp on each side, split in three with integer division.
                    // With a 1080 px screen at density 3: (1080 - 180 + 18) / 3 = 306 px.
                    int singleWidth = (DisplayUtils.getScreenWidth(CoronaVirusMapShareActivity.this) -
                            DisplayUtils.dp2px(CoronaVirusMapShareActivity.this, 30f) * 2 + DisplayUtils.dp2px(CoronaVirusMapShareActivity.this, 3f) * 2) / 3;
                    String diagnosisSum = coronaInfo.getAllStatistics().getShowCountNum();
                    String newDiagnosisSum = coronaInfo.getAllStatistics().getShowAddNum();
                    String deathSum = coronaInfo.getAllStatistics().getShowDeathNum();
                    float diagnosisSumWidth = diagnosisSumView.getPaint().measureText(diagnosisSum);
                    float newDiagnosisSumWidth = newDiagnosisSumView.getPaint().measureText(newDiagnosisSum);
                    float deathSumWidth = deathSumView.getPaint().measureText(deathSum);
                    // 调小文本字号，防止显示效果错乱
                    if(diagnosisSumWidth >= singleWidth
                            || newDiagnosisSumWidth >= singleWidth
                            || deathSumWidth >= singleWidth) {
                        float reduceTextSize = (float) context.getResources().getDimensionPixelSize(R.dimen.dip20);
                        diagnosisSumView.setTextSize(TypedValue.COMPLEX_UNIT_PX, reduceTextSize);
                        newDiagnosisSumView.setTextSize(TypedValue.COMPLEX_UNIT_PX, reduceTextSize);
                        deathSumView.setTextSize(TypedValue.COMPLEX_UNIT_PX, reduceTextSize);

                        // Widths must be measured again because setTextSize changes the paint used
                        // by measureText.
                        diagnosisSumWidth = diagnosisSumView.getPaint().measureText(diagnosisSum);
                        newDiagnosisSumWidth = newDiagnosisSumView.getPaint().measureText(newDiagnosisSum);
                        deathSumWidth = deathSumView.getPaint().measureText(deathSum);

                        if(diagnosisSumWidth >= singleWidth
                                || newDiagnosisSumWidth >= singleWidth
                                || deathSumWidth >= singleWidth) {
                            reduceTextSize = (float) context.getResources().getDimensionPixelSize(R.dimen.dip17);
                            diagnosisSumView.setTextSize(TypedValue.COMPLEX_UNIT_PX, reduceTextSize);
                            newDiagnosisSumView.setTextSize(TypedValue.COMPLEX_UNIT_PX, reduceTextSize);
                            deathSumView.setTextSize(TypedValue.COMPLEX_UNIT_PX, reduceTextSize);
                        }
                    }

                    // Text is set after sizing, so the measurements above use the strings only,
                    // not the current view contents.
                    diagnosisSumView.setText(diagnosisSum);
                    newDiagnosisSumView.setText(newDiagnosisSum);
                    deathSumView.setText(deathSum);
                }
                if(coronaInfo.getRegionStatistics() != null && coronaInfo.getRegionStatistics().size() > 0) {
                    regionDetails.setVisibility(View.VISIBLE);
                    int singleColumnMaxWidth;
                    int cardMarginHorizontal;
                    // Uses the laid-out width when the region block has been measured, else
                    // estimates from the screen width with a larger margin. With a 1080 px screen
                    // at density 3 and no layout yet: 1080 - 2 × 96 = 888 px.
                    if(regionDetails.getWidth() > 0) {
                        singleColumnMaxWidth = regionDetails.getWidth();
                        cardMarginHorizontal = DisplayUtils.dp2px(CoronaVirusMapShareActivity.this, 2f);
                    } else {
                        singleColumnMaxWidth = DisplayUtils.getScreenWidth(CoronaVirusMapShareActivity.this);
                        cardMarginHorizontal = DisplayUtils.dp2px(CoronaVirusMapShareActivity.this, 2 * 16f);
                    }
                    singleColumnMaxWidth = singleColumnMaxWidth - cardMarginHorizontal * 2;
                    // The first entry always fills slot 1; only the first six entries are ever
                    // read, and any further ones are ignored.
                    CoronaVirusInfo.RegionStatistic regionStatistic1 = coronaInfo.getRegionStatistics().get(0);
                    String stateNamePlusCount = regionStatistic1.getStateName() + " " + regionStatistic1.getShowCountNum();
                    regionDetails1.setText(stateNamePlusCount);
                    float textWidth1 = regionDetails1.getPaint().measureText(stateNamePlusCount);
                    // Widths of missing entries stay 0 so they add nothing to the layout checks
                    // below.
                    float textWidth2 = 0f, textWidth3 = 0f, textWidth4 = 0f;
                    String stateNamePlusCount2 = null;
                    String stateNamePlusCount3 = null;
                    String stateNamePlusCount4 = null;

                    // 判断数量是否足够大，否则可能引发越界错误
                    if(coronaInfo.getRegionStatistics().size() > 1) {
                        CoronaVirusInfo.RegionStatistic regionStatistic2 = coronaInfo.getRegionStatistics().get(1);
                        stateNamePlusCount2 = regionStatistic2.getStateName() + " " + regionStatistic2.getShowCountNum();
                        textWidth2 = regionDetails2.getPaint().measureText(stateNamePlusCount2);
                        regionDetails2.setVisibility(View.VISIBLE);
                        regionDetails2.setText(stateNamePlusCount2);
                    } else {
                        regionDetails2.setVisibility(View.GONE);
                    }
                    if(coronaInfo.getRegionStatistics().size() > 2) {
                        CoronaVirusInfo.RegionStatistic regionStatistic3 = coronaInfo.getRegionStatistics().get(2);
                        stateNamePlusCount3 = regionStatistic3.getStateName() + " " + regionStatistic3.getShowCountNum();
                        textWidth3 = regionDetails3.getPaint().measureText(stateNamePlusCount3);
                        regionDetails3.setVisibility(View.VISIBLE);
                        regionDetails3.setText(stateNamePlusCount3);
                    } else {
                        regionDetails3.setVisibility(View.GONE);
                    }
                    if(coronaInfo.getRegionStatistics().size() > 3) {
                        CoronaVirusInfo.RegionStatistic regionStatistic4 = coronaInfo.getRegionStatistics().get(3);
                        stateNamePlusCount4 = regionStatistic4.getStateName() + " " + regionStatistic4.getShowCountNum();
                        textWidth4 = regionDetails4.getPaint().measureText(stateNamePlusCount4);
                        regionDetails4.setVisibility(View.VISIBLE);
                        regionDetails4.setText(stateNamePlusCount4);
                    } else {
                        regionDetails4.setVisibility(View.GONE);
                    }
                    String stateNamePlusCount5 = null;
                    float textWidth5 = 0;
                    if(coronaInfo.getRegionStatistics().size() > 4) {
                        CoronaVirusInfo.RegionStatistic regionStatistic5 = coronaInfo.getRegionStatistics().get(4);
                        stateNamePlusCount5 = regionStatistic5.getStateName() + " " + regionStatistic5.getShowCountNum();
                        textWidth5 = regionDetails5.getPaint().measureText(stateNamePlusCount5);
                        regionDetails5.setVisibility(View.VISIBLE);
                        regionDetails5.setText(stateNamePlusCount5);
                    } else {
                        regionDetails5.setVisibility(View.GONE);
                    }
                    String stateNamePlusCount6 = null;
                    float textWidth6 = 0;
                    if(coronaInfo.getRegionStatistics().size() > 5) {
                        CoronaVirusInfo.RegionStatistic regionStatistic6 = coronaInfo.getRegionStatistics().get(5);
                        stateNamePlusCount6 = regionStatistic6.getStateName() + " " + regionStatistic6.getShowCountNum();
                        textWidth6 = regionDetails6.getPaint().measureText(stateNamePlusCount6);
                        regionDetails6.setVisibility(View.VISIBLE);
                        regionDetails6.setText(stateNamePlusCount6);
                    } else {
                        regionDetails6.setVisibility(View.GONE);
                    }
                    // 将三列的最大宽度相加，如果超出最大宽度，就必须分层显示
                    if(Math.max(textWidth1, textWidth4)
                            + Math.max(textWidth2, textWidth5)
                            + Math.max(textWidth3, textWidth6) > singleColumnMaxWidth) {
                        column3View.setVisibility(View.GONE);
                        // 如果第一列和第二列的最大宽度相加还是超出最大宽度
                        if(Math.max(Math.max(textWidth1, textWidth3), textWidth5)
                                + Math.max(Math.max(textWidth2, textWidth4), textWidth6) > singleColumnMaxWidth) {
                            // In the single-column case only entries 2 and 3 are moved, into slots
                            // 4 and 7, under entry 1 in slot 1.
                            column2View.setVisibility(View.GONE);
                            if(!TextUtils.isEmpty(stateNamePlusCount2)) {
                                regionDetails4.setVisibility(View.VISIBLE);
                                regionDetails4.setText(stateNamePlusCount2);
                            }
                            if(!TextUtils.isEmpty(stateNamePlusCount3)) {
                                regionDetails7.setVisibility(View.VISIBLE);
                                regionDetails7.setText(stateNamePlusCount3);
                            }
                        } else {
                            // Two-column refill: entries 2 to 6 go to slots 2, 4, 5, 7 and 8 in
                            // order, each only when that entry exists.
                            if(!TextUtils.isEmpty(stateNamePlusCount2)) {
                                regionDetails2.setText(stateNamePlusCount2);
                            }
                            if (!TextUtils.isEmpty(stateNamePlusCount3)) {
                                regionDetails4.setVisibility(View.VISIBLE);
                                regionDetails4.setText(stateNamePlusCount3);
                            }
                            if (!TextUtils.isEmpty(stateNamePlusCount4)) {
                                regionDetails5.setVisibility(View.VISIBLE);
                                regionDetails5.setText(stateNamePlusCount4);
                            }
                            if (!TextUtils.isEmpty(stateNamePlusCount5)) {
                                regionDetails7.setVisibility(View.VISIBLE);
                                regionDetails7.setText(stateNamePlusCount5);
                            }
                            if (!TextUtils.isEmpty(stateNamePlusCount6)) {
                                regionDetails8.setVisibility(View.VISIBLE);
                                regionDetails8.setText(stateNamePlusCount6);
                            }
                        }
                    }
                } else {
                    regionDetails.setVisibility(View.GONE);
                }
                // Shown only with a non-empty region name and a positive count; a count of zero
                // hides the line.
                if (coronaInfo.getLocationStatistics() != null
                        && !TextUtils.isEmpty(coronaInfo.getLocationStatistics().getStateName())
                        && coronaInfo.getLocationStatistics().getCountNum() > 0) {

                    String startPart = "我所在的" + coronaInfo.getLocationStatistics().getStateName() + "，累计确诊";
                    String highlightPart = String.valueOf(coronaInfo.getLocationStatistics().getCountNum());
                    // The count's span starts right after the prefix, name and label. With a
                    // 2-character name and a count of 123: 4 + 2 + 5 = 11, so the count spans
                    // characters 11 to 14.
                    int highlightPartStart = startPart.length();
                    int highlightPartEnd = highlightPartStart + highlightPart.length();

                    String part1 = startPart + highlightPart;
                    String part2 = part1 + "例。";
                    SpannableStringBuilder localInfoStringBuilder = new SpannableStringBuilder(part2);
                    // Offset 4 is the length of the four-character prefix before the name, so this
                    // enlarges exactly the name.
                    localInfoStringBuilder.setSpan(new RelativeSizeSpan(1.2f), 4,
                            4 + coronaInfo.getLocationStatistics().getStateName().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    // The count is drawn both red and 1.2 times larger; both spans cover the same
                    // range.
                    localInfoStringBuilder.setSpan(new ForegroundColorSpan(CoronaVirusMapShareActivity.this.getResources().getColor(R.color.red)),
                            highlightPartStart, highlightPartEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    localInfoStringBuilder.setSpan(new RelativeSizeSpan(1.2f),
                            highlightPartStart, highlightPartEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    localInfoView.setVisibility(View.VISIBLE);
                    localInfoView.setText(localInfoStringBuilder);
                } else {
                    localInfoView.setVisibility(View.GONE);
                }
                viewNum.setText("我是第 " + coronaInfo.getViewNum() + " 位关注者");
                // 没有二维码图片时，根据链接生成二维码
                if(TextUtils.isEmpty(coronaInfo.getAndroidAdjustImageUrl())
                        && !TextUtils.isEmpty(coronaInfo.getAndroidAdjustUrl())) {
                    // Before layout the view reports 0, so a square of 100 dp converted with
                    // App.density is used instead, e.g. 300 px at density 3.
                    int qrCodeWidth = qrCodeImage.getMeasuredWidth();
                    int qrCodeHeight = qrCodeImage.getMeasuredHeight();
                    if(qrCodeWidth == 0 || qrCodeHeight == 0) {
                        qrCodeWidth = Math.round(100 * App.density);
                        qrCodeHeight = qrCodeWidth;
                    }
                    // This QR code is drawn right away; when an image URL exists, buildImageList
                    // loads that image into the same view instead.
                    Bitmap qrCodeBitmap = QrCodeUtils.createQrCode(coronaInfo.getAndroidAdjustUrl(), qrCodeWidth, qrCodeHeight);
                    qrCodeImage.setImageBitmap(qrCodeBitmap);
                }
                // The first matching region flag picks the tip text, and the US text is the
                // default when none match.
                if (FeatureFlags.isCanada(context)) {
                    qrCodeTipsView.setText("长按扫码查看加拿大实时疫情");
                } else if (FeatureFlags.isUk(context)) {
                    qrCodeTipsView.setText("长按扫码查看英国实时疫情");
                } else if (FeatureFlags.isFrance(context)) {
                    qrCodeTipsView.setText("长按扫码查看法国实时疫情");
                } else if (FeatureFlags.isGermany(context)) {
                    qrCodeTipsView.setText("长按扫码查看德国实时疫情");
                } else if (FeatureFlags.isAustralia(context)) {
                    qrCodeTipsView.setText("长按扫码查看澳洲实时疫情");
                } else {
                    qrCodeTipsView.setText("长按扫码查看美国实时疫情");
                }
            }
        }

        @Override
        protected boolean hasImage(CoronaVirusInfo shareModel) {
            // Like the other overrides, this reads the activity's coronaInfo and ignores the
            // argument.
            return !TextUtils.isEmpty(coronaInfo.getImageUrl());
        }

        @Override
        protected int getLayoutRes(CoronaVirusInfo shareModel) {
            // The card layout is fixed whatever the model holds.
            return R.layout.layout_corona_virus_map;
        }

        @Override
        public View getShareView() {
            // Null until buildImageList or bindViews has looked up the cover image view.
            return contentImage;
        }
    }
}

/*
 * Builds a share card for one hot comment and the deal it belongs to: it inflates a fixed layout,
 * fills in author, text, images, reply, deal summary and counts, and draws a QR code that points
 * at a share link. The base class drives the flow through the overridden hooks: it checks
 * isDataValid, inflates getLayoutId, calls initViews to bind everything, gathers getCaptureImages
 * for loading, and later calls applyBlurBackground and release. Image helpers for the comment and
 * reply are created only while binding, so the image task list depends on initViews having run
 * first. The QR code reads the deal's refer URL, which the validity check guarantees is reachable.
 */
package com.draleren.expressnews.photo;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.CalleTo.CalleTo.ProtocalProcess.Model.Deal.DealInfo;
import com.makeramen.roundedimageview.RoundedImageView;
import com.mb.library.app.App;
import com.mb.library.ui.widget.user.view.AvatarWidget;

import java.util.ArrayList;
import java.util.List;

import comment.HotComment;
import com.CalleTo.base.ServerConfig;
import com.mb.library.utils.DisplayUtils;
import com.mb.library.utils.time.TimeFormatter;
import emoji.EmojiHelper;
import fr.com.belvonor.android.R;
import com.draleren.expressnews.image.ImageLoader;
import pictures.ImagePicsHelper;
import qrcode.QrCodeUtils;
import com.CalleTo.CalleTo.ProtocalProcess.Model.user.Author;
import image.ImageViewUtils;

/**
 * Holds view references found in initViews plus the two image helpers that bindData creates when
 * there are pictures to show.
 */
public class HotBestCommentsShareCard extends ShareCardBase<HotComment> {
    AvatarWidget avatar;
    TextView nameText;
    TextView timeText;
    ImageView hotTipImage;
    TextView commentText;
    View commentPicsLayout;
    private ImagePicsHelper commentImages;

    View replyLayout;
    TextView replyText;
    View replyPicsLayout;
    private ImagePicsHelper replyImages;

    View dealInfoLayout;
    RoundedImageView dealPicImage;
    TextView dealDescText;

    View shareInfoLayout;
    View commentsInfoLayout;
    View likeInfoLayout;
    ImageView likeImage;

    TextView commentNumText;
    TextView likeNumText;

    View divider;

    private float density;
    private int screenWidth;
    private int commentTextWidth;
    private int replyTextWidth;
    private View detailLayout;

    private ImageView qrImage;
    private TextView qrText1;
    private TextView qrText2;

    private DmBlurringView blurringView;

    /**
     * EmojiHelper is initialised here because bindData later calls EmojiHelper.getInstance(); the
     * two dp values become the size arguments passed to parseEmoji for comment and reply text.
     */
    public HotBestCommentsShareCard(Context context, ShareCardBase.Callback callback) {
        super(context, callback);
        EmojiHelper.init(context);
        commentTextWidth = DisplayUtils.dp2px(15);
        replyTextWidth = DisplayUtils.dp2px(13);

        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        screenWidth = dm.widthPixels;
        density = dm.density;
    }

    /**
     * A comment with no deal is rejected, which lets bindData and generateQrCode reach into
     * dealInfo without a card for it ever being built.
     */
    @Override
    protected boolean isDataValid(HotComment data) {
        return data != null && data.dealInfo != null;
    }

    @Override
    protected int getLayoutId(HotComment data) {
        return R.layout.hot_best_comments_share_capture_layout;
    }

    @Override
    protected void initViews(HotComment data) {
        // Every view field is looked up before bindData runs, because bindData writes straight
        // into them.
        detailLayout = rootView.findViewById(R.id.hot_comments_detail_layout);
        detailLayout.setBackgroundResource(R.drawable.bg_shape_white_r6);

        avatar = rootView.findViewById(R.id.image_item_avatar);
        nameText = rootView.findViewById(R.id.item_name);
        timeText = rootView.findViewById(R.id.item_time);
        hotTipImage = rootView.findViewById(R.id.image_item_hot_tip);
        commentText = rootView.findViewById(R.id.item_comment);
        commentPicsLayout = rootView.findViewById(R.id.layout_comments_pics_layout);
        replyPicsLayout = rootView.findViewById(R.id.layout_reply_pics_layout);

        replyLayout = rootView.findViewById(R.id.child_reply_layout);
        replyText = rootView.findViewById(R.id.item_reply_comment);

        dealInfoLayout = rootView.findViewById(R.id.layout_deal_info);
        dealPicImage = rootView.findViewById(R.id.image_item_deal_pic);
        dealDescText = rootView.findViewById(R.id.item_deal_desc);

        shareInfoLayout = rootView.findViewById(R.id.layout_share_info);
        commentsInfoLayout = rootView.findViewById(R.id.layout_comments_info);
        likeInfoLayout = rootView.findViewById(R.id.layout_like_info);
        likeImage = rootView.findViewById(R.id.image_like);
        commentNumText = rootView.findViewById(R.id.tv_comment_num);
        likeNumText = rootView.findViewById(R.id.tv_like_num);

        divider = rootView.findViewById(R.id.item_divider);
        // The divider is always hidden on this card.
        divider.setVisibility(View.GONE);

        // qrImage is still unset at this point, so binding must finish before the QR lookup and
        // generation below.
        bindData(data);

        qrImage = rootView.findViewById(R.id.qr_image);
        // The lookup just above makes qrImage non-null here; the view is not laid out yet, so
        // generateQrCode normally falls back to its default size.
        generateQrCode(data, "wechat");
        qrText1 = rootView.findViewById(R.id.tv_qr1);
        qrText2 = rootView.findViewById(R.id.tv_qr2);
        qrText1.setText("ShopNews | 长按二维码查看详情");
        qrText2.setText(context.getString(R.string.str_hot_best_comments_wall));

        blurringView = rootView.findViewById(R.id.blurring_view);
    }

    /**
     * Collects the images that must load before capture: the deal picture when it has a URL, then
     * all comment image tasks, then all reply image tasks; an empty list means nothing to wait
     * for.
     */
    @Override
    protected List<ImageLoadTask> getCaptureImages(HotComment data) {
        ArrayList<ImageLoadTask> imgs = new ArrayList<>();
                if (data.dealInfo != null) {
            if (data.dealInfo.imgUrl != null) {
                imgs.add(new ImageLoadTask(data.dealInfo.imgUrl, dealPicImage));
            }
        }
        // comment images
        if (commentImages != null && commentImages.getImageTasks() != null && commentImages.getImageTasks().size() > 0) {
            imgs.addAll(commentImages.getImageTasks());
        }

        // reply images
        if (replyImages != null && replyImages.getImageTasks() != null && replyImages.getImageTasks().size() > 0) {
            imgs.addAll(replyImages.getImageTasks());
        }

        return imgs;
    }

    /**
     * Feeds the blurring view a bitmap of the capture view; if that view is missing, a fixed
     * 400x400 bitmap filled with one semi-transparent colour is blurred instead, and the view is
     * invalidated in both cases so it redraws.
     */
    @Override
    protected void applyBlurBackground() {
        super.applyBlurBackground();
        View cardView = getCaptureView();
        if (cardView != null) {
            cardView.setDrawingCacheEnabled(true);
            Bitmap cardBitmap = createBitmapFromView(cardView, Bitmap.Config.ARGB_8888);
            blurringView.setBitmapToBlur(cardBitmap);
        } else {
            Bitmap bmp = Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888);
            bmp.eraseColor(Color.parseColor("#55000000"));
            blurringView.setBitmapToBlur(bmp);
        }
        blurringView.invalidate();
    }

    /**
     * Fills every bound view from the comment; sections with no data are hidden with GONE so they
     * take no space in the captured card.
     */
    private void bindData(HotComment item) {
        Author author = item.author;
        // With no author, the name and avatar keep whatever the layout shows by default.
        if (author != null) {
            nameText.setText(author.getName());
            avatar.setAuthor(author);
        }

        timeText.setText(TimeFormatter.formatTime(item.time, true));

        // A null or empty message yields an empty builder, so the comment text is cleared rather
        // than left unset.
        StringBuilder content = new StringBuilder();
        if (!TextUtils.isEmpty(item.msg)) {
            content.append(item.msg);
        }
        commentText.setText(EmojiHelper.getInstance().parseEmoji(content, commentTextWidth, (int) commentText.getTextSize()));

        if (item.images != null && item.images.size() > 0) {
            commentPicsLayout.setVisibility(View.VISIBLE);
            commentImages = new ImagePicsHelper(context, commentPicsLayout);
            commentImages.bind(item);
        } else {
            commentPicsLayout.setVisibility(View.GONE);
        }

        // The reply line is built as "@name", optionally followed by the reply word and the
        // replied-to name with blanks around them, then ":" a blank and the reply message, before
        // emoji parsing.
        if (item.replyComment != null) {
            replyLayout.setVisibility(View.VISIBLE);
            SpannableStringBuilder sb = new SpannableStringBuilder();
            sb.append("@");
            sb.append(item.replyComment.author.name);
            if (!TextUtils.isEmpty(item.replyComment.replyToAuthorName)) {
                sb.append(context.getString(R.string.dm_blank_place));
                sb.append(context.getString(R.string.dm_reply));
                sb.append(context.getString(R.string.dm_blank_place));
                sb.append(item.replyComment.replyToAuthorName);
            }
            sb.append(":");
            sb.append(context.getString(R.string.dm_blank_place));
            sb.append(item.replyComment.msg);
            replyText.setText(EmojiHelper.getInstance().parseEmoji(sb, replyTextWidth, (int) replyText.getTextSize()));
            if (item.replyComment.images != null && item.replyComment.images.size() > 0) {
                replyPicsLayout.setVisibility(View.VISIBLE);
                replyImages = new ImagePicsHelper(context, replyPicsLayout);
                replyImages.bind(item.replyComment);
            } else {
                replyPicsLayout.setVisibility(View.GONE);
            }
        } else {
            replyLayout.setVisibility(View.GONE);
        }

        // dealInfo is non-null for any comment that passed isDataValid; the else branch only shows
        // the default comment label.
        DealInfo dealInfo = item.dealInfo;
        if (dealInfo != null) {
            // An expired deal, flagged by the string "true" in any case, gets faded grey
            // struck-through text; any other value restores full grey without strike-through,
            // which matters because the paint flag persists on the view.
            if ("true".equalsIgnoreCase(dealInfo.isExpired)) {
                dealDescText.setTextColor(Color.argb(89, 51, 51, 51));
                dealDescText.getPaint().setStrikeThruText(true);
            } else {
                dealDescText.setTextColor(Color.argb(255, 51, 51, 51));
                dealDescText.getPaint().setStrikeThruText(false);
            }

            // Title choice, e.g. titleEx "A" and title "B" gives "A B"; only titleEx gives "A";
            // only title with price "9" gives "9 B". Price is used only when titleEx is empty.
            StringBuilder sb = new StringBuilder();
            if (!TextUtils.isEmpty(dealInfo.titleEx) && !TextUtils.isEmpty(dealInfo.title)) {
                sb.append(dealInfo.titleEx);
                sb.append(" ");
                sb.append(dealInfo.title);
            } else if (!TextUtils.isEmpty(dealInfo.titleEx)) {
                sb.append(dealInfo.titleEx);
            } else if (!TextUtils.isEmpty(dealInfo.title)) {
                if (!TextUtils.isEmpty(dealInfo.price)) {
                    sb.append(dealInfo.price);
                    sb.append(" ");
                }
                sb.append(dealInfo.title);
            }
            dealDescText.setText(sb);

            ImageLoader.load(context, R.drawable.deal_placeholder, dealPicImage, dealInfo.imgUrl);

            // A missing or "0" comment count shows a fixed label instead of a number.
            if (TextUtils.isEmpty(dealInfo.nComment) || "0".equals(dealInfo.nComment)) {
                commentNumText.setText("评论");
            } else {
                commentNumText.setText(dealInfo.nComment);
            }
        } else {
            commentNumText.setText("评论");
        }

        likeImage.setImageResource(item.getIsLike() ? R.drawable.ic_bestcmt_liked : R.drawable.ic_bestcmt_like);
        // Zero or negative like counts show a fixed label; otherwise the number is shown as text.
        if (item.likeNum > 0) {
            likeNumText.setText(""+item.likeNum);
        } else {
            likeNumText.setText("点赞");
        }
    }

    /**
     * Picks the base share URL by environment (non-release builds format the debug template with
     * the current host), then appends dealUrl, a "?" and a query string formatted from platform
     * and dishId.
     */
    public static String buildShareUrl(Context context, String dishId, String dealUrl, String platform) {
        StringBuilder sb = new StringBuilder();
        if (ServerConfig.EnvType.RELEASE != App.envType) {
            sb.append(context.getString(R.string.deal_share_url_default_debug, ServerConfig.getHost()));
        } else {
            sb.append(context.getString(R.string.deal_share_url_default_release));
        }
        sb.append(dealUrl).append("?");
        sb.append(context.getString(R.string.deal_best_cmt_share_url_query_param, platform, dishId));

        return sb.toString();
    }

    /**
     * Does nothing until qrImage has been looked up.
     */
    public void generateQrCode(@NonNull HotComment item, String platform) {
        if (qrImage == null) {
            return;
        }
        int width = qrImage.getMeasuredWidth();
        int height = qrImage.getMeasuredHeight();
        // Before layout the measured size is 0, so a 64dp square is used: with App.density 3 that
        // is 192 px, and the shifts below encode at 384x384.
        if (width == 0 || height == 0) {
            width = Math.round(64 * App.density);
            height = width;
        }
        String shareUrl = buildShareUrl(context, item.id, item.dealInfo.referUrl, platform);
        // Encoding at double the view size gives the bitmap more pixels than the view shows; a
        // null result is only logged and leaves the image view as it was.
        Bitmap qrImageBmp = QrCodeUtils.encode(shareUrl, width << 1, height << 1, 0);
        if (qrImageBmp == null) {
            log("failed to get qiCodeImage for dish share id:" + item.id);
        } else {
            qrImage.setImageBitmap(qrImageBmp);
        }
    }

    /**
     * Both checks cover release running before initViews has set these views.
     */
    @Override
    public void release() {
        super.release();
        if (blurringView != null) {
            blurringView.release();
        }

        if (qrImage != null) {
            ImageViewUtils.recycleImage(qrImage, true);
        }
    }

    @Override
    public View getCardView() {
        return rootView.findViewById(R.id.card_view);
    }

    /**
     * The deal picture view doubles as the capture view, and applyBlurBackground blurs a bitmap of
     * it.
     */
    @Override
    public View getCaptureView() {
        return dealPicImage;
    }
}

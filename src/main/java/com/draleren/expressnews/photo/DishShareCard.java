/*
 * Builds a share card for a business image or dish: it checks the data, fills the card's text
 * views, queues image loads and encodes a share link into a QR code shown on the card. A copy of
 * the content image also feeds the blurred background. The overridden methods are hooks of
 * ShareCardBase. bindContent assigns contentImage, qrImage and blurringView, so buildImageTasks,
 * prepareBlurBackground and loadQrCode depend on it having run first. When an image bean is
 * present, its type string picks the text layout, the id put in the share link and the query
 * template; otherwise the dish info is used.
 */
package com.draleren.expressnews.photo;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.CalleTo.CalleTo.ProtocalProcess.Model.local.recommendation.BusinessImageBean;
import com.CalleTo.CalleTo.ProtocalProcess.Model.local.recommendation.BusinessInfo;
import com.CalleTo.CalleTo.ProtocalProcess.Model.local.recommendation.DishInfo;
import com.CalleTo.CalleTo.ProtocalProcess.Model.local.recommendation.DishShareData;
import com.belvonor.base.widget.FixedAspectRatioImageView;
import com.mb.library.app.App;

import com.CalleTo.base.ServerConfig;
import fr.com.belvonor.android.R;
import fr.com.belvonor.android.R.id;
import image.ImageViewUtils;
import qrcode.QrCodeUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The generic argument ties every hook to DishShareData. Holding both an image bean and a dish
 * info is allowed, and the image bean always takes precedence.
 */
public class DishShareCard extends ShareCardBase<DishShareData> {
    /**
     * Assigned at the end of bindContent and null until then; prepareBlurBackground and release
     * use it.
     */
    private DmBlurringView blurringView;
    /**
     * Null until bindContent; loadQrCode returns early while it is null, and release recycles its
     * bitmap.
     */
    private ImageView qrImage;
    /**
     * Assigned in bindContent; getContentImage returns this field, so callers before binding get
     * null.
     */
    private FixedAspectRatioImageView contentImage;


    /**
     * An empty or null shareUrl is replaced by a per-business default, whose debug template also
     * takes the server host. The shareType then picks a query template formatted with from, the
     * item id and the business id. For example, shareUrl "u" with type "local_business_post" gives
     * "u?" followed by the post template's text.
     */
    public static String buildShareUrl(Context context, String shareUrl, int businessId, int bizfixedMenuId, String from, String shareType) {
        if (TextUtils.isEmpty(shareUrl)) {
            if (ServerConfig.EnvType.RELEASE != App.envType) {
                shareUrl = context.getString(R.string.dish_share_url_default_debug, ServerConfig.getHost(), businessId);
            } else {
                shareUrl = context.getString(R.string.dish_share_url_default_release, businessId);
            }
        }

        // This branch and the final fallback use the same template, so dish-image links and
        // unrecognised types produce identical queries.
        if ("local_business_dish_image".equals(shareType)) {
            return shareUrl + "?"
                    + context.getString(R.string.dish_share_url_query_param, from, bizfixedMenuId, businessId);
        } else if ("local_business_dish_menu".equals(shareType)) {
            return shareUrl + "?"
                    + context.getString(R.string.local_biz_carte_share_url_query_param, from, bizfixedMenuId, businessId);
        } else if ("local_business_post".equals(shareType)) {
            return shareUrl + "?"
                    + context.getString(R.string.local_biz_post_share_url_query_param, from, bizfixedMenuId, businessId);
        } else if ("local_business_comment".equals(shareType)) {
            return shareUrl + "?"
                    + context.getString(R.string.local_biz_cmmt_share_url_query_param, from, bizfixedMenuId, businessId);
        } else if ("local_business_other".equals(shareType)) {
            return shareUrl + "?"
                    + context.getString(R.string.local_biz_other_share_url_query_param, from, bizfixedMenuId, businessId);
        }
        // Reached for null or unknown share types.
        return shareUrl + "?"
                + context.getString(R.string.dish_share_url_query_param, from, bizfixedMenuId, businessId);
    }

    public DishShareCard(Context context, ShareCardBase.Listener listener) {
        super(context, listener);
    }

    @Override
    protected void prepareBlurBackground() {
        // The base preparation runs before the blur bitmap is attached.
        super.prepareBlurBackground();
        //这里blur操作的内容图片，因为中间的图片是不模糊的，所以需要从原图里面截取
        final View imageView = getContentImage();
        // The content image must already be bound, as getContentImage returns the field set in
        // bindContent.
        imageView.setDrawingCacheEnabled(true);
        Bitmap image = captureBitmap(imageView, Bitmap.Config.ARGB_8888);
        // Invalidate forces the blur view to redraw with the new bitmap.
        blurringView.setBitmapToBlur(image);
        blurringView.invalidate();
    }

    @Override
    protected int getLayoutRes(DishShareData data) {
        return R.layout.dish_share_capture;
    }

    @Override
    public View getCardView() {
        return rootView.findViewById(R.id.card_view);
    }

    @Override
    public View getContentImage() {
        return contentImage;
    }

    @Override
    protected boolean isDataValid(DishShareData data) {
        // Valid when business info exists plus either an image bean with a non-null URL or a dish
        // whose used image bean is non-null. An image bean with a null URL still passes if the
        // dish side qualifies.
        return data != null
                && data.getBusinessInfo() != null
                && ((data.getImageBean() != null && data.getImageBean().getImageUrl() != null)
                || (data.getDishInfo() != null && data.getDishInfo().getUseImageBean() != null));
    }

    @Override
    protected List<ImageLoadTask> buildImageTasks(DishShareData data) {
        List<ImageLoadTask> imageTasks = new ArrayList<>();
        // Branches on the image bean alone. The else side relies on isDataValid having ensured
        // getDishInfo and getUseImageBean are non-null there.
        if (data.getImageBean() != null) {
            // An empty URL simply skips the content task, so the list may lack a content image.
            if (!TextUtils.isEmpty(data.getImageBean().getImageUrl())) {
                ImageLoadTask contentImageTask = new ImageLoadTask(data.getImageBean().getImageUrl(), contentImage);
                imageTasks.add(contentImageTask);
            }
            if (data.getImageBean().getCreateUser() != null
                    && !TextUtils.isEmpty(data.getImageBean().getCreateUser().avatar)) {
                // The avatar view is cast to ImageView, so the layout must declare it as one.
                View avatar = rootView.findViewById(id.avatar);
                ImageLoadTask userAvatarImageTask = new ImageLoadTask(data.getImageBean().getCreateUser().avatar, (ImageView) avatar);
                imageTasks.add(userAvatarImageTask);
            }
        } else {
            if (!TextUtils.isEmpty(data.getDishInfo().getUseImageBean().imageUrl)) {
                ImageLoadTask contentImageTask = new ImageLoadTask(data.getDishInfo().getUseImageBean().imageUrl, contentImage);
                imageTasks.add(contentImageTask);
            }
            if (data.getDishInfo().getUseImageBean().getCreateUser() != null
                    && !TextUtils.isEmpty(data.getDishInfo().getUseImageBean().getCreateUser().avatar)) {
                View avatar = rootView.findViewById(id.avatar);
                ImageLoadTask userAvatarImageTask = new ImageLoadTask(data.getDishInfo().getUseImageBean().getCreateUser().avatar, (ImageView) avatar);
                imageTasks.add(userAvatarImageTask);
            }
        }
        // The business logo is queued in both branches whenever its URL is non-empty.
        if (!TextUtils.isEmpty(data.getBusinessInfo().getLogo())) {
            View logo = rootView.findViewById(id.store_img);
            ImageLoadTask userAvatarImageTask = new ImageLoadTask(data.getBusinessInfo().getLogo(), (ImageView) logo);
            imageTasks.add(userAvatarImageTask);
        }
        return imageTasks;
    }

    @Override
    protected void bindContent(DishShareData data) {
        // Must come first: later hooks read contentImage through this assignment.
        contentImage = rootView.findViewById(id.content_image);
        TextView dishName = rootView.findViewById(id.dish_name);
        TextView dishNote = rootView.findViewById(id.note);
        TextView userName = rootView.findViewById(id.user_name);
        DishInfo dish = data.getDishInfo();
        BusinessImageBean imageBean = data.getImageBean();
        // Image-bean text wins; dish text is used only when no image bean is set.
        if (imageBean != null) {
            // Comments leave the name blank and show the title as the note, hiding the note area
            // if the title is empty.
            if ("local_business_comment".equals(imageBean.getType())) {
                dishName.setText("");
                if (!TextUtils.isEmpty(imageBean.getTitle())) {
                    dishNote.setText(imageBean.getTitle());
                } else {
                    rootView.findViewById(id.note_container).setVisibility(View.GONE);
                }
            } else if ("local_business_dish_menu".equals(imageBean.getType())) {
                dishName.setText(imageBean.getTitle());
                rootView.findViewById(id.note_container).setVisibility(View.GONE);
            } else {
                dishName.setText(imageBean.getTitle());
                if (!TextUtils.isEmpty(imageBean.getDescription())) {
                    dishNote.setText(imageBean.getDescription());
                } else {
                    rootView.findViewById(id.note_container).setVisibility(View.GONE);
                }
            }

            if (imageBean.getCreateUser() != null) {
                userName.setText(imageBean.getCreateUser().name);
            }else {
                // Without a creator only the hint label is hidden; user_name keeps whatever text
                // the layout gave it.
                rootView.findViewById(id.name_hint).setVisibility(View.GONE);
            }

            if ("video".equals(imageBean.getMediaType())) {
                rootView.findViewById(id.image_video).setVisibility(View.VISIBLE);
            }
        } else if (dish != null) {
            dishName.setText(dish.getName());
            if (!TextUtils.isEmpty(dish.getUseImageBean().getText())) {
                dishNote.setText(dish.getUseImageBean().getText());
            } else {
                rootView.findViewById(id.note_container).setVisibility(View.GONE);
            }

            if (dish.getUseImageBean().getCreateUser() != null) {
                userName.setText(dish.getUseImageBean().getCreateUser().name);
            }else {
                rootView.findViewById(id.name_hint).setVisibility(View.GONE);
            }
        }
        TextView storeName = rootView.findViewById(id.store_name);
        TextView phoneNumber = rootView.findViewById(id.phone);
        View addressLogo = rootView.findViewById(id.address_icon);
        TextView address = rootView.findViewById(id.address);
        BusinessInfo businessInfo = data.getBusinessInfo();
        // With both names, the separator is greyed. For example, name "Cafe" (length 4) gives
        // "Cafe | Cafe" with the span covering indices 4 to 7, the " | " part.
        if (!TextUtils.isEmpty(businessInfo.getName()) && !TextUtils.isEmpty(businessInfo.getNameEn())) {
            SpannableString longName = new SpannableString(businessInfo.getName() + " | " + businessInfo.getNameEn());
            int nameLength = businessInfo.getName().length();
            longName.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.color_c0c0c0)),
                    nameLength, nameLength + 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            storeName.setText(longName);
        } else  {
            // If both names are empty, the empty English name is shown.
            storeName.setText(!TextUtils.isEmpty(businessInfo.getName()) ? businessInfo.getName() : businessInfo.getNameEn());
        }

        // The phone text is set even when empty; visibility is adjusted below only when an address
        // exists.
        phoneNumber.setText(businessInfo.getPhone());
        if (!TextUtils.isEmpty(businessInfo.getAddress())) {
            address.setText(businessInfo.getAddress());
            // With an address but no phone, the phone view is hidden and the address icon is
            // re-anchored below the store name to close the gap.
            if (TextUtils.isEmpty(businessInfo.getPhone())){
                phoneNumber.setVisibility(View.GONE);
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) addressLogo.getLayoutParams();
                layoutParams.addRule(RelativeLayout.BELOW, R.id.store_name);
            }

        } else {
            // No address hides both the text and its icon, regardless of phone.
            address.setVisibility(View.GONE);
            addressLogo.setVisibility(View.GONE);
        }
        qrImage = rootView.findViewById(id.qr_image);
        // The QR code is first drawn for "wechat"; loadQrCode is public so it can be rerun with
        // another source.
        loadQrCode(data, "wechat");
        // Found after the QR step; prepareBlurBackground needs this to be non-null.
        blurringView = rootView.findViewById(id.blurring_view);
    }

    public void loadQrCode(@NonNull DishShareData data, String from) {
        // Called before bindContent, there is no view to fill, so nothing happens.
        if (qrImage == null) {
            return;
        }

        int qrCodeSize = 64;
        int width = qrImage.getMeasuredWidth();
        int height = qrImage.getMeasuredHeight();
        // Before layout the measured size is 0, so a square fallback is used. For example, density
        // 3 gives round(3 × 64) = 192 px per side.
        if (width == 0 || height == 0) {
            width = Math.round(App.density * qrCodeSize);
            height = width;
        }

        // From here the variable carries 0 as encode's last argument; 64 only served the fallback
        // size.
        qrCodeSize = 0;

        Bitmap qrCodeImage = null;
        // The id in the link depends on type: dish images use the business dish id, posts the post
        // id, comments the comment id, and menu and other types the image's own id.
        if (data.getImageBean() != null) {
            if ("local_business_dish_image".equals(data.getImageBean().getType())) {
                qrCodeImage = QrCodeUtils.encode(
                        buildShareUrl(context,
                                data.getBusinessInfo().getShareUrl(),
                                data.getBusinessInfo().getId(),
                                data.getImageBean().getBusinessDishId(),
                                from,
                                data.getImageBean().getType()),
                        width << 1, height << 1, qrCodeSize);
            } else if ("local_business_dish_menu".equals(data.getImageBean().getType())) {
                qrCodeImage = QrCodeUtils.encode(
                        buildShareUrl(context,
                                data.getBusinessInfo().getShareUrl(),
                                data.getBusinessInfo().getId(),
                                data.getImageBean().getId(),
                                from,
                                data.getImageBean().getType()),
                        width << 1, height << 1, qrCodeSize);

            } else if ("local_business_post".equals(data.getImageBean().getType())) {
                qrCodeImage = QrCodeUtils.encode(
                        buildShareUrl(context,
                                data.getBusinessInfo().getShareUrl(),
                                data.getBusinessInfo().getId(),
                                data.getImageBean().getBusinessPostId(),
                                from,
                                data.getImageBean().getType()),
                        width << 1, height << 1, qrCodeSize);
            } else if ("local_business_comment".equals(data.getImageBean().getType())) {
                qrCodeImage = QrCodeUtils.encode(
                        buildShareUrl(context,
                                data.getBusinessInfo().getShareUrl(),
                                data.getBusinessInfo().getId(),
                                data.getImageBean().getBusinessCommentId(),
                                from,
                                data.getImageBean().getType()),
                        width << 1, height << 1, qrCodeSize);
            } else if ("local_business_other".equals(data.getImageBean().getType())) {
                qrCodeImage = QrCodeUtils.encode(
                        buildShareUrl(context,
                                data.getBusinessInfo().getShareUrl(),
                                data.getBusinessInfo().getId(),
                                data.getImageBean().getId(),
                                from,
                                data.getImageBean().getType()),
                        width << 1, height << 1, qrCodeSize);
            }
        } else {
            // Without an image bean the dish id is used, forced to the dish-image link type.
            qrCodeImage = QrCodeUtils.encode(
                    buildShareUrl(context,
                        data.getBusinessInfo().getShareUrl(),
                        data.getBusinessInfo().getId(),
                        data.getDishInfo().getId(),
                        from,
                        "local_business_dish_image"),
                    width << 1, height << 1, qrCodeSize);
        }

        // A null bitmap from encode or an unmatched type only logs; the view keeps its previous
        // image.
        if (qrCodeImage == null) {
            logError("failed to get qiCodeImage for dish share id:" + data.getBusinessInfo().getId());
        } else {
            qrImage.setImageBitmap(qrCodeImage);
        }
    }

    @Override
    public void release() {
        // Base cleanup runs first, then the blur view and QR bitmap owned by this card are freed.
        super.release();
        if (blurringView != null) {
            blurringView.release();
        }
        if (qrImage != null) {
            // Guarded because release may run before bindContent assigned the view.
            ImageViewUtils.recycleImage(qrImage, true);
        }
    }

}

package com.draleren.expressnews.photo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.CalleTo.CalleTo.ProtocalProcess.Model.Deal.DealInfo;
import com.CalleTo.CalleTo.ProtocalProcess.Model.local.recommendation.BusinessImageBean;
import com.CalleTo.CalleTo.ProtocalProcess.Model.local.recommendation.BusinessInfo;
import com.CalleTo.CalleTo.ProtocalProcess.Model.local.recommendation.CreateUser;
import com.CalleTo.CalleTo.ProtocalProcess.Model.local.recommendation.DishShareData;
import com.CalleTo.CalleTo.ProtocalProcess.Model.user.Author;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import comment.HotComment;
import fr.com.belvonor.android.R;

@RunWith(RobolectricTestRunner.class)
public class ShareCardTest {

    static String decode(Bitmap bitmap) throws Exception {
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        return new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels)))).getText();
    }

    @Test
    public void postCardShowsTheBusinessAndAQrCodeOfThePostThenSavesAsAnImage() throws Exception {
        DishShareData data = new DishShareData();
        data.businessInfo = new BusinessInfo();
        data.businessInfo.id = 7;
        data.businessInfo.name = "小馆";
        data.businessInfo.nameEn = "Bistro";
        data.businessInfo.address = "1 Rue Example";
        data.imageBean = new BusinessImageBean();
        data.imageBean.type = "local_business_post";
        data.imageBean.title = "Duck";
        data.imageBean.description = "Crispy";
        data.imageBean.imageUrl = "";
        data.imageBean.businessPostId = 42;
        data.imageBean.createUser = new CreateUser();
        data.imageBean.createUser.name = "Alice";
        List<String> files = new ArrayList<>();
        DishShareCard card = new DishShareCard(RuntimeEnvironment.getApplication(), new ShareCardBase.Listener() {
            @Override
            public void onLoadFailed() {
                files.add("failed");
            }

            @Override
            public void onImagesLoaded(ShareCardBase shareCardBase, String fileName) {
                files.add(fileName);
            }
        });

        View view = card.createView(null, data);
        assertEquals("Duck", ((TextView) view.findViewById(R.id.dish_name)).getText().toString());
        assertEquals("Crispy", ((TextView) view.findViewById(R.id.note)).getText().toString());
        assertEquals("Alice", ((TextView) view.findViewById(R.id.user_name)).getText().toString());
        assertEquals("小馆 | Bistro", ((TextView) view.findViewById(R.id.store_name)).getText().toString());
        assertEquals(View.GONE, view.findViewById(R.id.phone).getVisibility());
        Bitmap qr = ((BitmapDrawable) ((ImageView) view.findViewById(R.id.qr_image)).getDrawable()).getBitmap();
        assertEquals("https://m.belvonor.example/local/business/7?from=wechat&post_id=42&business_id=7", decode(qr));

        card.loadData(data);
        assertEquals("", files.get(0));
        card.setShareBitmap(ShareCardBase.captureView(card.getCardView(), Bitmap.Config.ARGB_8888), true);
        for (int i = 0; i < 250 && files.size() < 2; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(files.get(1), files.get(1).endsWith("_share.jpg"));
        assertTrue(new File(files.get(1)).length() > 0);
    }

    @Test
    public void bestCommentCardShowsTheCommentItsReplyAndExpiredDealWithAQrCodeOfTheComment() throws Exception {
        HotComment comment = new HotComment();
        comment.id = "c1";
        comment.author = new Author();
        comment.author.name = "Alice";
        comment.msg = "Great deal";
        comment.likeNum = 3;
        comment.replyComment = new HotComment();
        comment.replyComment.author = new Author();
        comment.replyComment.author.name = "Bob";
        comment.replyComment.replyToAuthorName = "Carol";
        comment.replyComment.msg = "Thanks";
        comment.dealInfo = new DealInfo();
        comment.dealInfo.title = "Shoes";
        comment.dealInfo.titleEx = "-50%";
        comment.dealInfo.isExpired = "true";
        comment.dealInfo.referUrl = "5001";
        comment.dealInfo.nComment = "0";
        List<String> loaded = new ArrayList<>();
        HotBestCommentsShareCard card = new HotBestCommentsShareCard(RuntimeEnvironment.getApplication(), new ShareCardBase.Callback() {
            @Override
            public void onLoadFailed() {
                loaded.add("failed");
            }

            @Override
            public void onImagesLoaded(ShareCardBase shareCardBase, String fileName) {
                loaded.add(fileName);
            }
        });

        View view = card.createView(null, comment);
        assertEquals("Alice", ((TextView) view.findViewById(R.id.item_name)).getText().toString());
        assertEquals("Great deal", ((TextView) view.findViewById(R.id.item_comment)).getText().toString());
        assertEquals("@Bob 回复 Carol: Thanks", ((TextView) view.findViewById(R.id.item_reply_comment)).getText().toString());
        TextView deal = view.findViewById(R.id.item_deal_desc);
        assertEquals("-50% Shoes", deal.getText().toString());
        assertTrue(deal.getPaint().isStrikeThruText());
        assertEquals("3", ((TextView) view.findViewById(R.id.tv_like_num)).getText().toString());
        assertEquals("评论", ((TextView) view.findViewById(R.id.tv_comment_num)).getText().toString());
        Bitmap qr = ((BitmapDrawable) ((ImageView) view.findViewById(R.id.qr_image)).getDrawable()).getBitmap();
        assertEquals("https://m.belvonor.example/deal/5001?from=wechat&best_comment_id=c1", decode(qr));
        card.loadData(comment);
        assertEquals(1, loaded.size());
        assertEquals("", loaded.get(0));
    }
}

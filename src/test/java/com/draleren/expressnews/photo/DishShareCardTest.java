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

import com.CalleTo.CalleTo.ProtocalProcess.Model.local.recommendation.BusinessImageBean;
import com.CalleTo.CalleTo.ProtocalProcess.Model.local.recommendation.BusinessInfo;
import com.CalleTo.CalleTo.ProtocalProcess.Model.local.recommendation.CreateUser;
import com.CalleTo.CalleTo.ProtocalProcess.Model.local.recommendation.DishShareData;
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

import fr.com.belvonor.android.R;

@RunWith(RobolectricTestRunner.class)
public class DishShareCardTest {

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
}

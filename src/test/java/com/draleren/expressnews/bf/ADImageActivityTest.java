package com.draleren.expressnews.bf;

import static com.draleren.expressnews.bf.BFStoreListActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.CalleTo.CalleTo.ProtocalProcess.Model.bf.BFFlyer;
import com.belvonor.android.R;
import com.draleren.expressnews.bf.store.info.adView.ADImageActivity;
import com.mb.library.ui.widget.TopTitleView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class ADImageActivityTest {

    @Test
    public void flyersPageWithTheirNumberAndTheShownOneIsSavedToPictures() throws Exception {
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "flyer.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ArrayList<BFFlyer> flyers = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            BFFlyer flyer = new BFFlyer();
            flyer.bigImg = picture.getPath();
            flyers.add(flyer);
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ADImageActivity.class);
        intent.putExtra("cache", flyers);
        intent.putExtra("index", 1);
        Activity activity = Robolectric.buildActivity(ADImageActivity.class, intent).setup().get();
        TopTitleView title = activity.findViewById(R.id.top_title);
        assertEquals("2 of 3", title.centerView.getText().toString());
        ((ViewPager) activity.findViewById(R.id.viewpage)).setCurrentItem(2);
        assertEquals("3 of 3", title.centerView.getText().toString());

        title.rightView.performClick();
        File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "Belvonor");
        waitFor(() -> folder.list() != null && folder.list().length == 1);
        assertEquals(picture.length(), folder.listFiles()[0].length());
    }

    @Test
    public void openedAtTheSecondFlyerTheSecondIsSaved() throws Exception {
        ArrayList<BFFlyer> flyers = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "flyer" + i + ".png");
            try (FileOutputStream out = new FileOutputStream(picture)) {
                Bitmap.createBitmap(i == 1 ? 80 : 8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            BFFlyer flyer = new BFFlyer();
            flyer.bigImg = picture.getPath();
            flyers.add(flyer);
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ADImageActivity.class);
        intent.putExtra("cache", flyers);
        intent.putExtra("index", 1);
        Activity activity = Robolectric.buildActivity(ADImageActivity.class, intent).setup().get();
        ((TopTitleView) activity.findViewById(R.id.top_title)).rightView.performClick();
        File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "Belvonor");
        waitFor(() -> folder.list() != null && folder.list().length == 1);
        assertEquals(new File(flyers.get(1).bigImg).length(), folder.listFiles()[0].length());
    }
}

/*
 * Checks the shape of the crop screen's output for two launch sources. It writes a red 400×300
 * JPEG and launches the crop through ClipImageLauncher from a blank activity. It then presses OK
 * and decodes the file whose path comes back as "crop_image". Native graphics mode is used so the
 * bitmaps are really encoded, decoded and sampled.
 */
package com.draleren.expressnews.moonshow.compose;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;

import com.belvonor.android.R;
import com.draleren.expressnews.moonshow.compose.clipimage.ClipImageActivity;
import com.draleren.expressnews.moonshow.compose.clipimage.ClipImageLauncher;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ClipImageActivityTest {

    /**
     * Shared by both cases: only actionFrom changes, and the return value is the decoded crop
     * result.
     */
    private Bitmap crop(String actionFrom) throws Exception {
        File photo = File.createTempFile("photo", ".jpg");
        // A solid colour lets the centre pixel test hold wherever the crop window sits.
        Bitmap source = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        source.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            source.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // A plain activity acts as the caller, so the launcher's start for result is captured by
        // its shadow with request code 201.
        Activity wall = Robolectric.buildActivity(Activity.class).setup().get();
        ClipImageLauncher.start(wall, actionFrom, photo.getPath(), 1f, 201);
        ShadowActivity.IntentForResult started = shadowOf(wall).getNextStartedActivityForResult();
        assertEquals(201, started.requestCode);
        // visible() attaches the window so the crop views are laid out before OK is clicked.
        ClipImageActivity clip = Robolectric.buildActivity(ClipImageActivity.class, started.intent).setup().visible().get();
        clip.findViewById(R.id.okBtn).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(clip).getResultCode());
        String path = shadowOf(clip).getResultIntent().getStringExtra("crop_image");
        assertTrue(new File(path).exists());
        return BitmapFactory.decodeFile(path);
    }

    @Test
    public void cropsThePickedPhotoSquareOrSixteenByNineForAnArticle() throws Exception {
        Bitmap square = crop("moonshow");
        assertEquals(square.getWidth(), square.getHeight());
        int centre = square.getPixel(square.getWidth() / 2, square.getHeight() / 2);
        // JPEG keeps solid red close to 255 red and 0 green. The loose bounds allow for
        // compression error.
        assertTrue(Color.red(centre) > 200 && Color.green(centre) < 60);
        Bitmap wide = crop("articleedit");
        // An "articleedit" crop must have a ratio within 0.05 of 16:9. For example, 1600×900 gives
        // 1.778.
        assertEquals(16f / 9f, wide.getWidth() / (float) wide.getHeight(), 0.05f);
    }
}

package com.draleren.expressnews.moonshow.compose.clipimage;

import android.app.Activity;
import android.content.Intent;

/**
 * Opens ClipImageActivity for a picked photo; its result comes back to the caller's
 * onActivityResult with the cropped file under "crop_image".
 */
public final class ClipImageLauncher {
    private ClipImageLauncher() {
    }

    /** The screen sets its crop box from actionFrom ("articleedit": 16:9, else square), which gives aspectRatio. */
    public static void start(Activity activity, String actionFrom, String imagePath, float aspectRatio, int requestCode) {
        Intent intent = new Intent(activity, ClipImageActivity.class);
        intent.putExtra("path", imagePath);
        intent.putExtra("actionFrom", actionFrom);
        activity.startActivityForResult(intent, requestCode);
    }
}

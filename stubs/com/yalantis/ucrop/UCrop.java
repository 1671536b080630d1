/*
 * Stand-in for uCrop's UCrop (com.yalantis:ucrop), not served on Maven Central: the member the app
 * calls. The cropped picture's Uri travels in the result Intent under uCrop's own extra name.
 */
package com.yalantis.ucrop;

import android.content.Intent;
import android.net.Uri;

public class UCrop {

    public static final String EXTRA_OUTPUT_URI = "com.yalantis.ucrop.OutputUri";

    public static Uri getOutput(Intent intent) {
        return intent.getParcelableExtra(EXTRA_OUTPUT_URI);
    }
}

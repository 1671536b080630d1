package com.draleren.expressnews.photo;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

/**
 * Draws a blurred copy of a bitmap over its whole area (the background behind a share card): the
 * bitmap is shrunk to an eighth and drawn back up with filtering.
 */
public class DmBlurringView extends View {

    private static final int SCALE = 8;

    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private Bitmap blurred;

    public DmBlurringView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setBitmapToBlur(Bitmap bitmap) {
        release();
        if (bitmap != null && !bitmap.isRecycled()) {
            blurred = Bitmap.createScaledBitmap(bitmap, Math.max(1, bitmap.getWidth() / SCALE),
                    Math.max(1, bitmap.getHeight() / SCALE), true);
        }
    }

    public void release() {
        if (blurred != null) {
            blurred.recycle();
            blurred = null;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (blurred != null) {
            canvas.drawBitmap(blurred, null, new Rect(0, 0, getWidth(), getHeight()), paint);
        }
    }
}

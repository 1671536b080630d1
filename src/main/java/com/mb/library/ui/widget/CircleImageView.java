/*
 * An image view clipped to an oval outline that fills its bounds, so a square view shows a circle.
 * A ring is drawn over the image once a positive border width is set. The ring's paint is shared
 * by setBorderWidth, setBorderColor and onDraw.
 */
package com.mb.library.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Outline;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;
import androidx.appcompat.widget.AppCompatImageView;

/**
 * Image clipped to a circle, with an optional ring (setBorderWidth, setBorderColor) round it.
 */
public class CircleImageView extends AppCompatImageView {
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CircleImageView(Context context) {
        super(context);
        init();
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                // The oval follows the view's current size, so a view that is not square is
                // clipped to an ellipse rather than a circle.
                outline.setOval(0, 0, view.getWidth(), view.getHeight());
            }
        });
        setClipToOutline(true);
    }

    public void setBorderWidth(int width) {
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(width);
        invalidate();
    }

    public void setBorderColor(int color) {
        borderPaint.setColor(color);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float width = borderPaint.getStrokeWidth();
        // A Paint's stroke width starts at 0, so no ring is drawn until setBorderWidth gets a
        // positive value.
        if (width > 0) {
            // The radius is pulled in by half the stroke so the whole stroke stays inside the
            // clip: for a 100x80 view and width 4, the radius is 40 - 2 = 38.
            canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, Math.min(getWidth(), getHeight()) / 2f - width / 2f, borderPaint);
        }
    }
}

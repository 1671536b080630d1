/*
 * Draws a horizontal progress bar: a rounded track with a rounded fill whose width is
 * progress/maxProgress of the view width, or only a grey rounded track when emptyState is set.
 * Colours are read from app resources on each onDraw, and the one Paint is recoloured before each
 * shape it draws.
 */
package com.draleren.expressnews.local.venue;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.belvonor.android.R;

public class SkuUseProgressView extends View {

    private Paint paint;

    /**
     * progress divided by maxProgress gives the fill fraction; both start at 1, so a fresh view
     * draws a full bar.
     */
    private float maxProgress = 1;
    private float progress = 1;
    private boolean emptyState = false;

    private Context context;

    public SkuUseProgressView(Context context) {
        this(context, null);
    }

    public SkuUseProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeCap(Paint.Cap.ROUND);

    }

    @SuppressLint("DrawAllocation")
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        float height = getHeight();
        float width = getWidth();

        RectF bgRectF = new RectF( 0,0, width, height);

        if (emptyState) {
            paint.setColor(context.getResources().getColor(R.color.color_cacaca));
            canvas.drawRoundRect(bgRectF, width/2, width/2, paint);
        } else {
            paint.setColor(context.getResources().getColor(R.color.dm_main_tran33));
            canvas.drawRoundRect(bgRectF, width/2, width/2, paint);

            paint.setColor(context.getResources().getColor(R.color.dm_main));
            // The fill width scales linearly, e.g. width 200 with progress 3 of maxProgress 4
            // gives 150.
            float childW =  width * (progress / maxProgress);
            if (childW < height) {
                // Progress narrower than the bar height: draw an oval whose height follows the rounded end cap
                float radius = height / 2;
                float x = radius;
                // d is half the height of a chord of a circle of radius height/2, taken childW/2
                // in from its left edge, so the short fill stays inside the round end: height 20
                // and childW 8 give sqrt(100 - 36) = 8, an oval from y 2 to 18.
                float d = (float)Math.sqrt((Math.pow(radius, 2) - Math.pow(radius - childW/2, 2)));

                RectF oval = new RectF(0, x - d, childW, x + d);
                canvas.drawOval(oval, paint);

            } else {
                canvas.drawRoundRect(new RectF(0, 0, childW, height), width/2, width/2, paint);
            }
        }
    }
}

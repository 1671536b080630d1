/*
 * Draws a column of single characters spaced evenly down the view and turns the vertical position
 * of a touch into the character under it. Every letter gets the same height, taken from
 * setM_nItemLength or else from the view's height divided by the letter count, and both drawing
 * and hit-testing use that one value. Each down or move event that lands on a letter calls both
 * optional listeners with it, and every touch event is consumed.
 */
package com.mb.library.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * The letter column beside a sectioned list ("#", A-Z unless setData gives others): touching or
 * sliding over a letter tells the listener that letter.
 */
public class SideBar extends View {

    public interface OnLetterSelectedListener {
        void onLetterSelected(String letter);
    }

    public interface OnLetterChangedListener {
        void onLetterChanged(String letter);
    }

    /**
     * Index 0 is drawn at the top, and touches nearest the top hit it.
     */
    private char[] letters = "#ABCDEFGHIJKLMNOPQRSTUVWXYZ".toCharArray();
    /**
     * Zero or less means not set, so letterHeight works the height out from the view instead.
     */
    private int itemLength;
    private OnLetterSelectedListener selectedListener;
    private OnLetterChangedListener changedListener;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public SideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.GRAY);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(12 * getResources().getDisplayMetrics().density);
    }

    public void setListView(OnLetterSelectedListener listener) {
        this.selectedListener = listener;
    }

    public void setListView(OnLetterChangedListener listener) {
        this.changedListener = listener;
    }

    public void setData(char[] letters) {
        this.letters = letters;
        invalidate();
    }

    /** The height of one letter in pixels; by default the letters share the bar's height. */
    public void setM_nItemLength(int itemLength) {
        this.itemLength = itemLength;
        invalidate();
    }

    private int letterHeight() {
        // Example: a 1080 px tall bar with the 27 default letters gives 40 px each. Math.max keeps
        // an empty array from causing a division by zero.
        return itemLength > 0 ? itemLength : getHeight() / Math.max(1, letters.length);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE) {
            // Math.max guards against a zero height when the view is shorter than its letter
            // count. Example: y = 95 with 40 px letters gives index 2, the letter B.
            int index = (int) (event.getY() / Math.max(1, letterHeight()));
            // Touches above or below the letters are ignored. The same letter is reported again on
            // every move event within it.
            if (index >= 0 && index < letters.length) {
                String letter = String.valueOf(letters[index]);
                if (selectedListener != null) {
                    selectedListener.onLetterSelected(letter);
                }
                if (changedListener != null) {
                    changedListener.onLetterChanged(letter);
                }
            }
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int height = letterHeight();
        for (int i = 0; i < letters.length; i++) {
            // The baseline sits a quarter of a letter above the bottom of each slot: with 40 px
            // letters, letter 0 is drawn at y = 30.
            canvas.drawText(String.valueOf(letters[i]), getWidth() / 2f, height * (i + 1) - height / 4f, paint);
        }
    }
}

/*
 * Text view that consumes touches on clickable spans and reports every other touch as unhandled.
 * The nested SpanLinkMovement maps a press or release to a text offset, fires the first
 * ClickableSpan there on release, and sets this view's clickHandled flag. While interceptTouch is
 * true, onTouchEvent returns that flag instead of the superclass result.
 */
package com.draleren.expressnews.moonshow;

import android.content.Context;
import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.method.Touch;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.TextView;

public class TextViewFixTouchtigs extends TextView {

    public TextViewFixTouchtigs(Context context) {
        super(context);
    }

    public TextViewFixTouchtigs(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TextViewFixTouchtigs(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public static class SpanLinkMovement extends LinkMovementMethod {
        static SpanLinkMovement instance;

        public static SpanLinkMovement getInstance() {
            if (instance == null)
                instance = new SpanLinkMovement();
            return instance;
        }

        @Override
        public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
            int action = event.getAction();

            if (action == MotionEvent.ACTION_UP
                    || action == MotionEvent.ACTION_DOWN) {
                int x = (int) event.getX();
                int y = (int) event.getY();

                // Converts view coordinates to layout coordinates by removing padding and then
                // adding scroll: a tap at y 30 with 20px top padding and 100px scrolled maps to
                // layout y 110.
                x -= widget.getTotalPaddingLeft();
                y -= widget.getTotalPaddingTop();

                x += widget.getScrollX();
                y += widget.getScrollY();

                Layout layout = widget.getLayout();
                int line = layout.getLineForVertical(y);
                int off = layout.getOffsetForHorizontal(line, x);

                ClickableSpan[] link = buffer.getSpans(off, off, ClickableSpan.class);

                // Press and release on a link are both consumed so the release still reaches this
                // method, but only the release calls onClick, and only on the first span found.
                if (link.length != 0) {
                    if (action == MotionEvent.ACTION_UP) {
                        link[0].onClick(widget);
                    }
                    if (widget instanceof TextViewFixTouchtigs) {
                        ((TextViewFixTouchtigs) widget).clickHandled = true;
                    }

                    return true;
                } else {
                    // Off a link, any selection is cleared and Touch still gets the event, yet
                    // false is returned so the touch counts as unhandled.
                    Selection.removeSelection(buffer);
                    Touch.onTouchEvent(widget, buffer, event);
                    return false;
                }

            }
            return Touch.onTouchEvent(widget, buffer, event);
        }
    }

    boolean interceptTouch = true;
    boolean clickHandled = false;

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Reset before each event so a value left by an earlier link touch does not carry into
        // this one.
        clickHandled = false;

        boolean handled = super.onTouchEvent(event);
        // With interceptTouch true, only touches marked as link hits count as handled, so other
        // touches fall through to parent views.
        if (interceptTouch) {
            return clickHandled;
        } else {
            return handled;
        }
    }

    /**
     * Always reports no focusable content, whatever the view or its spans are set to.
     */
    @Override
    public boolean hasFocusable() {
        return false;
    }

}

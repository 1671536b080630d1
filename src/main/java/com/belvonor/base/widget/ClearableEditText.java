/*
 * A text watcher shows the clear mark as the end compound drawable whenever the text is non-empty
 * and removes it otherwise. onTouchEvent clears the text on a lift inside the mark's strip. The
 * watcher then hides the mark again.
 */
package com.belvonor.base.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;

import com.belvonor.android.R;

/** An input with a clear mark at its end while it holds text; a tap on the mark empties it. */
public class ClearableEditText extends AppCompatEditText {

    private final Drawable clearMark;

    public ClearableEditText(Context context) {
        this(context, null);
    }

    public ClearableEditText(Context context, AttributeSet attrs) {
        // Passing editTextStyle as the default attribute keeps the platform EditText look. Passing
        // 0 would drop it.
        super(context, attrs, android.R.attr.editTextStyle);
        clearMark = ContextCompat.getDrawable(context, R.drawable.icon_oval_hot);
        // setCompoundDrawables uses the drawable's own bounds. Without this call the mark would
        // have zero size and never show.
        clearMark.setBounds(0, 0, clearMark.getIntrinsicWidth(), clearMark.getIntrinsicHeight());
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                setCompoundDrawables(null, null, s.length() > 0 ? clearMark : null, null);
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The mark occupies the strip at the right edge, inside the padding. For example, with
        // width 600, paddingRight 20 and a mark 40 wide, a lift at x ≥ 540 clears the text. Slot 2
        // of getCompoundDrawables is the end drawable, and it is null while the field is empty.
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null
                && event.getX() >= getWidth() - getPaddingRight() - clearMark.getBounds().width()) {
            getText().clear();
            // Consuming the lift keeps the superclass from also handling it as an ordinary tap.
            return true;
        }
        return super.onTouchEvent(event);
    }
}

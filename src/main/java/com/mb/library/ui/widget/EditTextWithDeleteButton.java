/*
 * A horizontal row of an EditText that takes the spare width and a clear button after it. An
 * internal TextWatcher shows the button only while the text is non-empty. The button clears the
 * text, which runs that watcher again and hides the button. Callers reach the input through
 * getEditText or add their own watchers with addTextWatcher.
 */
package com.mb.library.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/** A text input with a button that clears it; the button shows while the input holds text. */
public class EditTextWithDeleteButton extends LinearLayout {

    /** A TextWatcher, under the name the screens implement. */
    public interface TextChangeWatcher extends TextWatcher {
    }

    private final EditText editText;
    private final TextView deleteButton;

    public EditTextWithDeleteButton(Context context) {
        this(context, null);
    }

    public EditTextWithDeleteButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        editText = new EditText(context);
        // Zero width with weight 1 lets the input fill whatever width the button leaves.
        addView(editText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        deleteButton = new TextView(context);
        deleteButton.setText("\u2715");
        deleteButton.setTextColor(Color.GRAY);
        // The padding values are raw pixels, not dp.
        deleteButton.setPadding(16, 0, 16, 0);
        // The button starts hidden because the input starts empty.
        deleteButton.setVisibility(GONE);
        deleteButton.setOnClickListener(v -> editText.setText(""));
        addView(deleteButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every edit, including setText calls from code, so the button's
                // visibility tracks the content.
                deleteButton.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
            }
        });
    }

    public EditText getEditText() {
        return editText;
    }

    public void addTextWatcher(TextWatcher watcher) {
        editText.addTextChangedListener(watcher);
    }
}

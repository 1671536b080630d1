/*
 * A row of an EditText that fills the spare width and a delete label after it that stays visible.
 * A tap on the label clears the input and then passes the tapped view to the listener set by
 * setOnDeleteClickListener, if there is one.
 */
package com.mb.library.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Text input with a delete button: the button clears the text, then tells its listener.
 */
public class EditTextWithDeleteButtonExt extends LinearLayout {
    private EditText editText;
    private OnClickListener deleteListener;

    public EditTextWithDeleteButtonExt(Context context) {
        super(context);
        init(context);
    }

    public EditTextWithDeleteButtonExt(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        setGravity(Gravity.CENTER_VERTICAL);
        editText = new EditText(context);
        // Weight 1 with zero width gives the input all the width the delete label does not take.
        addView(editText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        TextView delete = new TextView(context);
        delete.setText("×");
        // The padding values are pixels.
        delete.setPadding(16, 0, 16, 0);
        delete.setOnClickListener(this::onDeleteClick);
        addView(delete);
    }

    private void onDeleteClick(View v) {
        // The text is cleared before the listener runs, so the listener already sees an empty
        // input.
        editText.setText("");
        if (deleteListener != null) {
            deleteListener.onClick(v);
        }
    }

    public EditText getEditText() {
        return editText;
    }

    public void setOnDeleteClickListener(OnClickListener listener) {
        deleteListener = listener;
    }
}

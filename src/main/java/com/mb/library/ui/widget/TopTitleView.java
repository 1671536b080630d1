package com.mb.library.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.mb.library.ui.core.internal.OnTitleClickListener;

/**
 * Title bar of a screen.
 */
public class TopTitleView extends RelativeLayout {
    /** The back button at the left, the title text in the centre and the button at the right. */
    public ImageView leftView;
    public TextView centerView;
    public TextView rightView;
    /** The right button, under the other name screens use. */
    public TextView rightButton;

    private OnTitleClickListener titleClickListener;

    public TopTitleView(Context context) {
        super(context);
        init(context);
    }

    public TopTitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        leftView = new ImageView(context);
        LayoutParams left = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        left.addRule(ALIGN_PARENT_LEFT);
        addView(leftView, left);
        centerView = new TextView(context);
        LayoutParams center = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        center.addRule(CENTER_IN_PARENT);
        addView(centerView, center);
        rightView = new TextView(context);
        rightView.setGravity(Gravity.CENTER_VERTICAL);
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        rightView.setPadding(padding, 0, padding, 0);
        LayoutParams right = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        right.addRule(ALIGN_PARENT_RIGHT);
        addView(rightView, right);
        rightButton = rightView;
        leftView.setOnClickListener(v -> {
            if (titleClickListener != null) {
                titleClickListener.onLeftTitleClick(v);
            }
        });
        centerView.setOnClickListener(v -> {
            if (titleClickListener != null) {
                titleClickListener.onCenterTitleClick(v);
            }
        });
        rightView.setOnClickListener(v -> {
            if (titleClickListener != null) {
                titleClickListener.onRightTitleClick(v);
            }
        });
    }

    /** Clicks on the left, centre and right parts go to listener. */
    public void setOnTitleClickListener(OnTitleClickListener listener) {
        titleClickListener = listener;
    }

    public void setCenterText(String text) {
        centerView.setText(text);
    }

    /** The text of the right button. */
    public void setBtnText(String text) {
        rightView.setText(text);
    }

    /** The background of the right button. */
    public void setBtnBg(int resId) {
        rightView.setBackgroundResource(resId);
    }

    public void setLeftImageRes(int resId) {
        leftView.setImageResource(resId);
    }

    public void setCenterText(int resId) {
        centerView.setText(resId);
    }

    /** The title's colour, a colour resource. */
    public void setCenterTextColor(int colorRes) {
        centerView.setTextColor(ContextCompat.getColor(getContext(), colorRes));
    }

    public View getLeftView() {
        return leftView;
    }

    /** The back button's image and background. */
    public void setLeftButtonStyle(int imageRes, int backgroundRes) {
        leftView.setImageResource(imageRes);
        leftView.setBackgroundResource(backgroundRes);
    }

    /** The back button's image and the right button's background. */
    public void setLeftImageAndBtnBg(int imageRes, int buttonBackgroundRes) {
        leftView.setImageResource(imageRes);
        rightView.setBackgroundResource(buttonBackgroundRes);
    }
}

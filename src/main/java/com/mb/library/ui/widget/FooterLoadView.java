/*
 * Texts are picked in Chinese or English from LanguageSettings each time they are built.
 * FooterLoadView holds its own spinner and text views and switches between them, while
 * FooterStatus keeps state that bind copies into a RecyclerView footer holder. bind expects the
 * adapter to have filled the holder's statusTextView, actionTextView and progressView.
 */
package com.mb.library.ui.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import androidx.recyclerview.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belvonor.android.R;
import com.mb.library.app.App;
import com.draleren.expressnews.more.set.LanguageSettings;

/**
 * The load-more footer of a list: "more" (reset), loading, or a text such as "all loaded" or
 * "error, tap to retry" (setEmpty). Its nested holder and status serve RecyclerView footers.
 */
public class FooterLoadView extends LinearLayout {

    private final View progressView;
    private final TextView statusTextView;

    public FooterLoadView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        // 48 dp converted to pixels, e.g. 48 * 3.0 = 144 px on a density-3 screen.
        setMinimumHeight((int) (48 * getResources().getDisplayMetrics().density));
        // Inflating with this as root attaches the layout to this LinearLayout, so the lookups
        // below find its views.
        inflate(context, R.layout.footer_load_view, this);
        progressView = findViewById(R.id.footer_progress);
        statusTextView = (TextView) findViewById(R.id.footer_status);
        // The footer starts in the "more" state with the spinner hidden.
        reset();
    }

    /** More can be loaded. */
    public void reset() {
        setEmpty(LanguageSettings.isChinese(getContext()) ? "上拉加载更多" : "Pull up to load more");
    }

    public void showLoading() {
        show();
        progressView.setVisibility(View.VISIBLE);
        // A new FooterStatus is built only to read its localized loading text.
        statusTextView.setText(new FooterStatus().loadingText);
    }

    public void setEmpty(String text) {
        show();
        progressView.setVisibility(View.GONE);
        statusTextView.setText(text);
    }

    public void show() {
        // Leaves the spinner as it is; showLoading and setEmpty each set it after calling this.
        setVisibility(View.VISIBLE);
        statusTextView.setVisibility(View.VISIBLE);
    }

    /** Collapses the footer (a hidden list footer keeps no height). */
    public void hide() {
        // Children are hidden too, so a later show() reveals only the text until showLoading turns
        // the spinner on.
        setVisibility(View.GONE);
        progressView.setVisibility(View.GONE);
        statusTextView.setVisibility(View.GONE);
    }

    public static class CustomFooterViewHolder extends RecyclerView.ViewHolder{
        public TextView statusTextView;
        public TextView actionTextView;
        public View progressView;
        public View footerRoot;

        protected CustomFooterViewHolder() {
            super(null);
        }

        /** A footer row on the given view (its footerRoot); the list adapter finds the other views. */
        public CustomFooterViewHolder(View itemView) {
            super(itemView);
            footerRoot = itemView;
        }
    }

    public static class FooterStatus {
        public String loadingText;
        /**
         * Chooses bind's branch: true shows the action text with an arrow and hides the spinner;
         * false shows the spinner and loading text.
         */
        public boolean retryEnabled = false;
        /**
         * Any value other than VISIBLE is only copied to the footer root; nothing else in the
         * holder changes.
         */
        public int visibility = View.VISIBLE;
        private View.OnClickListener loadedClickListener;
        public FooterStatus(){
            // Uses the application context, so the language is fixed when this status is created.
            loadingText = LanguageSettings.isChinese(App.getInstance()) ? "加载中..." : "Loading...";
        }

        public void setLoadedClicklistener(View.OnClickListener l) {
            loadedClickListener = l;
        }

        public void bind(FooterLoadView.CustomFooterViewHolder footerViewHolder) {
            try {
                if(visibility == View.VISIBLE) {
                    footerViewHolder.footerRoot.setVisibility(View.VISIBLE);
                    if (retryEnabled) {
                        footerViewHolder.progressView.setVisibility(View.GONE);
                        Drawable drawable = footerViewHolder.actionTextView.getResources().getDrawable(R.drawable.icon_arrow_upward);
                        float textSize = footerViewHolder.actionTextView.getTextSize();
                        // Each side of the arrow is capped at the action text size, e.g. a 48 by
                        // 48 px icon with 42 px text is drawn 42 by 42.
                        drawable.setBounds(0, 0,
                                drawable.getIntrinsicWidth() > (int)textSize ? (int)textSize : drawable.getIntrinsicWidth(),
                                drawable.getIntrinsicHeight() > (int)textSize ? (int)textSize : drawable.getIntrinsicHeight());
                        footerViewHolder.actionTextView.setCompoundDrawables(null, null, drawable, null);
                        App.getInstance();
                        // 10 scaled by App.density, e.g. 30 px at density 3.
                        footerViewHolder.actionTextView.setCompoundDrawablePadding((int)(App.density * 10));
                        footerViewHolder.actionTextView.setVisibility(View.VISIBLE);
                        // A null listener leaves any earlier click listener on a recycled view in
                        // place.
                        if (loadedClickListener != null) {
                            footerViewHolder.actionTextView.setOnClickListener(loadedClickListener);
                        }
                    } else {
                        footerViewHolder.progressView.setVisibility(View.VISIBLE);
                        footerViewHolder.actionTextView.setVisibility(View.GONE);
                        // The retry branch does not touch statusTextView, so it keeps its previous
                        // text.
                        footerViewHolder.statusTextView.setText(this.loadingText);
                    }
                } else {
                    footerViewHolder.footerRoot.setVisibility(this.visibility);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}

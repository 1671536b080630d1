/*
 * A WebView with no added behaviour: both constructors only forward to the platform WebView, so
 * settings and page loading are left to the callers.
 */
package com.mb.library.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * WebView showing an article.
 */
public class ArticleWebView extends WebView {
    public ArticleWebView(Context context) {
        super(context);
    }

    public ArticleWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

/*
 * A plain WebView for the article editor; the two-argument constructor lets it be inflated from
 * XML with attributes.
 */
package com.draleren.expressnews.shoppingguide.editarticle;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * WebView of the article editor.
 */
public class ArticleEditorWebView extends WebView {
    public ArticleEditorWebView(Context context) {
        super(context);
    }

    public ArticleEditorWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

/*
 * Shows one web page with JavaScript on. The title is the "title" extra or, when that is empty,
 * the page's own title once loading finishes. Back, from the title bar or the system, first steps
 * back through the page history and closes the screen only when there is none.
 */
package com.draleren.expressnews.web;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.belvonor.android.R;
import com.mb.library.ui.slideback.SlideBackAppCompatActivity;

/** The in-app web page: loads the extra "url" under the title "title" (else the page's own). */
public class WebViewActivity extends SlideBackAppCompatActivity {

    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);
        init(0);
    }

    @Override
    protected void initViews() {
        final String title = getIntent().getStringExtra("title");
        topTitleView.leftView.setImageResource(R.drawable.title_back);
        topTitleView.centerView.setText(title);
        webView = (WebView) findViewById(R.id.web_view);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // Checked after every finished page, so when no title was passed, links followed
                // inside the view keep updating it.
                if (TextUtils.isEmpty(title)) {
                    topTitleView.centerView.setText(view.getTitle());
                }
            }
        });
        String url = getIntent().getStringExtra("url");
        // With no url the page stays blank.
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        }
    }

    @Override
    public void onLeftTitleClick(View v) {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}

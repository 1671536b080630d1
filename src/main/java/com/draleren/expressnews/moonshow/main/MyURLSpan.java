/*
 * Supplies a clickable link span that opens its URL in the in-app web view, plus a nested fragment
 * pager adapter.
 */
package com.draleren.expressnews.moonshow.main;

import android.app.Activity;
import android.content.Intent;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.mb.library.ui.activity.BaseListFragment;
import com.draleren.expressnews.web.WebViewActivity;

import java.util.ArrayList;

public class MyURLSpan extends ClickableSpan {

    Activity activity;
    private String url;

    public MyURLSpan(Activity activity, String url) {
        this.activity = activity;
        this.url = url;
    }

    /**
     * The intent is built first but started only when url is non-null, so a null url makes the
     * click do nothing; the title extra is a fixed string.
     */
    @Override
    public void onClick(View widget) {
        Intent intent = new Intent(activity, WebViewActivity.class);
        if (url != null) {
            intent.putExtra("url", url);
            intent.putExtra("title", "晒货");
            activity.startActivity(intent);
        }

    }

    /**
     * Keeps the base link styling, then forces a fixed opaque text color and drops the underline.
     */
    @Override
    public void updateDrawState(TextPaint ds) {
        super.updateDrawState(ds);
        ds.setColor(0xffff4565);
        ds.setUnderlineText(false);

    }


    /**
     * Serves pages straight from the fragments list by position; getItem and getCount both read
     * it, so it must be set before the adapter is used.
     */
    public static class MoonShowMainPagerAdapter extends FragmentPagerAdapter {

        ArrayList<BaseListFragment> fragments;

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        protected MoonShowMainPagerAdapter(FragmentManager fm) {
            super(fm);
        }
    }
}

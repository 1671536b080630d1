/*
 * Shows a list of related user posts for one discount and a hint line that counts them. onCreate
 * reads the search text and two rip values from the intent, and saved state can override the
 * search text. initView adds SpRelateUgcListFragment to content_frame under a fixed tag, or shows
 * the one already there, and passes this activity as its count callback. When the fragment reports
 * a total, onResultCount builds a hint in which the search text and the count are coloured.
 */
package com.draleren.expressnews.singleproduct;

import android.content.Intent;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.belvonor.android.R;
import com.mb.library.ui.slideback.SlideBackAppCompatActivity;
import com.draleren.expressnews.analytics.Analytics;

public class SpRelateListActivity extends SlideBackAppCompatActivity implements SearchCountListener {
    private TextView hintView;
    private TextView titleView;
    private String searchText;
    private String rip;
    private String ripValue;

    /**
     * Used to find an existing fragment when the activity is recreated, so a second one is not
     * added.
     */
    private static final String FRAGMENT_TAG = "SpRelateListActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sp_relate_list_activity_layout);

        // Each extra is read only if present; an absent extra leaves its field null.
        Intent intent = getIntent();
        if (intent.hasExtra("searchText"))
            searchText = intent.getStringExtra("searchText");
        if (intent.hasExtra("rip"))
            rip = intent.getStringExtra("rip");
        if (intent.hasExtra("rip_value"))
            ripValue = intent.getStringExtra("rip_value");

        // A saved value replaces the one read from the intent.
        if (savedInstanceState != null && savedInstanceState.containsKey("searchText"))
            searchText = savedInstanceState.getString("searchText");


        init(0);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Logs a page view on every resume, not only the first.
        Analytics.trackPageView(mContext, "dm-sp-fanshare-all");
    }

    @Override
    protected void initView() {

        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction ft = fragmentManager.beginTransaction();
        Fragment relateListFragment = fragmentManager.findFragmentByTag(FRAGMENT_TAG);
        if (relateListFragment == null) {
           // discountId falls back to 0 when the intent has no such extra.
           relateListFragment = SpRelateUgcListFragment.newInstance(getIntent().getIntExtra("discountId", 0), this, rip, ripValue);
            ft.replace(R.id.content_frame, relateListFragment, FRAGMENT_TAG);
        } else {
            ft.show(relateListFragment);
        }
        // commitAllowingStateLoss lets the commit go ahead after the state has been saved, at the
        // risk of losing the change.
        ft.commitAllowingStateLoss();

        findViewById(R.id.btn_back).setOnClickListener(view -> onBackClicked(view));
        hintView = findViewById(R.id.sp_relate_hint);
        titleView = findViewById(R.id.title_text);
    }



    private void onBackClicked(View view) {
        finish();
    }


    @Override
    protected void setChineseTexts() {
        titleView.setText("粉丝分享");
    }

    @Override
    protected void setEnglishTexts() {
        titleView.setText("Relate Posts");
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only a non-null text is saved, so the key is absent when there was none.
        if (searchText != null) {
            outState.putString("searchText", searchText);
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Bundle.getString returns null for a missing key, so this can reset a text read from the
        // intent back to null.
        searchText = savedInstanceState.getString("searchText");
    }

    /**
     * Builds prefix + searchText + suffix + count + end and colours the search text and the count.
     * For "abc" and 12: the prefix is 3 chars, so the first span covers 3 to 6; the suffix is 10
     * chars, so the second covers 16 to 18.
     */
    private void showResultCount(int count) {
        String prefix = "包含 ";
        String suffix = " 的最新晒货和文章,";
        String countStr = String.valueOf(count);
        String end = " 个";

        SpannableString content = new SpannableString(prefix + searchText + suffix + countStr + end);
        int start1 = prefix.length();
        // String.valueOf turns a null into "null", the same 4 chars that the concatenation above
        // inserted, so the offsets stay right.
        int end1 = start1 + String.valueOf(searchText).length();
        int start2 = end1 + suffix.length();
        int end2 = start2 + countStr.length();
        ForegroundColorSpan fc1 = new ForegroundColorSpan(getResources().getColor(R.color.dm_main));
        ForegroundColorSpan fc2 = new ForegroundColorSpan(getResources().getColor(R.color.dm_main));
        content.setSpan(fc1, start1, end1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        content.setSpan(fc2, start2, end2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        hintView.setText(content);
        hintView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onResultCount(int count) {
        showResultCount(count);
    }
}

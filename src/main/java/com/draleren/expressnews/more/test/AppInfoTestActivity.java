/*
 * Builds a screen entirely in code that shows the app's install time, last update time and
 * version, and below it two tag views from an inflated layout. The history tag view starts with
 * sample items and can be changed through the input field and the add and clear buttons. The
 * explore tag view shows sample keywords, and one of them is flagged hot. onCreate creates and
 * stacks every view, reads the package info and wires the bind and click listeners. The history
 * list created there is the one shared state: addTagFromInput and clearTags change it and pass it
 * back to the view.
 */
package com.draleren.expressnews.more.test;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.CalleTo.CalleTo.ProtocalProcess.Model.search.SearchKeyItem;
import com.CalleTo.CalleTo.ProtocalProcess.Model.search.KeywordItem;
import com.belvonor.android.R;
import com.belvonor.base.widget.ClearableEditText;
import com.mb.library.ui.slideback.SlideBackAppCompatActivity;
import com.mb.library.utils.time.TimeFormatUtils;

import java.util.ArrayList;
import java.util.List;

import me.next.tagview.BelvonorTagView;

public class AppInfoTestActivity extends SlideBackAppCompatActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // This view is the root's first child, so the package details sit above the input field,
        // the buttons and the scroll area.
        TextView appInfoTextView = new TextView(this);
        LinearLayout rootLayout = new LinearLayout(this);
        rootLayout.setOrientation(LinearLayout.VERTICAL);
        rootLayout.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
        setContentView(rootLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        rootLayout.addView(appInfoTextView);

        ClearableEditText editText = new ClearableEditText(this);
        editText.setLines(1);
        rootLayout.addView(editText, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        Button addBtn = new Button(this);
        addBtn.setText("添加Tag");
        rootLayout.addView(addBtn, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        Button clearBtn = new Button(this);
        clearBtn.setText("清除Tag");
        rootLayout.addView(clearBtn, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        ScrollView scrollView = new ScrollView(this);
        LinearLayout linearLayout = new LinearLayout(this);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        // A ScrollView accepts a single direct child, so an inner vertical LinearLayout is used;
        // the inflated tag layout is added to it further down.
        scrollView.addView(linearLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        rootLayout.addView(scrollView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        appInfoTextView.setBackgroundColor(getResources().getColor(R.color.white));
        appInfoTextView.setTextColor(getResources().getColor(R.color.black));
        PackageManager packageManager = getPackageManager();
        try {
            // Flag 0 requests no optional package data; only the timestamp and version fields are
            // read. If the lookup throws, the text view is left without text.
            PackageInfo packageInfo = packageManager.getPackageInfo(getPackageName(), 0);
            long firstInstallTime = packageInfo.firstInstallTime;
            long lastUpdateTime = packageInfo.lastUpdateTime;
            int versionCode = packageInfo.versionCode;
            String versionName = packageInfo.versionName;

            // Both timestamps are epoch milliseconds from PackageInfo and use the same pattern:
            // year-month-day, then a 24-hour hour:minute:second.
            String firstInstallTimeStr = TimeFormatUtils.formatTime(firstInstallTime, "yyyy-MM-dd HH:mm:ss");
            String lastUpdateTimeStr = TimeFormatUtils.formatTime(lastUpdateTime, "yyyy-MM-dd HH:mm:ss");


            // Builds four label/value lines, each ending in a newline, and sets them with a single
            // setText call.
            StringBuffer stringBuffer = new StringBuffer();
            stringBuffer.append("应用第一次安装的时间：");
            stringBuffer.append(firstInstallTimeStr);
            stringBuffer.append("\n");
            stringBuffer.append("最近一次更新的时间：");
            stringBuffer.append(lastUpdateTimeStr);
            stringBuffer.append("\n");
            stringBuffer.append("应用现在的版本号：");
            stringBuffer.append(versionCode);
            stringBuffer.append("\n");
            stringBuffer.append("应用现在的版本名称：");
            stringBuffer.append(versionName);
            stringBuffer.append("\n");
            appInfoTextView.setText(stringBuffer);

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }


        // The layout is inflated with a null parent, so its root layout attributes are not
        // applied; the LinearLayout.LayoutParams passed to addView set the width and height
        // instead.
        View layout = LayoutInflater.from(this).inflate(R.layout.gridview_layout, null);
        linearLayout.addView(layout, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        View viewHotsContainer = layout.findViewById(R.id.hots_line_layout);
        // The hots container is hidden only when the layout contains that id; when it is absent
        // the step is skipped instead of dereferencing null.
        if (viewHotsContainer != null) {
            viewHotsContainer.setVisibility(View.GONE);
        }
        BelvonorTagView historyTagView = (BelvonorTagView) layout.findViewById(R.id.id_history_tagview);
        BelvonorTagView exploreTagView = (BelvonorTagView) layout.findViewById(R.id.id_explore_tagview);

        // searchHistoryKeys is captured by both button listeners and is also the list the history
        // view first receives, so add and clear work on that same list.
        ArrayList<SearchKeyItem> searchHistoryKeys = createSampleHistoryTags();
        List<KeywordItem> searchExploreKeywords = createSampleExploreKeywords();

        addBtn.setOnClickListener(view -> {
            addTagFromInput(editText, searchHistoryKeys, historyTagView, view);
        });

        clearBtn.setOnClickListener(view -> {
            clearTags(searchHistoryKeys, historyTagView, view);
        });


        // Each history tag child is cast to TextView, so any other child type would throw
        // ClassCastException here. Text comes from getStr, and the single line ending in an
        // ellipsis shortens the very long sample strings.
        historyTagView.setOnBindViewDataListener(new me.next.tagview.OnBindViewDataListener<SearchKeyItem>() {
            @Override
            public void onBindViewData(View view, SearchKeyItem data) {
                TextView tagTextView = (TextView) view;
                tagTextView.setText(data.getStr());
                tagTextView.setTextColor(getResources().getColorStateList(R.color.text_color_66_selector));
                tagTextView.setEllipsize(TextUtils.TruncateAt.END);
                tagTextView.setLines(1);
                tagTextView.setMaxLines(1);
            }
        });
        historyTagView.setTags(searchHistoryKeys);
        // Only position -1 is handled, and it passes -1 to setLines; clicks that report any other
        // position do nothing.
        historyTagView.setOnTagClickListener(new BelvonorTagView.OnTagClickListener() {
            @Override
            public void onTagClick(int position) {
                if (position == -1) {
                    historyTagView.setLines(-1);
                }
            }
        });

        exploreTagView.setOnBindViewDataListener(new me.next.tagview.OnBindViewDataListener<KeywordItem>() {
            @Override
            public void onBindViewData(View view, KeywordItem data) {
                TextView tagTextView = (TextView) view;
                tagTextView.setText(data.getKeyword());
                //热门关键词前面要添加一个icon，同时需要设置drawablePadding
                if ("true".equals(data.getIsHot())) {
                    // Reached only when the hot flag equals "true". The comparison is null-safe,
                    // so a null flag or any other string takes the else branch.
                    Drawable hotIconDrawable = ContextCompat.getDrawable(AppInfoTestActivity.this, R.drawable.icon_oval_hot);
                    if (hotIconDrawable != null) {
                        int originDrawableWidth = hotIconDrawable.getIntrinsicWidth();
                        int originDrawableHeight = hotIconDrawable.getIntrinsicHeight();
                        //控制Drawable图标的大小为文本大小
                        float expectDrawableWidth = tagTextView.getTextSize();
                        float expectDrawableHeight = tagTextView.getTextSize();
                        // Each side is capped at the text size in pixels but never enlarged. For
                        // example, a 48×48 icon with 42px text gets 42×42 bounds, while a 24×24
                        // icon stays 24×24.
                        hotIconDrawable.setBounds(0, 0, (int) Math.min(originDrawableWidth, expectDrawableWidth), (int) Math.min(originDrawableHeight, expectDrawableHeight));
                    }

                    // setCompoundDrawables draws with the drawable's current bounds, which is why
                    // the bounds are set above; if getDrawable returned null, no icon is set.
                    tagTextView.setCompoundDrawables(hotIconDrawable, null, null, null);
                    // Density × 2 turns 2dp into pixels, for example 6px at density 3.0. The int
                    // cast truncates, so density 1.25 gives 2px.
                    int drawablePadding = (int) (getResources().getDisplayMetrics().density * 2);
                    tagTextView.setCompoundDrawablePadding(drawablePadding);
                    tagTextView.setTextColor(getResources().getColorStateList(R.color.text_color_dm_main_selector));
                } else {
                    // The non-hot branch sets no icon and the text_color_66_selector colors, so
                    // the styling follows only the current keyword's flag.
                    tagTextView.setCompoundDrawables(null, null, null, null);
                    tagTextView.setTextColor(getResources().getColorStateList(R.color.text_color_66_selector));
                }

                tagTextView.setEllipsize(TextUtils.TruncateAt.END);
                tagTextView.setLines(1);
                tagTextView.setMaxLines(1);
            }
        });
        exploreTagView.setTags(searchExploreKeywords);
        exploreTagView.setOnTagClickListener(new BelvonorTagView.OnTagClickListener() {
            @Override
            public void onTagClick(int position) {
                if (position == -1) {
                    exploreTagView.setLines(-1);
                }
            }
        });


    }

    /**
     * Blank or whitespace-only input is ignored and the field is left as typed. Duplicates are not
     * checked, so the same text can be added repeatedly.
     */
    private static void addTagFromInput(ClearableEditText editText, ArrayList<SearchKeyItem> searchHistoryKeys, BelvonorTagView historyTagView, View view) {
        String tagStr = editText.getText().toString().trim();
        if (!TextUtils.isEmpty(tagStr)) {
            SearchKeyItem item = new SearchKeyItem();
            item.setStr(tagStr);
            // On an empty list add(item) also lands at index 0, so either branch puts the newest
            // input first.
            if (searchHistoryKeys.size() > 0) {
                searchHistoryKeys.add(0, item);
            } else {
                searchHistoryKeys.add(item);
            }
            // The view receives a new ArrayList holding the same items. The field is cleared only
            // after the tags are set.
            ArrayList<SearchKeyItem> tagData = new ArrayList<>();
            tagData.addAll(searchHistoryKeys);
            historyTagView.setTags(tagData);
            editText.getText().clear();
        }
    }

    /**
     * Empties the shared list in place and passes that same list to the view, so the next add
     * starts from an empty list.
     */
    private static void clearTags(ArrayList<SearchKeyItem> searchHistoryKeys, BelvonorTagView historyTagView, View view) {
        searchHistoryKeys.clear();
        historyTagView.setTags(searchHistoryKeys);
    }

    /**
     * Seven items in display order, mixing short numbers with very long digit strings. The fourth
     * and seventh hold the same string, and both are kept.
     */
    private ArrayList<SearchKeyItem> createSampleHistoryTags() {
        ArrayList<SearchKeyItem> searchHistory = new ArrayList<>();
        SearchKeyItem searchKeyItem1 = new SearchKeyItem();
        searchKeyItem1.setStr("1234567890987654321234567890987654321");
        searchHistory.add(searchKeyItem1);

        SearchKeyItem searchKeyItem2 = new SearchKeyItem();
        searchKeyItem2.setStr("123");
        searchHistory.add(searchKeyItem2);

        SearchKeyItem searchKeyItem3 = new SearchKeyItem();
        searchKeyItem3.setStr("567");
        searchHistory.add(searchKeyItem3);


        SearchKeyItem searchKeyItem4 = new SearchKeyItem();
        searchKeyItem4.setStr("12345678909876543212345678909876543212345678987654321123456789");
        searchHistory.add(searchKeyItem4);

        SearchKeyItem searchKeyItem5 = new SearchKeyItem();
        searchKeyItem5.setStr("99999");
        searchHistory.add(searchKeyItem5);

        SearchKeyItem searchKeyItem6 = new SearchKeyItem();
        searchKeyItem6.setStr("88888");
        searchHistory.add(searchKeyItem6);

        SearchKeyItem searchKeyItem7 = new SearchKeyItem();
        searchKeyItem7.setStr("12345678909876543212345678909876543212345678987654321123456789");
        searchHistory.add(searchKeyItem7);

        return searchHistory;
    }


    /**
     * Ten keywords. Only the fifth sets the hot flag, so it alone gets the icon, the 2dp padding
     * and the text_color_dm_main_selector colors in the explore binder.
     */
    private List<KeywordItem> createSampleExploreKeywords() {
        List<KeywordItem> searchKeywords = new ArrayList<>();
        KeywordItem keywordItem1 = new KeywordItem();
        keywordItem1.setKeyword("123");
        searchKeywords.add(keywordItem1);

        KeywordItem keywordItem2 = new KeywordItem();
        keywordItem2.setKeyword("123456789098765432123456789098765432123456789");
        searchKeywords.add(keywordItem2);

        KeywordItem keywordItem3 = new KeywordItem();
        keywordItem3.setKeyword("777");
        searchKeywords.add(keywordItem3);


        KeywordItem keywordItem4 = new KeywordItem();
        keywordItem4.setKeyword("99999");
        searchKeywords.add(keywordItem4);


        KeywordItem keywordItem5 = new KeywordItem();
        keywordItem5.setKeyword("987654321");
        keywordItem5.setIsHot("true");
        searchKeywords.add(keywordItem5);


        KeywordItem keywordItem6 = new KeywordItem();
        keywordItem6.setKeyword("a12345678909876543212345678909876543212345678987654321");
        searchKeywords.add(keywordItem6);


        KeywordItem keywordItem7 = new KeywordItem();
        keywordItem7.setKeyword("87666");

        searchKeywords.add(keywordItem7);


        KeywordItem keywordItem8 = new KeywordItem();
        keywordItem8.setKeyword("1234567890987654321234567890987654321234567898765432123456");
        searchKeywords.add(keywordItem8);

        KeywordItem keywordItem9 = new KeywordItem();
        keywordItem9.setKeyword("1234567890987654321234567890987654321234567898765432112345678");
        searchKeywords.add(keywordItem9);

        KeywordItem keywordItem10 = new KeywordItem();
        keywordItem10.setKeyword("1234567890987654321234567890987654321234567898765432198765432d1");
        searchKeywords.add(keywordItem10);

        return searchKeywords;
    }

}

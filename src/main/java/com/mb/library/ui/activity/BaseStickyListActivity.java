/*
 * Abstract slide-back activity base holding shared paging state for list screens: loading flags,
 * the current page starting at 1, the loaded items, whether more remain, and a sticky-mode switch
 * that starts off.
 */
package com.mb.library.ui.activity;

import com.mb.library.ui.slideback.SlideBackAppCompatActivity;

import java.util.ArrayList;

/**
 * Activity 基类
 */
public abstract class BaseStickyListActivity extends SlideBackAppCompatActivity {

    // 用来判断是否正在加载数据
    protected boolean loading = false;

    // 当前页码
    protected int page = 1;

    // 列表数据
    protected ArrayList<Object> items = new ArrayList<Object>();

    // 数据 正在加载更多
    protected boolean loadingMore = false;

    // 数据 需要重新加载
    protected boolean needReload = true;

    // 数据 是否还有更多
    protected boolean hasMore = true;

    protected boolean useSticky = false;
}

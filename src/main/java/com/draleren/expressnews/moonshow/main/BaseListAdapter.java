package com.draleren.expressnews.moonshow.main;

import android.app.Activity;
import android.content.Context;
import android.widget.BaseAdapter;

/** The base of the community's ListView adapters: rows are known by their position. */
public abstract class BaseListAdapter extends BaseAdapter {

    protected final Context baseContext;

    public BaseListAdapter(Activity activity) {
        this.baseContext = activity;
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}

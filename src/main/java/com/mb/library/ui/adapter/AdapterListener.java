package com.mb.library.ui.adapter;

import android.widget.AdapterView;

import com.mb.library.ui.core.internal.LoadMoreListener;

/** The listener of a paged list adapter: row taps and requests for the next page. */
public interface AdapterListener extends AdapterView.OnItemClickListener, LoadMoreListener {
}

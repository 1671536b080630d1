/*
 * A pull-to-refresh wrapper whose refreshable view is an ExpandableListView subclass with id
 * android.R.id.list. The inner list sends setEmptyView calls up to the wrapper, while
 * setEmptyViewInternal reaches the list's own setEmptyView; context-menu info is read from the
 * inner list.
 */
package com.mb.library.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ContextMenu;
import android.view.View;
import android.widget.ExpandableListView;

import com.mb.library.ui.core.internal.EmptyViewSetter;

public class PullToRefreshExpandableListView extends PullToRefreshAdapterViewBase {

	public PullToRefreshExpandableListView(Context context) {
		super(context);
	}

	public PullToRefreshExpandableListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public ContextMenu.ContextMenuInfo getContextMenuInfo() {
		// The cast holds because createRefreshableView here builds an InnerExpandableListView.
		return ((InnerExpandableListView) getRefreshableView())
				.getContextMenuInfo();
	}

	@Override
	protected View createRefreshableView(Context context, AttributeSet attrs) {
		return createExpandableListView(context, attrs);
	}

	protected final ExpandableListView createExpandableListView(Context context, AttributeSet attrs) {
		// The wrapper's attrs are passed on, so its XML attributes also configure the inner list.
		final ExpandableListView lv = new InnerExpandableListView(context, attrs);
		lv.setId(android.R.id.list);
		return lv;
	}

	class InnerExpandableListView extends ExpandableListView implements EmptyViewSetter {

		public InnerExpandableListView(Context context, AttributeSet attrs) {
			super(context, attrs);
		}

		@Override
		public ContextMenu.ContextMenuInfo getContextMenuInfo() {
			// Declared public because the inherited method is protected and the wrapper needs to
			// call it.
			return super.getContextMenuInfo();
		}

		@Override
		public void setEmptyView(View emptyView) {
			// Redirects to the wrapper so it handles the empty view rather than the list alone.
			PullToRefreshExpandableListView.this.setEmptyView(emptyView);
		}

		@Override
		public void setEmptyViewInternal(View newEmptyView) {
			// Bypasses the redirect and reaches the ExpandableListView implementation directly.
			super.setEmptyView(newEmptyView);
		}
	}
}

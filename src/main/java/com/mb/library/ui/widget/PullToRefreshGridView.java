/*
 * A pull-to-refresh wrapper whose refreshable view is a GridView subclass with id R.id.gridview.
 * The inner grid sends setEmptyView calls up to the wrapper, while setEmptyViewInternal reaches
 * the grid's own setEmptyView; context-menu info is read from the inner grid.
 */
package com.mb.library.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ContextMenu;
import android.view.View;
import android.widget.GridView;

import com.belvonor.android.R;
import com.mb.library.ui.core.internal.EmptyViewSetter;

public class PullToRefreshGridView extends PullToRefreshAdapterViewBase {

	public PullToRefreshGridView(Context context) {
		super(context);
	}

	public PullToRefreshGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public ContextMenu.ContextMenuInfo getContextMenuInfo() {
		// The cast holds because createRefreshableView here builds an InnerGridView.
		return ((InnerGridView) getRefreshableView())
				.getContextMenuInfo();
	}

	@Override
	protected View createRefreshableView(Context context, AttributeSet attrs) {
		return createGridView(context, attrs);
	}

	protected final GridView createGridView(Context context, AttributeSet attrs) {
		// The wrapper's attrs are passed on, so its XML attributes also configure the grid.
		final GridView view = new InnerGridView(context, attrs);

		view.setId(R.id.gridview);
		return view;
	}

	class InnerGridView extends GridView implements EmptyViewSetter {

		public InnerGridView(Context context, AttributeSet attrs) {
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
			// Redirects to the wrapper so it handles the empty view rather than the grid alone.
			PullToRefreshGridView.this.setEmptyView(emptyView);
		}

		@Override
		public void setEmptyViewInternal(View newEmptyView) {
			// Bypasses the redirect and reaches the GridView implementation directly.
			super.setEmptyView(newEmptyView);
		}
	}

}

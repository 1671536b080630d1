package com.mb.library.ui.core.internal;

import android.view.View;

/** A pull-to-refresh wrapper that hands the empty view to its inner list. */
public interface EmptyViewSetter {
    void setEmptyViewInternal(View emptyView);
}

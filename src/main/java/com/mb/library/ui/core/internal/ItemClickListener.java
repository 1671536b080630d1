package com.mb.library.ui.core.internal;

import android.view.View;
import android.widget.AdapterView;

/** Item taps in the AdapterView form, for lists that are not AdapterViews (parent may be null). */
public interface ItemClickListener {
    void onItemClick(AdapterView<?> parent, View view, int position, long id);
}

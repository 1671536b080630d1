package com.belvonor.android.widge.rv.mul;

import com.belvonor.android.widge.rv.ViewHolder;

/**
 * An item of a {@link BaseMulTypeAdapter}: its view type is the layout it is shown with, and it
 * fills that row itself.
 */
public interface MultiTypeItem {
    int getViewType();

    void convert(ViewHolder holder);
}

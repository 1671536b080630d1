package com.mb.library.ui.widget;

import android.content.Context;

/** The name the single-product page gives the copy popup (CopyTextPopup). */
public class TipPopup extends CopyTextPopup {

    public TipPopup(Context context) {
        super(context);
    }
}

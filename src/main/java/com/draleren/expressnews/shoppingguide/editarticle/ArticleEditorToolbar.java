/*
 * A plain LinearLayout for the article editor's toolbar; the two-argument constructor lets it be
 * inflated from XML with attributes.
 */
package com.draleren.expressnews.shoppingguide.editarticle;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * Tool bar of the article editor.
 */
public class ArticleEditorToolbar extends LinearLayout {
    public ArticleEditorToolbar(Context context) {
        super(context);
    }

    public ArticleEditorToolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

/*
 * A LinearLayout with only the code and XML inflation constructors; it adds no views or behaviour
 * of its own.
 */
package com.draleren.expressnews.moonshow.compose.post.topicTag;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * Activity box of a topic tag.
 */
public class TopicTagActivityView extends LinearLayout {
    public TopicTagActivityView(Context context) {
        super(context);
    }

    public TopicTagActivityView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

/*
 * Stand-in for the tag-cloud view library (me.next.tagview, a fork of TagCloudView), not served
 * on Maven Central: fills each tag's TextView from its item.
 */
package me.next.tagview;

import android.view.View;

public interface OnBindViewDataListener<T> {
    void onBindViewData(View view, T data);
}

/*
 * Builds a single row for one hot thread outside any adapter. The caller inflates it once, adds
 * rootView to its layout and calls bind with each new thread. The text is filled through
 * HotThreadAdapter.show, and a tap opens the thread's link.
 */
package com.draleren.expressnews.secondhand;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.CalleTo.CalleTo.ProtocalProcess.Model.forum.HotThread;
import com.belvonor.android.R;
import com.draleren.expressnews.model.DealNavigator;

/** A hot thread row of the hub; a tap opens the thread. No thread (fewer than three): no row. */
public class HotThreadItemView {

    public final View rootView;
    private final TextView titleView;
    private final TextView infoView;

    public HotThreadItemView(final Context context) {
        rootView = LayoutInflater.from(context).inflate(R.layout.hot_thread_item, null);
        titleView = (TextView) rootView.findViewById(R.id.sh_thread_title);
        infoView = (TextView) rootView.findViewById(R.id.sh_thread_info);
    }

    public void bind(final HotThread thread) {
        // A null thread hides the whole row and returns before any text or listener is touched.
        rootView.setVisibility(thread == null ? View.GONE : View.VISIBLE);
        if (thread == null) {
            return;
        }
        HotThreadAdapter.show(thread, titleView, infoView);
        // Each bind sets a new listener, which replaces the one before, so a row bound again opens
        // its newest thread.
        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The link is read from the thread captured at bind time, and the tapped view
                // supplies the context for navigation.
                DealNavigator.openUrl("", thread.link, v.getContext());
            }
        });
    }
}

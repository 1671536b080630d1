/*
 * Inflates the header once and fills it on bind with the subject's picture, name and description.
 * getView hands the header out to be placed on the page, and bind can be called again to refresh
 * it.
 */
package com.draleren.expressnews.moonshow.subject;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.CalleTo.CalleTo.ProtocalProcess.Model.subject.Subject;
import com.belvonor.android.R;
import com.draleren.expressnews.image.ImageLoader;

/** The head of a subject's page: its cover picture, name and description. */
class SubjectHeaderHolder {

    private final Activity activity;
    private final View view;

    SubjectHeaderHolder(Activity activity) {
        this.activity = activity;
        // Inflated without a parent, so its layout params come from whichever view adds it.
        view = LayoutInflater.from(activity).inflate(R.layout.subject_header, null);
    }

    View getView() {
        return view;
    }

    /**
     * The views are looked up on every call; subject must not be null.
     */
    void bind(Subject subject) {
        ImageLoader.load(activity, R.drawable.image_placeholder_f6f5f4, (ImageView) view.findViewById(R.id.subject_header_image), subject.getImage());
        ((TextView) view.findViewById(R.id.subject_header_name)).setText(subject.getName());
        ((TextView) view.findViewById(R.id.subject_header_desc)).setText(subject.getDescription());
    }
}

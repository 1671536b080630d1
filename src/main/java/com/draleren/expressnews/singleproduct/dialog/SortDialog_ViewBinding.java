/*
 * Binds SortDialog's layout to its fields and click handlers, and later undoes that binding. The
 * constructor looks up each required view, stores it on the dialog and attaches a debouncing click
 * listener. The five radio buttons go to onViewClicked(View), and the cancel text goes to the
 * no-argument onViewClicked. unbind clears the dialog's fields and detaches every listener, and it
 * may run only once per binding.
 */
package com.draleren.expressnews.singleproduct.dialog;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvonor.android.R;

public class SortDialog_ViewBinding implements Unbinder {
    private SortDialog target;

    /**
     * The clickable views are kept here so unbind can detach their listeners after the dialog's
     * own fields have been cleared.
     */
    private View rbSort1View;
    private View rbSort2View;
    private View rbSort3View;
    private View rbSort4View;
    private View rbSort5View;
    private View txtCancelView;

    /**
     * findRequiredView throws if an id is missing from the layout, so a binding either fills every
     * field or fails.
     */
    @UiThread
    public SortDialog_ViewBinding(final SortDialog target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.rbSort1, "field 'rbSort1' and method 'onViewClicked'");
        target.rbSort1 = Utils.castView(view, R.id.rbSort1, "field 'rbSort1'", RadioButton.class);
        rbSort1View = view;
        // The debouncing listener drops a second click that arrives before the first has been
        // handled, so a fast double tap cannot notify the select listener twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rbSort2, "field 'rbSort2' and method 'onViewClicked'");
        target.rbSort2 = Utils.castView(view, R.id.rbSort2, "field 'rbSort2'", RadioButton.class);
        rbSort2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rbSort3, "field 'rbSort3' and method 'onViewClicked'");
        target.rbSort3 = Utils.castView(view, R.id.rbSort3, "field 'rbSort3'", RadioButton.class);
        rbSort3View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rbSort4, "field 'rbSort4' and method 'onViewClicked'");
        target.rbSort4 = Utils.castView(view, R.id.rbSort4, "field 'rbSort4'", RadioButton.class);
        rbSort4View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rbSort5, "field 'rbSort5' and method 'onViewClicked'");
        target.rbSort5 = Utils.castView(view, R.id.rbSort5, "field 'rbSort5'", RadioButton.class);
        rbSort5View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The radio group is bound as a field only; it has no click handler.
        target.rgSort = Utils.findRequiredViewAsType(source, R.id.rgSort, "field 'rgSort'", RadioGroup.class);
        view = Utils.findRequiredView(source, R.id.txt_cancle, "field 'txtCancle' and method 'onViewClicked'");
        target.txtCancle = Utils.castView(view, R.id.txt_cancle, "field 'txtCancle'", TextView.class);
        txtCancelView = view;
        // The cancel text calls the no-argument onViewClicked, which only dismisses the dialog.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SortDialog target = this.target;
        // Taking and clearing target first makes a second unbind throw instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rbSort1 = null;
        target.rbSort2 = null;
        target.rbSort3 = null;
        target.rbSort4 = null;
        target.rbSort5 = null;
        target.rgSort = null;
        target.txtCancle = null;

        // Listeners are removed from the views kept here, because the dialog's own view fields are
        // already null at this point.
        rbSort1View.setOnClickListener(null);
        rbSort1View = null;
        rbSort2View.setOnClickListener(null);
        rbSort2View = null;
        rbSort3View.setOnClickListener(null);
        rbSort3View = null;
        rbSort4View.setOnClickListener(null);
        rbSort4View = null;
        rbSort5View.setOnClickListener(null);
        rbSort5View = null;
        txtCancelView.setOnClickListener(null);
        txtCancelView = null;
    }
}

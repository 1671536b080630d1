/*
 * Shows a bottom sheet of five sort options as radio buttons and reports the label of the tapped
 * option. The sortType given at construction decides, in onCreate, which options are visible and
 * which one starts checked. showWithSort shows the dialog and, on its first call only, checks an
 * option by index. SortDialog_ViewBinding fills the view fields and routes clicks, so the view
 * fields stay null until onCreate has bound the layout.
 */
package com.draleren.expressnews.singleproduct.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belvonor.android.R;
import com.mb.library.utils.LogUtils;

/**
 * 排序dialog
 */
public class SortDialog extends Dialog {

    private Context context;
    @BindView(R.id.rbSort1) RadioButton rbSort1;
    @BindView(R.id.rbSort2) RadioButton rbSort2;
    @BindView(R.id.rbSort3) RadioButton rbSort3;
    @BindView(R.id.rbSort4) RadioButton rbSort4;
    @BindView(R.id.rbSort5) RadioButton rbSort5;
    @BindView(R.id.rgSort) RadioGroup rgSort;
    @BindView(R.id.txt_cancle) TextView txtCancle;
    private OnSelectListener listener;
    /**
     * Stays 0 unless the two-argument constructor sets it; it is read only by onCreate and
     * restoreChecked.
     */
    private int sortType = 0;

    /** The labels of the sort orders, in the order of their index. */
    public static List<String> sortLabels(Context context) {
        List<String> labels = new ArrayList<>();
        for (int id : new int[]{R.string.singleproduct_sort_1, R.string.singleproduct_sort_2,
                R.string.singleproduct_sort_3, R.string.singleproduct_sort_4, R.string.singleproduct_sort_5}) {
            labels.add(context.getString(id));
        }
        return labels;
    }

    public SortDialog(Context context) {
        super(context, R.style.MyDialog);
        this.context = context;
    }

    /**
     * Any sortType outside 0 to 4 only hides rbSort1 in onCreate and leaves no option checked.
     */
    public SortDialog(Context context, int sortType) {
        this(context);
        this.sortType = sortType;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is inflated by hand and set on the window, so ButterKnife binds against this
        // view rather than the dialog's own content.
        View view = View.inflate(context, R.layout.dialog_sort, null);
        LogUtils.log("进入 onCreate...... ");

        final Window window = getWindow();
        window.setWindowAnimations(R.style.bottom_menu_animation);
        window.setContentView(view);
        // Binding has to follow setContentView; every radio field is null until this line runs,
        // and hasNullViews reports that state.
        ButterKnife.bind(this, view);
        // rbSort1 starts hidden and only sortType 0 shows it again.
        rbSort1.setVisibility(View.GONE);
        // Types 1 and 2 also hide the other of the second and third options, so only one of that
        // pair is offered; types 3 and 4 keep both and only choose which one starts checked.
        switch (sortType){
            case 0:
                rbSort1.setVisibility(View.VISIBLE);
                rbSort1.setChecked(true);
                break;
            case 1:
                rbSort3.setVisibility(View.GONE);
                rbSort2.setChecked(true);
                break;
            case 2:
                rbSort2.setVisibility(View.GONE);
                rbSort3.setChecked(true);
                break;
            case 3:
                rbSort2.setChecked(true);
                break;
            case 4:
                rbSort3.setChecked(true);
                break;
        }
        // The window is stretched to full width, sized to its content and pinned to the bottom
        // edge, so it opens as a bottom sheet.
        android.view.WindowManager.LayoutParams p = window.getAttributes();
        p.width = WindowManager.LayoutParams.MATCH_PARENT;
        p.height = WindowManager.LayoutParams.WRAP_CONTENT;
        p.gravity = Gravity.BOTTOM;
        window.setAttributes(p);
        setCanceledOnTouchOutside(true);
    }

    /**
     * Maps sortType onto the three first options: 1 and 3 check rbSort2, and 2 and 4 check
     * rbSort3. Before onCreate has bound the views it does nothing.
     */
    public void restoreChecked(){
        if (hasNullViews()) return;
        switch (sortType){
            default:
                break;
            case 0:
                rbSort1.setChecked(true);
                break;
            case 1:
            case 3:
                rbSort2.setChecked(true);
                break;
            case 2:
            case 4:
                rbSort3.setChecked(true);
                break;
        }
    }

    /**
     * Unlike restoreChecked, the index maps one to one onto all five options, so index 3 checks
     * rbSort4. Indexes outside 0 to 4 change nothing.
     */
    public void checkItem(int index){
        if (hasNullViews()) return;
        switch (index){
            default:
                break;
            case 0:
                rbSort1.setChecked(true);
                break;
            case 1:
                rbSort2.setChecked(true);
                break;
            case 2:
                rbSort3.setChecked(true);
                break;
            case 3:
                rbSort4.setChecked(true);
                break;
            case 4:
                rbSort5.setChecked(true);
                break;
        }
    }

    /**
     * True until onCreate has bound the layout, which happens on the first show.
     */
    public boolean hasNullViews(){
        return rbSort1 == null || rbSort2 == null || rbSort3 == null || rbSort4 == null || rbSort5 == null;
    }

    @OnClick({ R.id.txt_cancle })
    public void onViewClicked() {
        dismiss();
    }

    private boolean firstShow = true;
    /**
     * The first show runs onCreate, which checks an option from sortType; checkItem then overrides
     * that with the given index. Later calls only show the dialog, so the user's last choice stays
     * checked.
     */
    public void showWithSort(int sort) {
        super.show();
        if (firstShow) {
            firstShow = false;
            checkItem(sort);
        }
    }

    @OnClick({ R.id.rbSort1, R.id.rbSort2, R.id.rbSort3, R.id.rbSort4, R.id.rbSort5 })
    public void onViewClicked(View view) {
        // The switch has only a default branch, so every bound radio button takes the same path.
        switch (view.getId()) {
            default:
                // The listener receives the button's visible text, not an index; a caller that
                // needs the position has to map the text back itself.
                String msg = ((RadioButton) findViewById(view.getId())).getText().toString();
                if (listener != null) {
                    listener.seclectItem(msg);
                }
                dismiss();
        }
    }

    public void setOnSeclectListener(OnSelectListener listener) {
        this.listener = listener;
    }

    /**
     * Called once per selection, right before the dialog dismisses itself.
     */
    public interface OnSelectListener {
        void seclectItem(String text);
    }


}

/*
 * Hosts a search box above a results fragment that is declared in the layout and looked up by id,
 * and keeps the two in step in both directions. Edits in the box go to the fragment as a
 * changed-text or cleared call. The fragment can push text back into the box through
 * setSearchText. A flag owned by the fragment, textWatchEnabled, decides whether the watcher
 * forwards an edit or swallows it once. The keyboard search action runs the fragment's search.
 * hideKeyboard and the touch handler take turns hiding and showing the cursor.
 */
package com.draleren.expressnews.singleproduct;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import androidx.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.CalleTo.CalleTo.ProtocalProcess.api.tracking.ActionTracker;
import com.belvonor.android.R;
import com.mb.library.ui.slideback.SlideBackAppCompatActivity;
import com.draleren.expressnews.search.SearchSingleProResultFragment;

public class SearchSingleProResultActivity extends SlideBackAppCompatActivity {
    @BindView(R.id.qs_search_top_layout)
    RelativeLayout rlSearchTopLayout;
    @BindView(R.id.edit_search)
    EditText editSearch;
    @BindView(R.id.search_close)
    ImageView searchClose;
    @BindView(R.id.search_cancle)
    TextView searchCancle;
    /**
     * Text taken from the box at the last keyboard search action; it may be empty.
     */
    private String searchKeyword;
    /**
     * Not created here; it is the fragment placed in the layout under fragment_layout.
     */
    SearchSingleProResultFragment fragment;
    private Activity activity;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_single_pro_result);
        // Binding must come before init(0) so the annotated view fields are set before any later
        // setup uses them.
        ButterKnife.bind(this);
        activity = this;

        init(0);
    }

    @Override
    protected void initView() {
        super.initView();
        setSlideBackEnabled(false);

        // The cast and the later calls on fragment need the layout to hold a
        // SearchSingleProResultFragment under this id; if it is absent, fragment is null and the
        // next line throws.
        fragment = (SearchSingleProResultFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_layout);

        // Text chosen inside the fragment comes back here, which fills the box and hides the
        // keyboard.
        fragment.setOnSearchTextListener(text -> setSearchText(text));

        editSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // 设置文本后会触发事件，需要处理下
                if (!fragment.textWatchEnabled) {
                    fragment.textWatchEnabled = true;
                    return;
                }
                // An empty box hides the clear icon and tells the fragment it was cleared; the
                // close button's setText("") reaches this branch when the flag is true.
                if (editable.length() == 0) {
                    searchClose.setVisibility(View.GONE);
                    fragment.onSearchTextCleared();
                } else {
                    searchClose.setVisibility(View.VISIBLE);
                    fragment.onSearchTextChanged(editable.toString());
                }
            }
        });
        // Only the search action does work; the handler returns false so the editor still runs its
        // default handling.
        editSearch.setOnEditorActionListener((v, actionId, event) -> onEditorAction(v, actionId, event));
        editSearch.setOnTouchListener((v, event) -> onEditTouch(v, event));

        logSearchAnalysis();
    }

    /**
     * setText fires the text watcher, so the fragment sees this text unless it turned
     * textWatchEnabled off first. A null text would throw at length().
     */
    private void setSearchText(String text) {
        editSearch.setText(text);
        // Puts the cursor after the last character, e.g. at position 5 for "shoes".
        editSearch.setSelection(text.length());
        // The icon is only shown here, never hidden; the watcher hides it for empty text when it
        // runs.
        if (!TextUtils.isEmpty(text)) {
            searchClose.setVisibility(View.VISIBLE);
        }
        hideKeyboard();
    }

    private boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            searchKeyword = editSearch.getText().toString();
            if (!TextUtils.isEmpty(searchKeyword)) {
                searchClose.setVisibility(View.VISIBLE);
            }
            // The search runs even for an empty keyword, but the keyboard is only hidden when
            // there is text.
            fragment.search(searchKeyword,ActionTracker.SOURCE_SINGLE_PRODUCT);
            if (!TextUtils.isEmpty(searchKeyword)) {
                hideKeyboard();
            }
        }
        return false;
    }

    private boolean onEditTouch(View v, MotionEvent event) {
        // Shows the cursor again after hideKeyboard hid it; returning false lets the touch still
        // focus and place the cursor.
        editSearch.setCursorVisible(true);
        return false;
    }

    private void logSearchAnalysis() {
        ActionTracker tracker = new ActionTracker(this);
        // Runs once each time initView runs and logs a search-analysis event with the
        // single-product label.
        tracker.logEvent("fr.search_analysis", ActionTracker.CATEGORY_SEARCH, ActionTracker.ACTION_SEARCH_ANALYSIS, ActionTracker.LABEL_SINGLE_PRODUCT, null, null, this, "SEARCH.EVENT.LOG");
    }

    @OnClick(R.id.search_cancle)
    public void onCancleClicked() {
        finish();
    }

    @OnClick(R.id.search_close)
    public void onCloseClicked() {
        editSearch.setText("");
        editSearch.setCursorVisible(true);
    }

    protected boolean hideKeyboard() {
        // The cursor is hidden even if hiding the keyboard fails below.
        editSearch.setCursorVisible(false);
        try {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            // If no view has focus, getCurrentFocus() returns null and the call throws; the catch
            // below logs it and the method still returns true.
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }

}

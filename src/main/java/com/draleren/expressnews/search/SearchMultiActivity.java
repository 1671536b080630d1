/*
 * Hosts the post search page under a search box and serves as its SearchHostCallback. The page is
 * found by tag or created and committed at once, so page is set before any listener can call it.
 * Every text change goes to the page as a live search, unless settingText marks it as a change the
 * activity made itself. The search key and the button save the keyword to the history and then
 * call setSearchKeyword, which fills the box, hides the keyboard and tells the page to search. The
 * opening keyword is applied in onPostCreate, and the keyword from a later intent in onNewIntent.
 */
package com.draleren.expressnews.search;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import com.belvonor.android.R;
import com.mb.library.ui.slideback.SlideBackAppCompatActivity;

/**
 * The search screen: a search box over the post search page. Typing shows suggestions (or the
 * history and hot keywords when the box is empty); the search key or button shows the results.
 * Extras: "keyword", else "flagtagname" (a tag; either is searched at once), "fromPage" (the
 * opening screen, kept for tracking).
 */
public class SearchMultiActivity extends SlideBackAppCompatActivity implements SearchHostCallback {

    /**
     * Lets onCreate find the page restored after recreation instead of adding a second one.
     */
    private static final String PAGE_TAG = "search_post";
    private SearchPostV3Fragment page;
    private EditText searchEditText;
    private String fromPage;
    /**
     * True only while setSearchText writes into the box, so the watcher skips that change.
     */
    private boolean settingText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_multi);
        fromPage = getIntent().getStringExtra("fromPage");
        Fragment f = getSupportFragmentManager().findFragmentByTag(PAGE_TAG);
        if (f == null) {
            f = SearchPostV3Fragment.newInstance();
            // commitNow attaches the page synchronously, so it is in place before the watcher or
            // onPostCreate use it.
            getSupportFragmentManager().beginTransaction().replace(R.id.content_frame, f, PAGE_TAG).commitNow();
        }
        page = (SearchPostV3Fragment) f;
        searchEditText = findViewById(R.id.search_input);
        findViewById(R.id.search_start_search).setOnClickListener(this);
        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!settingText) {
                    // Each edit, including clearing the box, goes to the page with showListTag set
                    // to true.
                    page.searchKeyword(s.toString(), true);
                }
            }
        });
        searchEditText.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                search();
                // Returning true consumes the search action.
                return true;
            }
            return false;
        });
    }

    /** The opening screen's keyword is searched once the page has its views. */
    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        String keyword = getIntent().getStringExtra("keyword");
        if (TextUtils.isEmpty(keyword)) {
            // The tag name is used only when no keyword extra is given.
            keyword = getIntent().getStringExtra("flagtagname");
        }
        // Skipped after recreation, so a restored screen does not run the opening search again.
        if (savedInstanceState == null && !TextUtils.isEmpty(keyword)) {
            setSearchKeyword(keyword, false);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.search_start_search) {
            search();
        }
    }

    private void search() {
        String keyword = searchEditText.getText().toString().trim();
        // A blank box does nothing: no history entry and no search.
        if (!TextUtils.isEmpty(keyword)) {
            // Saved under type 2, the list that the keyword header shows and clears.
            SearchHistoryStore.saveKeyword(keyword, this, 2);
            setSearchKeyword(keyword, false);
        }
    }

    @Override
    public void setSearchKeyword(String keyword, boolean showListTag) {
        // The box is filled first with settingText on, so the only search is the one sent to the
        // page below.
        setSearchText(keyword, false);
        toggleKeyboard(0);
        page.searchKeyword(keyword, showListTag);
    }

    @Override
    public void setSearchText(String query, boolean isFromHistory) {
        settingText = true;
        searchEditText.setText(query);
        // Puts the cursor after the new text.
        searchEditText.setSelection(searchEditText.getText().length());
        settingText = false;
    }

    @Override
    public void toggleKeyboard(int showKeyboard) {
        // inputManager comes from the base class; without it the call does nothing.
        if (inputManager == null) {
            return;
        }
        if (showKeyboard > 0) {
            inputManager.toggleSoftInput(0, 0);
        } else {
            // Any value of 0 or less hides the keyboard through the search box's window.
            inputManager.hideSoftInputFromWindow(searchEditText.getWindowToken(), 0);
        }
    }

    @Override
    public void setSearchMode(int mode) {
        // Only mode 0 has an effect here: it closes the keyboard while the user browses the list.
        if (mode == 0) {
            toggleKeyboard(0);
        }
    }

    @Override
    public void notifyListState(int state) {
        // List states are passed on as modes, so state 0 also hides the keyboard.
        setSearchMode(state);
    }

    @Override
    public void finishWithoutAnimation() {
        super.finish();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent, so later getIntent calls see the new extras.
        setIntent(intent);
        String keyword = intent.getStringExtra("keyword");
        // A missing or empty keyword leaves the current search as it is.
        if (!TextUtils.isEmpty(keyword)) {
            setSearchKeyword(keyword, false);
        }
    }
}

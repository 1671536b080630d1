package com.draleren.expressnews.moonshow;

import android.location.Location;

import com.belvonor.android.R;
import com.draleren.expressnews.more.set.LanguageSettings;
import com.mb.library.ui.slideback.SlideBackAppCompatActivity;
import com.mb.library.ui.widget.EmptyViewHelper;

/**
 * The base of the post, photo, follow-list and settings screens: a SlideBackAppCompatActivity with
 * its page set-up under the names these screens call (setupPage, initTopBar, setTopBarType ...),
 * a bilingual title, the Cn/En and Titles text hooks, a delayed action (startAction ->
 * onDelayedAction), the post loading hook loadMoonShow, the last known location and the hook
 * onBeforeExit, called as the screen finishes.
 */
public class MoonShowBaseActivity extends SlideBackAppCompatActivity {

    /** The page's name for analytics. */
    protected String pageId;
    /** The empty state of comment and follow lists, under its other name. */
    protected EmptyViewHelper emptyTipView;
    /** The device location last reported to the page. */
    protected Location location;

    private String chineseTitle;
    private String englishTitle;
    private int titleBarMode;

    @Override
    protected void onCreate(android.os.Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        pageId = getClass().getSimpleName();
    }

    // ---- set-up entries: each sets the page up and asks for its data ----

    protected void setupPage(int type) {
        init(type);
    }

    protected void initTopBar(int type) {
        init(type);
    }

    protected void setTopBarType(int type) {
        init(type);
    }

    /** The page's mode after its data came in: the loading bar hides when loaded, else shows its empty state. */
    protected void setTitleBarMode(int mode, boolean loaded) {
        titleBarMode = mode;
        if (loaded) {
            hideLoading();
        } else {
            showEmptyState(0, false);
        }
    }

    protected int getTitleBarMode() {
        return titleBarMode;
    }

    @Override
    public void onContentChanged() {
        super.onContentChanged();
        emptyTipView = emptyView;
    }

    @Override
    protected void applyLanguage() {
        super.applyLanguage();
        applyTitleStyle();
        if (LanguageSettings.isChinese(this)) {
            applyCnText();
            applyChineseTitles();
        } else {
            applyEnText();
            applyEnglishTitles();
        }
    }

    /** The look of the title bar (icons, button background). */
    protected void applyTitleStyle() {
    }

    /** The title shown in Chinese and in English; the language step sets it. */
    protected void setBilingualTitle(String chinese, String english) {
        chineseTitle = chinese;
        englishTitle = english;
    }

    protected void applyCnText() {
        if (titleBar != null && chineseTitle != null) {
            titleBar.centerView.setText(chineseTitle);
        }
    }

    protected void applyEnText() {
        if (titleBar != null && englishTitle != null) {
            titleBar.centerView.setText(englishTitle);
        }
    }

    protected void applyChineseTitles() {
    }

    protected void applyEnglishTitles() {
    }

    protected void initLanguage() {
        applyLanguage();
    }

    protected void initTheme() {
        applyTitleStyle();
    }

    protected void initListeners() {
    }

    protected String getLocalizedString(int chineseRes, int englishRes) {
        return getString(LanguageSettings.isChinese(this) ? chineseRes : englishRes);
    }

    protected String getCancelText() {
        return getString(LanguageSettings.isChinese(this) ? R.string.base_cancel : R.string.en_base_cancel);
    }

    protected String getConfirmText() {
        return getString(LanguageSettings.isChinese(this) ? R.string.base_confirm : R.string.en_base_confirm);
    }

    // ---- requests ----

    /** Loads the post the page shows (type > 0 asks the server). */
    protected void loadMoonShow(int type) {
        requestData(type);
    }

    /** Runs onDelayedAction(what) shortly, after the progress dialog has come up. */
    protected void startAction(int what) {
        handler.postDelayed(() -> onDelayedAction(what), 300);
    }

    protected void onDelayedAction(int what) {
    }

    protected void setProgressMessage(String message) {
        if (progressDialog != null) {
            progressDialog.setMessage(message);
        }
    }

    protected void setProgressCancelable(boolean cancelable) {
        if (progressDialog != null) {
            progressDialog.setCancelable(cancelable);
        }
    }

    /** Hides the soft keyboard; false when no view had the focus. */
    protected boolean hideKeyboard() {
        boolean focused = getCurrentFocus() != null;
        hideSoftInput();
        return focused;
    }

    public void onLocationUpdated(Location location) {
        this.location = location;
    }

    /** Called as the screen finishes: the keyboard goes. */
    protected void onBeforeExit() {
        hideKeyboard();
    }

    @Override
    public void finish() {
        onBeforeExit();
        super.finish();
    }
}

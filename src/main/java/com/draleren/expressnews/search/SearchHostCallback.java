package com.draleren.expressnews.search;

/**
 * What a search page asks of the screen hosting it: the search box's text, the keyboard and the
 * page's mode. A host without a mode or keyword hand-off (the tag search) keeps the defaults.
 */
public interface SearchHostCallback {

    /** Puts the query into the search box without starting a new search. */
    void setSearchText(String query, boolean isFromHistory);

    /** Above 0: toggles the keyboard; else hides it. */
    void toggleKeyboard(int showKeyboard);

    void finishWithoutAnimation();

    /** A keyword chosen on the page: shown in the box, then searched in the given mode. */
    default void setSearchKeyword(String keyword, boolean showListTag) {
    }

    /** 0: the user is browsing the page's list, the box gives up its keyboard. */
    default void setSearchMode(int mode) {
    }

    default void notifyListState(int state) {
    }
}

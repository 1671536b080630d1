package com.draleren.expressnews.singleproduct;

/** Told how many results a list has in all. */
public interface SearchCountListener {
    void onResultCount(int count);
}

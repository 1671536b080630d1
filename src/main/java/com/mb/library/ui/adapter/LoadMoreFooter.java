package com.mb.library.ui.adapter;

/** The footer of a list that loads more pages. */
public class LoadMoreFooter extends FooterConfig {
}

package com.mb.library.ui.adapter;

/** A list footer's text and background, under the name the local lists use. */
public class FooterConfig extends FooterInfo {
}

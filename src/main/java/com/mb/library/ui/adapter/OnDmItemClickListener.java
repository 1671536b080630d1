package com.mb.library.ui.adapter;

/** A tap on a row, by its position. */
public interface OnDmItemClickListener extends com.mb.library.ui.core.internal.OnDmItemClickListener {
}

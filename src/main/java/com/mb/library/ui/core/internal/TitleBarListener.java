package com.mb.library.ui.core.internal;

/** The title bar clicks, under the name the detail screens implement. */
public interface TitleBarListener extends OnTitleClickListener {
}

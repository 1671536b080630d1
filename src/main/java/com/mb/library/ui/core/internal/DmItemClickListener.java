/*
 * Another name for OnDmItemClickListener; it adds nothing to onDmItemClick.
 */
package com.mb.library.ui.core.internal;

public interface DmItemClickListener extends OnDmItemClickListener {
}

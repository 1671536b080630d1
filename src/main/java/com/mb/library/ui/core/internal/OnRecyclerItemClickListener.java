/*
 * Another name for ItemClickListener; it adds no methods of its own.
 */
package com.mb.library.ui.core.internal;

public interface OnRecyclerItemClickListener extends ItemClickListener {
}

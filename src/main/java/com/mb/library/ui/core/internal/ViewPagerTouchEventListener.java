/*
 * Another name for DispatchTouchEventListener; it adds no methods of its own.
 */
package com.mb.library.ui.core.internal;

public interface ViewPagerTouchEventListener extends DispatchTouchEventListener {
}

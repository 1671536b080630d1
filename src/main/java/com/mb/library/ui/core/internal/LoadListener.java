/*
 * Another name for OnLoadListener, which itself declares no methods.
 */
package com.mb.library.ui.core.internal;

public interface LoadListener extends OnLoadListener {
}

package com.mb.library.ui.core.internal;

/** A tap on a photo of the picker grid (-1 is the camera tile), or on its action. */
public interface PhotoSelectCallback {
    void onPhotoClick(int index);

    void onPhotoAction(int index);
}

package com.mb.library.ui.core.internal;

/** What the photo grid tells its screen: a photo (or, at index -1, the camera tile) was tapped. */
public interface PhotoSelectCallback {
    void onPhotoClick(int index);

    /** A photo's selection was switched. */
    void onPhotoAction(int index);
}

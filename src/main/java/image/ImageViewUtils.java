package image;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

/** Frees an image view's picture. */
public class ImageViewUtils {

    /** Clears the view; its bitmap is recycled too when recycleBitmap is set. */
    public static void recycleImage(ImageView imageView, boolean recycleBitmap) {
        Drawable drawable = imageView.getDrawable();
        imageView.setImageDrawable(null);
        if (recycleBitmap && drawable instanceof BitmapDrawable) {
            Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
            if (bitmap != null && !bitmap.isRecycled()) {
                bitmap.recycle();
            }
        }
    }
}

package com.draleren.expressnews.photo;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.belvonor.android.R;
import com.draleren.expressnews.more.set.LanguageSettings;
import com.mb.library.ui.slideback.SlideBackAppCompatActivity;
import com.mb.library.ui.widget.SharePopup;

import java.io.File;

/**
 * A screen that makes a picture to share: the screen builds its card in the share container
 * (setupShareContent) when the Intent holds what the card shows (hasCoronaInfo). The card's
 * capture is shown in share_image; once it is saved the share menu opens (customShare), or the
 * picture goes straight to the system share sheet. The chat and social channels stand in for
 * their SDKs and report "cancelled"; mail, SMS and the others share the saved picture.
 */
public abstract class GenerateAndSharePhotoActivity extends SlideBackAppCompatActivity {

    /** What the screen's card reports while it is made. */
    public interface ShareContentCallback {
        void onLoadFailed();

        /** The whole card, to show. */
        void onShareBitmap(Bitmap bitmap);

        /** The card's cover picture, the thumbnail of a chat share. */
        void onCoverBitmap(Bitmap bitmap);

        /** The card saved as a picture file. */
        void onImageSaved(String fileName);
    }

    protected SharePopup shareDialog;
    protected boolean customShare;
    protected ViewGroup imageParentContainer;
    protected ImageView shareImage;
    protected Bitmap coverBitmap;
    protected String imagePath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLayout();
        initViews();
        if (!hasCoronaInfo(getIntent())) {
            finish();
            return;
        }
        setupShareContent(findViewById(R.id.share_container), new ShareContentCallback() {
            @Override
            public void onLoadFailed() {
                Toast.makeText(GenerateAndSharePhotoActivity.this, LanguageSettings.isChinese(GenerateAndSharePhotoActivity.this)
                        ? "图片生成失败" : "The picture could not be made", Toast.LENGTH_SHORT).show();
                finish();
            }

            @Override
            public void onShareBitmap(Bitmap bitmap) {
                shareImage.setImageBitmap(bitmap);
                onImageLoaded(shareImage);
            }

            @Override
            public void onCoverBitmap(Bitmap bitmap) {
                coverBitmap = bitmap;
            }

            @Override
            public void onImageSaved(String fileName) {
                imagePath = fileName;
                if (customShare) {
                    shareDialog.show(imageParentContainer);
                } else {
                    sharePicture();
                }
            }
        });
    }

    public abstract void setLayout();

    /** Whether the Intent holds what the card shows; without it the screen closes. */
    protected abstract boolean hasCoronaInfo(Intent intent);

    /** Builds the card into container and reports to callback as it is made. */
    protected abstract void setupShareContent(ViewGroup container, ShareContentCallback callback);

    /** The card's capture is in imageView. */
    protected abstract void onImageLoaded(ImageView imageView);

    @Override
    protected void initViews() {
        imageParentContainer = findViewById(R.id.image_parent_container);
        shareImage = findViewById(R.id.share_image);
        shareDialog = new SharePopup(this);
        shareDialog.setOnItemListener((parent, view, position, id) -> {
            shareDialog.dismiss();
            if (shareDialog.getItemType(position) <= 5) {
                Toast.makeText(this, LanguageSettings.isChinese(this) ? "分享已取消" : "Share cancelled", Toast.LENGTH_SHORT).show();
            } else {
                sharePicture();
            }
        });
    }

    /** The saved picture through the system share sheet. */
    private void sharePicture() {
        Uri uri = FileProvider.getUriForFile(this, getPackageName() + ".fileProvider", new File(imagePath));
        Intent intent = new Intent(Intent.ACTION_SEND).setType("image/jpeg").putExtra(Intent.EXTRA_STREAM, uri)
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivity(Intent.createChooser(intent, LanguageSettings.isChinese(this) ? "分享图片" : "Share the picture"));
    }

    @Override
    protected void onDestroy() {
        if (coverBitmap != null && !coverBitmap.isRecycled()) {
            coverBitmap.recycle();
        }
        super.onDestroy();
    }
}

/*
 * Robolectric tests for ADImageActivity, which pages through a list of flyers and saves the shown
 * one. Gallery is registered under the "media" authority and keeps a static map from row id to a
 * file in the cache folder. It refuses inserts that set the DATA column and serves each row's file
 * through openFile. Each test writes real image files and passes flyers in the "cache" extra with
 * an optional "index". It then clicks the title bar's right view and polls with waitFor until a
 * file appears in the public Pictures folder and a toast is shown.
 */
package com.draleren.expressnews.bf;

import static com.draleren.expressnews.bf.BFStoreListActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;

import androidx.viewpager.widget.ViewPager;

import com.CalleTo.CalleTo.ProtocalProcess.Model.bf.BFFlyer;
import com.belvonor.android.R;
import com.draleren.expressnews.bf.store.info.adView.ADImageActivity;
import com.mb.library.ui.widget.TopTitleView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * NATIVE graphics makes Bitmap encode real image bytes, so the saved copy can be compared with its
 * source by length.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ADImageActivityTest {

    /** The host's media store as it answers an app: _data is read, never written; rows are files. */
    public static class Gallery extends ContentProvider {
        /**
         * Shared with the test thread, which asserts on it, and cleared in setUp before the
         * provider is registered again.
         */
        static final Map<Long, File> files = new HashMap<>();

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // A write that sets DATA fails with IllegalArgumentException, so content can reach a
            // row's file only by opening it through openFile.
            if (values.containsKey(MediaStore.Images.Media.DATA)) {
                throw new IllegalArgumentException("Mutation of _data is not allowed.");
            }
            // Ids follow the map's size: on an empty map the first insert gets 1, its file is
            // media1.jpg in the cache folder, and the returned URI ends in /1.
            long id = files.size() + 1;
            files.put(id, new File(getContext().getCacheDir(), "media" + id + ".jpg"));
            return ContentUris.withAppendedId(uri, id);
        }

        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws java.io.FileNotFoundException {
            // The URI's trailing id picks the file, which is opened with the requested mode, for
            // example "w" for writing.
            return ParcelFileDescriptor.open(files.get(ContentUris.parseId(uri)), ParcelFileDescriptor.parseMode(mode));
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
            // One row holding the file path for the URI's id, whatever the projection asks for.
            cursor.addRow(new Object[]{files.get(ContentUris.parseId(uri)).getPath()});
            return cursor;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            // Claims one row changed without storing anything.
            return 1;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            // Reports 1 only when the id was present, so a second delete of the same row reports
            // 0.
            return files.remove(ContentUris.parseId(uri)) == null ? 0 : 1;
        }

        @Override
        public String getType(Uri uri) {
            return "image/jpeg";
        }
    }

    @Before
    public void setUp() {
        Gallery.files.clear();
        Robolectric.setupContentProvider(Gallery.class, "media");
    }

    @Test
    public void flyersPageWithTheirNumberAndTheShownOneIsSavedToPictures() throws Exception {
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "flyer.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ArrayList<BFFlyer> flyers = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            BFFlyer flyer = new BFFlyer();
            flyer.bigImg = picture.getPath();
            flyers.add(flyer);
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ADImageActivity.class);
        intent.putExtra("cache", flyers);
        // The index is zero-based: 1 makes the title read 2 of 3.
        intent.putExtra("index", 1);
        Activity activity = Robolectric.buildActivity(ADImageActivity.class, intent).setup().get();
        TopTitleView title = activity.findViewById(R.id.top_title);
        assertEquals("2 of 3", title.centerView.getText().toString());
        ((ViewPager) activity.findViewById(R.id.viewpage)).setCurrentItem(2);
        assertEquals("3 of 3", title.centerView.getText().toString());

        // The right view saves the page now shown, the third.
        title.rightView.performClick();
        File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "Belvonor");
        waitFor(() -> folder.list() != null && folder.list().length == 1);
        assertEquals(picture.length(), folder.listFiles()[0].length());
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("图片保存成功", ShadowToast.getTextOfLatestToast());
        // Saving also creates exactly one gallery row, id 1, and its file is no longer empty.
        assertEquals(1, Gallery.files.size());
        assertTrue(Gallery.files.get(1L).length() > 0);
    }

    @Test
    public void aFlyerWhoseFileIsMissingIsNotSaved() throws Exception {
        BFFlyer flyer = new BFFlyer();
        // The path names a file that is never created, so the save has nothing to read.
        flyer.bigImg = new File(RuntimeEnvironment.getApplication().getCacheDir(), "missing.png").getPath();
        ArrayList<BFFlyer> flyers = new ArrayList<>();
        flyers.add(flyer);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ADImageActivity.class).putExtra("cache", flyers);
        Activity activity = Robolectric.buildActivity(ADImageActivity.class, intent).setup().get();
        ((TopTitleView) activity.findViewById(R.id.top_title)).rightView.performClick();
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("图片保存失败", ShadowToast.getTextOfLatestToast());
        // A failed save leaves no gallery row behind.
        assertTrue(Gallery.files.isEmpty());
    }

    @Test
    public void openedAtTheSecondFlyerTheSecondIsSaved() throws Exception {
        ArrayList<BFFlyer> flyers = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "flyer" + i + ".png");
            try (FileOutputStream out = new FileOutputStream(picture)) {
                // Only the middle flyer is 80 pixels wide, so the length check below can tell its
                // file from the 8-pixel ones.
                Bitmap.createBitmap(i == 1 ? 80 : 8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            BFFlyer flyer = new BFFlyer();
            flyer.bigImg = picture.getPath();
            flyers.add(flyer);
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ADImageActivity.class);
        intent.putExtra("cache", flyers);
        intent.putExtra("index", 1);
        Activity activity = Robolectric.buildActivity(ADImageActivity.class, intent).setup().get();
        ((TopTitleView) activity.findViewById(R.id.top_title)).rightView.performClick();
        File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "Belvonor");
        waitFor(() -> folder.list() != null && folder.list().length == 1);
        assertEquals(new File(flyers.get(1).bigImg).length(), folder.listFiles()[0].length());
        // the save ends before the next test's gallery is set up
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
    }
}

/*
 * Robolectric tests for PhotoWallActivity, the picture grid used to choose an avatar or several
 * photos. Pictures is registered under the "media" authority and answers every query with the
 * paths in its static list. setUp fills that list with three real 1600x1200 JPEGs written under
 * DCIM/Camera on the test's external storage. Each test opens the activity with extras choosing
 * "avatar" (pick one, then crop) or "select_more" (pick up to PICK_NUM), taps grid cells where
 * position 0 is the camera tile, and checks the intent started or the result returned. Because
 * paths is static and cleared in setUp, a test that adds pictures must do so after setUp and
 * before opening the activity.
 */
package com.draleren.expressnews.album;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.GridView;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.belvonor.android.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class PhotoWallActivityTest {

    /** The device's pictures: what MediaStore answers the picker. */
    public static class Pictures extends ContentProvider {
        /**
         * Read by query on every call and reset by setUp; rows come back in insertion order, p0
         * then p1 then p2, whatever order the activity later shows them in.
         */
        static final ArrayList<String> paths = new ArrayList<>();

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Projection, selection, arguments and sort order are all ignored: every URI gets the
            // same single DATA column with one row per stored path, and an empty list yields an
            // empty cursor.
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
            for (String path : paths) {
                cursor.addRow(new Object[]{path});
            }
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Before
    public void setUp() throws Exception {
        File dir = new File(Environment.getExternalStorageDirectory(), "DCIM/Camera");
        dir.mkdirs();
        Pictures.paths.clear();
        for (int i = 0; i < 3; i++) {
            File file = new File(dir, "p" + i + ".jpg");
            try (FileOutputStream out = new FileOutputStream(file)) {
                // 1600x1200 gives the multi-pick test something to shrink: its first result is
                // expected at half that width.
                Bitmap.createBitmap(1600, 1200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 80, out);
            }
            // Times of 1,000,000, 2,000,000 and 3,000,000 ms make p2 the most recently modified
            // file, which the avatar test expects in the first picture cell.
            file.setLastModified(1000000L * (i + 1));
            Pictures.paths.add(file.getPath());
        }
        // Registering under "media", the MediaStore authority, routes the activity's image queries
        // to Pictures.
        Robolectric.setupContentProvider(Pictures.class, "media");
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // FileProvider keeps the folders of the first test's sandbox; each test has its own
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
    }

    private static ActivityController<PhotoWallActivity> open(Intent extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PhotoWallActivity.class).putExtras(extras);
        return Robolectric.buildActivity(PhotoWallActivity.class, intent).setup();
    }

    private static void tap(GridView grid, int position) {
        // A fresh cell is built through the adapter with no recycled view and clicked directly, so
        // this only works while the adapter sets a click listener on each cell it returns; the
        // GridView's own item-click path is not used.
        grid.getAdapter().getView(position, null, grid).performClick();
    }

    private static Object waitForResult(Activity activity, String key) throws InterruptedException {
        // Polls for up to 1000 rounds of 20 ms, about 20 seconds, until the activity is finishing.
        // Sleeping lets background work progress, and idling the main looper runs its posted
        // callbacks.
        for (int i = 0; i < 1000 && !activity.isFinishing(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return shadowOf(activity).getResultIntent().getExtras().get(key);
    }

    @Test
    public void anAvatarIsPickedNewestFirstAndCroppedTo80Pixels() throws Exception {
        PhotoWallActivity activity = open(new Intent().putExtra("album", "avatar")).get();
        GridView grid = activity.findViewById(R.id.photo_wall_grid);
        // the camera tile, then the three pictures
        assertEquals(4, grid.getAdapter().getCount());
        tap(grid, 1);
        Intent crop = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        assertEquals(80, crop.getIntExtra("outputX", 0));
        assertTrue(crop.getData().toString().endsWith("p2.jpg"));
        Uri output = crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT);

        // The crop result carries an empty intent, so the returned imagepath must come from the
        // output URI the activity chose, not from the reply.
        shadowOf(activity).receiveResult(crop, Activity.RESULT_OK, new Intent());
        assertTrue(activity.isFinishing());
        assertEquals(output.getPath(), shadowOf(activity).getResultIntent().getStringExtra("imagepath"));
    }

    @Test
    public void severalPhotosArePickedUpToTheLimitAndComeBackCompressed() throws Exception {
        PhotoWallActivity activity = open(new Intent().putExtra("album", "select_more").putExtra("PICK_NUM", 2)
                .putExtra(PhotoWallActivity.ACTION_FROM, "replyComment")).get();
        GridView grid = activity.findViewById(R.id.photo_wall_grid);
        // With newest first, positions 1, 3 and 2 are p2, p0 and p1; PICK_NUM 2 means the third
        // tap must not be counted, leaving the counter at x2.
        tap(grid, 1);
        tap(grid, 3);
        tap(grid, 2);
        assertEquals("x2", ((TextView) activity.findViewById(R.id.text_img_num)).getText().toString());

        activity.findViewById(R.id.btn_ok).performClick();
        ArrayList<?> paths = (ArrayList<?>) waitForResult(activity, "imagepath");
        assertEquals(2, paths.size());
        // Only bounds are decoded: 800 is half the 1600 px source, and the second path keeps the
        // order of the taps.
        BitmapFactory.Options size = new BitmapFactory.Options();
        size.inJustDecodeBounds = true;
        BitmapFactory.decodeFile((String) paths.get(0), size);
        assertEquals(800, size.outWidth);
        assertTrue(((String) paths.get(1)).endsWith("p0.jpg"));
    }

    @Test
    public void aPhotoTakenWithTheCameraIsReturned() throws Exception {
        PhotoWallActivity activity = open(new Intent().putExtra("album", "select_more").putExtra("PICK_NUM", 2)).get();
        tap(activity.findViewById(R.id.photo_wall_grid), 0);
        Intent camera = shadowOf(activity).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());

        // After an empty RESULT_OK reply from the camera, the result is read at once, with no
        // waiting.
        shadowOf(activity).receiveResult(camera, Activity.RESULT_OK, new Intent());
        ArrayList<?> paths = (ArrayList<?>) shadowOf(activity).getResultIntent().getExtras().get("imagepath");
        assertTrue(((String) paths.get(0)).endsWith("_photo.jpg"));
    }

    @Test
    public void aPhotoTakenInCropModeKeepsEveryAlbumInTheGrid() throws Exception {
        // The extra picture sits in a second folder and is added to the provider's list after
        // setUp cleared it, giving four pictures plus the camera tile.
        File other = new File(Environment.getExternalStorageDirectory(), "Pictures");
        other.mkdirs();
        File picture = new File(other, "q0.jpg");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 80, out);
        }
        Pictures.paths.add(picture.getPath());
        PhotoWallActivity activity = open(new Intent().putExtra("album", "avatar")).get();
        GridView grid = activity.findViewById(R.id.photo_wall_grid);
        assertEquals(5, grid.getAdapter().getCount());

        tap(grid, 0);
        Intent camera = shadowOf(activity).getNextStartedActivity();
        shadowOf(activity).receiveResult(camera, Activity.RESULT_OK, new Intent());
        // Idling runs any reload the camera result posted; the count must still be 5, so the grid
        // still holds both folders' pictures.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(5, grid.getAdapter().getCount());
    }

    @Test
    public void loadingTheAlbumsAgainAfterAPermissionGrantDoesNotRepeatThePhotos() {
        PhotoWallActivity activity = open(new Intent().putExtra("album", "avatar")).get();
        // The grant callback is invoked directly, loading the albums a second time; the count must
        // stay at the camera tile plus three pictures rather than grow.
        activity.onRequestPermissionsResult(21004, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals(4, ((GridView) activity.findViewById(R.id.photo_wall_grid)).getAdapter().getCount());
    }
}

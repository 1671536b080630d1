package com.mb.library.utils.image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.text.TextUtils;

import com.CalleTo.CalleTo.ProtocalProcess.Model.Deal.Coordinates;
import com.mb.library.utils.cache.CacheFiles;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/** Pictures made smaller for upload: read, turned upright, scaled or cropped, saved as JPEG. */
public class ImageCompressor {

    /** The picture's EXIF rotation in degrees (0, 90, 180 or 270). */
    public static int readRotation(String path) {
        try {
            switch (new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        } catch (IOException e) {
            return 0;
        }
    }

    /** {width, height} of the picture file. */
    public static int[] readSize(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        return new int[]{options.outWidth, options.outHeight};
    }

    /** Where the picture was taken, from its EXIF data; null when it has none. */
    public static Coordinates getImageCoordinates(String path) {
        try {
            float[] latLong = new float[2];
            if (!new ExifInterface(path).getLatLong(latLong)) {
                return null;
            }
            Coordinates coordinates = new Coordinates();
            coordinates.setLat(latLong[0]);
            coordinates.setLon(latLong[1]);
            return coordinates;
        } catch (IOException e) {
            return null;
        }
    }

    /** Saves bitmap as dir/fileName (JPEG); its path, or null when it could not be written. */
    public static String saveBitmap(String dir, String fileName, Bitmap bitmap) {
        return save(bitmap, dir, fileName, 90);
    }

    /** The picture cropped to its centre square of size x size, saved in the crop folder. */
    public static String compressSquare(String path, int size, int quality) {
        Bitmap bitmap = decodeUpright(path, size);
        if (bitmap == null || size <= 0) {
            return null;
        }
        int side = Math.min(bitmap.getWidth(), bitmap.getHeight());
        Bitmap square = Bitmap.createBitmap(bitmap, (bitmap.getWidth() - side) / 2, (bitmap.getHeight() - side) / 2, side, side);
        return save(Bitmap.createScaledBitmap(square, size, size, true), CacheFiles.cropDir,
                CacheFiles.newFileName(CacheFiles.cropDir, "_square.jpg", false), quality);
    }

    /**
     * The picture at most reqWidth wide, saved in dir as name (a new name when empty); the
     * source's own path when it cannot be read or written.
     */
    public static String compressToDir(String path, String dir, String name, int reqWidth) {
        Bitmap bitmap = decodeUpright(path, reqWidth);
        if (bitmap == null) {
            return path;
        }
        if (bitmap.getWidth() > reqWidth) {
            bitmap = Bitmap.createScaledBitmap(bitmap, reqWidth, bitmap.getHeight() * reqWidth / bitmap.getWidth(), true);
        }
        String saved = save(bitmap, dir, TextUtils.isEmpty(name) ? CacheFiles.newFileName(dir, ".jpg", false) : name, 90);
        return saved == null ? path : saved;
    }

    /** Decodes at about twice minSide at most, turned upright by its EXIF rotation. */
    private static Bitmap decodeUpright(String path, int minSide) {
        int[] size = readSize(path);
        if (size[0] <= 0 || size[1] <= 0) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 1;
        while (minSide > 0 && Math.min(size[0], size[1]) / (options.inSampleSize * 2) >= minSide * 2) {
            options.inSampleSize *= 2;
        }
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        int rotation = readRotation(path);
        if (bitmap == null || rotation == 0) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(rotation);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    private static String save(Bitmap bitmap, String dir, String fileName, int quality) {
        if (bitmap == null) {
            return null;
        }
        File folder = new File(dir);
        folder.mkdirs();
        File file = new File(folder, fileName);
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
            return file.getPath();
        } catch (IOException e) {
            return null;
        }
    }
}

package com.mb.library.utils.cache;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/**
 * Files under the app's cache dir: cached replies by name (cacheDir + name), and the image,
 * photo and crop folders for pictures being edited. App.onCreate sets the folders.
 */
public class CacheFiles {

    public static final String ARTICLE_CACHE = "article_cache";
    public static final String SINGLE_PRODUCT_LIST = "single_product_list";

    /** The cache folder, ending in "/". */
    public static String cacheDir;
    public static String imageDir;
    public static String photoDir;
    public static String cropDir;
    /** Compressed copies of picked photos. */
    public static String compressDir;
    /** The app's own files folder (no "/" at the end). */
    public static String rootPath;

    public static void init(Context context) {
        cacheDir = context.getCacheDir().getPath() + "/";
        imageDir = cacheDir + "image/";
        photoDir = cacheDir + "photo/";
        cropDir = cacheDir + "crop/";
        compressDir = cacheDir + "compress/";
        rootPath = context.getFilesDir().getPath();
        initDirs();
    }

    public static void initDirs() {
        new File(imageDir).mkdirs();
        new File(photoDir).mkdirs();
        new File(cropDir).mkdirs();
        new File(compressDir).mkdirs();
    }

    public static boolean exists(String path) {
        return new File(path).isFile();
    }

    /** The file's bytes, or null when it is missing or unreadable. */
    public static byte[] readBytes(String path) {
        File file = new File(path);
        if (!file.isFile()) {
            return null;
        }
        try (InputStream in = new FileInputStream(file)) {
            return readAll(in);
        } catch (IOException e) {
            return null;
        }
    }

    public static boolean writeBytes(String dir, String name, byte[] data) {
        File folder = new File(dir);
        folder.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(folder, name))) {
            out.write(data);
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    /** Deletes the cached file of that name. */
    public static void clear(String name) {
        new File(cacheDir + name).delete();
    }

    public static void deleteFile(Context context, String path) {
        if (path != null) {
            new File(path).delete();
        }
    }

    /** Writes text to the app's private files (kept when the cache is cleared). */
    public static void writeInternal(Context context, String name, String text) {
        try (FileOutputStream out = context.openFileOutput(name, Context.MODE_PRIVATE)) {
            out.write(text.getBytes(StandardCharsets.UTF_8));
        } catch (IOException ignored) {
            // the cache copy under cacheDir is still there
        }
    }

    /** Text of a private file written by writeInternal, or null. */
    public static String read(Context context, String name) {
        try (InputStream in = context.openFileInput(name)) {
            return new String(readAll(in), StandardCharsets.UTF_8);
        } catch (IOException e) {
            return null;
        }
    }

    /** A new file name in dir: the time plus suffix; the empty file is made when create is true. */
    public static String newFileName(String dir, String suffix, boolean create) {
        String name = System.currentTimeMillis() + suffix;
        if (create) {
            try {
                new File(dir).mkdirs();
                new File(dir, name).createNewFile();
            } catch (IOException ignored) {
                // the caller writes the file itself
            }
        }
        return name;
    }

    public static String createFilePath(String dir, String suffix, boolean create) {
        String folder = dir.endsWith("/") ? dir : dir + "/";
        return folder + newFileName(folder, suffix, create);
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }
}

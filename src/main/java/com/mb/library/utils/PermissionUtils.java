package com.mb.library.utils;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;

import com.mb.library.app.App;

import java.util.List;

/** Runtime permission checks and the names shown when the user refused some. */
public class PermissionUtils {

    /** Whether the app holds the permission. */
    public static boolean hasPermission(String permission) {
        return App.getAppContext().checkCallingOrSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    /** Whether the app may read the location, fine or coarse. */
    public static boolean hasLocationPermission(Context context) {
        return context.checkCallingOrSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || context.checkCallingOrSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    /** The permissions' names in the user's words, joined with "、". */
    public static String getPermissionNames(List<String> permissions) {
        StringBuilder names = new StringBuilder();
        for (String permission : permissions) {
            String name;
            if (Manifest.permission.CAMERA.equals(permission)) {
                name = "相机";
            } else if (Manifest.permission.WRITE_EXTERNAL_STORAGE.equals(permission)
                    || Manifest.permission.READ_EXTERNAL_STORAGE.equals(permission)) {
                name = "存储";
            } else if (Manifest.permission.ACCESS_FINE_LOCATION.equals(permission)
                    || Manifest.permission.ACCESS_COARSE_LOCATION.equals(permission)) {
                name = "位置";
            } else {
                name = permission.substring(permission.lastIndexOf('.') + 1);
            }
            if (names.indexOf(name) < 0) {
                names.append(names.length() > 0 ? "、" : "").append(name);
            }
        }
        return names.toString();
    }
}

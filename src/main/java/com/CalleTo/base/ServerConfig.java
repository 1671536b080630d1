package com.CalleTo.base;

import android.net.Uri;
import android.text.TextUtils;

import com.mb.library.app.App;

/**
 * The backend's base URL. The release address is a placeholder; the URL a user picks in
 * ServerManagerActivity (a CUSTOM_URL row) wins, else the system property
 * {@value #URL_PROPERTY} that the start command and the tests set, else the release address.
 */
public class ServerConfig {

    public static final String URL_PROPERTY = "belvonor.server.url";
    static final String RELEASE_URL = "https://api2.example";

    public enum EnvType {
        RELEASE, DEBUG, CUSTOM_URL
    }

    /** The custom address in use; set when a CUSTOM_URL row is chosen or restored at start. */
    public static String currentUrl;

    /** Addresses offered as CUSTOM_URL rows besides the saved ones: the machine's own server. */
    public static String[] customUrls = TextUtils.isEmpty(System.getProperty(URL_PROPERTY))
            ? new String[0] : new String[]{System.getProperty(URL_PROPERTY)};

    public static String getCurrentUrl() {
        if (App.envType == EnvType.CUSTOM_URL && !TextUtils.isEmpty(currentUrl)) {
            return currentUrl;
        }
        String url = System.getProperty(URL_PROPERTY);
        return TextUtils.isEmpty(url) ? RELEASE_URL : url;
    }

    /** The current URL ending in "/", for joining relative paths. */
    public static String getBaseUrl() {
        String url = getCurrentUrl();
        return url.endsWith("/") ? url : url + "/";
    }

    public static String getHost() {
        return Uri.parse(getCurrentUrl()).getHost();
    }
}

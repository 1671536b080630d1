package util;

import android.content.Context;

import com.mb.library.utils.device.AppInfo;

/**
 * What the running build offers, told by its package: the main build is com.belvonor.android;
 * a regional build starts with its country ("uk.co.", "fr." ...), and a flavoured build ends with
 * its flavour (".local", ".demo", ".partner", ".test").
 */
public class FeatureFlags {

    private static final String MAIN_PACKAGE = "com.belvonor.android";

    private static String pkg(Context context) {
        return AppInfo.getPackageName(context);
    }

    public static boolean isCanada(Context context) {
        return pkg(context).startsWith("ca.");
    }

    public static boolean isUk(Context context) {
        return pkg(context).startsWith("uk.");
    }

    public static boolean isFrance(Context context) {
        return pkg(context).startsWith("fr.");
    }

    public static boolean isGermany(Context context) {
        return pkg(context).startsWith("de.");
    }

    public static boolean isAustralia(Context context) {
        return pkg(context).startsWith("au.");
    }

    /** A regional build (any country but the main build's). */
    public static boolean isOverseas(Context context) {
        return isCanada(context) || isUk(context) || isFrance(context) || isGermany(context) || isAustralia(context);
    }

    public static boolean isLocalVersion(Context context) {
        return pkg(context).endsWith(".local");
    }

    public static boolean isDemoVersion(Context context) {
        return pkg(context).endsWith(".demo");
    }

    public static boolean isPartnerVersion(Context context) {
        return pkg(context).endsWith(".partner");
    }

    public static boolean isTestVersion(Context context) {
        return pkg(context).endsWith(".test");
    }

    /** The account's e-mail is managed on the web: the main build. */
    public static boolean isEmailManagementEnabled(Context context) {
        return pkg(context).startsWith(MAIN_PACKAGE);
    }

    /** Saved credit cards: the main build. */
    public static boolean isCreditCardEnabled(Context context) {
        return pkg(context).startsWith(MAIN_PACKAGE);
    }
}

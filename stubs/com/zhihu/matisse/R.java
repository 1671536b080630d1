package com.zhihu.matisse;

/**
 * Stand-in for Matisse's R, Matisse not being served on Maven Central: written as android-res.sh
 * writes a library R, the ids of com.belvonor.android (one merged table).
 */
public final class R {
    private R() {}
    public static final class id extends com.belvonor.android.R.id {}
}

// Stand-in for Google Play's in-app review client logger (a service library, not rebuilt): formatted lines to the Android log.
package com.google.android.gms.internal.ads;

import android.util.Log;

import java.util.Locale;

public final class uv {
    public final String tag;

    public uv(String tag) {
        this.tag = tag;
    }

    public void e(String format, Object... args) {
        Log.i(this.tag, String.format(Locale.US, format, args));
    }

    public void b(String format, Object... args) {
        Log.e(this.tag, String.format(Locale.US, format, args));
    }
}

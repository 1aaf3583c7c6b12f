// Stand-in for Google Play's in-app review client logger (a service library, not rebuilt): formatted lines to the Android log.
package app.reviewservice;

import android.util.Log;

import java.util.Locale;

public final class ReviewLogger {
    public final String tag;

    public ReviewLogger(String tag) {
        this.tag = tag;
    }

    public void info(String format, Object... args) {
        Log.i(this.tag, String.format(Locale.US, format, args));
    }

    public void error(String format, Object... args) {
        Log.e(this.tag, String.format(Locale.US, format, args));
    }
}

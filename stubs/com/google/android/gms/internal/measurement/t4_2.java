// Stand-in for a GMS measurement reader of key/value rows from a content provider: the resolver, URI and columns.
package com.google.android.gms.internal.measurement;

import android.content.ContentResolver;
import android.net.Uri;

public final class t4_2 {
    public static final String[] F = {"key", "value"};
    public final ContentResolver x;
    public final Uri y;

    public t4_2(ContentResolver resolver, Uri uri) {
        this.x = resolver;
        this.y = uri;
    }
}

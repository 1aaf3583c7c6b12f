// Stand-in for a GMS measurement reader of key/value rows from a content provider: the resolver, URI and columns.
package com.google.android.gms.internal.measurement;

import android.content.ContentResolver;
import android.net.Uri;

public final class ConfigurationContentLoader {
    public static final String[] COLUMNS = {"key", "value"};
    public final ContentResolver resolver;
    public final Uri uri;

    public ConfigurationContentLoader(ContentResolver resolver, Uri uri) {
        this.resolver = resolver;
        this.uri = uri;
    }
}

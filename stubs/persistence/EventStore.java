// Stand-in for Firebase (a service, not rebuilt): the SQLite event store's helpers.
package persistence;

import android.database.Cursor;

import transport.EncodingFormat;

public final class EventStore {
    public static final EncodingFormat ENCODING = new EncodingFormat("proto");

    // Runs the function on the cursor, then closes the cursor.
    public static Object withCursor(Cursor cursor, StoreFunction function) {
        try {
            return function.apply(cursor);
        } finally {
            cursor.close();
        }
    }
}

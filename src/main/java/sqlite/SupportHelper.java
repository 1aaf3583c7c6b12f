/*
 * Adapts SQLiteOpenHelper's lifecycle calls to a SupportSQLiteOpenHelper.Callback, passing
 * FrameworkSQLiteDatabase wrappers instead of raw databases. The wrapper is cached in the shared
 * DatabaseRef, so every callback for the same underlying database gets the same wrapper object.
 */
package sqlite;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.sqlite.db.framework.FrameworkSQLiteDatabase;

// Opens the database of the given name (a path, or null for in-memory) and passes its events to
// the callback; multiInstance is not read.
public final class SupportHelper extends SQLiteOpenHelper {
    private final DatabaseRef dbRef;
    private final SupportSQLiteOpenHelper.Callback callback;

    public SupportHelper(Context context, String name, DatabaseRef dbRef, SupportSQLiteOpenHelper.Callback callback, boolean multiInstance) {
        // The callback's version is the one SQLiteOpenHelper compares with the file's, which
        // decides between onCreate, onUpgrade and onDowngrade; null means the default cursor
        // factory.
        super(context, name, null, callback.version);
        this.dbRef = dbRef;
        this.callback = callback;
    }

    private FrameworkSQLiteDatabase wrapped(SQLiteDatabase db) {
        FrameworkSQLiteDatabase wrapped = (FrameworkSQLiteDatabase) dbRef.value;
        // The cached wrapper is reused only if it wraps this exact database; on the first call or
        // after a reopen, a new wrapper replaces it.
        if (wrapped == null || !wrapped.isDelegate(db)) {
            wrapped = new FrameworkSQLiteDatabase(db);
            dbRef.value = wrapped;
        }
        return wrapped;
    }

    /**
     * onConfigure runs before create, upgrade or open, so the wrapper may first be made here.
     */
    @Override
    public void onConfigure(SQLiteDatabase db) {
        callback.onConfigure(wrapped(db));
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        callback.onCreate(wrapped(db));
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        callback.onUpgrade(wrapped(db), oldVersion, newVersion);
    }

    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        callback.onDowngrade(wrapped(db), oldVersion, newVersion);
    }

    @Override
    public void onOpen(SQLiteDatabase db) {
        callback.onOpen(wrapped(db));
    }
}

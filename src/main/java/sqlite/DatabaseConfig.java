/*
 * Keeps the context, database name, open callback and three flags in final fields that the
 * constructor sets once; nothing here checks them.
 */
package sqlite;

import android.content.Context;

import androidx.sqlite.db.SupportSQLiteOpenHelper;

// What StorageFactory kind 4 builds a SupportHelper from.
public final class DatabaseConfig {
    public final Context context;
    public final String databaseName;
    /**
     * Despite its name, this holds the open callback, not a helper factory.
     */
    public final SupportSQLiteOpenHelper.Callback factory;
    public final boolean useNoBackupDirectory;
    public final boolean multiInstance;
    public final boolean writeAheadLogging;

    public DatabaseConfig(Context context, String databaseName, SupportSQLiteOpenHelper.Callback factory,
            boolean useNoBackupDirectory, boolean multiInstance, boolean writeAheadLogging) {
        this.context = context;
        this.databaseName = databaseName;
        this.factory = factory;
        this.useNoBackupDirectory = useNoBackupDirectory;
        this.multiInstance = multiInstance;
        this.writeAheadLogging = writeAheadLogging;
    }
}

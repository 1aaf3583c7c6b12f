/*
 * Produces one of several values on demand, picked by the integer kind fixed at construction, with
 * receiver cast to whatever that kind needs. Kinds 0 and 1 go through resolveFile to get a File.
 * Kind 2 asks LifecycleHelper for a value built from a ViewModelStoreOwner, kind 3 acquires from a
 * shared SQLite statement, kind 4 builds a SupportHelper from a DatabaseConfig, and any other kind
 * wraps a SerializerHolder in a SerializedStore. A receiver of the wrong type for its kind fails
 * with ClassCastException when invoked.
 */
package app.storage;

import android.os.Build;

import androidx.lifecycle.ViewModelStoreOwner;
import androidx.room.SharedSQLiteStatement;

import java.io.File;
import java.util.Set;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;
import lifecycle.LifecycleHelper;
import serialization.SerializedStore;
import sqlite.DatabaseConfig;
import sqlite.DatabaseRef;
import sqlite.SupportHelper;

// Shared provider for several lazily created values; kind selects which one is produced.
public final class StorageFactory extends Lambda implements Function0 {
    /**
     * Set once in the constructor; invoke and resolveFile both switch on it, so any kind not
     * listed in a switch falls to that switch's default branch.
     */
    public final int kind;
    public final Object receiver;

    public StorageFactory(int kind, Object receiver) {
        // Passes arity 0 to Lambda, matching the no-argument Function0.invoke this class
        // implements.
        super(0);
        this.kind = kind;
        this.receiver = receiver;
    }

    /**
     * Kind 0 expects receiver to be a DataStoreManager; every other kind that reaches here, kind 1
     * in practice, expects a Function0 that returns the file.
     */
    public final File resolveFile() {
        switch (this.kind) {
            case 0:
                DataStoreManager dataStoreManager = (DataStoreManager) this.receiver;
                File file = (File) dataStoreManager.fileProvider.invoke();
                // The absolute path string is the key in the shared activeFiles set, so two File
                // objects match only when their absolute path strings are equal.
                String absolutePath = file.getAbsolutePath();
                // The check and the add happen under one shared lock, so two concurrent callers
                // cannot both register the same path; the second one, or any later call for a path
                // already in the set, throws instead of returning.
                synchronized (DataStoreManager.lock) {
                    Set activeFiles = DataStoreManager.activeFiles;
                    if (!activeFiles.contains(absolutePath)) {
                        activeFiles.add(absolutePath);
                    } else {
                        throw new IllegalStateException(("There are multiple DataStores active for the same file: " + file + ". You should either maintain your DataStore as a singleton or confirm that there is no two DataStore's active on the same file (by confirming that the scope is cancelled).").toString());
                    }
                }
                return file;
            default:
                File preferencesFile = (File) ((Function0) this.receiver).invoke();
                String name = preferencesFile.getName();
                // The file name's extension (after its last '.', "" if none) must equal
                // preferences_pb, or the file is rejected.
                if ("preferences_pb".equals(StringsKt.substringAfterLast(name, '.', ""))) {
                    return preferencesFile;
                }
                // A name such as settings.pb gives the extension pb, and a name with no dot gives
                // the empty string, so both reach this throw; settings.preferences_pb passes.
                throw new IllegalStateException(("File extension for file: " + preferencesFile + " does not match required extension for Preferences file: " + "preferences_pb").toString());
        }
    }

    @Override
    public final Object invoke() {
        Object receiver = this.receiver;
        switch (this.kind) {
            case 0:
                return resolveFile();
            case 1:
                // Kind 1 also calls resolveFile, whose switch sends it to the default branch and
                // its extension check, not to the active-file registry.
                return resolveFile();
            case 2:
                return LifecycleHelper.create((ViewModelStoreOwner) receiver);
            case 3:
                // Calls acquire on the receiver statement again on every invoke.
                return ((SharedSQLiteStatement) receiver).acquire();
            case 4:
                DatabaseConfig databaseConfig = (DatabaseConfig) receiver;
                // On API level M and above, with a non-null name and useNoBackupDirectory set, the
                // database path is placed under the context's no-backup files directory; in every
                // other case the configured name is passed unchanged, including a null name.
                SupportHelper supportHelper = (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || databaseConfig.databaseName == null || !databaseConfig.useNoBackupDirectory) ? new SupportHelper(databaseConfig.context, databaseConfig.databaseName, new DatabaseRef(10, null), databaseConfig.factory, databaseConfig.multiInstance) : new SupportHelper(databaseConfig.context, new File(databaseConfig.context.getNoBackupFilesDir(), databaseConfig.databaseName).getAbsolutePath(), new DatabaseRef(10, null), databaseConfig.factory, databaseConfig.multiInstance);
                // Write-ahead logging is set after construction, whichever branch built the
                // helper.
                supportHelper.setWriteAheadLoggingEnabled(databaseConfig.writeAheadLogging);
                return supportHelper;
            default:
                return new SerializedStore((SerializerHolder) receiver);
        }
    }
}

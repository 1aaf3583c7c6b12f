package app.storage;

import androidx.datastore.core.SingleProcessDataStore;

import java.io.File;
import java.util.Set;

import kotlin.jvm.functions.Function0;

// A DataStore's file provider; the active-file set and its lock are the served DataStore's own.
public final class DataStoreManager {
    public static final Object lock = SingleProcessDataStore.Companion.getActiveFilesLock$datastore_core();
    public static final Set<String> activeFiles = SingleProcessDataStore.Companion.getActiveFiles$datastore_core();

    public final Function0<File> fileProvider;

    public DataStoreManager(Function0<File> fileProvider) {
        this.fileProvider = fileProvider;
    }
}

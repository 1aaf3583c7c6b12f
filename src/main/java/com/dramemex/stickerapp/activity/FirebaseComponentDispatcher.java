/*
 * Acts as one object behind many Firebase-style interfaces, with the stored code picking the
 * behaviour. create builds component instances, such as executors, the UI-thread executor,
 * registrar products or an AgentPublisher. apply does small jobs over a SQLite database or a
 * cursor: it lists transport contexts, reads single values, checks for rows and joins blob rows,
 * or it turns a timeout into a SyncException or encodes a session event. Case 3 of apply builds a
 * code 7 dispatcher to parse its own query result. The remaining methods forward, return their
 * input's list or do nothing.
 */
package com.dramemex.stickerapp.activity;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Base64;

import billing.BillingResponse;
import billing.PurchaseUpdateListener;

import com.google.firebase.components.ComponentRegistrar;
import com.google.firebase.concurrent.ExecutorsRegistrar;
import com.google.firebase.datatransport.TransportRegistrar;
import com.google.firebase.installations.FirebaseInstallationsRegistrar;
import com.google.firebase.sessions.FirebaseSessionsRegistrar;

import executors.UiThreadExecutor;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import sessions.SessionEventRecord;

public final class FirebaseComponentDispatcher implements PurchaseUpdateListener, transport.PayloadTransformer, persistence.StoreFunction, platforminfo.VersionSource, components.RegistrarProcessor, events.EventCallback, transport.ScheduleCallback, components.InstanceFactory {

    // Selects which of the bundled factories or callbacks this instance runs.
    public final int type;

    public FirebaseComponentDispatcher(int type) {
        this.type = type;
    }

    @Override
    public Object create(lookup.ComponentLookup container) {
        switch (this.type) {
            case 0:
                return ExecutorsRegistrar.BG_EXECUTOR.get();
            case 1:
                return ExecutorsRegistrar.BLOCKING_EXECUTOR.get();
            case 2:
                return ExecutorsRegistrar.LITE_EXECUTOR.get();
            case 3:
                return UiThreadExecutor.INSTANCE;
            case 4:
                return TransportRegistrar.b(container);
            case 5:
                return TransportRegistrar.c(container);
            case 6:
                return TransportRegistrar.a(container);
            case 7:
                return FirebaseInstallationsRegistrar.a(container);
            case 8:
                // Every registered LibraryVersionInfo is collected and later handed, together with
                // the shared registry, to the new AgentPublisher.
                Set set = container.allOf(platforminfo.LibraryVersionInfo.class);
                // Lazily creates the shared registry with double-checked locking.
                platforminfo.VersionRegistry registry = platforminfo.VersionRegistry.instance;
                if (registry == null) {
                    synchronized (platforminfo.VersionRegistry.class) {
                        registry = platforminfo.VersionRegistry.instance;
                        if (registry == null) {
                            registry = new platforminfo.VersionRegistry(0);
                            platforminfo.VersionRegistry.instance = registry;
                        }
                    }
                }
                return new platforminfo.AgentPublisher(set, registry);
            case 9:
                return FirebaseSessionsRegistrar.d(container);
            case 10:
                return FirebaseSessionsRegistrar.a(container);
            case 11:
                return FirebaseSessionsRegistrar.e(container);
            case 12:
                return FirebaseSessionsRegistrar.b(container);
            case 13:
                return FirebaseSessionsRegistrar.c(container);
            default:
                return FirebaseSessionsRegistrar.f(container);
        }
    }

    @Override
    public Object apply(Object input) {
        int type = this.type;
        // Only code 8 reads this flag: it starts true and flips when the cursor has no rows.
        boolean hasRows = true;

        switch (type) {
            case 3:
                SQLiteDatabase database = (SQLiteDatabase) input;
                // Selects the distinct transport contexts that have at least one event, and hands
                // the cursor to a code 7 dispatcher that turns its rows into context objects.
                return persistence.EventStore.withCursor(database.rawQuery("SELECT distinct t._id, t.backend_name, t.priority, t.extras FROM transport_contexts AS t, events AS e WHERE e.context_id = t._id", new String[0]), new FirebaseComponentDispatcher(7));
            case 4:
                Throwable timeout = (Throwable) input;
                // Codes 4 and 6 never return: they wrap the timeout cause so callers get a sync
                // failure with the original throwable attached.
                throw new sync.SyncException("Timed out while trying to open db.", timeout);
            case 5:
                Cursor cursor = (Cursor) input;
                // Reads the first column of the first row, and falls back to 0 when there is no
                // row, unlike code 10, which returns null.
                if (cursor.moveToNext()) {
                    return Long.valueOf(cursor.getLong(0));
                }
                return 0L;
            case 6:
                Throwable lockTimeout = (Throwable) input;
                throw new sync.SyncException("Timed out while trying to acquire the lock.", lockTimeout);
            case 7:
                Cursor contextRows = (Cursor) input;
                ArrayList contexts = new ArrayList();
                while (contextRows.moveToNext()) {
                    builders.ContextBuilder builder = runtime.TransportContexts.builder();
                    builder.setBackendName(contextRows.getString(1));
                    // Column 2 holds an integer priority that PriorityCodes maps back to its
                    // value.
                    builder.setPriority(mapping.PriorityCodes.fromValue(contextRows.getInt(2)));
                    String extras = contextRows.getString(3);
                    // Extras are stored as Base64 text; a null column leaves extras null instead
                    // of being decoded.
                    builder.extras = extras == null ? null : Base64.decode(extras, Base64.DEFAULT);
                    contexts.add(builder.build());
                }
                return contexts;
            case 8:
                Cursor rows = (Cursor) input;
                // A count of zero yields false, while a count of 3, for example, keeps true.
                if (rows.getCount() <= 0) {
                    hasRows = false;
                }
                return Boolean.valueOf(hasRows);
            case 9:
                // True only if the cursor can move to at least one row.
                return Boolean.valueOf(((Cursor) input).moveToNext());
            case 10:
                Cursor valueRows = (Cursor) input;
                if (valueRows.moveToNext()) {
                    return Long.valueOf(valueRows.getLong(0));
                }
                return null;
            case 11:
                Cursor blobRows = (Cursor) input;
                ArrayList blobs = new ArrayList();
                // The first pass sums the blob lengths so the result array is allocated once, and
                // an empty cursor gives a zero-length array.
                int totalLength = 0;
                while (blobRows.moveToNext()) {
                    byte[] blob = blobRows.getBlob(0);
                    blobs.add(blob);
                    totalLength += blob.length;
                }
                byte[] result = new byte[totalLength];
                int offset = 0;
                // The second pass copies the parts in cursor order: for blobs of 3 and 5 bytes the
                // result has 8 bytes, and the second blob starts at offset 3.
                for (int index = 0; index < blobs.size(); index++) {
                    byte[] part = (byte[]) blobs.get(index);
                    System.arraycopy(part, 0, result, offset, part.length);
                    offset += part.length;
                }
                return result;
            default:
                SessionEventRecord event = (SessionEventRecord) input;
                // Reading INSTANCE here forces SessionEventHelper to be initialized before the
                // event is encoded.
                sessiondata.SessionEventHelper.INSTANCE.getClass();
                // Codes 0 to 2 and 12 upward all arrive here, so the input must be a
                // SessionEventRecord, whose JSON text is returned as UTF-8 bytes.
                return serialization.SessionEventJson.ENCODER.encode(event).getBytes(Charset.forName("UTF-8"));
        }
    }

    @Override
    public void onScheduled(Exception exc) {
    }

    @Override
    public List process(ComponentRegistrar componentRegistrar) {
        // Returns the registrar's own component list unchanged.
        return componentRegistrar.getComponents();
    }

    @Override
    public void onEvent(events.EventPayload payload) {
    }

    @Override
    public void onPurchaseUpdate(BillingResponse billingResult, List purchases) {
        StickerPackListActivity.handlePurchaseResult(billingResult, purchases);
    }
}

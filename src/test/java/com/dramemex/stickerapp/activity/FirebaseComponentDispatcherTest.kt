/*
 * Tests FirebaseComponentDispatcher, which takes an integer type and does different work for each
 * one in create, apply and process. Through create, types 0 to 3 return shared executors, types 4
 * to 14 except 8 return a ProvidedComponent that names a registrar factory and keeps the lookup,
 * and type 8 builds an AgentPublisher over the static VersionRegistry.instance. Through apply,
 * types read an event-store database or cursor, wrap a TimeoutException, or encode a session event
 * as JSON bytes.
 */
package com.dramemex.stickerapp.activity

import android.database.sqlite.SQLiteDatabase
import android.util.Base64
import com.google.firebase.components.ComponentRegistrar
import com.google.firebase.concurrent.ExecutorsRegistrar
import components.ProvidedComponent
import executors.UiThreadExecutor
import java.util.concurrent.TimeoutException
import lookup.ComponentLookup
import mapping.PriorityCodes
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import platforminfo.AgentPublisher
import platforminfo.LibraryVersionInfo
import platforminfo.VersionRegistry
import runtime.TransportContexts
import sessions.SessionEventRecord
import sync.SyncException

@RunWith(RobolectricTestRunner::class)
class FirebaseComponentDispatcherTest {
    /**
     * Builds a new dispatcher for every call, so the only state shared between calls is static,
     * such as VersionRegistry.instance.
     */
    private fun apply(type: Int, input: Any?) = FirebaseComponentDispatcher(type).apply(input)

    @Test
    fun createGivesTheRegistrarsComponentsAndSharesOneVersionRegistry() {
        val versions = mutableSetOf<Any>(LibraryVersionInfo())
        // The lookup returns a snapshot of versions at the moment it is called, so entries added
        // later show up only in later creates.
        val lookup = ComponentLookup { versions.toSet() }
        fun create(type: Int) = FirebaseComponentDispatcher(type).create(lookup)
        // Types 0 to 3 map, in order, to the background, blocking and lite executors and then the
        // UI-thread executor.
        assertEquals(listOf(ExecutorsRegistrar.BG_EXECUTOR.get(), ExecutorsRegistrar.BLOCKING_EXECUTOR.get(), ExecutorsRegistrar.LITE_EXECUTOR.get(), UiThreadExecutor.INSTANCE), (0..3).map(::create))
        // Each of these types yields a component that records this factory string and the lookup
        // it was created with.
        val factories = mapOf(4 to "TransportRegistrar.b", 5 to "TransportRegistrar.c", 6 to "TransportRegistrar.a",
            7 to "FirebaseInstallationsRegistrar.a", 9 to "FirebaseSessionsRegistrar.d", 10 to "FirebaseSessionsRegistrar.a",
            11 to "FirebaseSessionsRegistrar.e", 12 to "FirebaseSessionsRegistrar.b", 13 to "FirebaseSessionsRegistrar.c",
            14 to "FirebaseSessionsRegistrar.f")
        for ((type, factory) in factories) {
            val component = create(type) as ProvidedComponent
            assertEquals(factory, component.factory)
            assertSame(lookup, component.lookup)
        }
        val saved = VersionRegistry.instance
        // Clearing the static makes type 8 create the registry itself; the old value is saved and
        // restored for other tests.
        VersionRegistry.instance = null
        try {
            val first = create(8) as AgentPublisher
            versions += LibraryVersionInfo()
            // The second publisher is a new object that shares the first one's registry; sizes of
            // 1 and 2 show that each read the versions when it was created.
            val second = create(8) as AgentPublisher
            assertNotSame(first, second)
            assertSame(VersionRegistry.instance, first.registry)
            assertSame(first.registry, second.registry)
            assertEquals(listOf(1, 2), listOf(first.versions.size, second.versions.size))
        } finally {
            VersionRegistry.instance = saved
        }
        val components = listOf<Any>("component")
        // process hands back the registrar's own component list, the same instance.
        assertSame(components, FirebaseComponentDispatcher(0).process(ComponentRegistrar { components }))
    }

    @Test
    fun readersOnARealEventStore() {
        // create(null) opens an in-memory database that is discarded on close.
        val db = SQLiteDatabase.create(null)
        // Runs the query, passes the cursor to apply and closes the cursor afterwards.
        fun read(type: Int, sql: String) = db.rawQuery(sql, null).use { apply(type, it) }
        // Context 3 has no events, so this query returns no rows.
        val none = "SELECT _id FROM events WHERE context_id = 3"
        try {
            db.execSQL("CREATE TABLE transport_contexts (_id INTEGER PRIMARY KEY, backend_name TEXT, priority INTEGER, extras TEXT)")
            db.execSQL("CREATE TABLE events (_id INTEGER PRIMARY KEY, context_id INTEGER, payload BLOB)")
            db.execSQL("INSERT INTO transport_contexts VALUES (1, 'cct', 2, ?), (2, 'log', 0, NULL), (3, 'idle', 1, NULL)",
                arrayOf(Base64.encodeToString(byteArrayOf(7, 8), Base64.DEFAULT)))
            // With no events stored yet, type 3 returns an empty list, so contexts are listed only
            // once they have events.
            assertEquals(emptyList<Any>(), apply(3, db))
            db.execSQL("INSERT INTO events VALUES (1, 1, x'010203'), (2, 1, x'0405'), (3, 2, x'06')")

            // Only the contexts with events, 1 and 2, come back, and idle is left out; priority 2
            // maps to HIGHEST and 0 to DEFAULT, and the Base64 extras decode to 7, 8 while a NULL
            // column gives null.
            val contexts = (apply(3, db) as List<*>).map { it as TransportContexts }.sortedBy { it.backendName }
            assertEquals(listOf("cct", "log"), contexts.map { it.backendName })
            assertEquals(listOf(PriorityCodes.HIGHEST, PriorityCodes.DEFAULT), contexts.map { it.priority })
            assertArrayEquals(byteArrayOf(7, 8), contexts[0].extras)
            assertNull(contexts[1].extras)

            val newest = "SELECT _id FROM events ORDER BY _id DESC"
            // On the newest-first cursor, types 5 and 10 both return the first row's id, 3; on an
            // empty result type 5 gives 0 and type 10 gives null.
            assertEquals(listOf(3L, 0L, 3L, null), listOf(read(5, newest), read(5, none), read(10, newest), read(10, none)))
            db.rawQuery(newest, null).use {
                // Type 8 returns true without moving the cursor (still at -1), while type 9
                // returns true and moves it to row 0; both return false when there are no rows.
                assertEquals(listOf(true, -1, true, 0), listOf(apply(8, it), it.position, apply(9, it), it.position))
            }
            assertEquals(listOf(false, false), listOf(read(8, none), read(9, none)))
            // Type 11 joins the payload blobs of every row in order, 01 02 03 + 04 05 + 06 giving
            // 1 to 6, and no rows give an empty array.
            assertArrayEquals(byteArrayOf(1, 2, 3, 4, 5, 6), read(11, "SELECT payload FROM events ORDER BY _id") as ByteArray)
            assertArrayEquals(ByteArray(0), read(11, none) as ByteArray)
        } finally {
            db.close()
        }
    }

    @Test
    fun timeoutsAreWrappedUncheckedAndSessionEventsEncodeAsUtf8Json() {
        val timeout = TimeoutException()
        // Types 4 and 6 wrap the TimeoutException in a SyncException that carries a fixed message
        // per type and keeps the original as its cause.
        for ((type, message) in mapOf(4 to "Timed out while trying to open db.", 6 to "Timed out while trying to acquire the lock.")) {
            val wrapped = assertThrows(SyncException::class.java) { apply(type, timeout) }
            assertEquals(message, wrapped.message)
            assertSame(timeout, wrapped.cause)
        }
        val json = "{\"eventType\":\"SESSION_START\",\"sessionId\":\"ü1\"}"
        // Type 0 turns a SessionEventRecord into its JSON as UTF-8 bytes; the ü in the id checks
        // the charset.
        assertArrayEquals(json.toByteArray(Charsets.UTF_8), apply(0, SessionEventRecord("SESSION_START", "ü1")) as ByteArray)
    }
}

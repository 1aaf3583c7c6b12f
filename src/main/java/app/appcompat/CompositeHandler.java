/*
 * Implements many unrelated library callbacks in one class, with kind choosing the role an
 * instance plays. Target holds whatever that role works on and is cast back at each call. The
 * roles include local-URI and resource model loaders, a file-descriptor rewinder, a SHA-256 digest
 * factory, a GIF parser pool, an EnumMap constructor for JSON, a content-provider config loader, a
 * pager accessibility command, font readers, connection forwarding, and measurement event and
 * parameter storage. A method whose cast does not match the instance's target throws
 * ClassCastException, so each instance must be used only through its own role.
 */
package app.appcompat;

import android.content.ContentResolver;
import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.content.res.Resources;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.system.ErrnoException;
import android.system.Os;
import android.system.OsConstants;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;

import androidx.appcompat.widget.c2_2;
import androidx.appcompat.widget.h1_2;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.gms.internal.ads.sy0;
import com.google.android.gms.internal.measurement.ConfigurationContentLoader;

import androidx.core.view.accessibility.AccessibilityViewCommand;

import apiclient.ConnectionHandler;

import androidx.collection.ArrayMap;

import connection.ConnectionListener;

import com.google.gson.internal.ObjectConstructor;

import androidx.core.provider.FontsContractCompat;

import hashing.DigestHolder;

import inject.ValueSource;

import com.google.gson.JsonIOException;

import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.data.DataRewinder;
import com.bumptech.glide.load.data.StreamLocalUriFetcher;

import measurement.ConfigFlags;
import measurement.ConsentState;
import measurement.ConsentStates;
import measurement.EventRecorder;
import measurement.EventSink;
import measurement.MeasurementHost;
import measurement.StoredPrefs;
import measurement.WorkerThread;

import com.bumptech.glide.load.model.UriLoader;
import com.bumptech.glide.load.model.UriLoader.LocalUriFetcherFactory;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ResourceLoader;

import pager.PagerAccessibility;

import com.bumptech.glide.gifdecoder.GifHeaderParser;

import com.bumptech.glide.util.pool.FactoryPools;

import providers.ContextProvider;

import tasks.PendingResult;
import tasks.TaskContinuation;

import typeface.StyleReader;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.lang.ref.ReferenceQueue;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayDeque;
import java.util.Collections;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.Queue;

public class CompositeHandler
        implements c2_2,
        h1_2,
        StyleReader,
        androidx.databinding.m_2,
        AccessibilityViewCommand,
        DataRewinder,
        FactoryPools.Factory,
        ModelLoaderFactory,
        LocalUriFetcherFactory,
        ValueSource,
        ConnectionListener,
        EventSink,
        TaskContinuation,
        ObjectConstructor {
    // selects which of the implemented roles this instance plays
    public final int kind;
    /**
     * The role-specific object. Its type depends on kind and on the constructor used, and the
     * int-only constructor leaves it null for kinds 16 and 28.
     */
    public Object target;

    /**
     * Kinds other than 16 and 28 get an empty queue, which release fills with parsers. Kind 15's
     * queue starts at the smallest initial capacity.
     */
    public CompositeHandler(int kind) {
        this.kind = kind;
        if (kind != 15) {
            if (kind != 16) {
                if (kind != 28) {
                    this.target = new ArrayDeque<>();
                }
            }
        } else {
            this.target = new ArrayDeque(0);
        }
    }

    public CompositeHandler(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * The descriptor is kept inside a tagged value, where rewindAndGet reads it back.
     */
    public CompositeHandler(ParcelFileDescriptor parcelFileDescriptor) {
        this.kind = 10;
        this.target = new TaggedValue(12, parcelFileDescriptor);
    }

    public CompositeHandler(androidx.databinding.ViewDataBinding binding, int fieldId, ReferenceQueue referenceQueue) {
        this.kind = 5;
        this.target =
                new androidx.databinding.x_2(binding, fieldId, this, referenceQueue);
    }

    // rethrows a checked exception without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable th) throws T {
        throw (T) th;
    }

    /**
     * Accepts only strings shaped like "data:image/png;base64,<payload>". The prefix must be
     * data:image, the header before the first comma must end in ;base64, and everything after that
     * comma is Base64-decoded into an in-memory stream. Malformed Base64 also makes Base64.decode
     * throw IllegalArgumentException.
     */
    public static ByteArrayInputStream decodeDataUrl(String dataUrl) {
        if (!dataUrl.startsWith("data:image")) {
            throw new IllegalArgumentException("Not a valid image data URL.");
        }
        // The first comma separates the header from the payload.
        int commaIndex = dataUrl.indexOf(',');
        if (commaIndex == -1) {
            throw new IllegalArgumentException("Missing comma in data URL.");
        }
        // A header such as "data:image/png" without ;base64 is rejected here, even though the
        // comma is present.
        if (!dataUrl.substring(0, commaIndex).endsWith(";base64")) {
            throw new IllegalArgumentException("Not a base64 image data URL.");
        }
        return new ByteArrayInputStream(Base64.decode(dataUrl.substring(commaIndex + 1), Base64.DEFAULT));
    }

    /**
     * Builds a kind-21 instance that holds a consent state parsed from a one-character code. Null,
     * empty and longer codes all give UNINITIALIZED, so "ab" is not read by its first character.
     */
    public static CompositeHandler fromString(String code) {
        ConsentState state;
        if (TextUtils.isEmpty(code) || code.length() > 1) {
            state = ConsentState.UNINITIALIZED;
        } else {
            state = ConsentStates.fromCode(code.charAt(0));
        }
        return new CompositeHandler(21, state);
    }

    /**
     * Connection events are passed unchanged to the ConnectionHandler held as target.
     */
    @Override
    public final void onSuspended(int cause) {
        ((ConnectionHandler) this.target).onSuspended(cause);
    }

    @Override
    public final void onConnected() {
        ((ConnectionHandler) this.target).onConnected();
    }

    @Override
    public void a(int value) {
    }

    /**
     * Needs a ContentResolver target, and builds a stream fetcher for the given local URI.
     */
    @Override
    public final DataFetcher build(Uri uri) {
        return new StreamLocalUriFetcher((ContentResolver) this.target, uri);
    }

    @Override
    public final void cleanup() {
    }

    @Override
    public final void onEvent(String origin, String name, Bundle bundle) {
        // Only events with a null or empty origin are recorded, under origin "auto" and with the
        // current wall-clock time. A named origin throws IllegalStateException, and the getClass
        // call before it fails with NullPointerException if the service is null.
        if (!TextUtils.isEmpty(origin)) {
            ((EventRecorder) this.target).service.getClass();
            throw new IllegalStateException("Unexpected call on client side");
        }
        EventRecorder recorder = (EventRecorder) this.target;
        recorder.clock().getClass();
        recorder.logEvent("auto", name, bundle, true, true, System.currentTimeMillis());
    }

    @Override
    public void e(int value) {
    }

    @Override
    public final boolean perform(View view, AccessibilityViewCommand.CommandArguments arguments) {
        // Moves the pager back one page with smooth scrolling. The position comes from the view
        // passed in, but it is the pager held by the accessibility object that moves.
        ViewPager2 viewPager = (ViewPager2) view;
        PagerAccessibility accessibility = (PagerAccessibility) this.target;
        // At item 0 this passes -1. The command reports success even when input is disabled and nothing
        // moves.
        int previousItem = viewPager.getCurrentItem() - 1;
        ViewPager2 ownerPager = accessibility.pager;
        if (ownerPager.isUserInputEnabled()) {
            ownerPager.setCurrentItem(previousItem, true);
        }
        return true;
    }

    @Override
    public final int weightOf(Object entry) {
        // Entries must be FontsContractCompat.FontInfo, and any other type throws
        // ClassCastException. The same holds for isItalic.
        return ((FontsContractCompat.FontInfo) entry).getWeight();
    }

    @Override
    public final Object get() {
        // Reads the package name from the provided context. A null name throws
        // NullPointerException with the message below.
        String packageName = ((Context) ((ContextProvider) this.target).get()).getPackageName();
        Objects.requireNonNull(
                packageName,
                "Cannot return null from a non-@Nullable @Provides method");
        return packageName;
    }

    /**
     * Clears a used parser and puts it back in the pool queue. The method is synchronized on this
     * instance because ArrayDeque is not thread-safe.
     */
    public final synchronized void release(GifHeaderParser parser) {
        parser.clear();
        ((Queue) this.target).offer(parser);
    }

    @Override
    public final boolean isItalic(Object entry) {
        return ((FontsContractCompat.FontInfo) entry).isItalic();
    }

    @Override
    public final Object then(PendingResult task) {
        return null;
    }

    /**
     * Seeks the wrapped descriptor back to offset 0, so the next reader starts from the beginning,
     * and returns that same descriptor. An ErrnoException becomes an IOException, which
     * sneakyThrow rethrows, so callers can see IOException although none is declared.
     */
    @Override
    public final ParcelFileDescriptor rewindAndGet() {
        try {
            Object descriptor = ((TaggedValue) this.target).value;
            try {
                Os.lseek(
                        ((ParcelFileDescriptor) descriptor).getFileDescriptor(),
                        0L,
                        OsConstants.SEEK_SET);
                return (ParcelFileDescriptor) descriptor;
            } catch (ErrnoException e) {
                throw new IOException(e);
            }
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    @Override
    public final void m(Object obj) {
        sy0.w(obj);
        throw null;
    }

    @Override
    public final Object create() {
        try {
            // Every call builds a new holder around a fresh SHA-256 digest. The RuntimeException
            // appears only if no provider offers that algorithm.
            return new DigestHolder(MessageDigest.getInstance("SHA-256"));
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public final void o(Object obj) {
        sy0.w(obj);
        throw null;
    }

    /**
     * Builds an empty EnumMap for a target type such as EnumMap<Color, String>. A raw EnumMap, a
     * non-parameterized type or a wildcard key is not a Class, so each throws JsonIOException.
     */
    @Override
    public final Object construct() {
        Type type = (Type) this.target;
        if (!(type instanceof ParameterizedType)) {
            throw new JsonIOException("Invalid EnumMap type: " + ((Type) this.target).toString());
        }
        Type keyType = ((ParameterizedType) type).getActualTypeArguments()[0];
        if (!(keyType instanceof Class)) {
            throw new JsonIOException("Invalid EnumMap type: " + ((Type) this.target).toString());
        }
        return new EnumMap<>((Class) keyType);
    }

    // copies the first two columns of every row into a map
    public final Object loadEntries() {
        ConfigurationContentLoader loader = (ConfigurationContentLoader) this.target;
        Cursor cursor = loader.resolver.query(loader.uri, ConfigurationContentLoader.COLUMNS, null, null, null);
        // A null cursor or a query with zero rows gives an immutable empty map.
        if (cursor == null) {
            return Collections.emptyMap();
        }
        try {
            int count = cursor.getCount();
            if (count == 0) {
                return Collections.emptyMap();
            }
            Map map;
            // Up to 256 rows go into a compact ArrayMap, and larger results into a HashMap sized
            // to the count with load factor 1. For example, 300 rows fit a table of 512 slots
            // without resizing.
            if (count <= 256) {
                map = new ArrayMap(count);
            } else {
                map = new HashMap<>(count, 1.0F);
            }
            // A later row with the same key overwrites the earlier one.
            while (cursor.moveToNext()) {
                map.put(cursor.getString(0), cursor.getString(1));
            }
            return map;
        } finally {
            // The cursor is closed even when reading throws.
            cursor.close();
        }
    }

    @Override
    public final void t(androidx.lifecycle.LifecycleOwner owner) {
    }

    // stores the bundle as a query string together with the time it was saved
    public final void storeParams(Bundle bundle, String origin) {
        // Must run on the worker thread, which is checked before anything is read, and a
        // restricted host stores nothing. A non-empty bundle becomes a string such as "auto?k=v",
        // with the origin defaulting to auto. An empty bundle gives null, so nothing is written
        // and any earlier params stay in place.
        WorkerThread worker = ((MeasurementHost) this.target).worker;
        MeasurementHost.requireActive(worker);
        worker.checkOnWorker();
        if (!((MeasurementHost) this.target).isRestricted()) {
            String params;
            if (bundle.isEmpty()) {
                params = null;
            } else {
                String path = origin == null || origin.isEmpty() ? "auto" : origin;
                Uri.Builder builder = new Uri.Builder();
                builder.path(path);
                for (String key : bundle.keySet()) {
                    builder.appendQueryParameter(key, bundle.getString(key));
                }
                params = builder.build().toString();
            }
            if (!TextUtils.isEmpty(params)) {
                StoredPrefs prefs = ((MeasurementHost) this.target).prefs;
                MeasurementHost.requireInitialized(prefs);
                // The string and its save time are written as a pair, and hasStoredParams tests
                // only the time.
                prefs.pendingParams.set(params);
                StoredPrefs timePrefs = ((MeasurementHost) this.target).prefs;
                MeasurementHost.requireInitialized(timePrefs);
                ((MeasurementHost) this.target).clock.getClass();
                long currentTimeMillis = System.currentTimeMillis();
                timePrefs.pendingParamsTime.set(currentTimeMillis);
            }
        }
    }

    /**
     * True when the stored save time is above 0.
     */
    public final boolean hasStoredParams() {
        StoredPrefs prefs = ((MeasurementHost) this.target).prefs;
        MeasurementHost.requireInitialized(prefs);
        return prefs.pendingParamsTime.get() > 0L;
    }

    /**
     * Expired means stored and older than the configured expiry. For example, with a save at 1000
     * ms and an expiry of 500, a check at 1600 gives 600 > 500 and returns true. A check at
     * exactly 1500 returns false.
     */
    public final boolean storedParamsExpired() {
        if (!hasStoredParams()) {
            return false;
        }
        ((MeasurementHost) this.target).clock.getClass();
        long currentTimeMillis = System.currentTimeMillis();
        StoredPrefs prefs = ((MeasurementHost) this.target).prefs;
        MeasurementHost.requireInitialized(prefs);
        return currentTimeMillis - prefs.pendingParamsTime.get()
                > ((MeasurementHost) this.target).config.getLong(null, ConfigFlags.PARAMS_EXPIRY);
    }

    @Override
    public final ModelLoader build(MultiModelLoaderFactory registry) {
        // Kind 13 builds a resource loader that delegates to the registry's loader from Uri to
        // AssetFileDescriptor. Every other kind wraps this instance in a UriLoader, which uses it
        // as the local-URI fetcher factory.
        switch (this.kind) {
            case 13:
                return new ResourceLoader(
                        (Resources) this.target,
                        registry.build(Uri.class, AssetFileDescriptor.class));
            default:
                return new UriLoader(this);
        }
    }

    @Override
    public final void teardown() {
    }
}

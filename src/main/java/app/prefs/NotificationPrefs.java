package app.prefs;

import android.content.Context;

import checks.NullChecks;

import delegation.StoreDelegate;

import factories.StoreFactories;

import refs.PropertyRef;
import refs.Reflections;

import reflect.PropertyHandle;

import storage.KeyValueStore;

/**
 * Holds the one preferences store delegate. The handle array is the delegate's lookup key, so the
 * static block must fill it before getDataStore runs.
 */
public abstract class NotificationPrefs {
    public static final PropertyHandle[] delegates;
    public static final StoreDelegate preferencesDataStore;

    static {
        // property reference used as the key of the store delegate
        PropertyHandle[] handles = new PropertyHandle[1];
        PropertyRef ref = new PropertyRef(NotificationPrefs.class);
        Reflections.factory.getClass();
        handles[0] = ref;
        delegates = handles;
        preferencesDataStore = StoreFactories.preferences("notification_man_preferences", null, 14);
    }

    public static final KeyValueStore getDataStore(Context context) {
        NullChecks.requireParam(context, "<this>");
        // Always looks up slot 0, the single handle built in the static block.
        return preferencesDataStore.getValue(context, delegates[0]);
    }
}

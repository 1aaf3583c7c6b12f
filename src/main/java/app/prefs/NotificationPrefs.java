/*
 * Gives the app one lazily created preferences DataStore backed by the file
 * notification_man_preferences. The store runs on an IO-dispatched scope with a supervisor job, so
 * one failed child does not cancel the others.
 */
package app.prefs;

import android.content.Context;

import androidx.datastore.core.DataStore;
import androidx.datastore.preferences.PreferenceDataStoreDelegateKt;
import androidx.datastore.preferences.core.Preferences;

import java.util.Collections;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.properties.ReadOnlyProperty;
import kotlin.reflect.KProperty;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.SupervisorKt;

public abstract class NotificationPrefs {
    public static final KProperty[] delegates;
    public static final ReadOnlyProperty<Context, DataStore<Preferences>> preferencesDataStore;

    static {
        // property reference used as the key of the store delegate
        KProperty[] handles = new KProperty[1];
        // The reference to the dataStore property serves as the KProperty argument of the
        // delegate's getValue.
        PropertyReference1Impl ref = new PropertyReference1Impl(NotificationPrefs.class, "dataStore", "getDataStore(Landroid/content/Context;)Landroidx/datastore/core/DataStore;", 1);
        Reflection.property1(ref);
        handles[0] = ref;
        delegates = handles;
        // Null leaves the store without a corruption handler, and the provider returns no
        // migrations for any context.
        preferencesDataStore = PreferenceDataStoreDelegateKt.preferencesDataStore("notification_man_preferences", null, ctx -> Collections.emptyList(), CoroutineScopeKt.CoroutineScope(Dispatchers.getIO().plus(SupervisorKt.SupervisorJob(null))));
    }

    public static final DataStore<Preferences> getDataStore(Context context) {
        Intrinsics.checkNotNullParameter(context, "<this>");
        // The delegate creates the store on the first call and returns that same instance
        // afterwards.
        return preferencesDataStore.getValue(context, delegates[0]);
    }
}

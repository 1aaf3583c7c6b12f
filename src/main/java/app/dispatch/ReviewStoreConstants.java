/*
 * Static holder for the preferences DataStore delegate named "APP_REVIEW" and the property
 * reference it is read through. Both are built once, when the class is first used.
 */
package app.dispatch;

import android.content.Context;

import androidx.datastore.core.DataStore;
import androidx.datastore.preferences.PreferenceDataStoreDelegateKt;
import androidx.datastore.preferences.core.Preferences;

import java.util.Collections;

import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.properties.ReadOnlyProperty;
import kotlin.reflect.KProperty;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.SupervisorKt;

public abstract class ReviewStoreConstants {
    public static final KProperty[] $$delegatedProperties;
    public static final ReadOnlyProperty<Context, DataStore<Preferences>> dataStoreDelegate;

    static {
        // Describes a getDataStore(Context) property, so the delegate's getValue receives a
        // KProperty.
        PropertyReference1Impl reference = new PropertyReference1Impl(ReviewStoreConstants.class, "dataStore", "getDataStore(Landroid/content/Context;)Landroidx/datastore/core/DataStore;", 1);
        Reflection.property1(reference);
        $$delegatedProperties = new KProperty[]{reference};
        // The store has no migrations, since the list is empty, and no corruption handler, since
        // that argument is null. Its scope runs on the IO dispatcher under a SupervisorJob, so one
        // failed child does not cancel the scope.
        dataStoreDelegate = PreferenceDataStoreDelegateKt.preferencesDataStore("APP_REVIEW", null, ctx -> Collections.emptyList(), CoroutineScopeKt.CoroutineScope(Dispatchers.getIO().plus(SupervisorKt.SupervisorJob(null))));
    }
}

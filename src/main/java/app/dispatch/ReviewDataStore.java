/*
 * Wraps the shared preferences DataStore from ReviewStoreConstants for one context. It exposes the
 * open-count key and openCountFlow, a MappedFlow over the store's data flow.
 */
package app.dispatch;

import android.content.Context;

import androidx.datastore.preferences.core.Preferences;

import app.storage.ErrorFallback;
import app.storage.MappedFlow;

import kotlin.reflect.KProperty;
import kotlinx.coroutines.flow.Flow;

public final class ReviewDataStore {
    public final Context context;
    public final MappedFlow openCountFlow;
    public final Preferences.Key<Integer> openCountKey;

    public ReviewDataStore(Context context) {
        this.context = context;
        // Renaming this key would leave counts already stored under the old name unread.
        this.openCountKey = new Preferences.Key<>("many_times_app_opened");
        // The delegate needs a property reference, and index 0 is the only one in the array.
        KProperty property = ReviewStoreConstants.$$delegatedProperties[0];
        Flow<Preferences> data = ReviewStoreConstants.dataStoreDelegate.getValue(context, property).getData();
        // The raw data flow is wrapped in catch before it is mapped.
        this.openCountFlow = new MappedFlow(MainDispatchCoroutineKt.catching(data, new ErrorFallback(1, null)), this, 1);
    }
}

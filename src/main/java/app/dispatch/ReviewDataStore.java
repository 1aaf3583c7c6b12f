package app.dispatch;

import android.content.Context;

import app.flows.CatchingFlow;
import app.flows.DataFlow;
import app.prefs.PrefKey;
import app.reflect.PropertyInfo;
import app.storage.ErrorFallback;
import app.storage.MappedFlow;

public final class ReviewDataStore {
    public final Context context;
    public final MappedFlow openCountFlow;
    public final PrefKey openCountKey;

    public ReviewDataStore(Context context) {
        this.context = context;
        // Stored counts are read back under this name, so renaming it leaves earlier counts
        // unread.
        this.openCountKey = new PrefKey("many_times_app_opened");
        PropertyInfo property = ReviewStoreConstants.$$delegatedProperties[0];
        DataFlow data = ReviewStoreConstants.dataStoreDelegate.getValue(context, property).getData();
        // The raw data flow is wrapped in CatchingFlow before it is mapped.
        this.openCountFlow = new MappedFlow(new CatchingFlow(data, new ErrorFallback(1, null)), this, 1);
    }
}

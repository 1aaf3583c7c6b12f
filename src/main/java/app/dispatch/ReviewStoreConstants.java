package app.dispatch;

import app.datastore.StoreDelegate;
import app.jvm.PropertyRef;
import app.jvm.ReflectionSupport;
import app.reflect.PropertyInfo;
import app.support.StoreFactory;

public abstract class ReviewStoreConstants {
    public static final PropertyInfo[] $$delegatedProperties;
    public static final StoreDelegate dataStoreDelegate;

    static {
        PropertyRef reference = new PropertyRef(ReviewStoreConstants.class);
        ReflectionSupport.factory.getClass();
        // Single entry, read at index 0 by ReviewDataStore.
        $$delegatedProperties = new PropertyInfo[]{reference};
        // Static, so every ReviewDataStore shares this one delegate named "APP_REVIEW".
        dataStoreDelegate = StoreFactory.create("APP_REVIEW", null, 14);
    }
}

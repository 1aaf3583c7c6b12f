package serialization;

import app.storage.SerializerHolder;

// The store StorageFactory gives for its default kind, over the holder it was given.
public final class SerializedStore {
    public final SerializerHolder holder;

    public SerializedStore(SerializerHolder holder) {
        this.holder = holder;
    }
}

package app.storage;

// The source a SerializedStore is built over (StorageFactory's default kind).
public class SerializerHolder {
}

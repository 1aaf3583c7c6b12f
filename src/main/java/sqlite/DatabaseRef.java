package sqlite;

// Holds the wrapped database a SupportHelper hands to its callback; kind is not read.
public final class DatabaseRef {
    public Object value;

    public DatabaseRef(int kind, Object value) {
        this.value = value;
    }
}

package callback;

// Holds the wrapped database a SupportHelper hands to its callback; kind is not read.
public final class Callback {
    public Object value;

    public Callback(int kind, Object value) {
        this.value = value;
    }
}

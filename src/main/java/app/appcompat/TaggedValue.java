package app.appcompat;

/** A value with the tag that says what it holds (kind 10 of CompositeHandler keeps a file descriptor in one). */
public final class TaggedValue {
    public final int tag;
    public final Object value;

    public TaggedValue(int tag, Object value) {
        this.tag = tag;
        this.value = value;
    }
}

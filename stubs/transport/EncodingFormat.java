// Stand-in for Firebase (a service, not rebuilt): the name of an event encoding.
package transport;

public final class EncodingFormat {
    public final String name;

    public EncodingFormat(String name) {
        this.name = name;
    }
}

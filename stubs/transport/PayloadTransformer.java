// Stand-in for Firebase (a service, not rebuilt): a transform of a payload before it is sent.
package transport;

public interface PayloadTransformer {
    Object apply(Object input);
}

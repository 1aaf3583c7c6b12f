// Stand-in for Firebase (a service, not rebuilt): the unchecked error of the event store's synchronization.
package sync;

public final class SyncException extends RuntimeException {
    public SyncException(String message, Throwable cause) {
        super(message, cause);
    }
}

// Stand-in for Firebase (a service, not rebuilt): the holder of the session event encoder.
package sessiondata;

public final class SessionEventHelper {
    public static final SessionEventHelper INSTANCE = new SessionEventHelper();
}

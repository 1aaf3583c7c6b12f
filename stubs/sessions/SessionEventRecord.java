// Stand-in for Firebase (a service, not rebuilt): a session event sent to Firebase.
package sessions;

public final class SessionEventRecord {
    public final String eventType;
    public final String sessionId;

    public SessionEventRecord(String eventType, String sessionId) {
        this.eventType = eventType;
        this.sessionId = sessionId;
    }
}

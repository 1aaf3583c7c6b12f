// Stand-in for Firebase (a service, not rebuilt): a callback for published events.
package events;

public interface EventCallback {
    void onEvent(EventPayload payload);
}

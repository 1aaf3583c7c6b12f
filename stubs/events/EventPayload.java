// Stand-in for Firebase (a service, not rebuilt): a published event.
package events;

public final class EventPayload {
}

// Stand-in for Firebase (a service, not rebuilt): told when a send was scheduled, with the error if any.
package transport;

public interface ScheduleCallback {
    void onScheduled(Exception error);
}

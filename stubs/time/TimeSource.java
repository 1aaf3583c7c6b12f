// Stand-in for the GMS clock; its callers read System.currentTimeMillis() themselves.
package time;

public final class TimeSource {
}

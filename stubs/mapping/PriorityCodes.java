// Stand-in for Firebase (a service, not rebuilt): the priorities a transport context is sent with, by stored code.
package mapping;

public enum PriorityCodes {
    DEFAULT, VERY_LOW, HIGHEST;

    public static PriorityCodes fromValue(int value) {
        return values()[value];
    }
}

// Stand-in for Firebase (a service, not rebuilt): a transport context: backend, priority and extras.
package runtime;

import builders.ContextBuilder;

import mapping.PriorityCodes;

public final class TransportContexts {
    public final String backendName;
    public final PriorityCodes priority;
    public final byte[] extras;

    public TransportContexts(String backendName, PriorityCodes priority, byte[] extras) {
        this.backendName = backendName;
        this.priority = priority;
        this.extras = extras;
    }

    public static ContextBuilder builder() {
        return new ContextBuilder();
    }
}

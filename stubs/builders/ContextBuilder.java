// Stand-in for Firebase (a service, not rebuilt): the builder of a transport context.
package builders;

import mapping.PriorityCodes;

import runtime.TransportContexts;

public final class ContextBuilder {
    private String backendName;
    private PriorityCodes priority;
    public byte[] extras;

    public ContextBuilder setBackendName(String backendName) {
        this.backendName = backendName;
        return this;
    }

    public ContextBuilder setPriority(PriorityCodes priority) {
        this.priority = priority;
        return this;
    }

    public TransportContexts build() {
        return new TransportContexts(backendName, priority, extras);
    }
}

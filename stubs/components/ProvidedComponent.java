// Stand-in for Firebase (a service, not rebuilt): a component a registrar's factory built against a lookup.
package components;

import lookup.ComponentLookup;

public final class ProvidedComponent {
    public final String factory;
    public final ComponentLookup lookup;

    public ProvidedComponent(String factory, ComponentLookup lookup) {
        this.factory = factory;
        this.lookup = lookup;
    }
}

// Stand-in for Firebase (a service, not rebuilt): the data-transport registrar's component factories.
package com.google.firebase.datatransport;

import components.ProvidedComponent;

import lookup.ComponentLookup;

public final class TransportRegistrar {
    public static Object a(ComponentLookup lookup) {
        return new ProvidedComponent("TransportRegistrar.a", lookup);
    }

    public static Object b(ComponentLookup lookup) {
        return new ProvidedComponent("TransportRegistrar.b", lookup);
    }

    public static Object c(ComponentLookup lookup) {
        return new ProvidedComponent("TransportRegistrar.c", lookup);
    }
}

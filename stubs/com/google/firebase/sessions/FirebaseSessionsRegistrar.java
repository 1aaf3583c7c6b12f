// Stand-in for Firebase (a service, not rebuilt): the sessions registrar's component factories.
package com.google.firebase.sessions;

import components.ProvidedComponent;

import lookup.ComponentLookup;

public final class FirebaseSessionsRegistrar {
    /**
     * Each factory only records its name and the lookup, where the library's factories build the
     * real service objects.
     */
    public static Object a(ComponentLookup lookup) {
        return new ProvidedComponent("FirebaseSessionsRegistrar.a", lookup);
    }

    public static Object b(ComponentLookup lookup) {
        return new ProvidedComponent("FirebaseSessionsRegistrar.b", lookup);
    }

    public static Object c(ComponentLookup lookup) {
        return new ProvidedComponent("FirebaseSessionsRegistrar.c", lookup);
    }

    public static Object d(ComponentLookup lookup) {
        return new ProvidedComponent("FirebaseSessionsRegistrar.d", lookup);
    }

    public static Object e(ComponentLookup lookup) {
        return new ProvidedComponent("FirebaseSessionsRegistrar.e", lookup);
    }

    public static Object f(ComponentLookup lookup) {
        return new ProvidedComponent("FirebaseSessionsRegistrar.f", lookup);
    }
}

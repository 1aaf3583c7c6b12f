// Stand-in for Firebase (a service, not rebuilt): the installations registrar's component factory.
package com.google.firebase.installations;

import components.ProvidedComponent;

import lookup.ComponentLookup;

public final class FirebaseInstallationsRegistrar {
    public static Object a(ComponentLookup lookup) {
        return new ProvidedComponent("FirebaseInstallationsRegistrar.a", lookup);
    }
}

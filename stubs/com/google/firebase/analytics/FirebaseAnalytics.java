// Stand-in for the analytics service's instance holder (Firebase Analytics is a service, not rebuilt).
package com.google.firebase.analytics;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

public final class FirebaseAnalytics {
    /** The analytics instance, or null where analytics is not set up. */
    public static FirebaseAnalytics instance;

    /** The events logged so far: name and parameters. */
    public final List<Object[]> events = new ArrayList<>();

    public void logEvent(String name, Bundle params) {
        events.add(new Object[]{name, params});
    }
}

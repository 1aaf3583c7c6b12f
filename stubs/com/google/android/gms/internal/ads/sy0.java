// Stand-in for an AdMob internal helper that the decompiled code calls just before an unreachable `throw null`.
package com.google.android.gms.internal.ads;

public final class sy0 {
    public static void w(Object value) {
    }
}

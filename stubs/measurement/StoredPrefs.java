// Stand-in for GMS measurement's stored preferences: the pending event params and when they were saved.
package measurement;

import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReference;

public final class StoredPrefs {
    public final AtomicReference<String> pendingParams = new AtomicReference<>();
    public final AtomicLong pendingParamsTime = new AtomicLong();
}

// Stand-in for GMS measurement's event recorder: logs each event it is given.
package measurement;

import android.os.Bundle;
import android.util.Log;

import time.TimeSource;

public class EventRecorder {
    public final MeasurementHost service;

    public EventRecorder(MeasurementHost service) {
        this.service = service;
    }

    public TimeSource clock() {
        return service.clock;
    }

    public void logEvent(String origin, String name, Bundle params, boolean flag1, boolean flag2, long timeMillis) {
        Log.i("EventRecorder", origin + " " + name + " " + params + " " + flag1 + " " + flag2 + " at " + timeMillis);
    }
}

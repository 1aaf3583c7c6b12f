// Stand-in for GMS measurement's event listener: takes an event with its origin and parameters.
package measurement;

import android.os.Bundle;

public interface EventSink {
    void onEvent(String origin, String name, Bundle params);
}

// Stand-in for Firebase (a service, not rebuilt): the JSON encoder of session events.
package serialization;

import com.google.gson.Gson;

public final class SessionEventJson {
    public static final SessionEventJson ENCODER = new SessionEventJson();

    public String encode(Object event) {
        return new Gson().toJson(event);
    }
}

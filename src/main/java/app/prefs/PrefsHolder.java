package app.prefs;

import json.JsonMapper;

public abstract class PrefsHolder {
    /**
     * One shared JSON mapper, created once when this class loads.
     */
    public static final JsonMapper instance = new JsonMapper();
}

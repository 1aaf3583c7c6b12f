/*
 * Shares one default-configured Gson instance across the app.
 */
package app.prefs;

import com.google.gson.Gson;

public abstract class PrefsHolder {
    public static final Gson instance = new Gson();
}

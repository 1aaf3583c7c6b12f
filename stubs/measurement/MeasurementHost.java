// Stand-in for GMS measurement's service host: its worker thread, stored preferences, clock and settings.
package measurement;

import java.util.Map;

import time.TimeSource;

public final class MeasurementHost {
    public final WorkerThread worker;
    public final StoredPrefs prefs;
    public final TimeSource clock = new TimeSource();
    public final Config config;
    private final boolean restricted;

    public MeasurementHost(WorkerThread worker, StoredPrefs prefs, Config config, boolean restricted) {
        this.worker = worker;
        this.prefs = prefs;
        this.config = config;
        this.restricted = restricted;
    }

    public boolean isRestricted() {
        return restricted;
    }

    public static void requireActive(WorkerThread worker) {
        if (worker == null) {
            throw new IllegalStateException("Component not created");
        }
    }

    public static void requireInitialized(StoredPrefs prefs) {
        if (prefs == null) {
            throw new IllegalStateException("Component not created");
        }
    }

    // the host's settings, one value a flag
    public static final class Config {
        private final Map<ConfigFlags, Long> values;

        public Config(Map<ConfigFlags, Long> values) {
            this.values = values;
        }

        public long getLong(String appId, ConfigFlags flag) {
            return values.get(flag);
        }
    }
}

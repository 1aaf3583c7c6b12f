// Stand-in for Firebase (a service, not rebuilt): a value made on the first get and kept.
package components;

import java.util.function.Supplier;

public final class LazyValue {
    private Supplier factory;
    private Object value;

    public LazyValue(Supplier factory) {
        this.factory = factory;
    }

    public synchronized Object get() {
        if (factory != null) {
            value = factory.get();
            factory = null;
        }
        return value;
    }
}

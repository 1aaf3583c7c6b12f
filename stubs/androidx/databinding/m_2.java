// Stand-in for data binding's package-private ObservableReference (R8-renamed): what a weak listener watches.
package androidx.databinding;

import androidx.lifecycle.LifecycleOwner;

public interface m_2 {
    void m(Object target);

    void o(Object target);

    void t(LifecycleOwner owner);
}

// Stand-in for data binding's package-private WeakListener (R8-renamed): a weak reference to the binding.
package androidx.databinding;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;

public class x_2 extends WeakReference<ViewDataBinding> {
    public final int localFieldId;
    public final m_2 observable;

    public x_2(ViewDataBinding binder, int localFieldId, m_2 observable, ReferenceQueue<ViewDataBinding> queue) {
        super(binder, queue);
        this.localFieldId = localFieldId;
        this.observable = observable;
    }
}

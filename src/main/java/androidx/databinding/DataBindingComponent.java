package androidx.databinding;

/** The app's binding component, as the data binding compiler writes it: the app's layouts need no adapters. */
public interface DataBindingComponent {
}

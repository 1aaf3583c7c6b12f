/*
 * Supplies either a ComponentActivity's default ViewModelProvider.Factory or its ViewModelStore,
 * chosen by kind. It is called with no arguments.
 */
package app.dispatch;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ViewModelOwnerLambda extends Lambda implements Function0 {
    public final int kind;
    public final ComponentActivity owner;

    public ViewModelOwnerLambda(ComponentActivity owner, int kind) {
        super(0);
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        ComponentActivity activity = this.owner;
        // kind 0 selects the factory. Any other value, not just 1, selects the store.
        switch (kind) {
            case 0:
                ViewModelProvider.Factory factory = activity.getDefaultViewModelProviderFactory();
                // Fails at once if the activity returns null, rather than passing null on.
                Intrinsics.checkNotNullExpressionValue(factory, "defaultViewModelProviderFactory");
                return factory;
            default:
                ViewModelStore store = activity.getViewModelStore();
                Intrinsics.checkNotNullExpressionValue(store, "viewModelStore");
                return store;
        }
    }
}

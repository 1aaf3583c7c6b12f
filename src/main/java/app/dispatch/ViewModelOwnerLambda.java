package app.dispatch;

import androidx.activity.j_2;
import androidx.lifecycle.d1_2;
import androidx.lifecycle.g1_2;

import app.functions.NoArgFunction;
import app.jvm.LambdaBase;
import app.runtime.RuntimeHelpers;

/**
 * Supplies the owner's default view-model factory for kind 0 and its view-model store for any
 * other kind.
 */
public final class ViewModelOwnerLambda extends LambdaBase implements NoArgFunction {
    public final int switching_field;
    public final j_2 owner;

    public ViewModelOwnerLambda(j_2 owner, int kind) {
        super(0);
        this.switching_field = kind;
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        int kind = this.switching_field;
        j_2 activity = this.owner;
        // Every kind other than 0, not only 1, falls through to the store.
        switch (kind) {
            case 0:
                d1_2 factory = activity.G();
                RuntimeHelpers.checkValue(factory, "defaultViewModelProviderFactory");
                return factory;
            default:
                g1_2 store = activity.n();
                RuntimeHelpers.checkValue(store, "viewModelStore");
                return store;
        }
    }
}

package app.dispatch;

import android.util.Log;

import app.context.Continuation;
import app.continuation.SuspendLambdaBase;
import app.functions.TwoArgFunction;
import app.intrinsics.SuspendState;
import app.kotlin.UnitValue;
import app.prefs.MutablePrefs;
import app.prefs.PrefKey;
import app.runtime.RuntimeHelpers;

/**
 * Edit action that raises the stored open count by one.
 */
public final class OpenCountIncrementAction extends SuspendLambdaBase implements TwoArgFunction {

    // The preferences being edited.
    public Object preferences;

    public final ReviewDataStore store;

    public OpenCountIncrementAction(ReviewDataStore reviewDataStore, Continuation continuation) {
        super(2, continuation);
        this.store = reviewDataStore;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Makes a fresh copy bound to the given preferences and runs it at once. It always returns
        // unit.
        OpenCountIncrementAction action = (OpenCountIncrementAction) create((MutablePrefs) obj, (Continuation) obj2);
        UnitValue unit = UnitValue.instance;
        action.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Each copy keeps its own preferences and shares this store.
        OpenCountIncrementAction action = new OpenCountIncrementAction(this.store, continuation);
        action.preferences = obj;
        return action;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        SuspendState suspended = SuspendState.COROUTINE_SUSPENDED;
        RuntimeHelpers.throwOnFailure(obj);
        MutablePrefs prefs = (MutablePrefs) this.preferences;
        Integer num = (Integer) prefs.get(this.store.openCountKey);
        // A missing key counts as 0, so the first run stores 1.
        int count = num == null ? 0 : num.intValue();
        Integer next = new Integer(count + 1);
        PrefKey key = this.store.openCountKey;
        RuntimeHelpers.checkParameter(key, "key");
        prefs.set(key, next);
        // Logs the value before the increment: a stored 4 becomes 5 but is logged as 4.
        Log.d("InAppReview", RuntimeHelpers.concat(new Integer(count), "increaseNumberOfTimesOpened: "));
        return UnitValue.instance;
    }
}

/*
 * A suspend lambda that edits MutablePreferences. It adds one to the integer under the store's
 * openCountKey and logs the count it found. invoke goes through create, which makes a fresh
 * instance bound to the given preferences, and then runs its body directly.
 */
package app.dispatch;

import android.util.Log;

import androidx.datastore.preferences.core.MutablePreferences;
import androidx.datastore.preferences.core.Preferences;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class OpenCountIncrementAction extends SuspendLambda implements Function2<Object, Object, Object> {

    // The preferences being edited.
    public Object preferences;

    public final ReviewDataStore store;

    public OpenCountIncrementAction(ReviewDataStore reviewDataStore, Continuation continuation) {
        super(2, continuation);
        this.store = reviewDataStore;
    }

    @Override
    public final Object invoke(Object preferences, Object continuation) {
        // create copies only the store reference, so one instance can serve any number of edits,
        // each with its own preferences.
        OpenCountIncrementAction action = (OpenCountIncrementAction) create((MutablePreferences) preferences, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        // The body never suspends, so its return value is discarded and Unit is returned directly.
        action.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object preferences, Continuation continuation) {
        OpenCountIncrementAction action = new OpenCountIncrementAction(this.store, continuation);
        action.preferences = preferences;
        return action;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // If the coroutine is resumed with a failure, it is rethrown here before any preference is
        // touched.
        ResultKt.throwOnFailure(result);
        MutablePreferences prefs = (MutablePreferences) this.preferences;
        Integer num = (Integer) prefs.get(this.store.openCountKey);
        // A missing key counts as 0, so the first edit stores 1. If 2 is stored, 3 is written.
        // Integer.MAX_VALUE would wrap to Integer.MIN_VALUE.
        int count = num == null ? 0 : num.intValue();
        Integer next = new Integer(count + 1);
        Preferences.Key<Integer> key = this.store.openCountKey;
        Intrinsics.checkNotNullParameter(key, "key");
        prefs.set(key, next);
        // The logged value is the count before the increment, so storing 3 logs 2.
        Log.d("InAppReview", Intrinsics.stringPlus("increaseNumberOfTimesOpened: ", new Integer(count)));
        return Unit.INSTANCE;
    }
}

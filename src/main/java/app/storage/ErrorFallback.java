package app.storage;

import androidx.datastore.preferences.core.PreferencesFactory;

import java.io.IOException;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function3;
import kotlinx.coroutines.flow.FlowCollector;

/**
 * The catch action of a preferences flow: a read error (IOException) gives empty preferences,
 * any other error is thrown on.
 */
public final class ErrorFallback extends SuspendLambda implements Function3<Object, Object, Object, Object> {
    public int label;
    public FlowCollector collector;
    public Throwable error;

    // kind picks the action of the merged class; this is the only one.
    public ErrorFallback(int kind, Continuation continuation) {
        super(3, continuation);
    }

    @Override
    public final Object invoke(Object collector, Object error, Object continuation) {
        ErrorFallback action = new ErrorFallback(1, (Continuation) continuation);
        action.collector = (FlowCollector) collector;
        action.error = (Throwable) error;
        return action.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        switch (this.label) {
            case 0:
                ResultKt.throwOnFailure(result);
                if (!(this.error instanceof IOException)) {
                    // Throws the error as it is, checked or not.
                    ResultKt.throwOnFailure(ResultKt.createFailure(this.error));
                }
                this.label = 1;
                if (this.collector.emit(PreferencesFactory.createEmpty(), this) == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return CoroutineSingletons.COROUTINE_SUSPENDED;
                }
                break;
            case 1:
                ResultKt.throwOnFailure(result);
                break;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        return Unit.INSTANCE;
    }
}

package app.storage;

import app.dispatch.ReviewDataStore;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

/**
 * The preferences flow mapped to the stored open count (an inlined Flow.map).
 */
public final class MappedFlow implements Flow<Integer> {
    public final Flow upstream;
    public final ReviewDataStore owner;

    // kind picks the mapping of the merged class; the open count is the only one.
    public MappedFlow(Flow upstream, ReviewDataStore owner, int kind) {
        this.upstream = upstream;
        this.owner = owner;
    }

    @Override
    public final Object collect(FlowCollector<? super Integer> collector, Continuation<? super Unit> continuation) {
        Object result = this.upstream.collect(new MappingCollector(collector, this.owner), continuation);
        return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
    }
}

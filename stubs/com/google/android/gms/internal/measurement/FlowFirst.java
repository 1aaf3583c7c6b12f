// Stand-in for R8-merged code in gms measurement: the first-value functions over a flow that the frames of app.coroutines resume.
package com.google.android.gms.internal.measurement;

import app.coroutines.ResultCollector;
import app.coroutines.RetrieveContinuation;
import app.coroutines.SuspendContinuation;

import java.util.NoSuchElementException;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.jvm.internal.Ref;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.internal.AbortFlowException;
import kotlinx.coroutines.flow.internal.FlowExceptions_commonKt;

public final class FlowFirst {
    // The flow's first value; the collection stops there. An empty flow throws.
    public static Object first(Object flow, Continuation continuation) {
        RetrieveContinuation frame;
        if (continuation instanceof RetrieveContinuation && (((RetrieveContinuation) continuation).label & Integer.MIN_VALUE) != 0) {
            frame = (RetrieveContinuation) continuation;
            frame.label -= Integer.MIN_VALUE;
        } else {
            frame = new RetrieveContinuation(continuation);
        }
        ResultCollector collector;
        Ref.ObjectRef holder;
        if (frame.label == 0) {
            ResultKt.throwOnFailure(frame.result);
            holder = new Ref.ObjectRef();
            collector = new ResultCollector(holder);
            try {
                frame.L$0 = collector;
                frame.L$1 = holder;
                frame.label = 1;
                if (((Flow) flow).collect(collector, frame) == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                    return IntrinsicsKt.getCOROUTINE_SUSPENDED();
                }
            } catch (AbortFlowException e) {
                FlowExceptions_commonKt.checkOwnership(e, collector);
            }
        } else {
            collector = frame.L$0;
            holder = frame.L$1;
            try {
                ResultKt.throwOnFailure(frame.result);
            } catch (AbortFlowException e) {
                FlowExceptions_commonKt.checkOwnership(e, collector);
            }
        }
        // A null first value lands here too and throws, since null marks an empty holder;
        // kotlinx's first() keeps a separate marker and returns that null.
        if (holder.element == null) {
            throw new NoSuchElementException("Expected at least one element");
        }
        return holder.element;
    }

    // The flow's first value, or the fallback when the flow ends empty.
    public static Object firstOrDefault(Continuation continuation, Object flow, Object fallback) {
        SuspendContinuation frame;
        if (continuation instanceof SuspendContinuation && (((SuspendContinuation) continuation).label & Integer.MIN_VALUE) != 0) {
            frame = (SuspendContinuation) continuation;
            frame.label -= Integer.MIN_VALUE;
        } else {
            frame = new SuspendContinuation(continuation);
        }
        Ref.ObjectRef holder;
        try {
            if (frame.label == 0) {
                ResultKt.throwOnFailure(frame.result);
                holder = new Ref.ObjectRef();
                holder.element = fallback;
                frame.L$0 = holder;
                frame.label = 1;
                if (((Flow) flow).collect(new ResultCollector(holder), frame) == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                    return IntrinsicsKt.getCOROUTINE_SUSPENDED();
                }
            } else {
                holder = frame.L$0;
                ResultKt.throwOnFailure(frame.result);
            }
        } catch (AbortFlowException e) {
            // The frame keeps no collector, so the abort's owner is not checked.
            holder = frame.L$0;
        }
        return holder.element;
    }
}

/*
 * Tests coroutine helpers through the raw suspend calling convention. Each call is made inside
 * suspendCoroutineUninterceptedOrReturn, which hands the callee its continuation, so the callee
 * either returns a value at once or suspends and resumes later. The flows yield before emitting,
 * which forces a real suspension in the middle of each step. That way FlowFirst, SourceFlow,
 * StoreFlow, ForwardingCollector, ChannelCollector and ObservableState must each resume correctly
 * from a saved frame.
 */
package app.coroutines

import com.google.android.gms.internal.measurement.FlowFirst
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.yield
import org.junit.Assert.assertEquals
import org.junit.Test
import storage.StoreFlow

class FlowFramesTest {
    // A suspend lambda is the Function2 (value, continuation) the Java side calls.
    @Suppress("UNCHECKED_CAST")
    private fun suspending(block: Any) = block as Function2<Any?, Continuation<Any?>, Any?>

    @Test
    fun firstValuePathGivesTheFirstAndStopsTheFlow() = runBlocking {
        val emitted = mutableListOf<Int>()
        // The yield before each emit makes every step suspend; emitted records how far the flow
        // got before it was stopped.
        val three = flow { for (i in 1..3) { yield(); emitted += i; emit(i) } }
        assertEquals(1, suspendCoroutineUninterceptedOrReturn<Any?> { FlowFirst.first(three, it) })
        // Only 1 was produced, so first stops collecting after one value instead of draining all
        // three.
        assertEquals(listOf(1), emitted)
        assertEquals(1, suspendCoroutineUninterceptedOrReturn<Any?> { FlowFirst.firstOrDefault(it, three, "none") })
        // An empty flow yields the supplied default rather than an exception.
        assertEquals("none", suspendCoroutineUninterceptedOrReturn<Any?> { FlowFirst.firstOrDefault(it, emptyFlow<Int>(), "none") })
    }

    @Test
    fun collectorsSuspendedMidEmitResumeThroughTheirFramesAndComplete() = runBlocking {
        val seen = mutableListOf<Any?>()
        val channel = Channel<Any?>()
        // times10 suspends before it maps, so the collector has to resume after the transform: 1,
        // 2 and 3 become 10, 20 and 30.
        val times10: suspend (Any?) -> Any? = { yield(); it as Int * 10 }
        val emit3: suspend FlowCollector<Any?>.() -> Unit = { yield(); emit(3) }
        // Each value passes through times10 and then goes both onto channel and into the inner
        // collector that appends to seen.
        val collector = ForwardingCollector(ChannelCollector(channel, FlowCollector<Any?> { seen += it }), suspending(times10))
        val job = launch {
            // Judged by the expected 10, 20, 30, SourceFlow emits 1 and then the wrapped flow's 2,
            // and StoreFlow runs emit3 as its body to give 3.
            SourceFlow(1, flow { emit(2) }).invoke(collector)
            StoreFlow(suspending(emit3)).invoke(collector)
        }
        // Channel() has no buffer, so every send waits for this receive; taking all three values
        // is what lets the job finish.
        assertEquals(listOf(10, 20, 30), List(3) { channel.receive() })
        job.join()
        assertEquals(listOf(10, 20, 30), seen)
    }

    @Test
    fun observableStateGivesTheCurrentValueThenTheLatestChange() = runBlocking {
        val state = ObservableState("a")
        val channel = Channel<Any?>()
        val job = launch { state.invoke(ChannelCollector(channel, FlowCollector<Any?> {})) }
        assertEquals("a", channel.receive())
        // Two updates arrive before the collector receives again, and only the latest, "c", is
        // delivered, so intermediate values are conflated.
        state.setValue("b")
        state.setValue("c")
        assertEquals("c", channel.receive())
        // The active collector counts as one subscriber, and cancelling it brings the count back
        // to zero.
        assertEquals(1, state.subscriptionCount.value)
        job.cancelAndJoin()
        assertEquals(0, state.subscriptionCount.value)
    }
}

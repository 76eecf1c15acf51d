/*
 * Public entry points for the flow helpers, each passing straight to a specific implementation
 * class. buildFlow wraps a suspending block in a BlockFlow through SafeFlowKt. emitAll checks the
 * collector through checkCollector before collecting into it. asStateFlow hides a mutable state
 * flow behind a ScopedFlow. first and distinctUntilChanged hand off to FlowFirstKt and
 * DistinctFlowKt.
 */
package flow;

import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class FlowKt {

    public static final <T> Flow<T> buildFlow(Function2<? super FlowCollector<? super T>, ? super Continuation<? super Unit>, ? extends Object> suspendFunction) {
        return SafeFlowKt.safeFlow(suspendFunction);
    }

    public static final <T> Object first(Flow<? extends T> flow, Continuation<? super T> continuation) {
        return FlowFirstKt.first(flow, continuation);
    }

    public static final void checkCollector(FlowCollector<?> collector) {
        ExceptionRethrowKt.rethrowCollectorError(collector);
    }

    /**
     * Same result as collectInto: Unit when done, or the suspension marker.
     */
    public static final <T> Object emitAll(FlowCollector<? super T> flowCollector, Flow<? extends T> flow, Continuation<? super Unit> continuation) {

        return FlowCollectKt.collectInto(flowCollector, flow, continuation);

    }

    public static final <T> Flow<T> distinctUntilChanged(Flow<? extends T> flow, Function2<? super T, ? super Continuation<? super Boolean>, ? extends Object> suspendFunction) {
        return DistinctFlowKt.distinctUntilChanged(flow, suspendFunction);
    }

    /**
     * The returned object only exposes collect, so callers holding it cannot reach getValue or
     * setValue.
     */
    public static final <T> StateFlowSource<T> asStateFlow(MutableStateFlow<T> mutableStateFlow) {
        return ReadonlyStateFlowKt.readonlyStateFlow(mutableStateFlow);
    }


}

package flow;

import app.functional.SuspendFunction;
import lang.VoidResult;
import coroutines.Continuation;

public final class FlowKt {

    public static final <T> Flow<T> buildFlow(SuspendFunction<? super FlowCollector<? super T>, ? super Continuation<? super VoidResult>, ? extends Object> suspendFunction) {
        return SafeFlowKt.safeFlow(suspendFunction);
    }

    public static final <T> Object first(Flow<? extends T> flow, Continuation<? super T> continuation) {
        return FlowFirstKt.first(flow, continuation);
    }

    public static final void checkCollector(FlowCollector<?> collector) {
        ExceptionRethrowKt.rethrowCollectorError(collector);
    }

    public static final <T> Object emitAll(FlowCollector<? super T> flowCollector, Flow<? extends T> flow, Continuation<? super VoidResult> continuation) {

        return FlowCollectKt.collectInto(flowCollector, flow, continuation);

    }

    public static final <T> Flow<T> distinctUntilChanged(Flow<? extends T> flow, SuspendFunction<? super T, ? super Continuation<? super Boolean>, ? extends Object> suspendFunction) {
        return DistinctFlowKt.distinctUntilChanged(flow, suspendFunction);
    }

    public static final <T> StateFlowSource<T> asStateFlow(MutableStateFlow<T> mutableStateFlow) {
        return ReadonlyStateFlowKt.readonlyStateFlow(mutableStateFlow);
    }


}

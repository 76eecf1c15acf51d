package flow;

import app.functional.SuspendFunction;
import lang.VoidResult;
import coroutines.Continuation;

final class SafeFlowKt {
    public static final <T> Flow<T> safeFlow(SuspendFunction<? super FlowCollector<? super T>, ? super Continuation<? super VoidResult>, ? extends Object> suspendFunction) {
        return new BlockFlow<>(suspendFunction);
    }
}

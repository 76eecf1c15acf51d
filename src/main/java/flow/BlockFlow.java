package flow;

import app.functional.SuspendFunction;
import lang.VoidResult;
import coroutines.Continuation;
import intrinsics.CoroutineIntrinsics;

final class BlockFlow<T> extends AbstractFlow<T> {
    private final SuspendFunction<FlowCollector<? super T>, Continuation<? super VoidResult>, Object> block;

    @Override
    public Object runBlock(FlowCollector<? super T> flowCollector, Continuation<? super VoidResult> continuation) {
        Object collect = block.invoke(flowCollector, continuation);
        if (collect == CoroutineIntrinsics.coroutineSuspended()) {
            return collect;
        }
        return VoidResult.INSTANCE;
    }

    public BlockFlow(SuspendFunction<? super FlowCollector<? super T>, ? super Continuation<? super VoidResult>, ? extends Object> suspendFunction) {
        this.block = (SuspendFunction<FlowCollector<? super T>, Continuation<? super VoidResult>, Object>) suspendFunction;
    }

}

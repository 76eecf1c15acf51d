package flow;

import lang.VoidResult;
import coroutines.Continuation;
import intrinsics.CoroutineIntrinsics;

final class FlowCollectKt {
    public static final <T> Object collectInto(FlowCollector<? super T> flowCollector, Flow<? extends T> flow, Continuation<? super VoidResult> continuation) {
        FlowKt.checkCollector(flowCollector);
        Object collect = flow.collect(flowCollector, continuation);
        if (collect == CoroutineIntrinsics.coroutineSuspended()) {
            return collect;
        }
        return VoidResult.INSTANCE;
    }
}

/*
 * Feeds a whole flow into a collector, checking the collector first so an ErrorEmitter fails
 * before the flow runs.
 */
package flow;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

final class FlowCollectKt {
    public static final <T> Object collectInto(FlowCollector<? super T> flowCollector, Flow<? extends T> flow, Continuation<? super Unit> continuation) {
        FlowKt.checkCollector(flowCollector);
        Object collect = flow.collect(flowCollector, continuation);
        // The suspension marker is returned as is so the caller suspends; any other result is
        // turned into Unit.
        if (collect == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            return collect;
        }
        return Unit.INSTANCE;
    }
}

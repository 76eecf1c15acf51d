/*
 * Wraps a suspending lambda as a flow. runBlock, the AbstractFlow hook, calls the stored block
 * with the collector and continuation and normalises the result.
 */
package flow;

import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

final class BlockFlow<T> extends AbstractFlow<T> {
    private final Function2<FlowCollector<? super T>, Continuation<? super Unit>, Object> block;

    @Override
    public Object runBlock(FlowCollector<? super T> flowCollector, Continuation<? super Unit> continuation) {
        Object collect = block.invoke(flowCollector, continuation);
        // The coroutine suspension marker must be passed back unchanged so the caller suspends;
        // any other return means the block finished, and Unit is returned.
        if (collect == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            return collect;
        }
        return Unit.INSTANCE;
    }

    public BlockFlow(Function2<? super FlowCollector<? super T>, ? super Continuation<? super Unit>, ? extends Object> suspendFunction) {
        // The unchecked cast only narrows the wildcard generics so invoke can be called with the
        // exact collector and continuation types.
        this.block = (Function2<FlowCollector<? super T>, Continuation<? super Unit>, Object>) suspendFunction;
    }

}

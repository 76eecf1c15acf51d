/*
 * Builds flows from suspending blocks by wrapping them in BlockFlow.
 */
package flow;

import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

final class SafeFlowKt {
    public static final <T> Flow<T> safeFlow(Function2<? super FlowCollector<? super T>, ? super Continuation<? super Unit>, ? extends Object> suspendFunction) {
        return new BlockFlow<>(suspendFunction);
    }
}

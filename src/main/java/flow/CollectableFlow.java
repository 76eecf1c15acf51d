/*
 * A Flow subtype that declares collect again, used as the common base of state-flow sources.
 */
package flow;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface CollectableFlow<T> extends Flow<T> {
    @Override
    Object collect(FlowCollector<? super T> flowCollector, Continuation<? super Unit> continuation);
}

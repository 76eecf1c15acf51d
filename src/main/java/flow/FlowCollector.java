/*
 * Receiver of flow values; emit may return the suspension marker.
 */
package flow;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface FlowCollector<T> {

    Object emit(T value, Continuation<? super Unit> continuation);

}

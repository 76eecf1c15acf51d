/*
 * The base flow contract: collect pushes values into the collector and returns a result or the
 * suspension marker.
 */
package flow;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface Flow<T> {

    Object collect(FlowCollector<? super T> collector, Continuation<? super Unit> continuation);
}

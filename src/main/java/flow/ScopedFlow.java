/*
 * Delegates collect to a wrapped state flow and keeps an optional JobHandle beside it. A null job
 * is allowed, as readonlyStateFlow passes one.
 */
package flow;

import kotlin.coroutines.Continuation;
import jobs.JobHandle;

final class ScopedFlow<T> implements StateFlowSource<T>, Flow<T> {
    private final JobHandle job;
    private final StateFlowSource<T> flow;

    @Override
    public Object collect(FlowCollector collector, Continuation continuation) {
        return flow.collect(collector, continuation);
    }

    public ScopedFlow(StateFlowSource<? extends T> flow, JobHandle job) {
        this.job = job;
        // The unchecked cast is allowed because the wrapper only reads values out of the flow, so
        // a flow of a subtype of T can be treated as a flow of T.
        this.flow = (StateFlowSource<T>) flow;
    }
}

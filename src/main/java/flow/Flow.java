package flow;

import lang.VoidResult;
import coroutines.Continuation;

public interface Flow<T> {

    Object collect(FlowCollector<? super T> collector, Continuation<? super VoidResult> continuation);
}

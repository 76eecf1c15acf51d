package flow;

import lang.VoidResult;
import coroutines.Continuation;

public interface CollectableFlow<T> extends Flow<T> {
    @Override
    Object collect(FlowCollector<? super T> flowCollector, Continuation<? super VoidResult> continuation);
}

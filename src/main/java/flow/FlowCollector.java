package flow;

import lang.VoidResult;
import coroutines.Continuation;

public interface FlowCollector<T> {

    Object emit(T value, Continuation<? super VoidResult> continuation);

}

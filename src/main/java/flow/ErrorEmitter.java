package flow;

import lang.VoidResult;
import coroutines.Continuation;

public final class ErrorEmitter implements FlowCollector<Object> {
    public Throwable error;

    @Override
    public Object emit(Object value, Continuation<? super VoidResult> continuation) {
        try {
            throw error;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Throws any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}

/*
 * A collector that fails on every emit by throwing its stored error, so checked Throwables pass
 * without being declared.
 */
package flow;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class ErrorEmitter implements FlowCollector<Object> {
    public Throwable error;

    @Override
    public Object emit(Object value, Continuation<? super Unit> continuation) {
        try {
            // If error is null, throwing it raises a NullPointerException, which is rethrown the
            // same way.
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

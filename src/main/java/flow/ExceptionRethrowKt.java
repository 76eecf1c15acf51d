/*
 * Checks a collector before collection starts: an ErrorEmitter's stored error is thrown at once,
 * while any other collector passes through silently.
 */
package flow;

final class ExceptionRethrowKt {
    public static final void rethrowCollectorError(FlowCollector<?> collector) {
        try {
            // Ordinary collectors skip the try body and the method returns normally.
            if (collector instanceof ErrorEmitter) {
                throw ((ErrorEmitter) collector).error;
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Throws any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

/*
 * Makes a read-only view of a mutable state flow by wrapping it in a ScopedFlow with no job.
 */
package flow;

final class ReadonlyStateFlowKt {
    public static final <T> StateFlowSource<T> readonlyStateFlow(MutableStateFlow<T> mutableStateFlow) {
        return new ScopedFlow<>(mutableStateFlow, null);
    }
}

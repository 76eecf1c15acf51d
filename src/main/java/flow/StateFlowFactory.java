/*
 * Provides the shared NONE and PENDING marker objects and creates mutable state flows.
 * createStateFlow turns a null initial value into NullValue.INSTANCE, so ValueStateFlow is never
 * given null.
 */
package flow;

import flowinternal.NullValue;
import symbols.SymbolMarker;

public final class StateFlowFactory {
    /**
     * Created once per class load, so every caller of the getters receives the same marker
     * instance.
     */
    private static final SymbolMarker noneMarker = new SymbolMarker("NONE");

    private static final SymbolMarker pendingMarker = new SymbolMarker("PENDING");


    public static final SymbolMarker getNoneMarker() {
        return noneMarker;
    }

    public static final SymbolMarker getPendingMarker() {
        return pendingMarker;
    }

    public static final <T> MutableStateFlow<T> createStateFlow(T t) {
        return new ValueStateFlow<>(t == null ? NullValue.INSTANCE : t);
    }

}

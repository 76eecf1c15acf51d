/*
 * A state flow whose current value can be read and replaced; it extends the raw FlowCollector, so
 * emit takes any Object.
 */
package flow;

public interface MutableStateFlow<T> extends StateFlowSource<T>, CollectableFlow<T>, FlowCollector {
    T getValue();

    void setValue(T t);
}

/*
 * A marker type for collectable flows that hold state; it adds no methods of its own.
 */
package flow;

public interface StateFlowSource<T> extends CollectableFlow<T> {

}

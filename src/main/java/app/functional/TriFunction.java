/*
 * Three-argument function returning R, typed as a Kotlin function so Kotlin callers can use it.
 */
package app.functional;

public interface TriFunction<P1, P2, P3, R> extends kotlin.Function<R> {

	R invoke(P1 p1, P2 p2, P3 p3);
}

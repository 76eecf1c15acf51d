/*
 * Polls a test condition while driving Robolectric's main looper. After each miss it advances the
 * looper by stepMillis of simulated time, then sleeps 10 ms of real time. It stops when a value
 * appears or 10 s of wall-clock time have passed.
 */
package testing;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;
import java.util.function.BooleanSupplier;
import java.util.function.Supplier;

/** Bounded waits for answers from the stand-ins: the main looper idles stepMillis at a time, for 10 s at most. */
public final class Idle {
    private Idle() { }

    /** Idles until the supplier gives a value; gives it, or null if the 10 s ran out first. */
    public static <T> T value(long stepMillis, Supplier<T> value) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        T result;
        // The supplier is asked before any idling, so a value that is already there returns at
        // once; the deadline counts real time, not the looper's simulated time.
        while ((result = value.get()) == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(stepMillis));
            Thread.sleep(10);
        }
        return result;
    }

    /** Idles until the condition holds; tells whether it did before the 10 s ran out. */
    public static boolean until(long stepMillis, BooleanSupplier done) throws InterruptedException {
        // Maps false to null so value() keeps waiting, and true to a non-null marker so the wait
        // ends.
        return value(stepMillis, () -> done.getAsBoolean() ? Boolean.TRUE : null) != null;
    }
}

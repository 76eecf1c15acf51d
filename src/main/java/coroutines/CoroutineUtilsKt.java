package coroutines;

import continuation.Continuation;

import dispatch.Dispatching;

import app.functional.SuspendFunction;
import functions.UnaryFunction;

import intrinsics.CoroutineIntrinsics;

import results.Failures;
import results.Outcome;
import results.VoidResult;

/**
 * Starts coroutines so that they are resumed through their interceptor in a cancellable way.
 */
public final class CoroutineUtilsKt {

    /**
     * Creates the coroutine for [block] with [receiver] and [completion], intercepts it and resumes it
     * cancellably; a failure while starting is passed to [completion] and rethrown.
     *
     * @param receiver explicit function receiver.
     * @param block the beginning of the coroutine.
     */
    public static <R,T> void startCoroutineCancellableWithReceiver(SuspendFunction<? super R,? super Continuation<? super T>,? extends Object> block, R receiver, Continuation<? super T> completion, UnaryFunction<? super Throwable,VoidResult> onCancellation) {
        Continuation act;
        try {
            // Creation and interception sit inside the try, so a failure while starting reaches
            // completion as well as the caller.
            act = CoroutineIntrinsics.intercepted(CoroutineIntrinsics.createCoroutine(block, receiver, completion));
            VoidResult voidResult = VoidResult.INSTANCE;
            Outcome.Companion companion = Outcome.Companion;
            // The coroutine starts by being resumed with the Unit-like VoidResult. onCancellation
            // may be null.
            Dispatching.resumeCancellable(act, Outcome.wrap(voidResult), onCancellation);
        } catch (Throwable e) {
            resumeWithException(completion, e);
        }
    }


    public static void startCoroutineCancellableWithReceiver$default(SuspendFunction suspendFunction, Object receiver, Continuation continuation, UnaryFunction onCancellation, int mask, Object obj) {
        // Bit 4 of mask means onCancellation was not supplied, so it becomes null.
        if ((mask & 4) != 0) {
            onCancellation = null;
        }
        startCoroutineCancellableWithReceiver(suspendFunction, receiver, continuation, onCancellation);
    }

    // Hands the failure to the completion continuation, then rethrows it unchecked.
    private static final void resumeWithException(Continuation<?> completion, Throwable cause) {
        try {
            Outcome.Companion companion = Outcome.Companion;
            completion.resumeWith(Outcome.wrap(Failures.create(cause)));
            // After completion has been given the failure, the same cause is rethrown. If
            // resumeWith itself throws, that throwable propagates instead.
            throw cause;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public static final void startCoroutineCancellable(Continuation<? super VoidResult> $this$startCoroutineCancellable, Continuation<?> completion) {
        Continuation act;
        try {
            act = CoroutineIntrinsics.intercepted($this$startCoroutineCancellable);
            VoidResult voidResult = VoidResult.INSTANCE;
            Outcome.Companion companion = Outcome.Companion;
            // Mask 2 with a null argument selects the default onCancellation.
            Dispatching.resumeCancellable$default(act, Outcome.wrap(voidResult), null, 2, null);
        } catch (Throwable e) {
            resumeWithException(completion, e);
        }
    }

    // Throws any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased and unchecked, so any Throwable, including checked ones, is
        // thrown unchanged. The RuntimeException return type only lets callers write "throw
        // sneakyThrow(...)".
        throw (T) thrown;
    }
}

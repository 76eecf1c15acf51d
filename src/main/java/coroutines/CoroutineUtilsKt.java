package coroutines;

import kotlin.coroutines.Continuation;

import dispatch.Dispatching;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function1;

import kotlin.coroutines.intrinsics.IntrinsicsKt;

import kotlin.ResultKt;
import results.Outcome;
import kotlin.Unit;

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
    public static <R,T> void startCoroutineCancellableWithReceiver(Function2<? super R,? super Continuation<? super T>,? extends Object> block, R receiver, Continuation<? super T> completion, Function1<? super Throwable,Unit> onCancellation) {
        Continuation intercepted;
        try {
            // Creation and interception sit inside the try, so a failure while starting reaches
            // completion as well as the caller.
            intercepted = IntrinsicsKt.intercepted(IntrinsicsKt.createCoroutineUnintercepted(block, receiver, completion));
            // The coroutine starts by being resumed with Unit. onCancellation
            // may be null.
            Dispatching.resumeCancellable(intercepted, Outcome.wrap(Unit.INSTANCE), onCancellation);
        } catch (Throwable e) {
            resumeWithException(completion, e);
        }
    }


    public static void startCoroutineCancellableWithReceiver$default(Function2 suspendFunction, Object receiver, Continuation continuation, Function1 onCancellation, int mask, Object obj) {
        // Bit 4 of mask means onCancellation was not supplied, so it becomes null.
        if ((mask & 4) != 0) {
            onCancellation = null;
        }
        startCoroutineCancellableWithReceiver(suspendFunction, receiver, continuation, onCancellation);
    }

    // Hands the failure to the completion continuation, then rethrows it unchecked.
    private static final void resumeWithException(Continuation<?> completion, Throwable cause) {
        try {
            completion.resumeWith(Outcome.wrap(ResultKt.createFailure(cause)));
            // After completion has been given the failure, the same cause is rethrown. If
            // resumeWith itself throws, that throwable propagates instead.
            throw cause;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public static final void startCoroutineCancellable(Continuation<? super Unit> coroutine, Continuation<?> completion) {
        Continuation intercepted;
        try {
            intercepted = IntrinsicsKt.intercepted(coroutine);
            // Mask 2 with a null argument selects the default onCancellation.
            Dispatching.resumeCancellable$default(intercepted, Outcome.wrap(Unit.INSTANCE), null, 2, null);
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

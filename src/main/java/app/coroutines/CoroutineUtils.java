/*
 * Starts Kotlin coroutines from Java. Both public entry points intercept a continuation with its
 * dispatcher and resume it with Unit through resumeCancellableWith. If starting throws, the error
 * goes to the completion as a failed Result and is then rethrown to the caller unchanged.
 */
package app.coroutines;

import kotlin.Unit;
import kotlin.Result;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.internal.DispatchedContinuationKt;

public abstract class CoroutineUtils {

    /**
     * Fails the completion with the given throwable, then rethrows it.
     */
    private static final void resumeWithException(Continuation completion, Throwable e) {
        try {
            Result.Companion companion = Result.Companion;
            completion.resumeWith(ResultKt.createFailure(e));
            // Thrown after resuming so the caller also sees the error; the catch passes it through
            // rethrow so checked types stay unwrapped.
            throw e;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Resumes the intercepted continuation with Unit; on failure the completion receives the error.
     */
    public static final void runSuspend(Continuation continuation, Continuation completion) {
        try {
            // intercepted wraps the continuation with the dispatcher from its context, so it
            // resumes on that dispatcher.
            Continuation intercepted = kotlin.coroutines.intrinsics.IntrinsicsKt.intercepted(continuation);
            Result.Companion companion = Result.Companion;
            DispatchedContinuationKt.resumeCancellableWith(intercepted, Unit.INSTANCE);
        } catch (Throwable e) {
            resumeWithException(completion, e);
        }
    }

    public static final void startCoroutine(Function2 block, Object receiver, Continuation completion) {
        try {
            // createCoroutineUnintercepted builds a coroutine running block with receiver,
            // reporting to completion; it does not run until it is resumed here.
            Continuation intercepted = kotlin.coroutines.intrinsics.IntrinsicsKt.intercepted(kotlin.coroutines.intrinsics.IntrinsicsKt.createCoroutineUnintercepted(block, receiver, completion));
            Result.Companion companion = Result.Companion;
            DispatchedContinuationKt.resumeCancellableWith(intercepted, Unit.INSTANCE);
        } catch (Throwable e) {
            resumeWithException(completion, e);
        }
    }

    // Throws a checked throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The generic cast is erased, so nothing is checked and the original throwable propagates;
        // the RuntimeException return type lets callers write throw rethrow(x).
        throw (T) thrown;
    }
}

package app.coroutines;

import Ca.K_2;
import Ca.u_2;
import Ca.v_2;
import Ha.d_2;
import Qa.p_2;
import rc.i_2;

public abstract class CoroutineUtils {

    /**
     * Fails the completion with the given throwable, then rethrows it.
     */
    private static final void resumeWithException(d_2 completion, Throwable e) {
        try {
            u_2.a_2 companion = u_2.b;
            completion.resumeWith(u_2.b(v_2.a(e)));
            // Throwing inside the try sends every throwable, checked ones included, through
            // rethrow, so none needs declaring.
            throw e;
        } catch (Throwable thrown) {
            // rethrow always throws; this throw only marks the path as ending.
            throw rethrow(thrown);
        }
    }

    /**
     * Resumes the intercepted continuation with Unit; on failure the completion receives the error.
     */
    public static final void runSuspend(d_2 continuation, d_2 completion) {
        try {
            d_2 intercepted = Ia.b_2.c(continuation);
            u_2.a_2 companion = u_2.b;
            i_2.b(intercepted, u_2.b(K_2.a));
        } catch (Throwable e) {
            // Any throwable raised while starting goes to the completion and then propagates to
            // the caller.
            resumeWithException(completion, e);
        }
    }

    /**
     * Same steps as runSuspend, except that the continuation is first built from block, receiver
     * and completion.
     */
    public static final void startCoroutine(p_2 block, Object receiver, d_2 completion) {
        try {
            d_2 intercepted = Ia.b_2.c(Ia.b_2.a(block, receiver, completion));
            u_2.a_2 companion = u_2.b;
            i_2.b(intercepted, u_2.b(K_2.a));
        } catch (Throwable e) {
            resumeWithException(completion, e);
        }
    }

    // Throws a checked throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so any throwable passes through unchanged.
        throw (T) thrown;
    }
}

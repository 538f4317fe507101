package util;

import kotlin.ExceptionsKt;
import java.io.Closeable;

public abstract class Closeables {
    // Closes the resource; when an exception is already pending, a failure while closing is added to it as suppressed.
    public static final void closeSuppressed(Closeable closeable, Throwable th) {
        try {
            if (closeable != null) {
                // With no pending exception, a close failure becomes the exception that is thrown.
                if (th == null) {
                    closeable.close();
                } else {
                    try {
                        closeable.close();
                    } catch (Throwable closeError) {
                        ExceptionsKt.addSuppressed(th, closeError);
                    }
                }
            }
        } catch (Throwable throwable) {
            // Rethrows whatever was caught unchanged, so a checked IOException from close leaves
            // without a throws clause.
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

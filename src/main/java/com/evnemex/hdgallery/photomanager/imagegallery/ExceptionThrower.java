/*
 * A ResultHandler whose handle ignores both arguments and rethrows the stored throwable unchanged,
 * checked or not, through sneakyThrow.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

public final class ExceptionThrower implements ResultHandler {
    public final Throwable exception;

    public ExceptionThrower(Throwable th) {
        this.exception = th;
    }

    @Override
    public final Object handle(Object obj, TaskContinuation continuation) {
        try {
            throw this.exception;
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    // Rethrows any throwable without declaring it as checked.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to the erased type parameter is unchecked, so the original exception escapes as
        // is; the RuntimeException return type only lets callers write throw.
        throw (T) thrown;
    }
}

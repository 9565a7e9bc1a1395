/*
 * Static helper that maps any throwable, null included, to an ErrorType so callers need no cast;
 * it cannot be instantiated.
 */
package com.p3.bewoplaner.data.api.common;

public class ErrorUtils {
    private ErrorUtils() {
    }

    public static ErrorType getErrorType(Throwable throwable) {
        if (throwable instanceof ErrorThrowable) return ((ErrorThrowable) throwable).getErrorType();
        return ErrorType.UNKNOWN;
    }
}

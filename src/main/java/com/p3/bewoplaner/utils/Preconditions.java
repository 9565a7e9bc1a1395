/*
 * Static guard helpers that throw when a condition fails, building the exception message with
 * String.format from a format string and its arguments. The short overloads delegate to the
 * formatted ones with the fixed text "condition not met".
 */
package com.p3.bewoplaner.utils;

import android.support.annotation.NonNull;

public final class Preconditions {

    private Preconditions() {

    }

    public static void checkState(boolean expression, String errorMessageFormat, Object... errorMessageArgs) {
        if (!expression) {
            throw new IllegalStateException(formatMessage(errorMessageFormat, errorMessageArgs));
        }
    }

    public static void checkArgument(boolean expression, String errorMessageFormat, Object... errorMessageArgs) {
        if (!expression) {
            throw new IllegalArgumentException(formatMessage(errorMessageFormat, errorMessageArgs));
        }
    }

    /**
     * Returns the reference itself so a check can sit inline in an assignment.
     */
    @NonNull
    public static <T> T checkNotNull(T reference, String errorMessageFormat, Object... errorMessageArgs) {
        if (reference == null) {
            throw new NullPointerException(formatMessage(errorMessageFormat, errorMessageArgs));
        }
        return reference;
    }

    /**
     * A non-null value is reported as IllegalStateException, the same type checkState uses, not
     * IllegalArgumentException.
     */
    public static void checkNull(Object o, String errorMessageFormat, Object... errorMessageArgs) {
        if (o != null) {
            throw new IllegalStateException(formatMessage(errorMessageFormat, errorMessageArgs));
        }
    }

    public static void checkState(boolean expression) {
        checkState(expression, "condition not met");
    }

    @NonNull
    public static <T> T checkNotNull(T reference) {
        return checkNotNull(reference, "condition not met");
    }

    /**
     * The message is only formatted on failure. A mismatched format still throws from here
     * instead: "%d" with a String argument raises IllegalFormatConversionException in place of the
     * intended exception.
     */
    private static String formatMessage(String errorMessageFormat, Object... errorMessageArgs) {
        return String.format(errorMessageFormat, errorMessageArgs);
    }
}

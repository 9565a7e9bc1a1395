/*
 * Failure categories; ErrorUtils returns UNKNOWN for any throwable that is not an ErrorThrowable.
 */
package com.p3.bewoplaner.data.api.common;

public enum ErrorType {
    UNKNOWN, DATA_INPUT, INVALID_TOKEN
}

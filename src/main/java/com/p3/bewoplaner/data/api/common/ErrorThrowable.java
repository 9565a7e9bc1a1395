/*
 * Unchecked exception pairing the server's error details with an ErrorType. Its package-private
 * constructor means only code in this package, such as the response converter, can create one.
 */
package com.p3.bewoplaner.data.api.common;

import com.p3.bewoplaner.model.common.BaseResponse;

public class ErrorThrowable extends RuntimeException {
    private final BaseResponse.Error mError;
    private final ErrorType mErrorType;

    ErrorThrowable(ErrorType errorType, BaseResponse.Error error) {
        mError = error;
        mErrorType = errorType;
    }

    public BaseResponse.Error getError() {
        return mError;
    }

    public ErrorType getErrorType() {
        return mErrorType;
    }
}

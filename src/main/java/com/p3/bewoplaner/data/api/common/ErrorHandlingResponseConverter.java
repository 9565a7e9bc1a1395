/*
 * Turns a parsed server response into an Observable: a successful response passes through
 * unchanged, and a failed one becomes an error carrying the server's error details. Its Func1<T,
 * Observable<T>> shape fits flatMap.
 */
package com.p3.bewoplaner.data.api.common;

import com.p3.bewoplaner.data.events.InvalidTokenEvent;
import com.p3.bewoplaner.model.common.BaseResponse;

import org.greenrobot.eventbus.EventBus;

import rx.Observable;
import rx.functions.Func1;

public class ErrorHandlingResponseConverter<T extends BaseResponse> implements Func1<T, Observable<T>> {
    @Override
    public Observable<T> call(T baseResponse) {
        if (!baseResponse.success) {

            // A non-null token entry wins over any other error. Subscribers on the default
            // EventBus are told first, and then the stream fails with INVALID_TOKEN.
            if (baseResponse.errors.token != null)  {
                EventBus.getDefault().post(new InvalidTokenEvent());
                return Observable.error(new ErrorThrowable(ErrorType.INVALID_TOKEN, baseResponse.errors));
            }

            return Observable.error(new ErrorThrowable(ErrorType.DATA_INPUT, baseResponse.errors));
        }
        return Observable.just(baseResponse);
    }
}

package com.p3.bewoplaner.utils.rx;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class RxUtils {

    /**
     * Work is done on the io scheduler and its results come back on the main thread.
     */
    public static <T> Observable.Transformer<T, T> provideDefaultTransformer() {
        return observable -> observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}

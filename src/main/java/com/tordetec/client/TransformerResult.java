/*
 * Shared Rx transformer for API results. It fails the stream with a NetError coded NoDataError
 * when a result is null or its isNull returns true, and passes every other result on. Subscription
 * moves to the IO scheduler and delivery moves to the Android main thread. One lazily created
 * instance hands out the same transformer through transformerResult, cast to the type each caller
 * needs.
 */
package com.tordetec.client;

import com.rennolix.library.http.IResult;
import com.rennolix.library.http.NetError;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class TransformerResult<T extends IResult> {

    private static TransformerResult mInstance;

    public static TransformerResult<?> getmInstance() {
        if (mInstance == null) {
            synchronized (TransformerResult.class) {
                if (mInstance == null) {
                    mInstance = new TransformerResult();
                }
            }
        }
        return mInstance;
    }

    private final Observable.Transformer<T, T> transformerResult = new Observable.Transformer<T, T>() {
        @Override
        public Observable<T> call(Observable<T> observable) {
            return observable.flatMap(new Func1<T, Observable<T>>() {
                @Override
                public Observable<T> call(T t) {
                    // Checks null first so that isNull is never called on a null result.
                    if (t == null || t.isNull()) {
                        return Observable.error(new NetError(ErrorMessage.NoDataError, ""));
                    }
                    return Observable.just(t);
                }
            }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        }
    };

    public  <T> Observable.Transformer<T, T> transformerResult() {
        // The method's own type parameter T is separate from the class's, so the caller chooses
        // the element type and the shared transformer is cast to it; the elements must still
        // implement IResult for the isNull call in flatMap.
        return (Observable.Transformer<T, T>) transformerResult;
    }

}

/*
 * Runs any Rx Observable on the io scheduler and hands its result or error to the given actions on
 * the Android main thread. It returns the Subscription so the caller can unsubscribe.
 */
package com.quick.kannadnews.Network;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class NetworkRequestNew {

    public static <T> Subscription performAsyncRequest(Observable<T> observable, Action1<? super T> onAction,
                                                       Action1<Throwable> onError) {
        return observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(onAction, onError);
    }
}

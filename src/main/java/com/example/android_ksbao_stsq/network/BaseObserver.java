/*
 * Observer base with no-op onSubscribe and onComplete, so subclasses implement only onNext and
 * onError.
 */
package com.example.android_ksbao_stsq.network;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public abstract class BaseObserver<T> implements Observer<T> {

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onComplete() {
    }
}

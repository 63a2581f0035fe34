/*
 * RxJava observer base where subclasses override onSuccess(t) for each emitted item and
 * onSuccess() for completion; errors are only printed and the subscription is ignored.
 */
package com.raldarix.baselibrary.net

import io.reactivex.Observer
import io.reactivex.disposables.Disposable

open class BaseObserver<T> : Observer<T> {
    open fun onSuccess() {}

    /**
     * Gets each item of onNext.
     */
    open fun onSuccess(t: T) {}
    override fun onSubscribe(d: Disposable) {}
    override fun onNext(t: T) {
        onSuccess(t)
    }

    override fun onError(e: Throwable) {
        e.printStackTrace()
    }

    override fun onComplete() {
        onSuccess()
    }
}

/*
 * Receives what ProgressSubscriber forwards: each item, then a bare error signal or completion.
 */
package com.raldarix.yundiangong.callback;

public interface ResultCallback<T> {
    void onNext(T result);
    void onError();
    void onComplete();
}

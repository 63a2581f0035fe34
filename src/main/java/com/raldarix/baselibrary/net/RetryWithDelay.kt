/*
 * Retry handler in the shape retryWhen takes: connection failures, timeouts and
 * InvalidTimestampException are retried after a growing delay, while any other error ends the
 * stream at once.
 */
package com.raldarix.baselibrary.net

import com.raldarix.baselibrary.exception.InvalidTimestampException
import io.reactivex.Observable
import io.reactivex.exceptions.CompositeException
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Function
import java.io.Serializable
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException

class RetryWithDelay(private val maxRetries: Int, private val initialDelay: Long) :
    Function<Observable<out Throwable>, Observable<*>> {
    private val delayIncrement = 1000L

    override fun apply(attempts: Observable<out Throwable>): Observable<*> {
        // Each error is zipped with its attempt number from 1 to maxRetries + 1, and the delay is
        // initialDelay + (attempt - 1) * 1000 ms. With maxRetries 3 and initialDelay 500, retries
        // wait 500, 1500 and 2500 ms, and the fourth error is passed on.
        return attempts
            .zipWith<Int, RetryWrapper>(
                Observable.range(1, maxRetries + 1),
                BiFunction { error: Throwable, retryCount: Int -> RetryWrapper(error, retryCount) })
            .flatMap<Serializable>(Function<RetryWrapper, Observable<out Serializable>> { retryWrapper: RetryWrapper ->

                if (((retryWrapper.error is ConnectException) || (retryWrapper.error is SocketTimeoutException) || (retryWrapper.error is TimeoutException) || (retryWrapper.error is InvalidTimestampException)) && retryWrapper.retryCount < maxRetries + 1) {
                    return@Function Observable.timer(
                        initialDelay + (retryWrapper.retryCount - 1) * delayIncrement,
                        TimeUnit.MILLISECONDS
                    )
                }
                Observable.error(retryWrapper.error!!)
            })
    }

    private inner class RetryWrapper(throwable: Throwable, val retryCount: Int) {
        var error: Throwable? = null

        init {
            // A CompositeException is reduced to its first inner exception so the type check sees
            // that cause.
            this.error = if (throwable is CompositeException) {
                val cex = throwable
                cex.exceptions[0]
            } else {
                throwable
            }
        }
    }
}

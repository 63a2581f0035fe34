/*
 * Same chain as ResponseDataTransformer, but the checked response itself is emitted rather than
 * its payload.
 */
package com.raldarix.baselibrary.net.transform

import com.raldarix.baselibrary.net.BaseResponse
import com.raldarix.baselibrary.net.RetryWithDelay
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.ObservableTransformer

/**
 * 切换线程、检查 response，出错时重试
 */
class RetryingCheckTransformer<T : BaseResponse<*>> : ObservableTransformer<T, T> {

    override fun apply(upstream: Observable<T>): ObservableSource<T> {
        return upstream
                .compose(SchedulerTransformer())
                .compose(CheckResponseTransformer())
                .retryWhen(RetryWithDelay(2, 1000))
    }
}

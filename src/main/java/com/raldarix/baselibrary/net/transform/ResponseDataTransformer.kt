/*
 * Combines the threading, payload extraction and retry steps for calls whose subscriber wants only
 * the data.
 */
package com.raldarix.baselibrary.net.transform

import com.raldarix.baselibrary.net.BaseResponse
import com.raldarix.baselibrary.net.RetryWithDelay
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.ObservableTransformer

/**
 * 生成 *数据*
 *
 */
class ResponseDataTransformer<T : BaseResponse<R>, R> : ObservableTransformer<T, R> {
    override fun apply(upstream: Observable<T>): ObservableSource<R> {
        return upstream
                .compose(SchedulerTransformer())
                .compose(DataExtractTransformer())
                .retryWhen(RetryWithDelay(2, 1000))
    }
}

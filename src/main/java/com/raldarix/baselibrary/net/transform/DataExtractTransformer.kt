/*
 * Checks each BaseResponse the same way as CheckResponseTransformer and, when the code is null,
 * emits its payload instead of the response: data if present, else dataList.
 */
package com.raldarix.baselibrary.net.transform

import com.raldarix.baselibrary.config.error.ErrorMessages
import com.raldarix.baselibrary.exception.InvalidTimestampException
import com.raldarix.baselibrary.exception.OpenAPIException
import com.raldarix.baselibrary.net.BaseResponse
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.ObservableTransformer
import io.reactivex.functions.Function

/**
 * 生成 *数据*
 */
class DataExtractTransformer<T : BaseResponse<R>, R>
    : ObservableTransformer<T, R> {

    override fun apply(upstream: Observable<T>): ObservableSource<R> {
        // The cast relies on data or dataList really being of type R; nothing checks it here, so a
        // mismatch only shows where a subscriber uses the value.
        return upstream.map(DataExtractFunction) as Observable<R>
    }

    private object DataExtractFunction : Function<BaseResponse<*>, Any?> {
        @Throws(Exception::class)
        override fun apply(t: BaseResponse<*>): Any? {
            return t.code?.let { code ->
                when (code) {
                    "InvalidTimestamp" -> {
                        throw InvalidTimestampException()
                    }
                    else -> {
                        val message = ErrorMessages.getMessage(code)
                        if (message != null) {
                            throw OpenAPIException(code, message)
                        } else {
                            throw OpenAPIException(code, t.message!!)
                        }

                    }
                }
            } ?: (t.data ?: t.dataList)
        }
    }
}

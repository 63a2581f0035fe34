/*
 * Passes each BaseResponse through CheckResponseFunction: a response with a null code goes on
 * unchanged, and any non-null code ends the stream with an exception.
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
 * 检查 response 的 code，code 不为空时抛出对应的异常
 */
class CheckResponseTransformer<T : BaseResponse<*>> : ObservableTransformer<T, T> {
    override fun apply(upstream: Observable<T>): ObservableSource<T> {
        // The cast holds because CheckResponseFunction returns the same object it receives, so
        // each item keeps its type T.
        @Suppress("UNCHECKED_CAST")
        return upstream.map(CheckResponseFunction) as Observable<T>
    }

    private object CheckResponseFunction : Function<BaseResponse<*>, BaseResponse<*>> {
        @Throws(Exception::class)
        override fun apply(t: BaseResponse<*>): BaseResponse<*> {
            // Only a null code counts as success; InvalidTimestamp gets its own exception type and
            // is checked before the ErrorMessages lookup.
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
                            // Used when ErrorMessages has no text for the code; a null t.message
                            // makes the !! throw NullPointerException instead.
                            throw OpenAPIException(code, t.message!!)
                        }

                    }
                }
            } ?: t
        }
    }
}

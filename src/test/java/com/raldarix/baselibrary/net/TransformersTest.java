/*
 * Plain JUnit tests of the RxJava response pipeline, with no Android runtime. A non-null code
 * makes CheckResponseTransformer fail with OpenAPIException, carrying the code and the full
 * message, except for "InvalidTimestamp", which gives InvalidTimestampException.
 * DataExtractTransformer fails the same way and emits the data when the code is null.
 * RetryWithDelay(2, 0) resubscribes twice on ConnectException but not at all on OpenAPIException.
 */
package com.raldarix.baselibrary.net;

import com.raldarix.baselibrary.exception.InvalidTimestampException;
import com.raldarix.baselibrary.exception.OpenAPIException;
import com.raldarix.baselibrary.net.transform.CheckResponseTransformer;
import com.raldarix.baselibrary.net.transform.DataExtractTransformer;

import org.junit.Test;

import java.net.ConnectException;
import java.util.concurrent.atomic.AtomicInteger;

import io.reactivex.Observable;
import io.reactivex.observers.TestObserver;

import static org.junit.Assert.assertEquals;

public class TransformersTest {

    /**
     * Builds a response with the given code, message and data; a null code stands for success in
     * these tests.
     */
    private static BaseResponse<String> response(String code, String message, String data) {
        BaseResponse<String> r = new BaseResponse<>();
        r.setCode(code);
        r.setMessage(message);
        r.setData(data);
        return r;
    }

    @Test
    public void errorCodeBecomesOpenApiException() {
        // The message holds a "|" followed by JSON, and CheckResponseTransformer must keep it
        // whole.
        TestObserver<BaseResponse<String>> checked = Observable.just(response("InvalidPassword", "密码错误|{\"remainTimes\":2}", null))
                .compose(new CheckResponseTransformer<BaseResponse<String>>()).test();
        checked.assertError(e -> e instanceof OpenAPIException
                && "InvalidPassword".equals(((OpenAPIException) e).getCode())
                && ((OpenAPIException) e).getMessage().contains("|{"));

        TestObserver<String> extracted = Observable.just(response("AccountHasLocked", "locked", null))
                .compose(new DataExtractTransformer<BaseResponse<String>, String>()).test();
        // For "AccountHasLocked" the extractor replaces the server's "locked" with a fixed local
        // text.
        extracted.assertError(e -> "AccountHasLocked".equals(((OpenAPIException) e).getCode())
                && "账号已被锁定".equals(e.getMessage()));

        Observable.just(response("InvalidTimestamp", "t", null))
                .compose(new CheckResponseTransformer<BaseResponse<String>>()).test()
                .assertError(InvalidTimestampException.class);
    }

    @Test
    public void successPassesThroughAndDataIsExtracted() {
        // A null code counts as success, so the data "token2" is emitted on its own.
        Observable.just(response(null, "ok", "token2"))
                .compose(new DataExtractTransformer<BaseResponse<String>, String>()).test()
                .assertValue("token2");
    }

    @Test
    public void retriesConnectionFailuresTwiceThenGivesUp() {
        AtomicInteger calls = new AtomicInteger();
        // `defer` runs the lambda again on every resubscription, so the counter counts attempts.
        Observable<String> failing = Observable.defer(() -> {
            calls.incrementAndGet();
            return Observable.error(new ConnectException("down"));
        });
        // `awaitDone` blocks up to 10 s for the terminal event, so the count is read only after
        // every retry has run.
        failing.retryWhen(new RetryWithDelay(2, 0)).test().awaitDone(10, java.util.concurrent.TimeUnit.SECONDS)
                .assertError(ConnectException.class);
        // One first attempt plus two retries gives 3.
        assertEquals(3, calls.get());

        AtomicInteger apiCalls = new AtomicInteger();
        Observable.defer(() -> {
            apiCalls.incrementAndGet();
            return Observable.error(new OpenAPIException("AccountHasLocked", "locked"));
        }).retryWhen(new RetryWithDelay(2, 0)).test().awaitDone(10, java.util.concurrent.TimeUnit.SECONDS)
                .assertError(OpenAPIException.class);
        // API errors are not retried, so only the first attempt runs.
        assertEquals(1, apiCalls.get());
    }
}

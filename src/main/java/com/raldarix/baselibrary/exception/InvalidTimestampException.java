/*
 * Fixed-code exception: passes the code "InvalidTimestamp" and a fixed message to
 * OpenAPIException.
 */
package com.raldarix.baselibrary.exception;

public final class InvalidTimestampException extends OpenAPIException {
    public InvalidTimestampException() {
        super("InvalidTimestamp", "错误的时间戳");
    }
}

/*
 * Extends the response envelope with integer status and total values, which here have getters
 * only.
 */
package com.raldarix.baselibrary.net;

public final class StatusResponse<T> extends BaseResponse<T> {
    private int status;
    private int total;

    public final int getStatus() {
        return this.status;
    }

    public final int getTotal() {
        return this.total;
    }
}

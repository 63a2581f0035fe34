/*
 * Generic server response envelope with a string code, a message and two payload slots, data and
 * dataList, which both have the type parameter T, so one response may carry a single value, a list
 * or both; every field is read and written only through the final accessors.
 */
package com.raldarix.baselibrary.net;

public class BaseResponse<T> {
    private String code;
    private String message;
    private T data;
    private T dataList;

    public final String getCode() {
        return this.code;
    }

    public final T getData() {
        return this.data;
    }

    public final T getDataList() {
        return this.dataList;
    }

    public final String getMessage() {
        return this.message;
    }

    public final void setCode(String str) {
        this.code = str;
    }

    public final void setData(T t) {
        this.data = t;
    }

    public final void setDataList(T t) {
        this.dataList = t;
    }

    public final void setMessage(String str) {
        this.message = str;
    }
}

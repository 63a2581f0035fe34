/*
 * Serializable holder of an error code, error text and request string, with plain accessors.
 */
package com.raldarix.baselibrary.model;

import java.io.Serializable;

public class SinaDetailModel implements Serializable {

    /**
     * A long code that defaults to 0; its underscored name carries into getError_code and
     * setError_code.
     */
    private long error_code;
    private String error;
    private String request;

    public String getError() {
        return error;
    }

    public long getError_code() {
        return error_code;
    }

    public String getRequest() {
        return request;
    }

    public void setError(String error) {
        this.error = error;
    }

    public void setError_code(long error_code) {
        this.error_code = error_code;
    }

    public void setRequest(String request) {
        this.request = request;
    }
}

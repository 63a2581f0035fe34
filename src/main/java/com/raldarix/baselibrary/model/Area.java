package com.raldarix.baselibrary.model;

import java.io.Serializable;

/**
 * A province, city or county of a power client's address.
 */
public class Area implements Serializable {
    private String code;
    private String name;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}

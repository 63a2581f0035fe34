package com.raldarix.cloudenergy.model;

/**
 * One point of a metric series: t is the time in epoch milliseconds, v the value.
 */
public class MetricDatumItem extends BaseModel {

    private String t;
    private String v;

    public String getT() {
        return t;
    }

    public String getV() {
        return v;
    }
}

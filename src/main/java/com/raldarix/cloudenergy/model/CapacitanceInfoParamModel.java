/*
 * Carries four string parameters (fixed, metric, monitored object id and time) as a bean that is
 * serializable through BaseModel.
 */
package com.raldarix.cloudenergy.model;

public class CapacitanceInfoParamModel extends BaseModel{

    private String fixed;
    private String metric;
    private String monitoredObjectId;
    /**
     * Time is kept as a raw String, and no format is parsed or checked here.
     */
    private String time;

    public String getFixed() {
        return fixed;
    }

    public String getMetric() {
        return metric;
    }

    public String getMonitoredObjectId() {
        return monitoredObjectId;
    }

    public String getTime() {
        return time;
    }

    public void setFixed(String fixed) {
        this.fixed = fixed;
    }

    public void setMetric(String metric) {
        this.metric = metric;
    }

    public void setMonitoredObjectId(String monitoredObjectId) {
        this.monitoredObjectId = monitoredObjectId;
    }

    public void setTime(String time) {
        this.time = time;
    }
}

/*
 * Groups a list of MetricDatumItem entries under one id. The list reference is stored and returned
 * as given.
 */
package com.raldarix.cloudenergy.model;

import java.util.List;

public class MetricDatumModel extends BaseModel{

    private List<MetricDatumItem> dataList;
    private String id;

    public List<MetricDatumItem> getDataList() {
        return dataList;
    }

    public String getId() {
        return id;
    }

    public void setDataList(List<MetricDatumItem> dataList) {
        this.dataList = dataList;
    }

    public void setId(String id) {
        this.id = id;
    }
}

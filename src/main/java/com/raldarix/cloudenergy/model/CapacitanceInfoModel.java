package com.raldarix.cloudenergy.model;

/**
 * Name of one capacitor control item.
 */
public class CapacitanceInfoModel extends BaseModel {

    private String name;

    public String getName() {
        return name;
    }
}

/*
 * Holds the ids of the circuit above and the circuit below a transformer as two plain strings,
 * both null until set; previousCircuitId is declared after its accessors, which Java permits.
 */
package com.raldarix.cloudenergy.model;

/**
 * description:变压器上下级回路
 */
public class TransformerModel extends BaseModel {


    /**
     * 变压器下的下一级
     */

    private String nextCircuitId;

    public String getNextCircuitId() {
        return nextCircuitId;
    }

    public void setNextCircuitId(String nextCircuitId) {
        this.nextCircuitId = nextCircuitId;
    }

    public String getPreviousCircuitId() {
        return previousCircuitId;
    }

    public void setPreviousCircuitId(String previousCircuitId) {
        this.previousCircuitId = previousCircuitId;
    }

    private String previousCircuitId;
}

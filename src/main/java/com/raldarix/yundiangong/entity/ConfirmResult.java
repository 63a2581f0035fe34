/*
 * Groups confirmation data: text for the acquisition module and the intelligent gateway, nested
 * CTSituation and PressureWireSituation objects, and a list of Transformer rows. Getters and
 * setters pass references straight through, with no copying, so the list and nested objects are
 * shared with whoever supplied them or reads them.
 */
package com.raldarix.yundiangong.entity;

import java.util.List;

public class ConfirmResult {


    private String acquisitionModuleSituation;
    /**
     * The field has the same name as its type. Inside this class, a bare CTSituation in an
     * expression resolves to the field, while in a declaration such as the getter's return type it
     * names the class.
     */
    private CTSituation CTSituation;
    private String intelligentGatewaySituation;
    private PressureWireSituation pressureWireSituation;
    private List<Transformer> transformerTableData;

    public String getAcquisitionModuleSituation() {
        return acquisitionModuleSituation;
    }

    public CTSituation getCTSituation() {
        return CTSituation;
    }

    public String getIntelligentGatewaySituation() {
        return intelligentGatewaySituation;
    }

    public PressureWireSituation getPressureWireSituation() {
        return pressureWireSituation;
    }

    public List<Transformer> getTransformerTableData() {
        return transformerTableData;
    }

    public void setAcquisitionModuleSituation(String acquisitionModuleSituation) {
        this.acquisitionModuleSituation = acquisitionModuleSituation;
    }

    public void setCTSituation(CTSituation CTSituation) {
        this.CTSituation = CTSituation;
    }

    public void setIntelligentGatewaySituation(String intelligentGatewaySituation) {
        this.intelligentGatewaySituation = intelligentGatewaySituation;
    }

    public void setPressureWireSituation(PressureWireSituation pressureWireSituation) {
        this.pressureWireSituation = pressureWireSituation;
    }

    public void setTransformerTableData(List<Transformer> transformerTableData) {
        this.transformerTableData = transformerTableData;
    }
}

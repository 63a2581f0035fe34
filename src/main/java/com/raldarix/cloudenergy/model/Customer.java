/*
 * Base customer bean holding a customer id, a parent customer id that can place one customer under
 * another, and a list of role strings. Company extends it.
 */
package com.raldarix.cloudenergy.model;

import java.io.Serializable;
import java.util.List;

public class Customer implements Serializable{
    private static final long serialVersionUID = 569893750457724970L;

    /** 
     * 角色list 
     */
    private List<String> characterList;
    /** 
     * 客户编号 
     */
    private String customerId;
    /** 
     * 父客户编号 
     */
    private String parentCustomerId;

    public static long getSerialversionuid() {
        return serialVersionUID;
    }
    public List<String> getCharacterList() {
        return characterList;
    }
    public String getCustomerId() {
        return customerId;
    }
    public String getParentCustomerId() {
        return parentCustomerId;
    }
    /**
     * Stores the caller's list reference itself, so later changes to that list show through
     * getCharacterList.
     */
    public void setCharacterList(List<String> characterList) {
        this.characterList = characterList;
    }
    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public void setParentCustomerId(String parentCustomerId) {
        this.parentCustomerId = parentCustomerId;
    }
}

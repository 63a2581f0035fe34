/*
 * Holds two strings, CTRight and CTRightDirection, with plain getters and setters; both stay null
 * until set, and ConfirmResult carries one instance.
 */
package com.raldarix.yundiangong.entity;

public class CTSituation {

    private String CTRight;
    private String CTRightDirection;

    public String getCTRight() {
        return CTRight;
    }

    public String getCTRightDirection() {
        return CTRightDirection;
    }

    public void setCTRight(String CTRight) {
        this.CTRight = CTRight;
    }

    public void setCTRightDirection(String CTRightDirection) {
        this.CTRightDirection = CTRightDirection;
    }
}

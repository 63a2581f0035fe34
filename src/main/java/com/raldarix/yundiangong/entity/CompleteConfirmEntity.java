/*
 * Holds a number, a company name and a time as strings. The constructor sets all three together,
 * setters change them one at a time, and toString prints all three in quotes.
 */
package com.raldarix.yundiangong.entity;

public class CompleteConfirmEntity {


    private String number;

    private String companyName;


    private String time;

    public CompleteConfirmEntity(String number, String companyName, String time) {
        this.number = number;
        this.companyName = companyName;
        this.time = time;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getNumber() {
        return number;
    }

    public String getTime() {
        return time;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public void setTime(String time) {
        this.time = time;
    }

    @Override
    public String toString() {
        // A null field prints as the text null inside the quotes, e.g.
        // CompleteConfirmEntity{number='7', companyName='null', time='9'}.
        return "CompleteConfirmEntity{" +
                "number='" + number + '\'' +
                ", companyName='" + companyName + '\'' +
                ", time='" + time + '\'' +
                '}';
    }
}

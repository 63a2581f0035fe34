/*
 * Holds one repair entry as six text values that must all be given to the only constructor and can
 * later be replaced through setters; toString renders every field in one string.
 */
package com.raldarix.yundiangong.entity;

public class RepairRecordEntity {

    private String time;
    private String result;
    private String trouble;
    private String repairRecord;
    private String partReplace;
    private String electricStatus;

    /**
     * All six parameters are Strings, so swapping two arguments still compiles; the order is time,
     * result, trouble, repairRecord, partReplace, electricStatus. Declaring this constructor
     * removes the default no-argument one, so creating an instance without arguments, by
     * reflection or otherwise, is not possible.
     */
    public RepairRecordEntity(String time, String result, String trouble, String repairRecord, String partReplace, String electricStatus) {
        this.time = time;
        this.result = result;
        this.trouble = trouble;
        this.repairRecord = repairRecord;
        this.partReplace = partReplace;
        this.electricStatus = electricStatus;
    }

    public String getElectricStatus() {
        return electricStatus;
    }

    public String getPartReplace() {
        return partReplace;
    }

    public String getRepairRecord() {
        return repairRecord;
    }

    public String getResult() {
        return result;
    }

    public String getTime() {
        return time;
    }

    public String getTrouble() {
        return trouble;
    }

    public void setElectricStatus(String electricStatus) {
        this.electricStatus = electricStatus;
    }

    public void setPartReplace(String partReplace) {
        this.partReplace = partReplace;
    }

    public void setRepairRecord(String repairRecord) {
        this.repairRecord = repairRecord;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setTrouble(String trouble) {
        this.trouble = trouble;
    }

    @Override
    public String toString() {
        // Example: with time "t1" and every other field null this yields
        // RepairRecordEntity{time='t1', result='null', ...}, because null is concatenated as the
        // text null inside the quotes.
        return "RepairRecordEntity{" +
                "time='" + time + '\'' +
                ", result='" + result + '\'' +
                ", trouble='" + trouble + '\'' +
                ", repairRecord='" + repairRecord + '\'' +
                ", partReplace='" + partReplace + '\'' +
                ", electricStatus='" + electricStatus + '\'' +
                '}';
    }
}

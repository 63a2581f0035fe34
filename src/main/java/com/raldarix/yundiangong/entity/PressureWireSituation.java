/*
 * Holds two text values about a wire connection, each with a plain getter and setter, no checks,
 * and null until set.
 */
package com.raldarix.yundiangong.entity;

public class PressureWireSituation {
    private String connectionRight;
    private String connectionSafe;

    public String getConnectionRight() {
        return connectionRight;
    }

    public String getConnectionSafe() {
        return connectionSafe;
    }

    public void setConnectionRight(String connectionRight) {
        this.connectionRight = connectionRight;
    }

    public void setConnectionSafe(String connectionSafe) {
        this.connectionSafe = connectionSafe;
    }
}

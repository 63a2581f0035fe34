/*
 * A read-only rating of one order. The scores are floats, so half stars can be stored, and
 * RatingBar rounds them when it draws.
 */
package com.raldarix.yundiangong.entity;

/**
 * 工单评价: star scores and the customer's advice.
 */
public class OrderEvaluation {
    private float total;
    private float attitude;
    private float quality;
    private float speed;
    private String advice;

    public float getTotal() {
        return total;
    }

    public float getAttitude() {
        return attitude;
    }

    public float getQuality() {
        return quality;
    }

    public float getSpeed() {
        return speed;
    }

    public String getAdvice() {
        return advice;
    }
}

package com.raldarix.cloudenergy.common;

import java.util.HashMap;
import java.util.Map;

/**
 * Display text of a repair order's status code in the customer's order list ("4" is an order
 * waiting for the customer's rating). An unknown code is shown as it is.
 */
public class OrderStatusMapper {
    private static OrderStatusMapper instance;
    private final Map<String, String> texts = new HashMap<>();

    private OrderStatusMapper() {
        texts.put("1", "待派单");
        texts.put("2", "已派单");
        texts.put("3", "维修中");
        texts.put("4", "待评价");
        texts.put("5", "已评价");
        texts.put("6", "已忽略");
    }

    public static synchronized OrderStatusMapper getInstance() {
        if (instance == null) {
            instance = new OrderStatusMapper();
        }
        return instance;
    }

    public String getStatusText(String orderStatus) {
        String text = texts.get(orderStatus);
        return text != null ? text : orderStatus;
    }
}

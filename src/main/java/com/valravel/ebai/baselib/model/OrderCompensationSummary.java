package com.valravel.ebai.baselib.model;

import java.io.Serializable;
import java.util.Map;

/** How many compensation requests an order has in each state, with the states' names. */
public class OrderCompensationSummary implements Serializable {
    private String orderId;
    private Map<String, Integer> compensationOrderCountMap;
    private Map<String, String> compensationStatusDescMap;

    public String getOrderId() {
        return orderId;
    }

    public Map<String, Integer> getCompensationOrderCountMap() {
        return compensationOrderCountMap;
    }

    public Map<String, String> getCompensationStatusDescMap() {
        return compensationStatusDescMap;
    }
}

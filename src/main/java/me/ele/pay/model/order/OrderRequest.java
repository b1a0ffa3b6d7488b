package me.ele.pay.model.order;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.ele.pay.model.OrderBrief;
import me.ele.pay.model.PayEntry;

/** The body of the cashier's order query, named as the transaction request names its fields. */
public class OrderRequest extends HashMap<String, Object> {
    public OrderRequest(PayEntry payEntry) {
        List<Map> orders = new ArrayList<Map>();
        if (payEntry.getOrderBriefList() != null) {
            for (OrderBrief orderBrief : payEntry.getOrderBriefList()) {
                orders.add(orderBrief.toMap());
            }
        }
        put("baseTransOrderInfos", orders);
        put("merchantOrderId", payEntry.getMerchantOrderId());
        put("requestId", payEntry.getMerchantId());
        put("requestUid", payEntry.getUserId());
        put("requestChannel", "APP");
    }
}

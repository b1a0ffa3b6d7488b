/*
 * Builds a transaction request as a map. It holds the order briefs, one pay-info entry per
 * payment, payer details taken from the first payment, and the merchant, user and channel
 * identifiers. The constructor fills these entries before computing the signature, so a new entry
 * meant to be signed must be put before the sign step.
 */
package me.ele.pay.model.transact;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.ele.foundation.Device;
import me.ele.pay.model.OrderBrief;
import me.ele.pay.model.PayEntry;
import me.ele.pay.model.Payment;
import me.ele.pay.model.order.OrderResult;
import me.ele.pay.util.SignUtil;
import me.ele.pay.util.Version;

public class TransactRequest extends HashMap<String, Object> {
    public TransactRequest(PayEntry payEntry, List<Payment> payments, OrderResult orderResult, String paymentPwd) {
        put("baseTransOrderInfos", getOrderBriefList(payEntry.getOrderBriefList()));
        put("basePayInfos", getBasePayInfo(payments, orderResult));
        // payments.get(0) needs a non-empty list, since an empty one throws
        // IndexOutOfBoundsException. Only the first payment's app scheme is sent.
        put("payerCustomerInfo", getPayerCustomerInfo(payments.get(0), paymentPwd));
        put("requestId", payEntry.getMerchantId());
        put("requestUid", payEntry.getUserId());
        put("requestChannel", "APP");
        // Signed over all entries put above, keyed with the order token
        put("sign", SignUtil.sign(this, orderResult.getToken()));
    }

    private List<Map> getBasePayInfo(List<Payment> paymentList, OrderResult orderResult) {
        List<Map> list = new ArrayList<Map>();
        for (Payment payment : paymentList) {
            Map map = new HashMap();

            // A payment with its own amount sends that amount; otherwise the full order amount is
            // used. For example, a payment without a specified amount on an order of 500 sends
            // payAmount 500.
            if (payment.hasSpecifiedAmount()) {
                map.put("payAmount", payment.getRealPayAmount());
            } else {
                map.put("payAmount", orderResult.getOrderAmount());
            }

            map.put("payChannel", "APP");
            // The wire value is the enum constant's name, so renaming a PayMethod constant changes
            // what is sent.
            map.put("payCode", payment.getPayMethod().name());

            // campaignId is left out of the map, not sent as an empty value, when it is null or
            // empty.
            if (!TextUtils.isEmpty(payment.getCampaignId())) {
                map.put("campaignId", payment.getCampaignId());
            }

            list.add(map);

        }
        return list;
    }

    private Map getPayerCustomerInfo(Payment payment, String paymentPwd) {
        Map map = new HashMap();
        map.put("appScheme", payment.getAppScheme());
        // A null password leaves payPassword out of the payer info entirely.
        if (paymentPwd != null) {
            map.put("payPassword", paymentPwd);
        }
        map.put("deviceId", Device.getFoundationDeviceId());
        map.put("terminalIp", Device.getInternalIpAddress());
        map.put("appVersion", Version.getVersion());
        return map;
    }

    private List<Map> getOrderBriefList(List<OrderBrief> orderBriefList) {
        List<Map> list = new ArrayList<Map>();
        for (OrderBrief orderBrief : orderBriefList) {
            // Each brief converts itself, so the list has exactly one map per order brief, in the
            // same order.
            list.add(orderBrief.toMap());
        }
        return list;
    }
}

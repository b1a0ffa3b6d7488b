package me.ele.pay.model.token;

import java.util.HashMap;

/** The body of the pay-token request made before the payment password is asked for. */
public class TokenRequest extends HashMap<String, Object> {
    public TokenRequest(String merchantId, String merchantOrderId, String payerCustomerId, String payerBelongId) {
        put("requestId", merchantId);
        put("merchantOrderId", merchantOrderId);
        put("payerCustomerId", payerCustomerId);
        put("payerBelongId", payerBelongId);
        put("requestChannel", "APP");
    }
}

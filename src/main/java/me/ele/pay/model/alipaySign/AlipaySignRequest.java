package me.ele.pay.model.alipaySign;

import java.util.HashMap;

/** The body of a password-free Alipay request: query, open or close the agreement. */
public class AlipaySignRequest extends HashMap<String, Object> {
    public enum Operation {
        QUERY,
        OPEN,
        CLOSE
    }

    public AlipaySignRequest(Operation operation, String userId, String aliAccount) {
        put("operation", operation.name());
        put("userId", userId);
        put("aliAccount", aliAccount);
    }
}

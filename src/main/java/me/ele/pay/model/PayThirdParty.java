/*
 * Bundles a pay method with a pay URL and a pay data string, set once in the constructor and
 * exposed through getters.
 */
package me.ele.pay.model;

public class PayThirdParty {
    PayMethod method;
    String payUrl;
    String payData;

    public PayThirdParty(PayMethod method, String payUrl, String payData) {
        this.method = method;
        this.payUrl = payUrl;
        this.payData = payData;
    }

    public PayMethod getMethod() {
        return method;
    }

    public String getPayUrl() {
        return payUrl;
    }

    public String getPayData() {
        return payData;
    }
}

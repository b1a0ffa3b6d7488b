// Stand-in for the cashier kit's manager (a billing service, not rebuilt): it holds the WeChat pay
// app id, which is empty until set; no payment is ever made.
package com.baidu.waimai.cashier.manager;

public class RiderCashierManager {
    private static final RiderCashierManager INSTANCE = new RiderCashierManager();
    private String wxPayId = "";

    public static RiderCashierManager getInstance() {
        return INSTANCE;
    }

    public String getWXPayId() {
        return wxPayId;
    }
}

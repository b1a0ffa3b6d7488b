package me.ele.pay.model;

/** A business error the pay server reports with its own message for the user. */
public class PayBizCommonError {
    private final String resultCode;
    private final String payResultMsg;
    private final String resultDesc;

    public PayBizCommonError(String resultCode, String payResultMsg, String resultDesc) {
        this.resultCode = resultCode;
        this.payResultMsg = payResultMsg;
        this.resultDesc = resultDesc;
    }

    public String getResultCode() {
        return resultCode;
    }

    public String getPayResultMsg() {
        return payResultMsg;
    }

    public String getResultDesc() {
        return resultDesc;
    }
}

/*
 * Holds an authentication outcome: a code and a description set by callers, plus a data object
 * built with the result.
 */
package cn.wh.auth.bean;

/**
 * @desc 认证结果
 */
public class Result {

    /**
     * Created here and never reassigned, so getResultData never returns null and returns the same
     * instance each time.
     */
    private AuthData resultData = new AuthData();   // 认证数据
    private String resultCode;  // 结果码
    private String resultDesc;  // 结果描述

    public AuthData getResultData() {

        return resultData;
    }

    public String getResultCode() {
        return resultCode;
    }

    public void setResultCode(String resultCode) {
        this.resultCode = resultCode;
    }

    public String getResultDesc() {
        return resultDesc;
    }

    public void setResultDesc(String resultDesc) {
        this.resultDesc = resultDesc;
    }

}

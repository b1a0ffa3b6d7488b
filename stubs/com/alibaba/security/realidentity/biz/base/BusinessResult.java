// Stand-in for the face-verification kit's business step result (the kit is not served): the
// step's result code, 0 for success.
package com.alibaba.security.realidentity.biz.base;

public class BusinessResult {
    private int resultCode;

    public int getResultCode() {
        return resultCode;
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }
}

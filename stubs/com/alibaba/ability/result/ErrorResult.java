// Stand-in for the ability kit (Megability): a failed call, with its error code and message
package com.alibaba.ability.result;

public class ErrorResult extends ExecuteResult {
    private final String code;
    private final String msg;

    public ErrorResult(String code, String msg) {
        super(-1);
        this.code = code;
        this.msg = msg;
    }

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}

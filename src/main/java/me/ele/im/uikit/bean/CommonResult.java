/*
 * Serializable result holder: the data constructor sets success true, the code-and-message
 * constructor sets it false, and the no-argument constructor leaves every field at its default.
 */
package me.ele.im.uikit.bean;

import java.io.Serializable;

public class CommonResult<T> implements Serializable {
    public String code;
    public boolean success;
    public String errorMsg;
    public T data;

    public CommonResult() {
    }

    public CommonResult(T data) {
        this.success = true;
        this.data = data;
    }

    public CommonResult(String code, String errorMsg) {
        this.code = code;
        this.success = false;
        this.errorMsg = errorMsg;
    }
}

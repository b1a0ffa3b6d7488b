// Stand-in for the mobile framework's IllegalParameterException (the framework is not served): a call got an argument it can't take.
package com.alipay.mobile.framework.exception;

public class IllegalParameterException extends IllegalArgumentException {
    public IllegalParameterException(String message) {
        super(message);
    }
}

// Stand-in for the privacy kit (aliprivacy): a request it can't serve, such as an unknown permission kind.
package com.alibaba.wireless.aliprivacy;

public class ApException extends Exception {
    public ApException(String message) {
        super(message);
    }
}

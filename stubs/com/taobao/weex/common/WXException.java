// Stand-in for the Weex 1 engine (an engine, not rebuilt): a registration the engine refused.
package com.taobao.weex.common;

public class WXException extends Exception {
    public WXException(String message) {
        super(message);
    }
}

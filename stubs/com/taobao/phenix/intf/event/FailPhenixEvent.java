// Stand-in for the image loading kit (phenix): a picture that did not load, with why.
package com.taobao.phenix.intf.event;

public class FailPhenixEvent {
    private final String url;
    private final String reason;

    public FailPhenixEvent(String url, String reason) {
        this.url = url;
        this.reason = reason;
    }
}

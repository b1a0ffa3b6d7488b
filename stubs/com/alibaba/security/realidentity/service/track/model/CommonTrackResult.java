// Stand-in for the face-verification kit's tracked outcome (the kit is not served): a code and a
// message, 0 and empty for success.
package com.alibaba.security.realidentity.service.track.model;

public class CommonTrackResult {
    public final int code;
    public final String msg;

    public CommonTrackResult() {
        this(0, "");
    }

    public CommonTrackResult(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }
}

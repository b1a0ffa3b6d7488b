// Stand-in for the analytics kit: the upload server's answer to one upload.
package com.alibaba.analytics.core.sync;

public class BizResponse {
    private final boolean success;

    public BizResponse(boolean success) {
        this.success = success;
    }

    public boolean isSuccess() {
        return success;
    }
}

// Stand-in for the security guard kit's flow-control callback (not served).
package com.alibaba.wireless.security.open.middletier.fc;

import java.util.HashMap;

public interface IFCActionCallback {
    void onPreAction(long taskId, boolean isRetry);

    void onAction(long taskId, FCAction.FCMainAction mainAction, long subAction, HashMap resultData);
}

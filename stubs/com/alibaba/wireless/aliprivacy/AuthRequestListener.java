// Stand-in for the privacy kit (aliprivacy): told how asking for a permission went; resultCode 3 when the system dialog was shown.
package com.alibaba.wireless.aliprivacy;

public interface AuthRequestListener {
    void onResult(int resultCode, AuthType authType, AuthStatus authStatus);
}

// Stand-in for the security guard kit's device-id listener (not served).
package com.alibaba.wireless.security.open.umid;

public interface IUMIDInitListenerEx {
    void onUMIDInitFinishedEx(String umidToken, int errorCode);
}

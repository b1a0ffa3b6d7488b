// Stand-in for the security guard kit's device-id component (not served).
package com.alibaba.wireless.security.open.umid;

import com.alibaba.wireless.security.open.SecException;

public interface IUMIDComponent {
    void initUMID(int env, IUMIDInitListenerEx listener) throws SecException;

    String initUMIDSync(int env) throws SecException;
}

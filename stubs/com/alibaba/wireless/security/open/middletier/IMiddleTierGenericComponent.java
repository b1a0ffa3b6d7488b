// Stand-in for the security guard kit's middle-tier component (not served): device risk tokens for requests.
package com.alibaba.wireless.security.open.middletier;

import com.alibaba.wireless.security.open.SecException;

import java.util.HashMap;

public interface IMiddleTierGenericComponent {
    boolean init(HashMap<String, Object> params) throws SecException;

    /** The light device token under "x-miniwua". */
    HashMap<String, String> getMiniWua(HashMap<String, Object> params) throws SecException;

    /** The full device token under "wua". */
    HashMap<String, String> getWua(HashMap<String, Object> params) throws SecException;
}

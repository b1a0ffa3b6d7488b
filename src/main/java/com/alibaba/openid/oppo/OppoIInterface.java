package com.alibaba.openid.oppo;

import android.os.IInterface;

/**
 * The vendor open-id service's call: the id named key for the package signed with canonical.
 */
public interface OppoIInterface extends IInterface {
    String query(String pkgName, String key, String canonical);
}

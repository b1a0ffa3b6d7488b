/*
 * Wraps a list of SwitchShopCookieMo entries behind a getter and setter that consult the static
 * $ipChange dispatcher before touching the field.
 */
package com.baidu.lbs.xinlingshou.model;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import java.util.List;

public class SwitchShopCookieListMo {
    private static transient IpChange $ipChange;
    private List<SwitchShopCookieMo> cookieList;

    public List<SwitchShopCookieMo> getCookieList() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1736437429")) {
            return (List) ipChange.ipc$dispatch("1736437429", new Object[]{this});
        }
        // Unlike SupShopCloseBean.getShopList, this returns null when no list was set, so callers
        // must check before iterating.
        return this.cookieList;
    }

    public void setCookieList(List<SwitchShopCookieMo> list) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-981795657")) {
            ipChange.ipc$dispatch("-981795657", new Object[]{this, list});
        } else {
            this.cookieList = list;
        }
    }
}

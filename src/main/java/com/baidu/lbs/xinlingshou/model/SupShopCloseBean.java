/*
 * Carries a count and a list of shops, each shop having wid, name and cbusinessState. Accessors
 * consult the static $ipChange dispatcher first and otherwise use the fields. getShopList and the
 * Bean String getters replace null with a new empty list or "". total is stored separately from
 * shopList, and the sample itself shows total 10 against a single entry, so total is not
 * shopList.size().
 */
package com.baidu.lbs.xinlingshou.model;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Package: com.baidu.lbs.xinlingshou.model
 */
public class SupShopCloseBean implements Serializable {

    /**
     * Class-level dispatcher for the outer accessors; Bean has its own.
     */
    private static transient IpChange $ipChange;

    /**
     * total : 10
     * shopList : [{"wid":"2343","name":"川香麻辣香锅","cbusinessState":"work"}]
     */

    private int    total;
    /**
     * May hold null; the getter hides that, but the field itself is only replaced through
     * setShopList.
     */
    private List<Bean>   shopList;

    public int getTotal() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "531963727")) {
            return ((Integer) ipChange.ipc$dispatch("531963727", new Object[]{this})).intValue();
        }
        return total;
    }

    public void setTotal(int total) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "860028827")) {
            ipChange.ipc$dispatch("860028827", new Object[]{this, total});
        } else {
            this.total = total;
        }
    }

    /**
     * When shopList is null this returns a new ArrayList on each call without storing it, so items
     * added to that list are not kept in the bean; setShopList attaches a list. The dispatched
     * path is cast to a raw List with no null substitution.
     */
    public List<Bean> getShopList() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-274731311")) {
            return (List) ipChange.ipc$dispatch("-274731311", new Object[]{this});
        }
        return shopList ==null ? new ArrayList<>() : shopList;
    }

    public void setShopList(List<Bean> shopList) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-416281317")) {
            ipChange.ipc$dispatch("-416281317", new Object[]{this, shopList});
        } else {
            this.shopList = shopList;
        }
    }

    /**
     * One shop entry; its String getters return "" for null, and its static $ipChange is separate
     * from the outer class's.
     */
    public static class Bean implements Serializable {
        private static transient IpChange $ipChange;
        /**
         * wid : 2343
         * name : 川香麻辣香锅
         * cbusinessState : work
         */
        private String wid;
        private String name;

        private String cbusinessState;

        /**
         * wid is a String, "2343" in the sample, so it is compared as text rather than as a
         * number.
         */
        public String getWid() {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "1691224658")) {
                return (String) ipChange.ipc$dispatch("1691224658", new Object[]{this});
            }
            return wid ==null ? "" : wid;
        }

        public void setWid(String wid) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "-1988062364")) {
                ipChange.ipc$dispatch("-1988062364", new Object[]{this, wid});
            } else {
                this.wid = wid;
            }
        }

        public String getName() {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "673236417")) {
                return (String) ipChange.ipc$dispatch("673236417", new Object[]{this});
            }
            return name ==null ? "" : name;
        }

        public void setName(String name) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "-897264323")) {
                ipChange.ipc$dispatch("-897264323", new Object[]{this, name});
            } else {
                this.name = name;
            }
        }

        /**
         * Returns the state text, work in the sample, or "" when unset, so an unset state never
         * equals any non-empty state value.
         */
        public String getCbusinessState() {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "-1424255196")) {
                return (String) ipChange.ipc$dispatch("-1424255196", new Object[]{this});
            }
            return cbusinessState ==null ? "" : cbusinessState;
        }

        public void setCbusinessState(String cbusinessState) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "-319344838")) {
                ipChange.ipc$dispatch("-319344838", new Object[]{this, cbusinessState});
            } else {
                this.cbusinessState = cbusinessState;
            }
        }
    }
}

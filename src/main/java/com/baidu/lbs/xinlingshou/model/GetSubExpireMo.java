/*
 * Holds a three-level data tree: an int total and a list of ListsBean entries, each with a wid, a
 * name and a list of AptitudeListBean entries that carry a type, a validdate and a desc string.
 * Every getter and setter first reads its class's static $ipChange and asks
 * AndroidInstantRuntime.support whether it covers the method's own key string. If it does, the
 * call goes to ipc$dispatch with the receiver, plus the argument for setters, and that result is
 * returned; otherwise the field is read or written directly. The direct path neither copies lists
 * nor replaces null, so callers share the list objects they pass in or get back.
 */
package com.baidu.lbs.xinlingshou.model;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import java.util.List;

public class GetSubExpireMo {

    /**
     * Static, so every instance of the outer class shares it, and nothing in this class assigns
     * it. Whether an accessor dispatches therefore depends only on this value and that accessor's
     * key.
     */
    private static transient IpChange $ipChange;
    private int total_expire;
    /**
     * On the direct path this is the exact list given to setLists, and getLists hands back the
     * same reference. Changes made through either side are seen by the other, and it stays null
     * until something sets it.
     */
    private List<ListsBean> lists;

    public int getTotal_expire() {
        IpChange ipChange = $ipChange;
        // Dispatch returns an Object, so the int result arrives boxed and is cast to Integer, then
        // unboxed. A null result on this path would throw NullPointerException at intValue.
        if (AndroidInstantRuntime.support(ipChange, "1049773866")) {
            return ((Integer) ipChange.ipc$dispatch("1049773866", new Object[]{this})).intValue();
        }
        return this.total_expire;
    }

    public void setTotal_expire(int total_expire) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "934520760")) {
            // ipc$dispatch takes an Object array, so the int is boxed with Integer.valueOf. The
            // dispatch result is ignored, and the early return leaves total_expire unchanged.
            ipChange.ipc$dispatch("934520760", new Object[]{this, Integer.valueOf(total_expire)});
            return;
        }
        this.total_expire = total_expire;
    }

    public List<ListsBean> getLists() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1871686403")) {
            // The raw List cast drops the generic type, so the element type of whatever dispatch
            // returns is not checked here. A wrong element type would only surface later, when a
            // caller reads an element as ListsBean.
            return (List) ipChange.ipc$dispatch("1871686403", new Object[]{this});
        }
        return this.lists;
    }

    public void setLists(List<ListsBean> lists) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "216831169")) {
            ipChange.ipc$dispatch("216831169", new Object[]{this, lists});
            return;
        }
        this.lists = lists;
    }

    /**
     * One entry of lists, pairing a wid and a name with its own list of AptitudeListBean entries.
     * As a static nested class it has its own $ipChange, separate from the outer class's field, so
     * its accessors are checked against that field.
     */
    public static class ListsBean {

        private static transient IpChange $ipChange;
        private String wid;
        private String name;
        /**
         * No default is assigned, so this stays null until setAptitude_list runs. On the direct
         * path the getter returns the same reference that was set.
         */
        private List<AptitudeListBean> aptitude_list;

        public String getWid() {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "1153932666")) {
                return (String) ipChange.ipc$dispatch("1153932666", new Object[]{this});
            }
            return this.wid;
        }

        public void setWid(String wid) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "-1464244932")) {
                ipChange.ipc$dispatch("-1464244932", new Object[]{this, wid});
                return;
            }
            this.wid = wid;
        }

        public String getName() {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "1197053849")) {
                return (String) ipChange.ipc$dispatch("1197053849", new Object[]{this});
            }
            return this.name;
        }

        public void setName(String name) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "-1838793115")) {
                ipChange.ipc$dispatch("-1838793115", new Object[]{this, name});
                return;
            }
            this.name = name;
        }

        public List<AptitudeListBean> getAptitude_list() {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "-1409392666")) {
                return (List) ipChange.ipc$dispatch("-1409392666", new Object[]{this});
            }
            return this.aptitude_list;
        }

        public void setAptitude_list(List<AptitudeListBean> aptitude_list) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "-2135904194")) {
                ipChange.ipc$dispatch("-2135904194", new Object[]{this, aptitude_list});
                return;
            }
            this.aptitude_list = aptitude_list;
        }

        /**
         * Leaf of the tree: three strings read and written through the same dispatch-or-field
         * check, using this class's own $ipChange. validdate is never parsed here, so whatever
         * date text is stored is returned unchanged.
         */
        public static class AptitudeListBean {

            private static transient IpChange $ipChange;
            private String aptitude_type;
            private String validdate;
            private String desc;

            public String getAptitude_type() {
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "550574223")) {
                    return (String) ipChange.ipc$dispatch("550574223", new Object[]{this});
                }
                return this.aptitude_type;
            }

            public void setAptitude_type(String aptitude_type) {
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "-1980731961")) {
                    ipChange.ipc$dispatch("-1980731961", new Object[]{this, aptitude_type});
                    return;
                }
                this.aptitude_type = aptitude_type;
            }

            public String getValiddate() {
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "-1844207354")) {
                    return (String) ipChange.ipc$dispatch("-1844207354", new Object[]{this});
                }
                return this.validdate;
            }

            public void setValiddate(String validdate) {
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "993909296")) {
                    ipChange.ipc$dispatch("993909296", new Object[]{this, validdate});
                    return;
                }
                this.validdate = validdate;
            }

            public String getDesc() {
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "1386324139")) {
                    return (String) ipChange.ipc$dispatch("1386324139", new Object[]{this});
                }
                return this.desc;
            }

            public void setDesc(String desc) {
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "-266381421")) {
                    ipChange.ipc$dispatch("-266381421", new Object[]{this, desc});
                    return;
                }
                this.desc = desc;
            }
        }
    }
}

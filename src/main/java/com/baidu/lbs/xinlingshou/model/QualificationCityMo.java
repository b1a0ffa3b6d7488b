/*
 * Holds one node of a province, city and county tree: each instance carries three numeric ids and
 * a name, and it may nest more instances of the same type in cityList and countyList. Every
 * accessor first asks AndroidInstantRuntime.support whether the shared static $ipChange takes the
 * method's string key. If it does, the call is forwarded to ipc$dispatch and the field is not
 * touched; otherwise the field is read or written directly. equals and hashCode look only at the
 * three ids and the name, never at the nested lists.
 */
package com.baidu.lbs.xinlingshou.model;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import java.io.Serializable;
import java.util.List;

/**
 * 资质提交获得城市
 */

public class QualificationCityMo implements Serializable {
    /**
     * Static and shared by every instance, so one assignment reroutes the accessors of all
     * instances at once; each method copies it into a local first so that the support check and
     * the dispatch use the same reference.
     */
    private transient static IpChange $ipChange;

    /**
     * 省市县数据结构
     */
    private int provinceId;
    /**
     * mapcityId is reached through getCityId and setCity_id rather than through an accessor
     * carrying the field's own name, so searching for the field name will not find its public
     * entry points.
     */
    private int mapcityId;
    private int countyId;
    private String name;

    /**
     * Child nodes of the same type; both lists stay null until set, and they are stored and
     * returned as the same reference, so a change made to a returned list changes this node.
     */
    private List<QualificationCityMo> cityList;
    private List<QualificationCityMo> countyList;

    public List<QualificationCityMo> getCityList() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1557243450")) {
            // The dispatched result is cast to a raw List, so element types are not checked here;
            // a wrong element only fails later, where it is used as a QualificationCityMo.
            return (List) ipChange.ipc$dispatch("1557243450", new Object[]{this});
        }
        return cityList;
    }

    public void setCityList(List<QualificationCityMo> cityList) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "540361426")) {
            ipChange.ipc$dispatch("540361426", new Object[]{this, cityList});
            return;
        }
        this.cityList = cityList;
    }

    public List<QualificationCityMo> getCountyList() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1668173543")) {
            return (List) ipChange.ipc$dispatch("-1668173543", new Object[]{this});
        }
        return countyList;
    }

    public void setCountyList(List<QualificationCityMo> countyList) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "849446611")) {
            ipChange.ipc$dispatch("849446611", new Object[]{this, countyList});
            return;
        }
        this.countyList = countyList;
    }

    public QualificationCityMo() {
    }

    /**
     * Sets all three ids and the name; cityList and countyList stay null.
     */
    public QualificationCityMo(int provinceId, int mapcityId, int countyId, String name) {
        this.provinceId = provinceId;
        this.mapcityId = mapcityId;
        this.countyId = countyId;
        this.name = name;
    }

    /**
     * Sets only countyId and name, so provinceId and mapcityId stay at the int default 0; such a
     * node equals a four-argument node only when that node also has 0 for both.
     */
    public QualificationCityMo(int countyId, String name) {
        this.countyId = countyId;
        this.name = name;
    }

    public int getProvinceId() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-2062331618")) {
            return ((Integer) ipChange.ipc$dispatch("-2062331618", new Object[]{this})).intValue();
        }
        return provinceId;
    }

    /**
     * The setter uses an underscored name while the getter is camel case, yet setProvince_id
     * writes the same field that getProvinceId reads.
     */
    public void setProvince_id(int provinceId) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1543012589")) {
            ipChange.ipc$dispatch("1543012589", new Object[]{this, Integer.valueOf(provinceId)});
            return;
        }
        this.provinceId = provinceId;
    }

    public int getCityId() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-571295677")) {
            return ((Integer) ipChange.ipc$dispatch("-571295677", new Object[]{this})).intValue();
        }
        return mapcityId;
    }

    public void setCity_id(int mapcityId) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1512672466")) {
            ipChange.ipc$dispatch("1512672466", new Object[]{this, Integer.valueOf(mapcityId)});
            return;
        }
        this.mapcityId = mapcityId;
    }

    public int getCountyId() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "199423876")) {
            return ((Integer) ipChange.ipc$dispatch("199423876", new Object[]{this})).intValue();
        }
        return countyId;
    }

    public void setCounty_id(int countyId) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-914885933")) {
            ipChange.ipc$dispatch("-914885933", new Object[]{this, Integer.valueOf(countyId)});
            return;
        }
        this.countyId = countyId;
    }

    public String getName() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "350159925")) {
            return (String) ipChange.ipc$dispatch("350159925", new Object[]{this});
        }
        return name;
    }

    public void setName(String name) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1972266313")) {
            ipChange.ipc$dispatch("1972266313", new Object[]{this, name});
            return;
        }
        this.name = name;
    }

    @Override
    public boolean equals(Object o) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "959000479")) {
            return ((Boolean) ipChange.ipc$dispatch("959000479", new Object[]{this, o})).booleanValue();
        }
        if (this == o) {
            return true;
        }
        // The getClass comparison means an instance of a subclass is never equal to a plain
        // QualificationCityMo, even when its ids and name match.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        QualificationCityMo that = (QualificationCityMo) o;

        if (provinceId != that.provinceId) {
            return false;
        }
        if (mapcityId != that.mapcityId) {
            return false;
        }
        if (countyId != that.countyId) {
            return false;
        }
        // Names are compared null-safely: two null names match, but a null name never matches a
        // non-null one. cityList and countyList are ignored, so two nodes with different children
        // still compare equal.
        return name != null ? name.equals(that.name) : that.name == null;
    }

    @Override
    public int hashCode() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1737604778")) {
            return ((Integer) ipChange.ipc$dispatch("-1737604778", new Object[]{this})).intValue();
        }
        // Combines the same four values that equals compares, so equal nodes always get equal
        // hashes. For example, ids 1, 2 and 3 with a null name give 1, then 31*1+2=33, then
        // 31*33+3=1026, then 31*1026+0=31806. Large ids overflow int and wrap, which stays
        // consistent because the same arithmetic runs every time.
        int result = provinceId;
        result = 31 * result + mapcityId;
        result = 31 * result + countyId;
        result = 31 * result + (name != null ? name.hashCode() : 0);
        return result;
    }
}

/*
 * One node of a province, city and county tree: the same class serves every level, with cityList
 * and countyList holding child nodes. equals and hashCode use only the three ids and the name,
 * never the child lists, so a node's identity is unaffected by its children.
 */
package com.baidu.lbs.net.type;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;
import java.util.List;

public class QualificationCity implements Serializable {

    public static ChangeQuickRedirect changeQuickRedirect;
    private int province_id;
    private int city_id;
    private int county_id;
    private String name;
    private List<QualificationCity> cityList;
    private List<QualificationCity> countyList;

    public List<QualificationCity> getCityList() {
        return cityList;
    }

    public void setCityList(List<QualificationCity> cityList) {
        this.cityList = cityList;
    }

    public List<QualificationCity> getCountyList() {
        return countyList;
    }

    public void setCountyList(List<QualificationCity> countyList) {
        this.countyList = countyList;
    }

    public QualificationCity() {
    }

    public QualificationCity(int province_id, int city_id, int county_id, String name) {
        this.province_id = province_id;
        this.city_id = city_id;
        this.county_id = county_id;
        this.name = name;
    }

    /**
     * Sets only county_id and name; province_id and city_id stay 0. Example: new
     * QualificationCity(5, "X") equals new QualificationCity(0, 0, 5, "X").
     */
    public QualificationCity(int county_id, String name) {
        this.county_id = county_id;
        this.name = name;
    }

    public int getProvince_id() {
        return province_id;
    }

    public void setProvince_id(int province_id) {
        this.province_id = province_id;
    }

    public int getCity_id() {
        return city_id;
    }

    public void setCity_id(int city_id) {
        this.city_id = city_id;
    }

    public int getCounty_id() {
        return county_id;
    }

    public void setCounty_id(int county_id) {
        this.county_id = county_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public boolean equals(Object o) {
        // When PatchProxy.isSupport accepts this call for changeQuickRedirect, accessDispatch
        // supplies the result and the comparison below is skipped; otherwise the code below runs.
        if (PatchProxy.isSupport(new Object[]{o}, this, changeQuickRedirect, false, 1770, new Class[]{Object.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{o}, this, changeQuickRedirect, false, 1770, new Class[]{Object.class}, Boolean.TYPE)).booleanValue();
        }
        if (this == o) {
            return true;
        }
        // The getClass comparison means an instance of a subclass is never equal to a plain
        // QualificationCity, even with the same ids and name.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        QualificationCity that = (QualificationCity) o;

        if (province_id != that.province_id) {
            return false;
        }
        if (city_id != that.city_id) {
            return false;
        }
        if (county_id != that.county_id) {
            return false;
        }
        return name != null ? name.equals(that.name) : that.name == null;
    }

    @Override
    public int hashCode() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 1771, new Class[0], Integer.TYPE)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 1771, new Class[0], Integer.TYPE)).intValue();
        }
        // Folds the ids and name with multiplier 31, matching the fields equals compares. Example:
        // ids 0, 0, 5 and name "X" give 0, then 0, then 5, then 31*5 + 88 = 243. Changing an id or
        // the name of a node held in a HashSet breaks its lookup.
        int result = province_id;
        result = (result * 31) + city_id;
        result = (result * 31) + county_id;
        return (31 * result) + (this.name != null ? this.name.hashCode() : 0);
    }
}

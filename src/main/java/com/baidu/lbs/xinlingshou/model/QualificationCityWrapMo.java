/*
 * Pairs a key with a list of QualificationCityMo entries, and its getters never return null: a
 * missing key reads as "" and a missing list as an empty list.
 */
package com.baidu.lbs.xinlingshou.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class QualificationCityWrapMo implements Serializable{
    private String key;
    private List<QualificationCityMo> list;

    public String getKey() {
        return key == null ? "" : key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public List<QualificationCityMo> getList() {
        // The fallback list is new on each call and not stored, so items added to it are lost.
        return list == null ? new ArrayList<QualificationCityMo>() : list;
    }

    public void setList(List<QualificationCityMo> list) {
        this.list = list;
    }
}

/*
 * Gson-mapped list of id strings under idList; the setter and getter store and return the same
 * list reference.
 */
package me.ele.econtainerx.layer.map.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class IdsModel implements Serializable {
    @SerializedName("idList")
    private List<String> idList;

    public List<String> getIdList() {
        return idList;
    }

    public void setIdList(List<String> idList) {
        this.idList = idList;
    }
}

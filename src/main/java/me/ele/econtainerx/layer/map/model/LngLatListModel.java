/*
 * Gson-mapped list of coordinate points under the key list; it is null when that key is absent.
 */
package me.ele.econtainerx.layer.map.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class LngLatListModel implements Serializable {
    @SerializedName("list")
    private List<LngLatModel> list;

    public List<LngLatModel> getList() {
        return list;
    }

    public void setList(List<LngLatModel> list) {
        this.list = list;
    }
}

/*
 * Wraps a single marker id for JSON output under the key markerId; it has no getter.
 */
package me.ele.econtainerx.layer.map.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class IdModel implements Serializable {
    @SerializedName("markerId")
    private String markerId;

    public IdModel(String markerId){
        this.markerId = markerId;
    }

}

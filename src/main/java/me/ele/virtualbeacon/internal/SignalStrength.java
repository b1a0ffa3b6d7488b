/*
 * Record of one signal reading, a type, a dbm value and a registered flag, set once in the
 * constructor and serialized under those keys.
 */
package me.ele.virtualbeacon.internal;

import com.google.gson.annotations.SerializedName;

public class SignalStrength {
    @SerializedName("type")
    private String type;

    @SerializedName("dbm")
    private int dbm;

    @SerializedName("registered")
    private boolean registered;

    public SignalStrength(String type, int dbm, boolean registered){
        this.type = type;
        this.dbm = dbm;
        this.registered = registered;
    }
}

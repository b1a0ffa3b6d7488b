/*
 * A Gson-serializable pair of a host name and its mode value.
 */
package me.ele.wp.watercube.httpdns.strategy;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class HostMode implements Serializable {
    private static final long serialVersionUID = 1L;

    @SerializedName("host")
    private String host;
    @SerializedName("mode")
    private int mode;

    /**
     * These are the values for mode. A JSON object without mode leaves 0, which equals MODE_FREE.
     */
    public static int MODE_FREE = 0;
    public static int MODE_PRO = 1;

    public HostMode() {
    }

    public String getHost() {
        return host;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }
}

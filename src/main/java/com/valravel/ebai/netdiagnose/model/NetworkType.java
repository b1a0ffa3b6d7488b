package com.valravel.ebai.netdiagnose.model;

/** The kind of network the device is on; value is how results name it. */
public enum NetworkType {
    NETWORK_TYPE_WIFI("wifi"), NETWORK_TYPE_2G("2g"), NETWORK_TYPE_3G("3g"), NETWORK_TYPE_4G("4g"),
    NETWORK_TYPE_5G("5g"), NETWORK_TYPE_OTHER("other"), NETWORK_TYPE_NONE("none");

    public final String value;

    NetworkType(String value) {
        this.value = value;
    }
}

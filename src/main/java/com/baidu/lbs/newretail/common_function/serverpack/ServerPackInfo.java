package com.baidu.lbs.newretail.common_function.serverpack;

import java.io.Serializable;

/**
 * The yellow prompt bar of the service pack: whether it shows, its text, link, type, online flag and capacity.
 */
public class ServerPackInfo implements Serializable {
    public boolean display;
    public String msg;
    public String url;
    public String type;
    public String online;
    public String capacity;

    public boolean isDisplay() {
        return display;
    }

    public String getMsg() {
        return msg;
    }

    public String getUrl() {
        return url;
    }

    public String getType() {
        return type;
    }

    public String getOnline() {
        return online;
    }

    public String getCapacity() {
        return capacity;
    }
}

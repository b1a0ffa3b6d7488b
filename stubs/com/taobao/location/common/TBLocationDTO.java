// Stand-in for the location kit (a device service): a known position.
package com.taobao.location.common;

public class TBLocationDTO {
    public String longitude;
    public String latitude;
}

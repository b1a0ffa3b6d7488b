/*
 * Gson data holder for one navigation bar entry; the Base64 icon field is read from and written to
 * the JSON key "icon".
 */
package com.baidu.lbs.xinlingshou.web.model;

import com.google.gson.annotations.SerializedName;

public class NaviBarItem {

    @SerializedName("title")
    public String title;

    @SerializedName("type")
    public String type;

    @SerializedName("icon")
    public String iconBase64;

    @SerializedName("color")
    public String color;

}

/*
 * Serializable banner model filled by Gson and read back only through getters. Gson sets the
 * private fields by their SerializedName keys, so a field can be renamed safely, but each
 * annotation value must still match the JSON key. Several parsed fields, such as the display
 * times, status and color, have no getter here.
 */
package me.ele.pay.model.advertising;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Banner implements Serializable {

    public String getBannerId() {
        return bannerId;
    }

    public String getTitle() {
        return title;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    /**
     * The JSON carries this flag as an integer. Any nonzero value counts as true, not just 1. A
     * missing key leaves the default 0, which reads as false.
     */
    public boolean isDirect() {
        return isDirect != 0;
    }

    public String getDirectUrl() {
        return directUrl;
    }

    /**
     * Returned exactly as received, with nothing here sorting by it. A missing key yields 0.
     */
    public int getOrderIndex() {
        return orderIndex;
    }

    /**
     * banner id
     */
    @SerializedName("id")
    private String bannerId;
    /**
     * banner标题
     */
    @SerializedName("title")
    private String title;

    /**
     * banner图片地址
     */
    @SerializedName("imageUrl")
    private String imageUrl;

    /**
     * 是否直接跳转
     */
    @SerializedName("isDirect")
    private int isDirect;

    /**
     * banner直接跳转地址
     */
    @SerializedName("directUrl")
    private String directUrl;

    /**
     * banner顺序
     */
    @SerializedName("orderIndex")
    private int orderIndex;

    /**
     * 展示开始时间
     */
    @SerializedName("effectTime")
    private long effectTime;

    /**
     * 展示截止时间
     */
    @SerializedName("expiryTime")
    private long expiryTime;

    /**
     * 状态
     */
    @SerializedName("status")
    private int status;

    /**
     * 营销活动展示模版颜色
     */
    @SerializedName("marketingColor")
    private String bannerColor;

    /**
     * 营销活动描述
     */
    @SerializedName("marketingDesc")
    private String marketingDesc;

    /**
     * 所属业务id
     */
    @SerializedName("basicId")
    private String basicId;
}

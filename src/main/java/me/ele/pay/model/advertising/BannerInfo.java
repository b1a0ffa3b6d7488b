/*
 * Gson-mapped container for a banner section: a display flag, a period value, and banners read
 * from the marketingInfoList key.
 */
package me.ele.pay.model.advertising;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class BannerInfo implements Serializable {

    @SerializedName("isShow")
    private int isShow;

    @SerializedName("jumpPeriod")
    private int jumpPeriod;

    /**
     * Any nonzero integer means show. A missing key reads as false.
     */
    public boolean isShow() {
        return isShow != 0;
    }

    public int getJumpPeriod() {
        return jumpPeriod;
    }

    public List<Banner> getBannerList() {
        return bannerList;
    }

    @SerializedName("marketingInfoList")
    private List<Banner> bannerList;
}

package com.baidu.lbs.net.type;

import com.baidu.lbs.xinlingshou.widget.banner.BannerModel;
import java.io.Serializable;
import java.util.List;

/**
 * The home page banners; interval_time is the time between two turns of the banner, as text.
 */
public class SpecialBannerList implements Serializable {
    public String interval_time;
    public List<BannerModel> banner_list;
}

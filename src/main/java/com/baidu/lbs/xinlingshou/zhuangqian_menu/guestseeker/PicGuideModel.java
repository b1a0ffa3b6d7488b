/*
 * Plain data for one guide page: picture resource, title, subtitle.
 */
package com.baidu.lbs.xinlingshou.zhuangqian_menu.guestseeker;

public class PicGuideModel {
    public int picSrc;
    public String title;
    public String subtitle;
}

/*
 * Describes one store-operation entry as public fields with no logic: name, icon URL and Drawable,
 * display style flags, link, tracking keys, bubble text and id. It can also hold a list of hot
 * articles, reusing StoreSchoolMo.HotArticleListBean.
 */
package com.baidu.lbs.xinlingshou.model;

import android.graphics.drawable.Drawable;

import java.io.Serializable;
import java.util.List;

/**
 * @Title: StoreOperateMo.java
 */
public class StoreOperateMo implements Serializable {
    public String              name;

    public String              iconUrl;

    public Drawable            icon;

    public String              shortcutStyle;

    public String              directIcon; //1、代表有个向右的箭头 2、代表有个粉色的圆形

    public String              newiconText;

    public String              url;

    public String              renderMtop;

    public List<StoreSchoolMo.HotArticleListBean> hotArticleList;

    public boolean             hasConnerIcon; //角标

    public boolean             canShowIcon;

    public String              spm;

    public String              spmKey;

    public String              desc;

    public String              toast;             //标识是否是气泡，判断是否需要显示气泡

    public String              id;

    public boolean             is_allow;

}

// Stand-in for the LMagex page engine: a page's info and the extra settings it carries.
package me.ele.android.lmagex.model;

import com.alibaba.fastjson.JSONObject;

public class PageInfoModel {
    private JSONObject extra;

    public JSONObject getExtra() {
        return extra;
    }
}

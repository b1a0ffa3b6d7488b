/*
 * Holds a list of entries, each with left and right title, colour and alpha text plus a url. All
 * fields are public Strings with no accessors or parsing.
 */
package com.baidu.lbs.xinlingshou.model;

import java.util.List;

public class StoreActivityListMo {

    public List<HotActivityListBean> list;

    public static class HotActivityListBean {

        public String rightTitle;
        public String rightTitleColor;
        public String rightTextAlpha;
        public String url;
        public String leftTextAlpha;
        public String leftTitle;
        public String leftTitleColor;

    }
}

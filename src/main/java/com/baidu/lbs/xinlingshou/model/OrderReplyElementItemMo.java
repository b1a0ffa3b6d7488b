/*
 * Holds a guide text plus a list of reply options. Each option has the same fields as
 * OrderOptionElementItemMo but uses its own nested action type.
 */
package com.baidu.lbs.xinlingshou.model;

import java.io.Serializable;
import java.util.List;

/**
 * 商家申诉回复理由
 **/
public class OrderReplyElementItemMo implements Serializable {
    private String guideText;
    private List<StatusAndTextDTOListBean> statusAndTextDTOList;

    public String getGuideText() {
        return guideText;
    }

    public void setGuideText(String guideText) {
        this.guideText = guideText;
    }

    public List<StatusAndTextDTOListBean> getStatusAndTextDTOList() {
        // Returns the stored list as is, so the result may be null and callers must check it.
        return statusAndTextDTOList;
    }

    public void setStatusAndTextDTOList(List<StatusAndTextDTOListBean> statusAndTextDTOList) {
        this.statusAndTextDTOList = statusAndTextDTOList;
    }

    /**
     * A static nested class, so an option can be built without an instance of the outer object.
     */
    public static class StatusAndTextDTOListBean implements Serializable {
        /**
         * title : page_rejectOrder_text
         * context : teemo_page=%2Frn&schemaType=url&noAuth=true&url=nativeDegrade=1
         */

        public ActionBean action;
        public String text;
        public String status;
        /**
         * Plain boolean fields, so this one and isSelect read false when not set.
         */
        public boolean setStockZero;
        public boolean isSelect;

        public static class ActionBean implements Serializable {
            public String title;
            public String context;
        }
    }
}

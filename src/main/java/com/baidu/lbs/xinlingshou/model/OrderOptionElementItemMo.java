/*
 * Describes one selectable reason option: its display text, a status string, an optional action
 * holding a title and a context string, and two flags for stock handling and selection.
 */
package com.baidu.lbs.xinlingshou.model;

import java.io.Serializable;

public class OrderOptionElementItemMo implements Serializable{

    /**
     * action : {"title":"page_rejectOrder_text","context":"teemo_page=%2Frn&schemaType=url&noAuth=true&url=nativeDegrade=1"}
     * text : 真的忙不过来
     */

    public ActionBean action;
    public String text;
    public String status;
    public boolean setStockZero;//商家售后-退货-不退商品，1、点击后跳转拍照详情页（and默认确认拍照）// 2、点击前商品栏显示全部置0

    /**
     * Because this is a plain boolean, every newly built item starts as false.
     */
    public boolean isSelect;//用于记录当前外层item被选中否，其他字段和内容在JSON中不存在

    public static class ActionBean implements Serializable {
        /**
         * title : page_rejectOrder_text
         * context : teemo_page=%2Frn&schemaType=url&noAuth=true&url=nativeDegrade=1
         */

        public String title;
        public String context;
    }
}

/*
 * Plain holder for one added special time slot: start and end time strings and an isShowDelete
 * flag.
 */
package com.baidu.lbs.xinlingshou.model;

/**
 *
 * 营业时间新增特殊时间用该Model
 */
public class ShopBusinessTimeMo {

    /**
     * start : 10:00
     * end : 11:00
     * isShowDelete : false
     */

    public String start;
    public String end;
    public boolean isShowDelete;

}

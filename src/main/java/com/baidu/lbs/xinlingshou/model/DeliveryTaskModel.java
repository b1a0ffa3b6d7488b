/*
 * Public-field page of delivery tasks: count, page number, size and page count, plus a data list
 * of TaskModel rows.
 */
package com.baidu.lbs.xinlingshou.model;

import java.util.List;

public class DeliveryTaskModel {
    public int count;
    public List<TaskModel> data;
    public int pageCount;
    public int pageNo;
    public int pageSize;

    public static class TaskModel {
        public String deliveryDistance;
        /**
         * Held as an int while the other task fields are strings.
         */
        public int latestSurplusDeliveryTime;
        public String poiName;
        public String serialNo;
        public String shopName;
        public String sourceOrderCode;
        public String status;
        public String taskCode;
        public String userAddress;
    }
}

/*
 * Public-field holder: a product id, a description and a list of start/end date pairs.
 */
package com.baidu.lbs.xinlingshou.model;

import java.util.List;

public class DeliveryBusinessTimeList {
    public String desc;
    public List<ProductBusinessTimeDTOListBean> productBusinessTimeDTOList;
    public String productId;

    public static class ProductBusinessTimeDTOListBean {
        public String endDate;
        public String startDate;
    }
}

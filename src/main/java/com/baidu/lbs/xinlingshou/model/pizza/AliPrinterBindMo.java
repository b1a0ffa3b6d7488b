/*
 * Extends the inherited error fields with one nested data record of four fields.
 */
package com.baidu.lbs.xinlingshou.model.pizza;

public class AliPrinterBindMo extends BaseMo {

    public DataBean data;

    public static class DataBean {

        public String bizTid;
        public String deviceSN;
        public int id;
        public int shoperId;
    }
}

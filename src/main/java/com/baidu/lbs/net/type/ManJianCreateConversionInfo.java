/*
 * Holds the tier rules, time range and platform for a discount being created.
 */
package com.baidu.lbs.net.type;

import java.io.Serializable;
import java.util.List;

public class ManJianCreateConversionInfo implements Serializable {
    /**
     * Not static, so each rule holds a reference to an enclosing instance.
     */
    public class ManJianPrice implements Serializable{
        public String man;
        public String shop_rate;
        public boolean dataSuccess;
    }

    public List<ManJianPrice> rule_list;
    public long start_time;
    public long end_time;
    public int platform;

}

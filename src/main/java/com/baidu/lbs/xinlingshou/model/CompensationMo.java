/*
 * Public-field holder for an amount string and a list of key/value Reason labels.
 */
package com.baidu.lbs.xinlingshou.model;

import java.io.Serializable;
import java.util.List;

public class CompensationMo implements Serializable {
    public String amount;
    public List<Reason> labels;

    /**
     * Non-static, so each Reason holds a reference to an outer CompensationMo.
     */
    public class Reason implements Serializable {
        public String key;
        public String value;

        public Reason() {
        }
    }
}

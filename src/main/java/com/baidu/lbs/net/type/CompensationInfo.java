/*
 * Holds a compensation price as a string and a list of reasons, both public and unchecked.
 */
package com.baidu.lbs.net.type;

import java.io.Serializable;
import java.util.List;

public class CompensationInfo implements Serializable {
    public String price;
    public List<CompensationInfo$CompensationReason> compensationReason;
}

package com.baidu.lbs.net.type;

import java.io.Serializable;

/**
 * The brief text and coin count of a home page entry.
 */
public class FirstPageDataItem$BriefAndCoinDetail implements Serializable {
    public String brief;
    public String coin;
}

package com.baidu.lbs.net.type;

import java.io.Serializable;

/**
 * The shop's auto-accept setting; is_disabled "1" means the signed agreement was ended.
 */
public class AutoReceiveInfo implements Serializable {
    public String is_disabled;
    public String status;
}

package com.baidu.lbs.net.type;

import java.io.Serializable;

/**
 * One line of the shop's account statement: what it is and its amount, as the server words them.
 */
public class AccountInfo implements Serializable {
    public String name;
    public String value;
}

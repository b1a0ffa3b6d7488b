package com.baidu.lbs.net.type;

import java.io.Serializable;

/**
 * The lines of the shop's account statement.
 */
public class AccountInfoList implements Serializable {
    public AccountInfo[] account_info;
}

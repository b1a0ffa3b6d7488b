package com.baidu.lbs.net.type;

import java.io.Serializable;

/** The hidden number to call the customer through: data is the number to dial. */
public class BeanNiMingPhone implements Serializable {
    public String data;

    public String getData() {
        return data;
    }
}

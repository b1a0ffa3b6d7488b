package com.baidu.lbs.net.type;

import java.io.Serializable;

/**
 * The goods subtotal line: title, price and number of pieces.
 */
public class OrderInfo$OrderSubTotal implements Serializable {
    public String title;
    public String price;
    public String number;
}

/*
 * Two string counters held by OrderList.reserve_count; parse them before comparing as numbers.
 */
package com.baidu.lbs.net.type;

public class OrderList$Count implements java.io.Serializable {
    public String pass_send;
    public String sixty_send;
}

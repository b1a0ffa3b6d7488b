/*
 * Declares an empty public class with no fields or methods.
 */
package com.baidu.lbs.xinlingshou.zhuangqian_menu.trade;

public class TradeHisAdapter$1 {
}

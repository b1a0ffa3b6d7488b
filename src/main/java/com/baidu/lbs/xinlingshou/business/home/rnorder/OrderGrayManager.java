/*
 * Declares an empty class in this package, with no fields or methods.
 */
package com.baidu.lbs.xinlingshou.business.home.rnorder;

public class OrderGrayManager {
}

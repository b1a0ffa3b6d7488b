/*
 * Empty class with no fields or methods.
 */
package com.baidu.lbs.xinlingshou.zhuangqian_menu.dishes.enter;

public class ProductCategoryAdapter$1 {
}

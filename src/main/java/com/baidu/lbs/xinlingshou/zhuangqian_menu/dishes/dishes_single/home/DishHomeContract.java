/*
 * Declares no members, so implementing it adds no methods.
 */
package com.baidu.lbs.xinlingshou.zhuangqian_menu.dishes.dishes_single.home;

public interface DishHomeContract {
}

/*
 * Callbacks that carry results back to the screen. DishHomePresenter passes state 0 for an empty
 * list, 1 for data or success, and 2 for failure.
 */
package com.baidu.lbs.xinlingshou.zhuangqian_menu.dishes.dishes_single.home;

import com.baidu.lbs.net.type.DishCategoryListInfo;
import com.baidu.lbs.net.type.DishMenuListInfo;

public interface DishHomeContract$DishHomeView {
    // 查询菜品分类列表
    void onDishCategoryResponse(DishCategoryListInfo info, int state);

    // 查询该分类下的菜品列表
    void onDishListResponse(DishMenuListInfo info, int state);

    // 删除、上架、下架
    void onActionResonse(int state);

    void onCookieExpired(int code);
}

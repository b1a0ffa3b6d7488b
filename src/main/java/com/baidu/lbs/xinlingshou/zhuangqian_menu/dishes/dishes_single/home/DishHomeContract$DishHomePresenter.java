/*
 * Requests the dish screen sends its presenter: load categories or one category's dishes, delete a
 * dish, or put one on or off sale.
 */
package com.baidu.lbs.xinlingshou.zhuangqian_menu.dishes.dishes_single.home;

import com.baidu.lbs.net.type.DishMenuInfo;

public interface DishHomeContract$DishHomePresenter {
    void requestDishCategory();

    void requestDishList(String category);

    void deleteSingleDish(String dishId);

    void setDishOnSell(DishMenuInfo dishMenuInfo);

    void setDishOffSell(DishMenuInfo dishMenuInfo);
}

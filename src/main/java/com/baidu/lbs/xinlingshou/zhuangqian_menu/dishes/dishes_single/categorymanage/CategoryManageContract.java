/*
 * Pairs the presenter operations for loading, deleting, pinning and reordering dish categories
 * with the view callbacks the presenter drives, such as showLoadings, showContent, showEmpty,
 * showError and onCookieExpired.
 */
package com.baidu.lbs.xinlingshou.zhuangqian_menu.dishes.dishes_single.categorymanage;

import com.baidu.lbs.net.type.DishCategoryInfo;

import java.util.List;

public class CategoryManageContract {

    public interface ContractPresenter {
        void delCategory(DishCategoryInfo dishCategoryInfo);

        void placeTop(DishCategoryInfo dishCategoryInfo);

        void refreshData();

        void updateSort();
    }

    public interface ContractView {
        void onCookieExpired(int requestId);

        void showContent(List<DishCategoryInfo> list);

        void showEmpty();

        void showError();

        void showLoadings();

        void startCreateCategoryActivity(DishCategoryInfo dishCategoryInfo);
    }
}

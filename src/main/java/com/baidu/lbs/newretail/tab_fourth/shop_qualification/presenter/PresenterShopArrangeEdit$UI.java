/*
 * Callbacks the category-edit presenter drives: loading and error states, the row list, single-row
 * refreshes, messages, the completion state and leaving the screen.
 */
package com.baidu.lbs.newretail.tab_fourth.shop_qualification.presenter;

import com.baidu.lbs.newretail.tab_fourth.shop_qualification.repo.entity.ShopArrangeWrap;

import java.util.List;

public interface PresenterShopArrangeEdit$UI {
    void showLoading();

    void hideLoading();

    void showErrorView();

    void showView(List<ShopArrangeWrap> list);

    void gotoBack(boolean hasChanged);

    void showMessage(String message);

    void updateItemView(int position);

    void updateCompleteView(boolean complete);
}

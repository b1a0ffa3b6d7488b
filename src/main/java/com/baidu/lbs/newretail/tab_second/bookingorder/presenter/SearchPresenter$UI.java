package com.baidu.lbs.newretail.tab_second.bookingorder.presenter;

import com.baidu.lbs.newretail.tab_fourth.shop_account_security.adapter.BaseRvAdapter;

import java.util.List;

/**
 * 操作
 */
public interface SearchPresenter$UI {

    /**
     * 显示loading
     */
    void showLoading();

    /**
     * 隐藏loading
     */
    void hideLoading();

    /**
     * 显示消息
     */
    void showMessage(String msg);

    /**
     * 根据不同的界面类型显示
     *
     * @param searchHint    输入框提示
     * @param adapterClass  adapter
     * @param searchHistory 搜索历史
     */
    void showView(String searchHistory, String searchHint, Class<? extends BaseRvAdapter> adapterClass);


    /**
     * 展示数据
     */
    void showDataView(List list);

    /**
     * 没找到数据
     */
    void showEmptyView();

    /**
     * 异常页面
     */
    void showErrorView();

    /**
     * 更新界面
     */
    void updateDateView(boolean result, int position, Object... args);
}

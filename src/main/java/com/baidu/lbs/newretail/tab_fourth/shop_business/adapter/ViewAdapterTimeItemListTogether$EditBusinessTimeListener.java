/*
 * An edit callback that takes a row position, the clicked view and a ShopBusinessTime, held by
 * ViewAdapterTimeItemListTogether through setmEditListener.
 */
package com.baidu.lbs.newretail.tab_fourth.shop_business.adapter;

import android.view.View;

import com.baidu.lbs.model.ShopBusinessTime;

/**
     * 创建一个监听 - 提供基于聚合层监听的方式来实现不同类型家人不同点击功能处理
     */
    public interface ViewAdapterTimeItemListTogether$EditBusinessTimeListener {
        void editTimeCallBack(int position, View v, ShopBusinessTime item);
    }

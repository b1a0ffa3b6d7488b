/*
 * A callback the time list adapter invokes with a row's position, the clicked view and that row's
 * time item.
 */
package com.baidu.lbs.newretail.tab_fourth.shop_business.adapter;

import android.view.View;

import com.baidu.lbs.model.ShopBusinessTime;

public  interface ViewAdapterTimeItemList$EditBusinessTimeListener{
        void editTimeCallBack(int position, View v, ShopBusinessTime item);
    }

/*
 * Contract for a helper that holds a list of Serializable items, adds and removes them by item or
 * by position, and rebuilds its item views and add/remove controls from that list.
 */
package com.baidu.lbs.xinlingshou.business.home.shop.operate.marketing_tools.manjian;

import android.view.View;

import java.io.Serializable;
import java.util.List;

public interface IAddRemove<T extends Serializable> {
    void add();

    void add(T item);

    T createData();

    int getCount();

    List<T> getData();

    View getView(T item, int position);

    void refreshAddState();

    void refreshRemoveState(View view, int position, T item);

    void refreshView();

    void remove(int position);

    void remove(T item);

    void setData(List<T> list) throws Exception;
}

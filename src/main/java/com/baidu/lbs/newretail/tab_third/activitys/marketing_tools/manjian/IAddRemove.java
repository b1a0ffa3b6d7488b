/*
 * Contract for a list editor holding serializable items: it builds a view per item, adds and
 * removes items by object or position, and redraws its add and remove controls.
 */
package com.baidu.lbs.newretail.tab_third.activitys.marketing_tools.manjian;

import android.view.View;

import java.io.Serializable;
import java.util.List;

public interface IAddRemove<T extends Serializable> {
    void add();

    void add(T data);

    T createData();

    int getCount();

    List<T> getData();

    View getView(T data, int postion);

    void refreshAddState();

    void refreshRemoveState(View view, int position, T data);

    void refreshView();

    void remove(int position);

    void remove(T data);

    void setData(List<T> list) throws Exception;
}

/*
 * Lets a view be filled from one data item of type T.
 */
package com.baidu.lbs.xinlingshou.zhuangqian_menu.dishes.dishes_single.search;

public interface ISetViewData<T> {
    void setData(T data);
}

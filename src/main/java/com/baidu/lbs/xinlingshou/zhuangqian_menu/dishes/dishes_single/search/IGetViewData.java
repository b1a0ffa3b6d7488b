/*
 * Lets a parsed response return the list of items to display.
 */
package com.baidu.lbs.xinlingshou.zhuangqian_menu.dishes.dishes_single.search;

import java.io.Serializable;
import java.util.List;

public interface IGetViewData<E> extends Serializable{
    List<E> getViewData();
}

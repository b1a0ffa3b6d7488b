/*
 * Parsed response body of the dish search, where menu_list holds the matched dishes.
 */
package com.baidu.lbs.xinlingshou.zhuangqian_menu.dishes.dishes_single.search.data;

import com.baidu.lbs.net.type.DishMenuInfo;
import com.baidu.lbs.xinlingshou.zhuangqian_menu.dishes.dishes_single.search.IGetViewData;

import java.util.List;

public class DishResultInfo  implements IGetViewData<DishMenuInfo>{

    public List<DishMenuInfo> menu_list;

    /**
     * Returns the same list object, not a copy.
     */
    public List<DishMenuInfo> getViewData(){
        return menu_list;
    }
}

/*
 * Carries one page of dish photo results, a total kept as text and the item list returned by
 * getViewData.
 */
package com.baidu.lbs.widget.photo;

import com.baidu.lbs.xinlingshou.zhuangqian_menu.dishes.dishes_single.search.IGetViewData;

import java.util.List;

public class DishPhotoListData implements IGetViewData<DishPhotoItem>{
    public String total;
    public List<DishPhotoItem> list;

    @Override
    public List<DishPhotoItem> getViewData() {
        return list;
    }
}

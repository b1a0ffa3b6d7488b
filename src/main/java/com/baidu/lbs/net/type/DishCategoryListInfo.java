package com.baidu.lbs.net.type;

import java.io.Serializable;
import java.util.List;

/** The shop's dish categories, with how many dishes still have low-definition pictures. */
public class DishCategoryListInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    public List<DishCategoryInfo> category_list;
    public int low_definition_img_num;
}

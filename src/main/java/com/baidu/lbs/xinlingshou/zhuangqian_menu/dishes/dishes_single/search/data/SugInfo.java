/*
 * Suggestion response that holds the suggested names as strings.
 */
package com.baidu.lbs.xinlingshou.zhuangqian_menu.dishes.dishes_single.search.data;

import java.io.Serializable;
import java.util.List;

public class SugInfo implements Serializable{
    public List<String> name;
}

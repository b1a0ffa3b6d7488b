package com.baidu.lbs.xinlingshou.zhuangqian_menu.dishes.dish_enter;

/**
 * The pop-up that edits a dish attribute. The entry screen keeps a field of it but edits attributes in their lines.
 */
public class DishAttributePopWindow {
}

package com.baidu.lbs.xinlingshou.zhuangqian_menu.dishes.dish_enter;

/**
 * The pop-up that edits a dish specification. The entry screen keeps a field of it but edits specifications in their lines.
 */
public class DishSpecificationPopWindow {
}

package com.baidu.lbs.newretail.common_function.shop_center.message_center;

import com.baidu.lbs.xinlingshou.model.MessageItemMo;

/**
 * A page of the shop's messages as the earlier screens name it: the same answer as MessageItemMo
 * (list, total, unread_count), whose MessageInfo rows these screens show.
 */
public class ItemMessageInfo extends MessageItemMo {
}

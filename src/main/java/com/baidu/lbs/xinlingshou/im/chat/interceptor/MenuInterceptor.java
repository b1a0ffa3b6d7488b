/*
 * Adds the chat screen's menu items to the launch builder and chooses them by chat kind. Group
 * chats get only the group settings entry. Other chats get to-do, complaint, and the keyboard
 * block and open actions, plus an order entry when the chat is a BC group. Both kinds get the menu
 * callback and a long-click to-do item, and it always returns true.
 */
package com.baidu.lbs.xinlingshou.im.chat.interceptor;

import android.graphics.BitmapFactory;

import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.im.callback.LongClickMenuClickListener;
import com.baidu.lbs.xinlingshou.im.chat.launcher.OpenParams;
import com.baidu.lbs.xinlingshou.im.manager.IMenuCallback;
import com.baidu.lbs.xinlingshou.im.manager.LIMMenuCallback;
import com.valravel.ebai.util.AppUtils;

import me.ele.im.limoo.activity.LIMLaunchIntent;

public class MenuInterceptor implements IMLaunchInterceptor {

    /**
     * Id of the long-click to-do item; it is public so other code can match clicks against it.
     */
    public static final String WAIT_DOING_MENU_ID = "1";

    @Override
    public boolean intercept(LIMLaunchIntent.Builder builder, OpenParams openParams) {
        boolean isGroupChat = openParams.isGroupChat();
        boolean isBcGroup = openParams.isBCGroup();
        if (isGroupChat) {
            builder.addMenuItem(
                    12,
                    BitmapFactory.decodeResource(AppUtils.getApplicationContext().getResources(), R.drawable.im_icon_menu_group),
                    "群设置",
                    true
            );
        } else {
            // The order entry is added before to-do and complaint, and only for BC groups that are
            // not group chats.
            if (isBcGroup) {
                builder.addMenuItem(
                        13,
                        BitmapFactory.decodeResource(AppUtils.getApplicationContext().getResources(), R.drawable.im_icon_menu_order),
                        "订单",
                        false
                );
            }
            builder.addMenuItem(
                    9,
                    BitmapFactory.decodeResource(AppUtils.getApplicationContext().getResources(), R.drawable.im_icon_menu_daiban),
                    "待办",
                    true
            );

            builder.addMenuItem(
                    11,
                    BitmapFactory.decodeResource(AppUtils.getApplicationContext().getResources(), R.drawable.im_icon_menu_report),
                    "投诉",
                    true
            );
            // The two keyboard actions pair block with the value "1" and open with "0"; each icon
            // is decoded from resources anew on every launch.
            builder.addKeyBoadMenuItem("forbidAction", BitmapFactory.decodeResource(AppUtils.getApplicationContext().getResources(), R.drawable.icon_set_close_talk), "屏蔽对话", "1");

            builder.addKeyBoadMenuItem("OpenAction", BitmapFactory.decodeResource(AppUtils.getApplicationContext().getResources(), R.drawable.icon_set_open_talk), "开启对话", "0");

            // This second menu callback is registered only for non-group chats.
            builder.setLMenuCallback(LIMMenuCallback.class);
        }
        builder.setMenuCallback(IMenuCallback.class);

        // The long-click item loads its icon from a remote address, unlike the menu items above,
        // which use local drawables.
        builder.addLongClickMenuItem(WAIT_DOING_MENU_ID, "https://gw.alicdn.com/imgextra/i2/O1CN01obASPz1QZvRVxhzyU_!!6000000001991-2-tps-72-72.png", "待办").setLongClickMenuItemCallback(LongClickMenuClickListener.class);

        return true;
    }
}

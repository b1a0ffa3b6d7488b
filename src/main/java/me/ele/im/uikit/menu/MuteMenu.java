/*
 * Builds and handles the overflow menu action that switches alerts on or off for the current
 * conversation. createMenuItem packs the action's id, icon, title and overflow flag into a Bundle.
 * On a click, onMenuClick reads the item's current title to decide which way to switch and passes
 * that to setMute. setMute asks LIMManager to change the mute state and, only on success, swaps
 * the item's title and icon on the UI thread. The title text, including the TEXT_END_FLAG suffix,
 * is the only record of which state the item shows.
 */
package me.ele.im.uikit.menu;

import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.MenuItem;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.baidu.lbs.xinlingshou.R;

import me.ele.im.base.conversation.EIMConvManager;
import me.ele.im.base.user.EIMUserManager;
import me.ele.im.limoo.LIMManager;
import me.ele.im.uikit.AppUtils;
import me.ele.im.uikit.EIMCallback;
import me.ele.im.uikit.internal.UI;
import me.ele.im.uikit.internal.Utils;

public class MuteMenu {
    public static final String CLOSE_MUTE = "关闭提醒";
    public static final int CLOSE_RES_ID = R.drawable.im_ic_menu_unbell;
    private static transient /* synthetic */ IpChange $ipChange;
    public static final String OPEN_MUTE = "开启提醒";
    public static final int OPEN_RES_ID = R.drawable.im_ic_menu_bell;
    /**
     * Appended to every title this class sets, and part of the string onMenuClick compares
     * against. Both sides must keep using it or the state will be read wrongly.
     */
    public static final String TEXT_END_FLAG = Utils.convertUnicode("\\u2004");
    /**
     * This is a mutable static, so a bundle carries whatever value it held when createMenuItem
     * ran.
     */
    public static int MUTE_ID = 111001;

    public static Bundle createMenuItem(Resources resources, boolean isMute) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "968693270")) {
            return (Bundle) ipChange.ipc$dispatch("968693270", new Object[]{resources, Boolean.valueOf(isMute)});
        }
        int iconId;
        String title;
        // isMute is the current state. A muted conversation gets OPEN_MUTE with OPEN_RES_ID. An
        // unmuted one gets CLOSE_MUTE with CLOSE_RES_ID.
        if (isMute) {
            iconId = OPEN_RES_ID;
            title = OPEN_MUTE;
        } else {
            iconId = CLOSE_RES_ID;
            title = CLOSE_MUTE;
        }
        Bundle action = new Bundle();
        action.putInt("me.ele.im.action.ID", MUTE_ID);
        // The icon travels as a decoded Bitmap stored as a Parcelable, not as a resource id.
        action.putParcelable("me.ele.im.action.ICON", BitmapFactory.decodeResource(resources, iconId));
        action.putString("me.ele.im.action.TITLE", title + TEXT_END_FLAG);
        action.putBoolean("me.ele.im.action.OVERFLOW", true);
        return action;
    }

    public static void onMenuClick(final MenuItem item, CharSequence title) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1847223510")) {
            ipChange.ipc$dispatch("1847223510", new Object[]{item, title});
        } else if (title != null) {
            final boolean isMute;
            String eimUserId = EIMUserManager.INT().getCurrentUserId();
            // The whole text is compared, suffix included. A title equal to OPEN_MUTE plus
            // TEXT_END_FLAG means the conversation is muted now, so the request unmutes. Any other
            // title, including text without the suffix, requests mute.
            if ((OPEN_MUTE + TEXT_END_FLAG).equals(title.toString())) {
                isMute = false;
            } else {
                isMute = true;
            }
            setMute(eimUserId, item, isMute);
        }
    }

    private static void setMute(String userId, final MenuItem item, final boolean isMute) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1026161211")) {
            ipChange.ipc$dispatch("1026161211", new Object[]{userId, item, Boolean.valueOf(isMute)});
            return;
        }
        // The conversation id is read from EIMConvManager at call time, so the request targets
        // whichever conversation that manager currently holds.
        LIMManager.setConversationMute(userId, EIMConvManager.getInstance().getCid(), isMute, new EIMCallback<Boolean>() {
            private static transient /* synthetic */ IpChange $ipChange;

            public void onResult(Boolean success) {
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "-572101719")) {
                    ipChange.ipc$dispatch("-572101719", new Object[]{this, success});
                } else if (success.booleanValue()) {
                    UI.runOnUi(new Runnable() {
                        private static transient /* synthetic */ IpChange $ipChange;

                        public void run() {
                            IpChange ipChange = $ipChange;
                            if (AndroidInstantRuntime.support(ipChange, "507050668")) {
                                ipChange.ipc$dispatch("507050668", new Object[]{this});
                                return;
                            }
                            // This uses the same mapping as createMenuItem, so the title set here
                            // is read correctly by the next onMenuClick.
                            if (isMute) {
                                item.setTitle(MuteMenu.OPEN_MUTE + MuteMenu.TEXT_END_FLAG);
                                item.setIcon(MuteMenu.OPEN_RES_ID);
                            } else {
                                item.setTitle(MuteMenu.CLOSE_MUTE + MuteMenu.TEXT_END_FLAG);
                                item.setIcon(MuteMenu.CLOSE_RES_ID);
                            }
                            UI.showToast(AppUtils.getContext(), "设置成功");
                        }
                    });
                }
            }
        });
    }
}

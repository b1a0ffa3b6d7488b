/*
 * Keeps two toolbar menu items in sync with a keyboard on/off state, matching them by title.
 * initTitle reads both titles from a list of action bundles. refreshMenu then shows one item and
 * hides the other according to state, and setHideMenu forces both hidden. Everything lives in one
 * shared instance, and initTitle must run before refreshMenu or nothing matches.
 */
package me.ele.im.limoo;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import java.util.ArrayList;

public class KeyBoardMenuManager {

    private static transient /* synthetic */ IpChange $ipChange;

    private static String FORBID_TYPE = "1";//禁用状态
    private static String OPEN_TYPE = "0";//开启状态了

    /**
     * When true, refreshMenu hides both matched items whatever the state is.
     */
    private boolean beHideMenu = false; //菜单是否隐藏
    private String forbidTitle = "";//禁用了 的 title
    private String openTitle = ""; //开着的 title

    public void setHideMenu(boolean beHideMenu) {

        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1006258316")) {
            ipChange.ipc$dispatch("1006258316", new Object[]{this, beHideMenu});
            return;
        }
        this.beHideMenu = beHideMenu;
    }


    public static class Holder {
        private static final KeyBoardMenuManager INSTANCE = new KeyBoardMenuManager();
    }

    /**
     * 获取单例对象
     */
    public static KeyBoardMenuManager getInstance() {

        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "1060450124") ? (KeyBoardMenuManager) ipChange.ipc$dispatch("1060450124", new Object[0]) : Holder.INSTANCE;
    }

    /**
     * 获取菜单 标题
     * @param action
     */
    public void initTitle(ArrayList<Bundle> action) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-366014009")) {
            ipChange.ipc$dispatch("-366014009", new Object[]{this, action});
            return;
        }
        // Reset first so titles from an earlier action list never linger. With null or empty input
        // both stay empty and refreshMenu matches nothing.
        forbidTitle = "";
        openTitle = "";

        if(action == null || action.isEmpty()){
            return;
        }
        int len = action.size();
        // Later bundles overwrite earlier ones: with two bundles of type "1", the last one's title
        // wins. Bundles with an empty or unrecognized type are skipped, and a null title may be
        // stored.
        for (int i = 0; i < len; i++) {
            Bundle bundle = action.get(i);
            String type = bundle.getString("me.ele.im.action.keyboard.oprate");
            String title = bundle.getString("me.ele.im.action.TITLE");
            if (!TextUtils.isEmpty(type)) {
                if (FORBID_TYPE.equals(type)) {
                    forbidTitle = title;
                } else if (OPEN_TYPE.equals(type)) {
                    openTitle = title;
                }
            }
        }


    }

    /**
     * 修改菜单状态
     * @param toolbar
     * @param state
     */
    public void refreshMenu(final Toolbar toolbar, String state) {

        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "548078840")) {
            ipChange.ipc$dispatch("548078840", new Object[]{this, toolbar, state});
            return;
        }
        if (toolbar == null) {
            return;
        }
        if (toolbar.getMenu() == null || toolbar.getMenu().size() == 0) {
            return;
        }
        // Any state other than "0", including null, counts as not open. With beHideMenu false,
        // state "0" shows the forbid-title item and hides the open-title item, and state "1" does
        // the reverse.
        boolean open_state = OPEN_TYPE.equals(state);
        int len = toolbar.getMenu().size();
        for (int i = 0; i < len; i++) {
            MenuItem item = toolbar.getMenu().getItem(i);

            // String.equals only matches when getTitle() returns a String with the same content; a
            // title held in another CharSequence type does not match.
            if (!TextUtils.isEmpty(forbidTitle) && forbidTitle.equals(item.getTitle())) {
                if (beHideMenu) {
                    item.setVisible(false);
                } else {
                    item.setVisible(open_state);
                }
            }
            // If one item's title equals both stored titles, it is set twice and this second block
            // decides its visibility.
            if (!TextUtils.isEmpty(openTitle) && openTitle.equals(item.getTitle())) {
                if (beHideMenu) {
                    item.setVisible(false);
                } else {
                    item.setVisible(!open_state);
                }
            }

        }
    }
}

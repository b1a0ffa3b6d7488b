/*
 * Reveals one toolbar menu item, identified by a configured title, when a bundle asks for it.
 * setMenuTitle stores the title in the shared instance, isMenu compares against it, and showMenu
 * scans the toolbar and makes the first matching item visible. Nothing here hides items, so an
 * item once shown stays visible.
 */
package me.ele.im.limoo;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

public class PhoneMenuManager {

    private static transient /* synthetic */ IpChange $ipChange;

    /**
     * Bundle key whose value must equal SHOW exactly, case included, for showMenu to act.
     */
    public static String KEY = "me.ele.im.limoo.PhoneMenuManager";
    public static String SHOW = "SHOW";

    public void setMenuTitle(String menuTitle) {

        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-441855019")) {
            ipChange.ipc$dispatch("-441855019", new Object[]{this, menuTitle});
            return;
        }
        // Null or "" disables matching, since isMenu then always returns false.
        mMenuTitle = menuTitle;
    }

    public boolean isMenu(String title) {

        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "783822119")) {
            return (Boolean) ipChange.ipc$dispatch("783822119", new Object[]{this, title});
        }
        if (TextUtils.isEmpty(mMenuTitle)) {
            return false;
        }
        // Exact, case-sensitive match: a stored "Call" matches "Call" but not "call".
        return mMenuTitle.equals(title);
    }


    /**
     * Starts empty, so nothing matches until setMenuTitle is called with a non-empty title.
     */
    private String mMenuTitle = "";


    public static class Holder {
        private static final PhoneMenuManager INSTANCE = new PhoneMenuManager();
    }

    /**
     * 获取单例对象
     */
    public static PhoneMenuManager getInstance() {

        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "1424777190") ? (PhoneMenuManager) ipChange.ipc$dispatch("1424777190", new Object[0]) : Holder.INSTANCE;
    }


    public void showMenu(Bundle value, Toolbar toolbar) {

        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "948828913")) {
            ipChange.ipc$dispatch("948828913", new Object[]{this, value, toolbar});
            return;
        }
        if (value == null) {
            return;
        }
        String show = value.getString(KEY);
        // A missing key gives null, and SHOW.equals(null) is false, so the method returns without
        // touching the toolbar.
        if (!SHOW.equals(show)) {
            return;
        }
        if (toolbar == null) {
            return;
        }
        if (toolbar.getMenu() == null || toolbar.getMenu().size() == 0) {
            return;
        }
        int len = toolbar.getMenu().size();
        for (int i = 0; i < len; i++) {
            MenuItem item = toolbar.getMenu().getItem(i);
            if (item == null) {
                continue;
            }
            CharSequence title = item.getTitle();
            // Items with a null or empty title are skipped. Titles are converted with toString, so
            // styled titles still compare by their text.
            if (title == null || title.length() == 0) {
                continue;
            }
            if (isMenu(title.toString())) {
                item.setVisible(true);
                // Stops at the first match, so later items with the same title keep their current
                // visibility.
                break;
            }


        }
    }


}

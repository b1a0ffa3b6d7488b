/*
 * Holds the tab-bar configuration for the task page in the menu center: one ConfigDTO with a
 * title, selected and unselected URLs and an icon type code. ConfigDTO is an inner class with its
 * own static $ipChange. Every accessor on both levels checks its dispatcher first and otherwise
 * reads or writes its field, returning nulls as stored.
 */
package com.baidu.lbs.xinlingshou.model;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import java.io.Serializable;

/**
 * 我的任务一级页面--底部tab菜单中心接口返回数据格式
 */
public class TaskMenuInfoModel implements Serializable {
    private static transient IpChange $ipChange;
    /**
     * Stays null until setConfig runs, and getConfig returns it unchanged, so callers check for
     * null before reading the tab-bar fields.
     */
    private ConfigDTO config;

    public ConfigDTO getConfig() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1446372949")) {
            return (ConfigDTO) ipChange.ipc$dispatch("-1446372949", new Object[]{this});
        }
        return config;
    }

    public void setConfig(ConfigDTO config) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1438886391")) {
            ipChange.ipc$dispatch("-1438886391", new Object[]{this, config});
        } else {
            this.config = config;
        }
    }

    /**
     * Tab-bar settings: the Strings are null and iconTypeCode is 0 until set, with no check on the
     * URLs or the code's range.
     */
    public class ConfigDTO implements Serializable {
        private static transient IpChange $ipChange;
        private String tabBarTitle;
        private String tabBarUrlSelected;
        private String tabBarUrlUnselected;
        private int iconTypeCode;

        public String getTabBarTitle() {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "-834733126")) {
                return (String) ipChange.ipc$dispatch("-834733126", new Object[]{this});
            }
            return tabBarTitle;
        }

        public void setTabBarTitle(String tabBarTitle) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "1888092924")) {
                ipChange.ipc$dispatch("1888092924", new Object[]{this, tabBarTitle});
            } else {
                this.tabBarTitle = tabBarTitle;
            }
        }

        /**
         * Selected and unselected URLs are stored separately; when only one is set, nothing falls
         * back from one to the other.
         */
        public String getTabBarUrlSelected() {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "977480780")) {
                return (String) ipChange.ipc$dispatch("977480780", new Object[]{this});
            }
            return tabBarUrlSelected;
        }

        public void setTabBarUrlSelected(String tabBarUrlSelected) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "1248127914")) {
                ipChange.ipc$dispatch("1248127914", new Object[]{this, tabBarUrlSelected});
            } else {
                this.tabBarUrlSelected = tabBarUrlSelected;
            }
        }

        public String getTabBarUrlUnselected() {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "1945012709")) {
                return (String) ipChange.ipc$dispatch("1945012709", new Object[]{this});
            }
            return tabBarUrlUnselected;
        }

        public void setTabBarUrlUnselected(String tabBarUrlUnselected) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "1840541233")) {
                ipChange.ipc$dispatch("1840541233", new Object[]{this, tabBarUrlUnselected});
            } else {
                this.tabBarUrlUnselected = tabBarUrlUnselected;
            }
        }

        /**
         * Returns 0 if never set; this class holds no mapping from code to icon.
         */
        public int getIconTypeCode() {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "470777789")) {
                return ((Integer) ipChange.ipc$dispatch("470777789", new Object[]{this})).intValue();
            }
            return iconTypeCode;
        }

        public void setIconTypeCode(int iconTypeCode) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "165511557")) {
                // Boxes with Integer.valueOf because ipc$dispatch takes an Object array.
                ipChange.ipc$dispatch("165511557", new Object[]{this, Integer.valueOf(iconTypeCode)});
            } else {
                this.iconTypeCode = iconTypeCode;
            }
        }
    }
}

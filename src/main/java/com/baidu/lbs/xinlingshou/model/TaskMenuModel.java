/*
 * Wraps one configuration object for a task-entry tab: its title, the page and button statistics
 * keys, and whether a tag is shown, with its type and text. The outer model only holds and prints
 * the nested config, and the nested class carries the values as plain get/set pairs. Every
 * accessor and toString in both classes first asks AndroidInstantRuntime.support whether the
 * class-wide $ipChange hook handles that method's key. If it does, the method passes the receiver
 * and any argument to ipc$dispatch and returns that outcome instead of running its own body. No
 * value is checked, converted or defaulted, so unset fields read back as null or false.
 */
package com.baidu.lbs.xinlingshou.model;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import java.io.Serializable;

/**
 * @description:任务入口tab实体类
 */
public class TaskMenuModel implements Serializable {
    /**
     * Static, so it is shared by every TaskMenuModel and is not part of any instance's serialized
     * state; whenever support reports false for a key, the method runs its own body.
     */
    private static transient IpChange $ipChange;

    /**
     * Stays null until setConfig is called, and toString then prints config=null.
     */
    private ConfigModel config;

    /**
     * Returns the stored reference itself, so changes made through the returned object show up in
     * this model.
     */
    public ConfigModel getConfig() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "728733601")) {
            // The cast requires the hook to return a ConfigModel or null for this key.
            return (ConfigModel) change.ipc$dispatch("728733601", new Object[]{this});
        }
        return this.config;
    }

    public void setConfig(ConfigModel config) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "131539427")) {
            // Returning right after dispatch skips the assignment below, so the hook alone handles
            // this call.
            change.ipc$dispatch("131539427", new Object[]{this, config});
            return;
        }
        this.config = config;
    }

    @Override
    public String toString() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1000156407")) {
            return (String) change.ipc$dispatch("1000156407", new Object[]{this});
        }
        // Delegates to ConfigModel.toString for the nested part, giving text such as
        // TaskMenuModel{config=ConfigModel{spmPageName='...', ...}}.
        return "TaskMenuModel{config=" + this.config + '}';
    }

    /**
     * Static nested class, so it can be created without an enclosing TaskMenuModel.
     */
    public static class ConfigModel implements Serializable {
        /**
         * This class's own hook, separate from the outer one, so setting the outer hook does not
         * redirect these accessors.
         */
        private static transient IpChange $ipChange;

        private String spmPageName; // 页面的statsLog+spm统计中心配置
        private String spma;// 页面的statsLog+spm统计中心配置
        private String tabBarTitle;// 标题
        private String spmb;// 按钮的statsLog点击统计中心配置
        /**
         * Primitive, so it reads false when never set, which per the comment means no tag is shown
         * by default.
         */
        private boolean isShowTag;// true显示标签，false不显示
        private String tagType;// 标签类型
        private String tagDesc;// 标签描述

        public boolean getIsShowTag() {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "1788536345")) {
                // The hook must return a non-null Boolean here, because the cast result is unboxed
                // to the primitive return type.
                return (Boolean) change.ipc$dispatch("1788536345", new Object[]{this});
            }
            return this.isShowTag;
        }

        public void setIsShowTag(boolean isShowTag) {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "2073621971")) {
                // The boolean argument is autoboxed into the Object array handed to the hook.
                change.ipc$dispatch("2073621971", new Object[]{this, isShowTag});
                return;
            }
            this.isShowTag = isShowTag;
        }

        public String getTagType() {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "-357724404")) {
                return (String) change.ipc$dispatch("-357724404", new Object[]{this});
            }
            return this.tagType;
        }

        /**
         * Stores the tag type as given, with no check against isShowTag; the two values are
         * independent.
         */
        public void setTagType(String tagType) {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "179191786")) {
                change.ipc$dispatch("179191786", new Object[]{this, tagType});
                return;
            }
            this.tagType = tagType;
        }

        public String getTagDesc() {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "-653005597")) {
                return (String) change.ipc$dispatch("-653005597", new Object[]{this});
            }
            return this.tagDesc;
        }

        public void setTagDesc(String tagDesc) {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "-384590605")) {
                change.ipc$dispatch("-384590605", new Object[]{this, tagDesc});
                return;
            }
            this.tagDesc = tagDesc;
        }

        public String getSpmPageName() {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "249296674")) {
                return (String) change.ipc$dispatch("249296674", new Object[]{this});
            }
            return this.spmPageName;
        }

        public void setSpmPageName(String spmPageName) {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "1133278356")) {
                change.ipc$dispatch("1133278356", new Object[]{this, spmPageName});
                return;
            }
            this.spmPageName = spmPageName;
        }

        public String getSpma() {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "683964879")) {
                return (String) change.ipc$dispatch("683964879", new Object[]{this});
            }
            return this.spma;
        }

        public void setSpma(String spma) {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "-564682001")) {
                change.ipc$dispatch("-564682001", new Object[]{this, spma});
                return;
            }
            this.spma = spma;
        }

        public String getTabBarTitle() {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "71148626")) {
                return (String) change.ipc$dispatch("71148626", new Object[]{this});
            }
            return this.tabBarTitle;
        }

        public void setTabBarTitle(String tabBarTitle) {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "-94343836")) {
                change.ipc$dispatch("-94343836", new Object[]{this, tabBarTitle});
                return;
            }
            this.tabBarTitle = tabBarTitle;
        }

        public String getSpmb() {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "895315792")) {
                return (String) change.ipc$dispatch("895315792", new Object[]{this});
            }
            return this.spmb;
        }

        public void setSpmb(String spmb) {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "1692229006")) {
                change.ipc$dispatch("1692229006", new Object[]{this, spmb});
                return;
            }
            this.spmb = spmb;
        }

        @Override
        public String toString() {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "1477894522")) {
                return (String) change.ipc$dispatch("1477894522", new Object[]{this});
            }
            // Every value is wrapped in single quotes, the boolean too, and null fields print as
            // the text null; e.g. tabBarTitle "Tasks" with isShowTag true gives ...,
            // tabBarTitle='Tasks', ..., isShowTag='true', ... in the result.
            return "ConfigModel{"
                    + "spmPageName='"
                    + this.spmPageName
                    + '\''
                    + ", spma='"
                    + this.spma
                    + '\''
                    + ", tabBarTitle='"
                    + this.tabBarTitle
                    + '\''
                    + ", spmb='"
                    + this.spmb
                    + '\''
                    + ", isShowTag='"
                    + this.isShowTag
                    + '\''
                    + ", tagType='"
                    + this.tagType
                    + '\''
                    + ", tagDesc='"
                    + this.tagDesc
                    + '\''
                    + '}';
        }
    }
}

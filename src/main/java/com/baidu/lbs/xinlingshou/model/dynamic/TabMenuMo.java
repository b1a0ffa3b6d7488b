/*
 * Serializable model of a dynamic tab page: a page config with navigation colour, title, tracking
 * spm and tab icon, plus a list of floors, each carrying its own links. Floors extend
 * DynamicFloorData. Both floors and links resolve their jump URL when it is read. If the Orange
 * key use_html_switch in config_common reads "1" and a version is set, the getter splices that
 * version into the URL through Util.spliceJumpUrlWithVersion. It then writes the result back into
 * the field. The page type starts as Default, and the CONNER_ constants name the corner badge
 * codes.
 */
package com.baidu.lbs.xinlingshou.model.dynamic;

import android.text.TextUtils;

import com.baidu.lbs.xinlingshou.utils.Util;
import com.baidu.lbs.xinlingshou.widget.store.dynamic.DynamicFloorData;
import com.taobao.orange.OrangeConfig;

import java.io.Serializable;
import java.util.List;

public class TabMenuMo implements Serializable {

    public PageConfigBean pageConfig;

    public List<ListBean> list;

    public PageConfigBean getPageConfig() {
        return pageConfig;
    }

    public void setPageConfig(PageConfigBean pageConfig) {
        this.pageConfig = pageConfig;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * Starts as Default; Village is the only other value of the enum.
     */
    public Type type = Type.Default;

    public enum Type {Default, Village}

    /**
     * Codes matched against LinksBean.conner; per that field's comment, 101 means a red dot.
     */
    public static String CONNER_RED = "101";
    public static String CONNER_RECOMMOND = "102";
    public static String CONNER_NEW = "103";

    public static class PageConfigBean implements Serializable {

        /**
         * naviColor : #FF55A95A
         * spm : a142.b1569.0.0
         * pageTitle : 我的
         */
        public String naviColor;
        public String pageTitle;
        public String spm;
        public String spmPageName;
        public TabBean tabItem;

        public static class TabBean {
            /**
             * title : 商品
             */
            public String normalImageUrl;
            public String highlightedImageUrl;
            public String title;
        }
    }

    /**
     * One floor of the page, inheriting DynamicFloorData's members and adding display, tracking
     * and jump fields plus its own list of links.
     */
    public static class ListBean extends DynamicFloorData implements Serializable {

        /**
         * isAllowJump : true
         * floorStyle : beanButton
         * floorName : .+
         * spmEvent : a6668.b17057.c17057.d17079
         * toast : 正在装修中，敬请期待
         * identifier : 全渠道门店【阿里】
         * footerSpmEvent : spm
         * footerTitle : 底部标题
         */
        public String isAllowJump;
        public String floorStyle;
        public String floorName;
        public String backgroundUrl;
        public String spmEvent;
        public String toast;
        public String identifier;
        public String jumpUrl;
        public String version;
        public String footerSpmEvent;
        public String footerTitle;
        public List<LinksBean> links;

        public String urls;

        public static class LinksBean implements Serializable {
            /**
             * subTitle : 子标题
             * identifier : id
             * title : 标题
             * isAllowJump : true
             * toast : 正在装修中，敬请期待
             * conner : 101
             */
            public String jumpUrl;
            public String iconUrl;
            public String subTitle;
            public String identifier;
            public String title;
            public String isAllowJump;
            public String toast;
            public String conner;//101 红点
            public String spmEvent;
            public String directIcon;
            public String spmFooterEvent;
            public String redConnerVer;
            public String footerTitle;
            public String version;
            public String renderMtop;
            public String shortcutStyle;

            /**
             * Reads the switch on every call. Each call passes the current field value to
             * Util.spliceJumpUrlWithVersion, and that value may already be the output of an
             * earlier splice, so calling twice splices twice.
             */
            public String getJumpUrl() {
                // The default "0" applies when the key is absent, and then the stored URL is
                // returned untouched.
                if ("1".equals(OrangeConfig.getInstance()
                        .getConfig("config_common", "use_html_switch", "0"))) {
                    // A null or empty version skips splicing, so the stored URL is returned as is.
                    if (!TextUtils.isEmpty(version)) {
                        jumpUrl = Util.spliceJumpUrlWithVersion(jumpUrl, version);
                    }
                }
                return jumpUrl;
            }

            /**
             * Stores the raw URL; any version splicing happens later, in getJumpUrl.
             */
            public void setJumpUrl(String jumpUrl) {
                this.jumpUrl = jumpUrl;
            }

            public String getVersion() {
                return version;
            }

            public void setVersion(String version) {
                this.version = version;
            }
        }

        /**
         * Same switch-and-version logic as LinksBean.getJumpUrl, applied to the floor's own
         * jumpUrl and version; a floor's version has no effect on its links.
         */
        public String getJumpUrl() {
            if ("1".equals(OrangeConfig.getInstance()
                    .getConfig("config_common", "use_html_switch", "0"))) {
                if (!TextUtils.isEmpty(version)) {
                    jumpUrl = Util.spliceJumpUrlWithVersion(jumpUrl, version);
                }
            }
            return jumpUrl;
        }

        public void setJumpUrl(String jumpUrl) {
            this.jumpUrl = jumpUrl;
        }

        public String getVersion() {
            return version;
        }

        /**
         * Changing the version after getJumpUrl has run does not undo an earlier splice, since the
         * spliced URL has already replaced the field.
         */
        public void setVersion(String version) {
            this.version = version;
        }
    }
}

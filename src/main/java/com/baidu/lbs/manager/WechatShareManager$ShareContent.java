package com.baidu.lbs.manager;

/**
 * What is shared to WeChat: the share way (WechatShareManager.WECHAT_SHARE_TEXT and the others)
 * decides which of the other values count.
 */
public abstract class WechatShareManager$ShareContent {

    public WechatShareManager$ShareContent(WechatShareManager wechatShareManager) {
    }

    public abstract int getShareWay();

    public abstract String getTitle();

    public abstract String getContent();

    public abstract String getUrl();

    public abstract String getPicResource();

    public abstract String getPicResourceThumb();
}

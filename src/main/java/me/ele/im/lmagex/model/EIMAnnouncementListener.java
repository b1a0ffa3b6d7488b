package me.ele.im.lmagex.model;

/**
 * 公告监听器：
 * 1.无公告
 * 2.立即隐藏公告
 * 3.显示公告
 */
public interface EIMAnnouncementListener {
    void onNoAnnounce();

    void onHideAnnounce();

    void onShowAnnounce();
}

/*
 * Keeps the last home-page feed and its md5 in a lazily created singleton. refreshData sends the
 * cached md5 with a request. FirstPageDataCallback, bound to this instance, replaces mFeed and md5
 * when the server returns a different md5. getData exposes the feed, which is null before the
 * first such reply and after clearAll.
 */
package com.baidu.lbs.manager;

import com.baidu.lbs.net.http.NetCallback;
import com.baidu.lbs.net.http.NetInterface;
import com.baidu.lbs.net.type.FirstPageDatas;
import com.baidu.lbs.net.type.FirstPageDatas.FeedInfo;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class FirstPageDataManager {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Created on the first getInstance call without any locking.
     */
    public static FirstPageDataManager instance = null;

    FeedInfo mFeed;

    /**
     * Sent with every refresh and compared by the callback, so it must stay non-null.
     */
    String md5 = "";

    public static final int ERROR = -404;//请求错误

    public static final int PUSHTITLE = -1;//push通知框

    public static final int ORDER_EMPTY_ONLY = -2;//无数据

    public static final int LEDBANNER = -3;//LED打印机固件更新

    public static final int NEWLYFUNCTION = -4;//新上线功能

    public static final int ORDER = 0;//过单大图

    public static final int BRIEFING = 1;//简报（折叠）

    public static final int ANNOUNCEMENT = 2;//公告

    public static final int TEXTPIC = 3;//图文消息

    public static final int BRIEFINGWITHSUBTITLE = 5;//简报（展开）

    public static final int PICONLY = 6;//纯图片

    /**
     * 后台控管页面数据回调监听器
     */
    private NetCallback<FirstPageDatas> mFirstPageDataCallback = new FirstPageDataCallback(
            FirstPageDataManager.this);

    /**
     * 构造方法
     */
    private FirstPageDataManager() {

    }

    /**
     * 得到单例
     */
    public static FirstPageDataManager getInstance() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true,
                1187, new Class[0], FirstPageDataManager.class)) {
            return (FirstPageDataManager) PatchProxy.accessDispatch(new Object[0],
                    null, changeQuickRedirect, true, 1187,
                    new Class[0], FirstPageDataManager.class);
        }
        if (instance == null) {
            instance = new FirstPageDataManager();
        }
        return instance;
    }

    /**
     * 刷新后台控管页面数据
     */
    public void refreshData() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect,
                false, 1188, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this,
                    changeQuickRedirect, false, 1188,
                    new Class[0], Void.TYPE);
        } else {
            // The request carries the md5 of the feed already held, so a reply with the same md5
            // is ignored by the callback.
            NetInterface.getFeedList(md5, mFirstPageDataCallback);
        }
    }

    /**
     * 清除所有后台控管页面数据
     */
    public void clearAll() {
        // Resetting md5 as well means the next reply with a different md5 and a feed is stored
        // again rather than skipped.
        mFeed = null;
        md5 = "";
    }

    /**
     * 获取后台控管页面数据
     */
    public FeedInfo getData() {
        return mFeed;
    }
}

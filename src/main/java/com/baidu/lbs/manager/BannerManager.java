/*
 * Singleton, created on the first getInstance call, that holds the latest special banner list.
 * getBannerListNet hands BannerManager$1 to NetInterface. On success that callback stores the list
 * and calls notifyDataChange, which calls update on each registered listener so they can read
 * getSpecialBannerList. It also keeps a user-disable flag and derives the carousel interval from
 * the list.
 */
package com.baidu.lbs.manager;

import com.baidu.lbs.net.http.NetCallback;
import com.baidu.lbs.net.http.NetInterface;
import com.baidu.lbs.net.type.SpecialBannerList;

import java.util.ArrayList;
import java.util.List;

public class BannerManager {
    public static final long DEFAULT_INTERVAL_TIME = 5000;

    private static BannerManager bannerInstance = null;
    /**
     * Package-visible so BannerManager$1 can assign it; it stays null until a successful response
     * arrives.
     */
    SpecialBannerList specialBannerList;

    private BannerManager() {

    }

    public static BannerManager getInstance() {
        if (bannerInstance == null) {
            bannerInstance = new BannerManager();
        }
        return bannerInstance;
    }

    public void getBannerListNet() {
        NetInterface.getActivityBannerList(specialBannerListNetCallback);
    }

    private List<BannerManager$BannerInfoListner> mListeners = new ArrayList<>();

    /**
     * Built in a field initializer with this, so the callback writes back to this same instance.
     */
    private NetCallback<SpecialBannerList> specialBannerListNetCallback = new BannerManager$1(this);

    public SpecialBannerList getSpecialBannerList() {
        return specialBannerList;
    }

    /**
     * 添加监听
     *
     * @param listner
     */
    public void addListener(BannerManager$BannerInfoListner listner) {
        // Null and already-registered listeners are skipped, so each listener gets one update per
        // change.
        if (listner != null &&
                !mListeners.contains(listner)) {
            mListeners.add(listner);
        }
    }

    /**
     * 移除监听
     *
     * @param listner
     */
    public void removeListener(BannerManager$BannerInfoListner listner) {
        if (listner != null) {
            mListeners.remove(listner);
        }
    }

    public void notifyDataChange() {
        for (int i = 0; i < mListeners.size(); i++) {
            if (mListeners.get(i) != null) {
                mListeners.get(i).update();
            }
        }
    }

    private boolean mIsDisableByUser = false;


    /**
     * 设置是否关闭状态
     *
     * @param isDisableByUser
     */
    public void setmIsDisableByUser(boolean isDisableByUser) {
        this.mIsDisableByUser = isDisableByUser;
    }

    /**
     * 获取是否关闭状态
     *
     * @return
     */

    public boolean ismIsDisableByUser() {
        return mIsDisableByUser;
    }


    /**
     * 获取轮循间隔时间
     *
     * @return long
     */
    public long getIntervalTime() {
        // Returns milliseconds from interval_time given in seconds: "5" gives 5000. No list, a
        // null value or "0" all give DEFAULT_INTERVAL_TIME.
        if (specialBannerList == null) {
            return DEFAULT_INTERVAL_TIME;
        }
        long lInterval = 0;
        String strInterval = specialBannerList.interval_time;

        if (strInterval == null) {
            return DEFAULT_INTERVAL_TIME;
        }
        if (strInterval.equals("0")) {
            return DEFAULT_INTERVAL_TIME;
        }
        lInterval = Integer.parseInt(strInterval) * 1000;
        return lInterval;
    }
}

/*
 * Links the presenter's single request call to the view callbacks.
 */
package com.baidu.lbs.newretail.tab_third.activitys.marketing_tools.createlist;

import java.util.List;

public interface MarketingCreatelistContract {

    public interface PresenterContract {
        void requestData();
    }

    public interface ViewContract {
        void onCookieExpired(int errno);

        /**
         * The callback sends netType 0 for an empty list, 1 for a non-empty list and 2 for a
         * failure.
         */
        void onDataCome(int netType, List<Object> list);
    }
}

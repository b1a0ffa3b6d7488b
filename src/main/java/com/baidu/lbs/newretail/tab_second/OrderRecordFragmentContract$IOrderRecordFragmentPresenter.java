/*
 * Calls the order-record view makes on its presenter: paging, tab refresh, date change, teardown.
 */
package com.baidu.lbs.newretail.tab_second;

import com.baidu.lbs.model.CalendarInfo;

public interface OrderRecordFragmentContract$IOrderRecordFragmentPresenter {
    void destroy();

    void loadNextPage();

    void refresh(int curTab);

    void setTime(CalendarInfo calendarInfo);
}

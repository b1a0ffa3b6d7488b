/*
 * Serializable holder for a list of booking sub-tabs, each described by a type, a title and a
 * sort-switch flag kept as text. The outer class only wraps the list; nothing here builds, orders
 * or checks entries, so the list and every field start as null until a setter fills them.
 */
package com.baidu.lbs.xinlingshou.mtop.model.order;

import java.io.Serializable;
import java.util.List;

public class BookingSubTab implements Serializable{
    /**
     * The setter stores the caller's list reference without copying, so later changes to that list
     * show through here.
     */
    private List<BookingSubTabInfo> bookingSubTabInfoList;

    public List<BookingSubTabInfo> getBookingSubTabInfoList() {
        return bookingSubTabInfoList;
    }

    public void setBookingSubTabInfoList(List<BookingSubTabInfo> bookingSubTabInfoList) {
        this.bookingSubTabInfoList = bookingSubTabInfoList;
    }

    public static class BookingSubTabInfo implements Serializable{
        private String tabType;
        private String tabTitle;
        /**
         * A String, not a boolean; its value is neither parsed nor checked here.
         */
        private String canSwitchSortRule;

        public String getTabType() {
            return tabType;
        }

        public void setTabType(String tabType) {
            this.tabType = tabType;
        }

        public String getTabTitle() {
            return tabTitle;
        }

        public void setTabTitle(String tabTitle) {
            this.tabTitle = tabTitle;
        }

        public String getCanSwitchSortRule() {
            return canSwitchSortRule;
        }

        public void setCanSwitchSortRule(String canSwitchSortRule) {
            this.canSwitchSortRule = canSwitchSortRule;
        }
    }
}

/*
 * Tab numbers shared by order-record code: confirmed 0, done 1, canceled 2.
 */
package com.baidu.lbs.newretail.tab_second;

public interface OrderRecordFragmentContract {
    int tabCanceled = 2;
    int tabConfirmed = 0;
    int tabDone = 1;
}

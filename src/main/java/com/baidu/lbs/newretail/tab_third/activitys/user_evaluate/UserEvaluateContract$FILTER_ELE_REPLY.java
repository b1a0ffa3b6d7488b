/*
 * Reply filter codes: ALL is -1, UNREPLY is 0 and REPLY is 1.
 */
package com.baidu.lbs.newretail.tab_third.activitys.user_evaluate;

public interface UserEvaluateContract$FILTER_ELE_REPLY {
    int ALL = -1;
    int UNREPLY = 0;
    int REPLY = 1;
}

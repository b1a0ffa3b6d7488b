/*
 * Indexes of the three titles, ELE, ELE_STAR and APPEAL, counted from 0.
 */
package com.baidu.lbs.newretail.tab_third.activitys.user_evaluate;

public interface UserEvaluateContract$TITLE {
    int ELE = 0;
    int ELE_STAR = 1;
    int APPEAL = 2;
}

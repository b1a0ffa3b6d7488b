/*
 * Star filter codes: ALL is -1, and BAD, MIDDLE and GOOD run from 1 to 3.
 */
package com.baidu.lbs.newretail.tab_third.activitys.user_evaluate;

public interface UserEvaluateContract$FILTER_ELE_EVAL {
    int ALL = -1;
    int BAD = 1;
    int MIDDLE = 2;
    int GOOD = 3;

}

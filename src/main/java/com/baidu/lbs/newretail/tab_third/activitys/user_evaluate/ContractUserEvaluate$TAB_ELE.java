/*
 * Five filter button ids, 1 to 5, reusing TAB_BAIDU's numbers for different filters.
 */
package com.baidu.lbs.newretail.tab_third.activitys.user_evaluate;

public interface ContractUserEvaluate$TAB_ELE {
        int BUTTON_ALL_COMMENT = 1;
        int BUTTON_UNREPLY = 2;
        int BUTTON_SATISFY = 3;
        int BUTTON_UNSATISFY = 4;
        int BUTTON_VERY_SATISFY = 5;
    }

/*
 * Title ids, one per comment source, numbered from 0 unlike the tab ids.
 */
package com.baidu.lbs.newretail.tab_third.activitys.user_evaluate;

public interface ContractUserEvaluate$TITLE {
        int ELE = 0;
        int BAIDU = 1;
    }

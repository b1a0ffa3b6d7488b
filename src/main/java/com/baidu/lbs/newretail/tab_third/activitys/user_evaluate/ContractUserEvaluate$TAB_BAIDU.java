/*
 * Int ids for eight comment filter buttons, numbered 1 to 8 without gaps, so each filter has a
 * distinct value.
 */
package com.baidu.lbs.newretail.tab_third.activitys.user_evaluate;

public interface ContractUserEvaluate$TAB_BAIDU {
        int BUTTON_ALL_COMMENT = 1;
        int BUTTON_POSITIVE_COMMENT = 2;
        int BUTTON_NEUTRAL_COMMENT = 3;
        int BUTTON_NEGATIVE_COMMENT = 4;
        int BUTTON_STICKABLE_COMMENT = 5;
        int BUTTON_UNREPLIED_NEGATIVE_COMMENT = 6;
        int BUTTON_UNREPLIED_COMMENT = 7;
        int BUTTON_REPLIED_COMMENT = 8;
    }

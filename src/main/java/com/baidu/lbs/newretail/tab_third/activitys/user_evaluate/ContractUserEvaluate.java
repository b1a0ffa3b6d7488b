/*
 * Memberless interface that only names the contract its $-named companion interfaces belong to.
 */
package com.baidu.lbs.newretail.tab_third.activitys.user_evaluate;

public interface ContractUserEvaluate {
}

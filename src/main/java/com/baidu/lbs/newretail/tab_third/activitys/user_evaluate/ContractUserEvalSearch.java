/*
 * Empty interface whose name groups the search presenter and view interfaces declared beside it.
 */
package com.baidu.lbs.newretail.tab_third.activitys.user_evaluate;

public interface ContractUserEvalSearch {
}

/*
 * Empty interface whose name groups the presenter, view and constant interfaces beside it.
 */
package com.baidu.lbs.newretail.tab_third.activitys.user_evaluate;

public interface UserEvaluateContract {
}

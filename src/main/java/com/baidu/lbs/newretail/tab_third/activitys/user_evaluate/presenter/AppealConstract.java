/*
 * Empty class that only groups the appeal contract's Presenter and View types by name.
 */
package com.baidu.lbs.newretail.tab_third.activitys.user_evaluate.presenter;

public class AppealConstract {
}

/*
 * Declares no members; the contract lives in the $View and $BasePresent interfaces.
 */
package com.baidu.lbs.newretail.tab_fourth.shop_account_security.presenter;

public class BindPhoneConstract {
}

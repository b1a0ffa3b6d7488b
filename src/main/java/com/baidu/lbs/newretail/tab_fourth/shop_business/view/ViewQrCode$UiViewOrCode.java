/*
 * View side of the QR-code screen, which receives the fetched ShareInfo.
 */
package com.baidu.lbs.newretail.tab_fourth.shop_business.view;

import com.baidu.lbs.net.type.ShareInfo;

public interface ViewQrCode$UiViewOrCode {
    void refreshQrCode(ShareInfo shareInfo);
}

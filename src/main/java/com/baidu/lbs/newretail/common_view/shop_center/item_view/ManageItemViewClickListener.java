/*
 * Turns taps on ManageItemView's rows into actions by comparing the clicked view by reference with
 * each row field of the view it was built for. A match calls that view's start, makeCall or
 * toContract method, opens a URL through JumpByUrlManager, or shows a toast; some matches also log
 * a StatService event under "mine". The phone rows dial the tag or text that ManageItemView's
 * refresh methods wrote on the right text. Only the first matching branch of the else-if chain
 * runs.
 */
package com.baidu.lbs.newretail.common_view.shop_center.item_view;

import android.view.View;
import android.widget.Toast;

import com.baidu.lbs.manager.shopinfo.ShopInfoDetailManager;
import com.baidu.lbs.services.bridge.JumpByUrlManager;
import com.baidu.mobstat.StatService;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * The type Manage item view click listener.
 */
public class ManageItemViewClickListener implements View.OnClickListener {
    /**
     * The Manage item view.
     */
    final ManageItemView manageItemView;

    /**
     * Created once by ManageItemView's field initializer, which passes itself, so this reference
     * is never another view.
     */
    ManageItemViewClickListener(ManageItemView instance) {
        manageItemView = instance;
    }

    /**
     * on Click
     *
     * @param v the v
     */
    @Override
    public void onClick(View v) {
        // With a redirect for id 2521 the whole dispatch below is skipped.
        if(PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 2521,
                new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 2521,
                    new Class[]{View.class}, Void.TYPE);
        } else {
            if (v == manageItemView.mItemSelectTicket) {
                manageItemView.startPrinterSettingTicketActivity();
                StatService.onEvent(manageItemView.mContext, "mine", "打印机设置");
            } else if (v == manageItemView.mItemBluetoothConnect) {
                manageItemView.startBluetoothConnectActivity();
            } else if (v == manageItemView.mItemModifyPw) {
                manageItemView.startAccountSecurityActivity();
                StatService.onEvent(manageItemView.mContext, "mine", "账户与安全");
            } else if (v == manageItemView.mItemSaleManager) {
                // Reads the number that refreshBdPhone stored as the tag of the sales row's right
                // text.
                String mPhoneCallInfo = (String) manageItemView.mItemSaleManager
                        .getRightText().getTag();
                if (!mPhoneCallInfo.isEmpty()) {
                    manageItemView.makeCall(mPhoneCallInfo);
                }
                StatService.onEvent(manageItemView.mContext, "mine", "商务经理");
            } else if (v == manageItemView.mItemGuarder) {
                String mPhoneCallInfo = (String) manageItemView.mItemGuarder
                        .getRightText().getTag();
                // The guarder tag is written only when a guarder phone exists, so the null check
                // makes a tap on an untagged row do nothing.
                if (mPhoneCallInfo != null && !mPhoneCallInfo.isEmpty()) {
                    manageItemView.makeCall(mPhoneCallInfo);
                }
                StatService.onEvent(manageItemView.mContext, "mine", "商务经理");
            } else if (v == manageItemView.mItemShopSetting) {
                manageItemView.startShopBusinessActivity();
            } else if (v == manageItemView.itemContract) {
                manageItemView.toContract();
            } else if (v == manageItemView.mItemAcceptOrderSetting) {
                manageItemView.startVolumeSettingActivity();
            } else if (v == manageItemView.mPromptToneSetting) {
                manageItemView.startPromptToneSettingActivity();
            } else if (v == manageItemView.mItemAlive) {
                JumpByUrlManager
                        .jumpByUrl("shopkeeper://native?pageName=webview.com&title=请选择机型&url=https%3A%2F%2Fmerchant.example%2Fcrm%3Fqt%3Dmerchant%26module%3Dh5Retail%26path%3Dordernosoundguide%2Fphonecheck");
            } else if (v == manageItemView.mItemServer) {
                // The service row is dialed from its visible text, because refreshServerPhone
                // writes only text there and sets no tag.
                String mPhoneCallInfo = manageItemView.mItemServer
                        .getRightText().getText().toString();
                if (!mPhoneCallInfo.isEmpty()) {
                    manageItemView.makeCall(mPhoneCallInfo);
                }
            } else if (v == manageItemView.mItemShopApi) {
                // The flag comes from the most recent refreshApi; it is true when api_info is
                // missing or has neither developer name nor web.
                if (manageItemView.mApiInfoEmpty) {
                    Toast.makeText(manageItemView.mContext, "您的第三方太懒，什么都没留下", Toast.LENGTH_SHORT).show();
                } else {
                    manageItemView.startShopApiActivity();
                    StatService.onEvent(manageItemView.mContext, "mine", "店铺二维码");
                }
            } else if (v == manageItemView.mItemFeedBack && null != ShopInfoDetailManager.getInstance()
                    .getShopInfoDetail() && null != ShopInfoDetailManager.getInstance()
                    .getShopInfoDetail().shopBasic) {
                // Reached only when detail and shopBasic are both cached; otherwise a feedback tap
                // falls through every branch and does nothing.
                JumpByUrlManager.jumpByUrlWithCommonParams(ShopInfoDetailManager.getInstance()
                        .getShopInfoDetail().shopBasic.woos_url);
            }
        }
    }
    /**
     * Static redirect holder passed to PatchProxy by onClick, working the same way as in
     * ManageItemView.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
}

/*
 * Important-message variant of the base dialog. show never auto-closes this layout, so it has no
 * countdown or swipe-up closing and stays until a click. dialogInit keeps the base window setup
 * and then binds three clicks. The ignore button closes the dialog and sends tracking. The
 * container and the reply button both open the chat through EbaiIMManager and then close.
 */
package com.baidu.lbs.xinlingshou.im.dialog;

import android.view.View;

import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.business.common.login.LoginManager;
import com.baidu.lbs.xinlingshou.im.manager.EbaiIMManager;
import com.baidu.lbs.xinlingshou.services.ut.UTUtil;

public class IMNewMsgImporDialog extends IMNewMsgBaseDialog {


    public IMNewMsgImporDialog() {
        super();
        dialogLayout = R.layout.dialog_im_msg_new_impor;
    }


    @Override
    public void dialogInit(View dialogCustomView) {
        // Keeps the non-focusable, undimmed, full-width window setup before the clicks are bound.
        super.dialogInit(dialogCustomView);
        //btn_不处理
        dialogCustomView.findViewById(R.id.btn_im_msg_not_deal).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Closes before tracking, and sends the ignore event under the supplier or shop
                // page, chosen by the login.
                closeDialog();
                if (LoginManager.getInstance().isSupplier()) {
                    UTUtil.sendControlEventInPage("Page_SupplierNotificationCenter", "PushIgnoreClick", "a2f0g.b93862452");
                } else {
                    UTUtil.sendControlEventInPage("Page_ShopNotificationCenter", "PushIgnoreClick", "a2f0g.b88030625");
                }
            }
        }
        );
        //容器_立即查看
        dialogCustomView.findViewById(R.id.ll_im_msg_container).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Opens the chat with msgModel.title as its name when exts is present.
                // Unlike the reply button, it sends no tracking event.
                if (msgModel.exts != null) {
                    EbaiIMManager.getInstance().getUserOrderInfo(msgModel.exts.IM_ORDER_ID, msgModel.exts.IM_SESSION_ID, msgModel.title, EbaiIMManager.IM_TYPE_FROM_DIALOG);
                }
                closeDialog();
            }
        });
        //btn_立即回复
        dialogCustomView.findViewById(R.id.btn_im_msg_reply).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Same chat call as the container click; with null exts nothing opens, but the
                // dialog still closes.
                if (msgModel.exts != null) {
                    EbaiIMManager.getInstance().getUserOrderInfo(msgModel.exts.IM_ORDER_ID, msgModel.exts.IM_SESSION_ID, msgModel.title, EbaiIMManager.IM_TYPE_FROM_DIALOG);
                }
                closeDialog();
                // Tracks a check click, as opposed to the ignore click sent by the not-deal
                // button.
                if (LoginManager.getInstance().isSupplier()) {
                    UTUtil.sendControlEventInPage("Page_SupplierNotificationCenter", "PushCheckClick", "a2f0g.b93862452");
                } else {
                    UTUtil.sendControlEventInPage("Page_ShopNotificationCenter", "PushCheckClick", "a2f0g.b88030625");
                }
            }
        });
    }
}

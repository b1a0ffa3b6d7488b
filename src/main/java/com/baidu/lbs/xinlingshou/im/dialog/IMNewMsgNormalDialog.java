/*
 * Standard message variant of the base dialog: it uses the normal layout, so the base show adds
 * the tick countdown and swipe-up closing. dialogInit keeps the base window setup, then binds a
 * close icon and a container click that opens the chat through EbaiIMManager.
 */
package com.baidu.lbs.xinlingshou.im.dialog;

import android.text.TextUtils;
import android.view.View;

import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.im.manager.EbaiIMManager;

public class IMNewMsgNormalDialog extends IMNewMsgBaseDialog {

    public IMNewMsgNormalDialog() {
        super();
        // Any layout other than the important one gets auto-closing from show.
        dialogLayout = R.layout.dialog_im_msg_new_normal;
    }


    @Override
    public void dialogInit(View dialogCustomView) {
        // Base setup runs first; the handlers below only add clicks on views of this layout.
        super.dialogInit(dialogCustomView);
        //btn_关闭
        dialogCustomView.findViewById(R.id.iv_im_msg_close).setOnClickListener(new View.OnClickListener() {

                                                                                  @Override
                                                                                  public void onClick(View v) {
                                                                                      // Closes without sending tracking or a read status.
                                                                                      closeDialog();
                                                                                  }
                                                                              }
        );
        //容器_立即查看
        dialogCustomView.findViewById(R.id.ll_im_msg_container).setOnClickListener(new View.OnClickListener() {

                                                                                      @Override
                                                                                      public void onClick(View v) {
                                                                                          // Both order and session ids must be non-empty.
                                                                                          // Otherwise the click does nothing and the dialog
                                                                                          // stays open, since closeDialog is inside this
                                                                                          // branch.
                                                                                          if (msgModel.exts != null && !TextUtils.isEmpty(msgModel.exts.IM_ORDER_ID)&& !TextUtils.isEmpty(msgModel.exts.IM_SESSION_ID)) {
                                                                                              // The chat name is built like the IM title in show:
                                                                                              // index "7" and name "X" give "7 X", whereas the
                                                                                              // important dialog passes msgModel.title instead.
                                                                                              EbaiIMManager.getInstance().getUserOrderInfo(msgModel.exts.IM_ORDER_ID, msgModel.exts.IM_SESSION_ID, msgModel.exts.IM_ORDER_INDEX+" "+msgModel.exts.IM_CUSTOMER_NAME, EbaiIMManager.IM_TYPE_FROM_DIALOG);
                                                                                              closeDialog();
                                                                                          }
                                                                                      }
                                                                                  }
        );
    }
}

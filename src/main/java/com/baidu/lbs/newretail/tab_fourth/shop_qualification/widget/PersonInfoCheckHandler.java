/*
 * Receives the delayed message that PersonInfoCheckActivity.focusEt posts, on the thread that
 * created the handler, and responds by raising the soft keyboard for the activity's input field.
 */
package com.baidu.lbs.newretail.tab_fourth.shop_qualification.widget;

import android.os.Handler;
import android.os.Message;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class PersonInfoCheckHandler extends Handler {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Held as a strong reference for the handler's lifetime, including while a delayed message is
     * pending.
     */
    final PersonInfoCheckActivity activity;

    PersonInfoCheckHandler(PersonInfoCheckActivity personInfoCheckActivity) {
      this.activity = personInfoCheckActivity;
    }

    @Override
    public void handleMessage(Message msg) {
      if (PatchProxy.isSupport(new Object[]{msg}, this, changeQuickRedirect, false, 4379, new Class[]{Message.class}, Void.TYPE)) {
        PatchProxy.accessDispatch(new Object[]{msg}, this, changeQuickRedirect, false, 4379, new Class[]{Message.class}, Void.TYPE);
        return;
      }
      super.handleMessage(msg);
        // Any message, whatever its what value, leads to showInputMethod.
        activity.showInputMethod();
    }
}

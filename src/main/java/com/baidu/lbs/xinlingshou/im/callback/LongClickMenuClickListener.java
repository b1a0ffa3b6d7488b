/*
 * Reacts to a pick in a chat message's long-press menu. Only item "1" with a non-null message does
 * anything: it routes through ERouter to a native page URL whose appName is IMAddTodoDialog,
 * passing the message's conversation id and message id as query values. Every other item is
 * ignored.
 */
package com.baidu.lbs.xinlingshou.im.callback;

import android.os.Bundle;
import android.view.View;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.valravel.ebai.erouter.ERouter;
import com.valravel.ebai.util.AppUtils;

import me.ele.im.uikit.message.model.Message;
import me.ele.im.uikit.message.window.LongClickMenuItemCallBack;

public class LongClickMenuClickListener implements LongClickMenuItemCallBack {

    private static transient /* synthetic */ IpChange $ipChange;

    @Override
    public void onClick(View view, Message message, String item, String title, String desc, Bundle bundle) {
        IpChange ipChange = $ipChange;
        // If AndroidInstantRuntime.support accepts $ipChange for this key, ipc$dispatch runs in
        // place of the body.
        if (AndroidInstantRuntime.support(ipChange, "255612402")) {
            ipChange.ipc$dispatch("255612402", new Object[]{this, view, message, item, title, desc, bundle});
        } else if (message != null && "1".equals(item)) {
            String messageId = message.getId();
            ERouter.route(AppUtils.getApplicationContext(), "shopkeeper://native?pageName=rnShowModalView&appName=IMAddTodoDialog&maskDismiss=ture&conversationId=" + message.getConvId() + "&messageId=" + messageId);
        }
    }
}

/*
 * Receives push messages from a base intent service and relays each one inside the app. onMessage
 * reads the id and body extras, logs them, records a push_stats count event, then rebroadcasts
 * them under an app-specific action limited to this app's own package. The registration,
 * unregistration and error callbacks contain only the dispatch check, so otherwise they do
 * nothing.
 */
package com.baidu.lbs.xinlingshou.agoo.service;

import android.content.Context;
import android.content.Intent;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.valravel.ebai.monitor.answers.tracker.Trackers;
import com.valravel.ebai.util.AppUtils;
import com.taobao.accs.utl.ALog;
import com.taobao.agoo.TaobaoBaseIntentService;

public class EbaiAgooService extends TaobaoBaseIntentService {
    private static transient IpChange $ipChange;

    @Override // com.taobao.agoo.TaobaoBaseIntentService
    protected void onRegistered(Context context, String regId) {
        // When the runtime reports support for this method key, the call and its arguments are
        // handed to $ipChange. The same check opens every method in the file.
        if (AndroidInstantRuntime.support($ipChange, "1441932585")) {
            $ipChange.ipc$dispatch("1441932585", new Object[]{this, context, regId});
        }
    }

    @Override // com.taobao.agoo.TaobaoBaseIntentService
    protected void onUnregistered(Context context, String regId) {
        if (AndroidInstantRuntime.support($ipChange, "2051535426")) {
            $ipChange.ipc$dispatch("2051535426", new Object[]{this, context, regId});
        }
    }

    @Override // com.taobao.agoo.TaobaoBaseIntentService
    protected void onMessage(Context context, Intent intent) {
        if (AndroidInstantRuntime.support($ipChange, "1562453453")) {
            $ipChange.ipc$dispatch("1562453453", new Object[]{this, context, intent});
            return;
        }
        // Either extra may be absent; getStringExtra then gives null, which is logged, tracked and
        // forwarded unchanged.
        String messageId = intent.getStringExtra("id");
        String message = intent.getStringExtra("body");
        ALog.i("EbaiAgooService", "onReceive", "messageId", messageId, "message", message);
        Trackers.countBuilder("push_stats").tag("stage", "onMessage").extra("messageId", messageId).extra("body", message).module("ms").log();
        Intent i = new Intent("com.valravel.ebai.agooMsgReceiver");
        // Setting the package limits delivery to receivers in this application, so other apps do
        // not get the message body.
        i.setPackage(AppUtils.getApplicationContext().getPackageName());
        i.putExtra("com.valravel.ebai.agooMsgReceiverId", messageId);
        i.putExtra("com.valravel.ebai.agooMsgReceiverBody", message);
        AppUtils.getApplicationContext().sendBroadcast(i);
    }

    @Override // com.taobao.agoo.TaobaoBaseIntentService
    protected void onError(Context context, String s) {
        if (AndroidInstantRuntime.support($ipChange, "2125846939")) {
            $ipChange.ipc$dispatch("2125846939", new Object[]{this, context, s});
        }
    }
}

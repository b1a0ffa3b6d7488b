/*
 * Handles pass-through push messages: the JSON payload is parsed, its receipt is reported to the
 * server, and its notification type is mapped to a category that decides which manager shows or
 * stores it. Type 8888 shows a custom notification, and type 8000 stores log-upload switch
 * settings. Notification arrivals are only logged, and clicks do nothing.
 */
package com.baidu.lbs.services.push;

import android.content.Context;
import android.text.TextUtils;

import com.baidu.android.common.logging.Log;
import com.baidu.lbs.comwmlib.SdLog;
import com.baidu.lbs.manager.ContractInfoManager;
import com.baidu.lbs.manager.NoticeManager;
import com.baidu.lbs.manager.OrderNoticeManager;
import com.baidu.lbs.manager.OrderRemindManager;
import com.baidu.lbs.manager.ShopMessageManager;
import com.baidu.lbs.manager.SysNoticeManager;
import com.baidu.lbs.net.http.NetInterface;
import com.baidu.lbs.net.http.NoNeedCallback;
import com.baidu.lbs.services.offstat.LogSwitchControl;
import com.baidu.lbs.util.PushHelper;
import com.baidu.waimai.polymerpush.PolymerPushMsgReceiver;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import org.json.JSONObject;

public class DuPushMsgReceiver extends PolymerPushMsgReceiver {

	public static ChangeQuickRedirect changeQuickRedirect;
	private static final String TAG = "DuPushMsgReceiver";

	/**
	 * Every field defaults to an empty string (switches to null), so a payload that fails to parse
	 * still runs the routing below with those defaults.
	 */
	private static void dealPassThroughMessage(Context context, String msg) {

		if (PatchProxy.isSupport(new Object[]{context, msg}, null, changeQuickRedirect, true, 4285, new Class[]{Context.class, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, msg}, null, changeQuickRedirect, true, 4285, new Class[]{Context.class, String.class}, Void.TYPE);
            return;
        }
		if (TextUtils.isEmpty(msg)) {
			return;
		}

		String message = msg;
		String notificationType = "";
		String msgTitle = "";
		String msgContent = "";
		String url = "";
		String androidUrl = "";
		String androidTitle = "";
		String extMid = "";
		JSONObject switches = null;

		try {
			// A missing "apns" or "ext" object, or a missing "mid" or "msg_id", throws into the
			// catch, keeping whatever fields had already been read.
			JSONObject contentObject = new JSONObject(message);
			JSONObject apnsJSONObject = contentObject.getJSONObject("apns");
			if (null != apnsJSONObject) {
				String push_log_mid = apnsJSONObject.getString("mid");
				String push_log_msgid = apnsJSONObject.getString("msg_id");
				JSONObject extJSONObject = apnsJSONObject.getJSONObject("ext");
				if (null != extJSONObject) {
					notificationType = extJSONObject.isNull("notification_type") ? "" : extJSONObject.getString("notification_type");
					msgContent = extJSONObject.isNull("msg_content") ? "" : extJSONObject.getString("msg_content");
					msgTitle = extJSONObject.isNull("msg_title") ? "" : extJSONObject.getString("msg_title");
					url = extJSONObject.isNull("url") ? "" : extJSONObject.getString("url");
					androidUrl = extJSONObject.isNull("android_url") ? "" : extJSONObject.getString("android_url");
					androidTitle = extJSONObject.isNull("android_title") ? "" : extJSONObject.getString("android_title");
					// A "switches" value that is present but not a JSON object throws here,
					// leaving extMid empty and skipping the log upload.
					switches = extJSONObject.isNull("switches") ? null : extJSONObject.getJSONObject("switches");
					extMid = extJSONObject.isNull("mid") ? "" : extJSONObject.getString("mid");
				}
				// Runs only after mid, msg_id and ext have all been read.
				NetInterface.uploadPushLog(push_log_mid, push_log_msgid, 1, new NoNeedCallback());
			}
		} catch (Exception e) {
			SdLog.e(TAG, "on message error: " + e.getLocalizedMessage());
		}
		// The category comes only from notificationType, so a failed parse passes an empty type
		// here.
		String pamsg_type = PushHelper.getPushMsgType(notificationType);
		// These are separate ifs, but since pamsg_type is one string at most one of the category
		// branches 1 to 7 runs.
		if ("1".equals(pamsg_type)) {
			NoticeManager.getInstance().notice();
		}
		if ("2".equals(pamsg_type)) { // 订单提醒
			OrderRemindManager.getInstance().onPush(notificationType, msgContent);
		}
		if ("3".equals(pamsg_type)) { // 订单通知
			OrderNoticeManager.getInstance().onPush(notificationType, msgContent);
		}
		if ("4".equals(pamsg_type)) { // 合同
			ContractInfoManager.getInstance().onPush(msgContent, url);
		}
		if ("5".equals(pamsg_type)) { // 店铺消息
			ShopMessageManager.getInstance().onPush(msgTitle, msgContent, extMid);
		}
		// Category 6 acts only for types 6000 and 6666; any other type in this category shows
		// nothing.
		if ("6".equals(pamsg_type)) {
			if ("6000".equals(notificationType)) { // 望客信Push..
				SysNoticeManager.showGuestSeekerNotification(msgContent, url);
			}
			if ("6666".equals(notificationType)) { // 外卖币Push..
				SysNoticeManager.showMyCoinNotification(msgContent, url);
			}
		}
		if ("7".equals(pamsg_type)) {
			// Uses the same manager as category 5 but with an empty mid and an extra false flag.
			ShopMessageManager.getInstance().onPush(msgTitle, msgContent, "", false);
		}

		// notificationType cannot be null here, since it starts empty and is only set through
		// isNull-guarded reads; this check and the 8000 check run no matter which category
		// matched.
		if (notificationType.equals("8888")) {
			// 通知栏定制推送
			SysNoticeManager.showSinglePageNotification(context, msgContent, androidUrl, url, androidTitle);
		}

		if (notificationType.equals("8000")) {
			// 上传日志开关的定制推送
			try {
				// A missing uploadlog_switch is skipped and the net traffic block still runs; an
				// unparsable size, period or network aborts every save that has
				// not run yet.
				if (switches != null && switches.optJSONObject("uploadlog_switch") != null) {
					JSONObject uploadlogObj = switches.getJSONObject("uploadlog_switch");
					boolean enable = "1".equals(uploadlogObj.getString("open"));
					int maxLogFileSize = Integer.parseInt(uploadlogObj.getString("size"));
					long logSaveTime = Long.parseLong(uploadlogObj.getString("period"));
					// For network "1" uploads are limited to Wi-Fi; any other number such as "0"
					// or "2" gives false.
					boolean uploadByWifiOnly = Long.parseLong(uploadlogObj.getString("network")) == 1;
					// The start time is when this push was handled, and the end time is saved as
					// 0.
					long startTimestamp = System.currentTimeMillis();
					long endTimestamp = 0;
					LogSwitchControl.saveToSp("order", enable, maxLogFileSize, logSaveTime, uploadByWifiOnly, startTimestamp, endTimestamp);
				}

				// When upload_nettraffic_switch is absent, getJSONObject throws and control goes
				// to the catch below.
				if (switches != null && switches.getJSONObject("upload_nettraffic_switch") != null) {
					JSONObject uploadlogObj = switches.getJSONObject("upload_nettraffic_switch");
					boolean enable = "1".equals(uploadlogObj.getString("open"));
					int maxLogFileSize = Integer.parseInt(uploadlogObj.getString("size"));
					long logSaveTime = Long.parseLong(uploadlogObj.getString("period"));
					boolean uploadByWifiOnly = Long.parseLong(uploadlogObj.getString("network")) == 1;
					long startTimestamp = System.currentTimeMillis();
					long endTimestamp = 0;
					LogSwitchControl.saveToSp("net_traffic", enable, maxLogFileSize, logSaveTime, uploadByWifiOnly, startTimestamp, endTimestamp);
				}
			} catch (Exception exception) {
				exception.printStackTrace();
			}
		}

	}

	@Override
	public void onPassThroughMessage(Context context, String title, String content) {

		if (PatchProxy.isSupport(new Object[]{context, title, content}, this, changeQuickRedirect, false, 4283, new Class[]{Context.class, String.class, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, title, content}, this, changeQuickRedirect, false, 4283, new Class[]{Context.class, String.class, String.class}, Void.TYPE);
            return;
        }
		// The message JSON is taken from title; content is not used.
		dealPassThroughMessage(context, title);
		Log.e("test", "passthrough" + title);
	}

	@Override
	public void onNotificationMessageClicked(Context context, String title, String content) {

	}

	@Override
	public void onNotificationMessageArrived(Context context, String title, String content) {

		if (PatchProxy.isSupport(new Object[]{context, title, content}, this, changeQuickRedirect, false, 4284, new Class[]{Context.class, String.class, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, title, content}, this, changeQuickRedirect, false, 4284, new Class[]{Context.class, String.class, String.class}, Void.TYPE);
            return;
        }
		// Only logs the title; nothing is parsed or routed for shown notifications.
		Log.e("test", "notification" + title);
	}
}

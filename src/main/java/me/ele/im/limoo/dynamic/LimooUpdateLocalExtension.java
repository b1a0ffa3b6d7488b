/*
 * Handles the "limoo_imsdkUpdateLocalExtension" node action by broadcasting a message id together
 * with its local-extension JSON inside the app's own package. invoke checks the action name and
 * params, parseData reads "messageId" and "localExtension" into an ExtensionData, and isValid
 * allows the broadcast only when the id is non-empty. Every exception in parsing or sending is
 * swallowed, so a malformed payload sends nothing.
 */
package me.ele.im.limoo.dynamic;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.lorrezo.android.mist.flex.action.CallbackableNodeAction;
import com.lorrezo.android.mist.flex.action.NodeActionCallback;
import com.lorrezo.android.mist.flex.event.NodeEvent;

public class LimooUpdateLocalExtension extends CallbackableNodeAction {
	private static transient IpChange $ipChange;
	public static final String TAG = LimooUpdateLocalExtension.class.getSimpleName();

	private static String ACTION_NAME = "limoo_imsdkUpdateLocalExtension";
	/**
	 * Public keys naming the id and the nested extension object within the params.
	 */
	public static String ACTION_MSG_ID = "messageId";
	public static String ACTION_LOCAL_EXTENSION = "localExtension";

	@Override
	public String name() {
		IpChange $ipChange = LimooUpdateLocalExtension.$ipChange;
		if (AndroidInstantRuntime.support($ipChange, "-2048355357")) {
			return (String) $ipChange.ipc$dispatch("-2048355357", new Object[]{this});
		} else {
			return ACTION_NAME;
		}
	}

	@Override
	public void invoke(NodeEvent nodeEvent, String action, Object params, NodeActionCallback callback) {
		IpChange $ipChange = LimooUpdateLocalExtension.$ipChange;
		if (AndroidInstantRuntime.support($ipChange, "-2130007141")) {
			// When the instant runtime supports this key, the whole call is passed to $ipChange
			// with its arguments and the code below is skipped.
			$ipChange.ipc$dispatch("-2130007141", new Object[]{this, nodeEvent, action, params, callback});
			return;
		}

		Log.e(TAG, "ACTION:" + action);

		if (!ACTION_NAME.equals(action)) {
			return;
		}

		if (params == null) {
			return;
		}

		try {
			ExtensionData data = parseData(params);
			if (data != null && data.isValid()) {
				Context context = nodeEvent.context.context;
				Intent intent = new Intent("limoo_update_msg_local_extension_action");
				// Restricting the intent to this package keeps the broadcast inside the app;
				// receivers must read both extras under these exact keys.
				intent.setPackage(context.getPackageName());
				intent.putExtra("limoo_update_msg_local_extension_action_id", data.messageId);
				// A fastjson JSONObject is Serializable, so this uses the Serializable overload of
				// putExtra.
				intent.putExtra("limoo_update_msg_local_extension_action_data", data.extension);
				context.sendBroadcast(intent);
			}
		} catch (Exception e) {

		}
	}

	private ExtensionData parseData(Object params) {
		IpChange $ipChange = LimooUpdateLocalExtension.$ipChange;
		if (AndroidInstantRuntime.support($ipChange, "-86634318")) {
			return (ExtensionData) $ipChange.ipc$dispatch("-86634318", new Object[]{this, params});
		}

		if (params == null) {
			return null;
		}

		try {
			JSONObject paramObj = (JSONObject) JSON.toJSON(params);
			String msgId = paramObj.getString(ACTION_MSG_ID);
			// A missing localExtension gives null, which still passes isValid, so the broadcast
			// then carries a null extension extra.
			JSONObject localExtension = paramObj.getJSONObject(ACTION_LOCAL_EXTENSION);
			return new ExtensionData(msgId, localExtension);
		} catch (Exception e) {
			return null;
		}
	}

	public static class ExtensionData {
		private static transient IpChange $ipChange;
		public String messageId;
		public JSONObject extension;

		public ExtensionData(String id, JSONObject object) {
			messageId = id;
			extension = object;
		}

		// 是否有正确数据
		public boolean isValid() {
			IpChange $ipChange = ExtensionData.$ipChange;
			if (AndroidInstantRuntime.support($ipChange, "389056857")) {
				return (Boolean) $ipChange.ipc$dispatch("389056857", new Object[]{this});
			}

			// Only the id is checked; an update with an empty or absent extension is still sent.
			return !TextUtils.isEmpty(messageId);
		}
	}
}

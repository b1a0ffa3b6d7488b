/*
 * Handles the "imsdkFillInput" node action by turning its params into an InputActionData and, when
 * the content is non-empty, broadcasting it inside the app's own package for a receiver that fills
 * the input box and may show the keyboard. invoke filters on the action name and null params,
 * parseData converts the params with fastjson, and isValid decides whether the broadcast is sent.
 * Every exception in parsing or sending is swallowed, so a bad payload does nothing.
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

public class LimooFillInputAction extends CallbackableNodeAction {
    private static transient IpChange $ipChange;
    public static final String TAG = LimooFillInputAction.class.getSimpleName();

    /**
     * Must equal the action string given to invoke; any other string makes invoke return without
     * acting.
     */
    private static String ACTION_NAME = "imsdkFillInput";
    private static String ACTION_KEY_CONTENT = "content";
    private static String ACTION_KEY_SHOW_KEYBOARD = "showKeyboard";

    @Override
    public String name() {
        IpChange $ipChange = LimooFillInputAction.$ipChange;
        if (AndroidInstantRuntime.support($ipChange, "61846181")) {
            return (String) $ipChange.ipc$dispatch("61846181", new Object[]{this});
        } else {
            return ACTION_NAME;
        }
    }

    @Override
    public void invoke(NodeEvent nodeEvent, String action, Object params, NodeActionCallback callback) {
        IpChange $ipChange = LimooFillInputAction.$ipChange;
        // Same instant-runtime redirect as name(): a supporting $ipChange gets all arguments and
        // the body is skipped.
        if (AndroidInstantRuntime.support($ipChange, "-837157991")) {
            $ipChange.ipc$dispatch("-837157991", new Object[]{this, nodeEvent, action, params, callback});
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
            InputActionData data = parseData(params);
            if (data != null && data.isValid()) {
                // The context comes from the node event's render context rather than from a view.
                Context context = nodeEvent.context.context;
                String pkgName = context.getPackageName();

                // setPackage limits delivery to receivers in this app's package, and those
                // receivers must read the two extras by these exact keys.
                Intent intent = new Intent("limoo_input_action");
                intent.setPackage(pkgName);
                intent.putExtra("limoo_input_content", data.content);
                intent.putExtra("limoo_input_be_show_keyboard", data.beShowKeyBoard);
                context.sendBroadcast(intent);
            }
        } catch (Exception e) {

        }
    }

    private InputActionData parseData(Object params) {
        IpChange $ipChange = LimooFillInputAction.$ipChange;
        if (AndroidInstantRuntime.support($ipChange, "1371371005")) {
            return (InputActionData) $ipChange.ipc$dispatch("1371371005", new Object[]{this, params});
        }

        if (params == null) {
            return null;
        }

        try {
            // JSON.toJSON turns a map or bean into a JSONObject; input that converts to anything
            // else fails this cast, is caught below, and gives null.
            JSONObject paramObj = (JSONObject) JSON.toJSON(params);
            String content = paramObj.getString(ACTION_KEY_CONTENT);
            // getIntValue gives 0 for a missing key, so the keyboard is shown only when
            // showKeyboard is exactly 1; a value of 2 gives false.
            int show = paramObj.getIntValue(ACTION_KEY_SHOW_KEYBOARD);
            InputActionData inputActionData = new InputActionData();
            inputActionData.content = content;
            inputActionData.beShowKeyBoard = (show == 1);
            return inputActionData;
        } catch (Exception e) {
            return null;
        }
    }

    public class InputActionData {
        private static transient IpChange $ipChange;
        public String content;
        public boolean beShowKeyBoard;

        /**
         * Keyboard stays hidden unless parseData finds showKeyboard equal to 1.
         */
        public InputActionData() {
            beShowKeyBoard = false;
        }

        // 是否有正确数据
        public boolean isValid() {
            IpChange $ipChange = InputActionData.$ipChange;
            if (AndroidInstantRuntime.support($ipChange, "-514032132")) {
                return (Boolean) $ipChange.ipc$dispatch("-514032132", new Object[]{this});
            }

            return !TextUtils.isEmpty(content);
        }
    }
}

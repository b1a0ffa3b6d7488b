/*
 * Registers a node action named playVideo that opens VideoPlayActivity for the "url" field of the
 * action's parameter object.
 */
package com.baidu.lbs.xinlingshou.mist.action;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.baidu.lbs.xinlingshou.business.home.shop.operate.video.VideoPlayActivity;
import com.lorrezo.android.mist.flex.action.CallbackableNodeAction;
import com.lorrezo.android.mist.flex.action.NodeActionCallback;
import com.lorrezo.android.mist.flex.event.NodeEvent;

public class PlayVideoAction extends CallbackableNodeAction {

    /**
     * Action 名称
     */
    public static final String ACTION_NAME = "playVideo";

    /**
     * Does nothing when the parameter, the event's view or the url is missing or empty, and it
     * never uses nodeActionCallback.
     */
    @Override
    public void invoke(NodeEvent event, String s, Object o, NodeActionCallback nodeActionCallback) {
        if (o == null || event.view == null) {
            return;
        }

        // Any exception, including a failed cast when o converts to a JSON array or another
        // non-object value, is only printed, so a bad parameter never reaches the caller.
        try {
            //转换成json
            JSONObject json = (JSONObject) JSON.toJSON(o);
            if (json == null) {
                return;
            }

            String url = json.getString("url");
            if (TextUtils.isEmpty(url)) {
                return;
            }

            Context context = event.view.getContext();
            Intent intent = new Intent(context, VideoPlayActivity.class);
            // Required because the view's context need not be an Activity, and starting an
            // activity from a non-Activity context needs a new task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("url", url);
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * Action name.
     * @return {@link String} 代表 Action 名称或标识。
     */
    @Override
    public String name() {
        return ACTION_NAME;
    }
}

package me.ele.im.base.mist;

import android.view.View;
import android.widget.FrameLayout;
import com.alibaba.fastjson.JSONObject;


/**
 * Supplied by the host app: adapts mist parse for the chat screens.
 */
public interface EIMMistParseAdapter {
    View parse(FrameLayout parentView, JSONObject templateData, JSONObject tradeData);
}

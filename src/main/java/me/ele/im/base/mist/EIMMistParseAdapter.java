package me.ele.im.base.mist;

import android.view.View;
import android.widget.FrameLayout;
import com.alibaba.fastjson.JSONObject;


/**
 * Supplied by the host app or implemented by the chat screens; the chat library calls it.
 */
public interface EIMMistParseAdapter {
    View parse(FrameLayout arg0, JSONObject arg1, JSONObject arg2);
}

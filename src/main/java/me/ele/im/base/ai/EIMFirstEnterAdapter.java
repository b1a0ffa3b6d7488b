package me.ele.im.base.ai;

import android.content.Context;
import com.alibaba.fastjson.JSONObject;


/**
 * Supplied by the host app: adapts first enter for the chat screens.
 */
public interface EIMFirstEnterAdapter {
    JSONObject load(Context context);
}

package me.ele.im.base.ai;

import android.content.Context;
import com.alibaba.fastjson.JSONObject;


/**
 * Supplied by the host app or implemented by the chat screens; the chat library calls it.
 */
public interface EIMFirstEnterAdapter {
    JSONObject load(Context arg0);
}

package me.ele.im.base.material;

import com.alibaba.fastjson.JSONObject;
import java.util.List;


/**
 * Supplied by the host app or implemented by the chat screens; the chat library calls it.
 */
public interface EIMMaterialCallBack {
    void onSuccess(List<JSONObject> list);

    void onFail(int code, String msg);
}

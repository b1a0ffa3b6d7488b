package me.ele.im.base.material;

import com.alibaba.fastjson.JSONObject;
import java.util.List;


/**
 * Receives the material result or action.
 */
public interface EIMMaterialCallBack {
    void onSuccess(List<JSONObject> list);

    void onFail(int code, String msg);
}

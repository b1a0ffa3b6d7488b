// Stand-in for the update kit: told when update info of the type it registered for arrives.
package com.taobao.update.datasource;

import com.alibaba.fastjson.JSONObject;

public interface UpdateListener {
    void onUpdate(boolean isFromLocal, JSONObject updateInfo, String updateVersion);
}

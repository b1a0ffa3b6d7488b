/*
 * When the home activity is created, prefetches the new-order list page on a background thread if
 * remote config enables it. The target is a router URI that names a bundle and a page and passes
 * the order list type as a JSON argument.
 */
package com.baidu.lbs.xinlingshou.init.task;

import android.app.Activity;
import android.net.Uri;

import com.alibaba.fastjson.JSONObject;
import com.baidu.lbs.xinlingshou.init.BaseInitTask;
import com.baidu.lbs.xinlingshou.init.HotInitTask;
import com.baidu.lbs.xinlingshou.manager.OrangeConfigManager;
import com.valravel.ebai.prefetch.Prefetch;
import com.valravel.ebai.rnrouter.protocol.RallaLorProtocol;

import java.util.HashMap;
import java.util.Map;

public class PrefetchApiTask extends BaseInitTask implements HotInitTask {

    @Override
    protected int taskRemoveTiming() {
        return 2;
    }

    @Override
    public boolean onHomeActivityCreate(Activity activity) {
        runOnBackgroundThread(new Runnable() {
            @Override
            public void run() {
                // The flag is read inside the background job, so it reflects the config when the
                // job runs rather than when the activity was created.
                if(OrangeConfigManager.getInstance().isPrefetchEnable()) {
                    Map<String, Object> argMap = new HashMap<>();
                    argMap.put("orderListType", "NewOrder");
                    Uri uri = RallaLorProtocol.uriBuilder().bundleName("eleme-retail-react-native-js-bundle_order")
                            .pageName("OrderList-NewOrder")
                            .args(JSONObject.toJSONString(argMap))
                            .buildUri();
                    String url = uri.toString();
                    Prefetch.get().prefetch(url);
                }
            }
        });
        return false;
    }

    @Override
    public boolean onHomeActivityDestroy(Activity activity) {
        // There is nothing to release here, because the create hook keeps no state.
        return false;
    }

}

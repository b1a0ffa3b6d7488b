// Stand-in for the privacy kit's page plug-ins (aliprivacyext): the answer to a page's call.
package com.alibaba.wireless.aliprivacyext.plugins;

import java.util.Map;

public interface IPluginCallback {
    void onSuccess(Map<String, Object> result);

    void onError(Map<String, Object> result);
}

/*
 * Downloads one plugin on a WebPluginManager pool thread and reports the outcome back to the
 * manager.
 */
package com.baidu.lbs.uilib.websdk.base_web.websdk.plugin;

import com.baidu.lbs.uilib.websdk.base_web.websdk.model.WebPluginModel$WebPluginUpdateBean;
import com.baidu.lbs.uilib.websdk.base_web.websdk.utils.WebPluginUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class WebPluginUpdateTask implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    private WebPluginModel$WebPluginUpdateBean mUpdateBean;

    public WebPluginUpdateTask(WebPluginModel$WebPluginUpdateBean webPluginUpdateBean) {
        this.mUpdateBean = webPluginUpdateBean;
    }

    @Override
    public void run() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 656, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 656, new Class[0], Void.TYPE);
        } else if (WebPluginUtils.updatePlugin(this.mUpdateBean)) {
            // On success the plugin md5 is stored before notifyResult, so it is kept even if the
            // round as a whole later fails.
            WebPluginSharedPreferences.setPlugMd5(this.mUpdateBean.getPluginId(), this.mUpdateBean.getMd5());
            WebPluginManager.getInstance().notifyResult(this.mUpdateBean.getPluginId(), WebPluginUpdateState.DOWNLOADED);
        } else {
            // A failure is reported as DOWNLOADING; it still ends this task's part of the count
            // but keeps the list md5 unsaved, so the next update retries.
            WebPluginManager.getInstance().notifyResult(this.mUpdateBean.getPluginId(), WebPluginUpdateState.DOWNLOADING);
        }
    }
}

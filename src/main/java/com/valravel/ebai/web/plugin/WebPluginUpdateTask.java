/*
 * Runs one plugin download on the manager's pool, saves that plugin's md5 on success, and then
 * reports DOWNLOADED or DOWNLOADING so the manager's pending count drops either way.
 */
package com.valravel.ebai.web.plugin;

import com.valravel.ebai.web.model.WebPluginModel;
import com.valravel.ebai.web.utils.WebPluginUtils;

public class WebPluginUpdateTask implements Runnable {

    private WebPluginModel.WebPluginUpdateBean mUpdateBean;

    public WebPluginUpdateTask(WebPluginModel.WebPluginUpdateBean updateBean) {
        mUpdateBean = updateBean;
    }

    @Override
    public void run() {
        boolean result = WebPluginUtils.updatePlugin(mUpdateBean);
        if (result) {
            // The md5 is saved before notifying, so it is stored even when the overall md5 later
            // is not.
            WebPluginSharedPreferences.setPlugMd5(mUpdateBean.getPluginId(), mUpdateBean.getMd5());
            WebPluginManager.getInstance().notifyResult(mUpdateBean.getPluginId(), WebPluginUpdateState.DOWNLOADED);
        } else {
            WebPluginManager.getInstance().notifyResult(mUpdateBean.getPluginId(), WebPluginUpdateState.DOWNLOADING);
        }
    }
}

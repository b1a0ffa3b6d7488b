/*
 * Receives the server's answer to UpdateApkManager.checkNewVersion and passes its data part to
 * checkDownloadApk, which decides whether to download. Failed and cancelled requests are ignored,
 * so nothing retries until the next check.
 */
package com.baidu.lbs.services.update;

import com.baidu.lbs.comwmlib.net.callback.JsonFullCallback;
import com.baidu.lbs.net.type.CheckNewVersionContent;
import com.baidu.lbs.net.type.CheckNewVersionResponse;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.IOException;

import okhttp3.Call;

public class UpdateApkManager$1 extends JsonFullCallback<CheckNewVersionResponse> {

    /**
     * The manager whose checkDownloadApk receives the result.
     */
    final UpdateApkManager updateApkManager;

    UpdateApkManager$1(final UpdateApkManager updateApkManager) {
        this.updateApkManager = updateApkManager;
    }

    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onRequestComplete(CheckNewVersionResponse response) {
        if (PatchProxy.isSupport(new Object[]{response}, this, changeQuickRedirect, false, 6191, new Class[]{CheckNewVersionResponse.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{response}, this, changeQuickRedirect, false, 6191, new Class[]{CheckNewVersionResponse.class}, Void.TYPE);
            return;
        }
        if (response != null) {
            // data may itself be null; checkDownloadApk does nothing with null content.
            CheckNewVersionContent content = response.data;
            this.updateApkManager.checkDownloadApk(content);
        }
    }

    @Override
    public void onCallFailure(Call call, IOException e) {
    }

    @Override
    public void onCallCancel(Call call) {
    }
}

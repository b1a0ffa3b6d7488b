/*
 * Uploads a network-diagnosis file with NetInterface.uploadNetDiagnose and reports the outcome to
 * the UploadStrategy callback. A response with error_no 0 counts as success. A null response, a
 * nonzero error_no, a transport failure or a cancellation each call onFail. Every path checks
 * callback for null first, so with no callback the outcome is not reported.
 */
package com.baidu.lbs.services.netdiagnose;

import android.util.Log;

import com.baidu.lbs.comwmlib.net.callback.JsonFullCallback;
import com.baidu.lbs.net.http.NetInterface;
import com.baidu.lbs.services.offstat.UploadStrategy;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.File;
import java.io.IOException;

import okhttp3.Call;

public class NetDiagnoseUploadStrategy extends UploadStrategy {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override // com.baidu.lbs.services.offstat.UploadStrategy
    public void onSendRequest(final File fileToSend, final UploadStrategy.UploadFileCallback callback) {
        if (PatchProxy.isSupport(new Object[]{fileToSend, callback}, this, changeQuickRedirect, false, 5747, new Class[]{File.class, UploadStrategy.UploadFileCallback.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{fileToSend, callback}, this, changeQuickRedirect, false, 5747, new Class[]{File.class, UploadStrategy.UploadFileCallback.class}, Void.TYPE);
        } else {
            // The response is read as NetDiagnoseUploadStrategy$UploadRes, and only its error_no
            // is checked.
            NetInterface.uploadNetDiagnose(fileToSend, new JsonFullCallback<NetDiagnoseUploadStrategy$UploadRes>() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override // com.baidu.lbs.comwmlib.net.callback.JsonFullCallback
                public void onRequestComplete(NetDiagnoseUploadStrategy$UploadRes ret) {
                    if (PatchProxy.isSupport(new Object[]{ret}, this, changeQuickRedirect, false, 5746, new Class[]{NetDiagnoseUploadStrategy$UploadRes.class}, Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[]{ret}, this, changeQuickRedirect, false, 5746, new Class[]{NetDiagnoseUploadStrategy$UploadRes.class}, Void.TYPE);
                    } else if (ret == null || ret.error_no != 0) {
                        if (callback != null) {
                            callback.onFail();
                        }
                    } else if (callback != null) {
                        callback.onSuccess();
                    }
                }

                @Override
                public void onCallFailure(Call call, IOException e) {
                    if (PatchProxy.isSupport(new Object[]{call, e}, this, changeQuickRedirect, false, 5745, new Class[]{Call.class, IOException.class}, Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[]{call, e}, this, changeQuickRedirect, false, 5745, new Class[]{Call.class, IOException.class}, Void.TYPE);
                        return;
                    }
                    // Failure and cancellation write the same tag and text and then call onFail,
                    // so the caller cannot tell them apart.
                    Log.e("stat", "NetDiagnoze:flushToFile:size is 0");
                    if (callback != null) {
                        callback.onFail();
                    }
                }

                @Override
                public void onCallCancel(Call call) {
                    if (PatchProxy.isSupport(new Object[]{call}, this, changeQuickRedirect, false, 5744, new Class[]{Call.class}, Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[]{call}, this, changeQuickRedirect, false, 5744, new Class[]{Call.class}, Void.TYPE);
                        return;
                    }
                    Log.e("stat", "NetDiagnoze:flushToFile:size is 0");
                    // A cancelled call is reported as a failure, the same as an IOException.
                    if (callback != null) {
                        callback.onFail();
                    }
                }
            });
        }
    }
}

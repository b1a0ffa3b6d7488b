/*
 * Sends one saved offline statistic file through NetInterface.uploadStatOffline and turns the
 * network result into the UploadFileCallback supplied by the caller. A successful request calls
 * onSuccess, while a failed request, a call failure with an IOException and a cancelled call each
 * call onFail, so the caller only ever sees two outcomes. The callback may be null, in which case
 * the result is dropped.
 */
package com.baidu.lbs.services.offstat.simplestat;

import com.baidu.lbs.net.http.NetCallback;
import com.baidu.lbs.net.http.NetInterface;
import com.baidu.lbs.services.offstat.UploadStrategy;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.File;
import java.io.IOException;

import okhttp3.Call;

/**
 * A implementation of {@link UploadStrategy}, for uploading OfflineStatistic.
 */
public class StatUploadStrategy extends UploadStrategy {

	public static ChangeQuickRedirect changeQuickRedirect;

	@Override
	public void onSendRequest(File offlineStatFile,
			final UploadStrategy.UploadFileCallback callback) {
		if (PatchProxy.isSupport(new Object[]{offlineStatFile, callback}, this, changeQuickRedirect, false, 6087, new Class[]{File.class, UploadStrategy.UploadFileCallback.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{offlineStatFile, callback}, this, changeQuickRedirect, false, 6087, new Class[]{File.class, UploadStrategy.UploadFileCallback.class}, Void.TYPE);
        } else {
            // The anonymous NetCallback captures callback, which is why that parameter is final;
            // every handler checks it for null before use.
            NetInterface.uploadStatOffline(offlineStatFile, new NetCallback<Void>() {
                @Override
                public void onRequestSuccess(int statusCode, String rawResponse,
                                             Void data) {
                    // Inside the anonymous class, this is the NetCallback, but changeQuickRedirect
                    // resolves to the outer class's static field, so all four handlers share the
                    // strategy's patch lookup.
                    if (PatchProxy.isSupport(new Object[]{statusCode, rawResponse, data}, this, changeQuickRedirect, false, 6083, new Class[]{int.class, String.class, Void.class}, Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[]{statusCode, rawResponse, data}, this, changeQuickRedirect, false, 6083, new Class[]{int.class, String.class, Void.class}, Void.TYPE);
                    } else if (callback != null) { // 此处是为了回调
                        // Any call reported as a success counts, whatever statusCode holds; the
                        // response body is not read.
                        callback.onSuccess();
                    }
                }

                @Override
                public void onRequestFailure(int statusCode, String rawResponse,
                                             Void data) {

                    if (PatchProxy.isSupport(new Object[]{statusCode, rawResponse, data}, this, changeQuickRedirect, false, 6084, new Class[]{int.class, String.class, Void.class}, Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[]{statusCode, rawResponse, data}, this, changeQuickRedirect, false, 6084, new Class[]{int.class, String.class, Void.class}, Void.TYPE);
                    } else if (callback != null) { // 此处是为了回调

                        // A request that got a response but was reported as failed; statusCode and
                        // rawResponse are not passed on.
                        callback.onFail();
                    }

                }

                @Override
                public void onCallFailure(Call call, IOException e) {
                    if (PatchProxy.isSupport(new Object[]{call, e}, this, changeQuickRedirect, false, 6085, new Class[]{Call.class, IOException.class}, Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[]{call, e}, this, changeQuickRedirect, false, 6085, new Class[]{Call.class, IOException.class}, Void.TYPE);
                    } else if (callback != null) {// 此处是为了回调

                        // Reached when the call itself failed with an IOException; the exception
                        // is not logged or forwarded.
                        callback.onFail();
                    }
                }

                @Override
                public void onCallCancel(Call call) {
                    if (PatchProxy.isSupport(new Object[]{call}, this, changeQuickRedirect, false, 6086, new Class[]{Call.class}, Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[]{call}, this, changeQuickRedirect, false, 6086, new Class[]{Call.class}, Void.TYPE);
                    } else if (callback != null) {// 此处是为了回调

                        // Cancellation is reported as a failure too, so the caller cannot tell it
                        // apart from an error.
                        callback.onFail();
                    }
                }
            });
        }
	}
}

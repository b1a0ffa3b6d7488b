/*
 * Receives ACCS data pushes and hands non-empty ones to ResourceSyncRunnable for resource sync.
 * onData decodes the bytes as UTF-8 and drops empty payloads. It posts the payload through
 * ThreadManager only when the config provider's handleSyncMsg allows it; otherwise the message is
 * logged and discarded. The bind, unbind, response and send callbacks do no work beyond the
 * dispatch check.
 */
package me.ele.pkg_sdk.resplatform.accs;

import android.text.TextUtils;
import android.util.Log;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.taobao.accs.base.AccsAbstractDataListener;
import com.taobao.accs.base.TaoBaseService;

import me.ele.pkg_sdk.PkgSDK;
import me.ele.pkg_sdk.concurrent.ThreadManager;
import me.ele.pkg_sdk.utils.LogUtils;

public class AccsSyncListener extends AccsAbstractDataListener {

    private static transient /* synthetic */ IpChange $ipChange;

    @Override
    public void onBind(final String serviceId, final int errorCode, final TaoBaseService.ExtraInfo extraInfo) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1630054485")) {
            ipChange.ipc$dispatch("-1630054485", new Object[]{this, serviceId, errorCode, extraInfo});
        }
    }

    @Override
    public void onData(final String serviceId, final String dataId, final String extTag, final byte[] data, final TaoBaseService.ExtraInfo extraInfo) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-941504026")) {
            ipChange.ipc$dispatch("-941504026", new Object[]{this, serviceId, dataId, extTag, data, extraInfo});
            return;
        }
        try {
            // A null data array makes this constructor throw, and the catch below turns that into
            // a warning log instead of letting it propagate out of the callback.
            final String result = new String(data, "utf-8");
            LogUtils.logd("AccsSync", "onData:" + result);
            if (TextUtils.isEmpty(result)) {
                return;
            }
            // The config flag is read for each message, so turning it off discards later pushes
            // without unregistering the listener.
            if (PkgSDK.configProvider().handleSyncMsg()) {
                // Parsing and cache clearing run in the runnable through ThreadManager.post rather
                // than inside this callback.
                ThreadManager.post(new ResourceSyncRunnable(result));
            } else {
                LogUtils.logd("AccsSync", "discard msg:" + result);
            }
        } catch (Throwable throwable) {
            LogUtils.logw("AccsSync", "onData error:" + Log.getStackTraceString(throwable));
        }
    }

    @Override
    public void onResponse(final String serviceId, final String dataId, final int errorCode, final byte[] response, final TaoBaseService.ExtraInfo extraInfo) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-691151222")) {
            ipChange.ipc$dispatch("-691151222", new Object[]{this, serviceId, dataId, errorCode, response, extraInfo});
        }
    }

    @Override
    public void onSendData(final String serviceId, final String dataId, final int errorCode, final TaoBaseService.ExtraInfo extraInfo) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "880252928")) {
            ipChange.ipc$dispatch("880252928", new Object[]{this, serviceId, dataId, errorCode, extraInfo});
        }
    }

    @Override
    public void onUnbind(final String serviceId, final int errorCode, final TaoBaseService.ExtraInfo extraInfo) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1236661646")) {
            ipChange.ipc$dispatch("-1236661646", new Object[]{this, serviceId, errorCode, extraInfo});
        }
    }
}

/*
 * Turns the outcome of an HTTP call into user alerts and typed callbacks for subclasses. Transport
 * failures reach onCallFailure, which only shows an alert chosen by exception type. Parsed
 * responses reach onRequestComplete, which sends status 0 to onRequestSuccess. Every other status
 * goes through handleRequestFailure, which shows the errno text before onRequestFailure runs. Each
 * patched method first asks PatchProxy whether a replacement exists; if one does, the call is
 * forwarded to it and the method's own body is skipped.
 */
package com.baidu.lbs.net.http;

import com.baidu.lbs.comwmlib.net.callback.JsonDataCallback;
import com.baidu.lbs.util.AlertMessage;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.IOException;

import okhttp3.Call;

import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.conn.HttpHostConnectException;

public abstract class NetFullCallback<T> extends JsonDataCallback<T> {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Runs after handleRequestFailure has already shown errno as an alert, so implementations need
     * not show it again.
     */
    public abstract void onRequestFailure(int statusCode, String errno, T data);

    public abstract void onRequestSuccess(int statusCode, String errno, T data);

    /**
     * Returns the fixed string "errno"; the method is public and not final, so a subclass can
     * return a different key.
     */
    public String getErrnoKey() {
        return "errno";
    }

    public String getErrmsgKey() {
        return "errmsg";
    }

    public String getDataKey() {
        return "data";
    }

    /**
     * Cancellation is ignored by default: no alert is shown and neither request callback runs.
     */
    public void onCallCancel(Call call) {
    }

    public void onCallFailure(Call call, IOException e) {
        if (PatchProxy.isSupport(new Object[]{call, e}, this, changeQuickRedirect, false, 1369, new Class[]{Call.class, IOException.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{call, e}, this, changeQuickRedirect, false, 1369, new Class[]{Call.class, IOException.class}, Void.TYPE);
        } else if (e instanceof ConnectTimeoutException) {
            AlertMessage.show(2131231787);
        } else if (e instanceof HttpHostConnectException) {
            AlertMessage.show(2131231783);
        } else if (e instanceof IOException) {
            AlertMessage.show(2131231783);
        } else {
            AlertMessage.show(2131232169);
        }
    }

    /**
     * Status 0 is the only success value. For example, 0 calls onRequestSuccess, while 1 or -1
     * goes to handleRequestFailure.
     */
    public void onRequestComplete(int statusCode, String errno, T data) {
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(statusCode), errno, data}, this, changeQuickRedirect, false, 1367, new Class[]{Integer.TYPE, String.class, Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{Integer.valueOf(statusCode), errno, data}, this, changeQuickRedirect, false, 1367, new Class[]{Integer.TYPE, String.class, Object.class}, Void.TYPE);
        } else if (statusCode == 0) {
            onRequestSuccess(statusCode, errno, data);
        } else {
            handleRequestFailure(statusCode, errno, data);
        }
    }

    /**
     * Shows errno as the alert text first and then notifies the subclass. A subclass can override
     * this method to suppress or change that alert.
     */
    public void handleRequestFailure(int statusCode, String errno, T data) {
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(statusCode), errno, data}, this, changeQuickRedirect, false, 1368, new Class[]{Integer.TYPE, String.class, Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{Integer.valueOf(statusCode), errno, data}, this, changeQuickRedirect, false, 1368, new Class[]{Integer.TYPE, String.class, Object.class}, Void.TYPE);
            return;
        }
        AlertMessage.show(errno);
        onRequestFailure(statusCode, errno, data);
    }
}

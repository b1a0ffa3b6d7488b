/*
 * Asks the server whether a newer app version exists and passes the result to listeners.
 * checkNewVersionRequest sends the installed version name through NetInterface. When the reply
 * arrives, mNetCallback stores its data in mContent, starts web plugin updates for any listed
 * plugins, and then calls every registered CheckNewVersionListener with mContent. On network
 * failure listeners are still called with whatever mContent already held, and on cancel nothing
 * happens.
 */
package com.baidu.lbs.manager;

import com.baidu.lbs.comwmlib.DeviceInfo;
import com.baidu.lbs.comwmlib.net.callback.JsonFullCallback;
import com.baidu.lbs.net.http.NetInterface;
import com.baidu.lbs.net.type.CheckNewVersionContent;
import com.baidu.lbs.net.type.CheckNewVersionResponse;
import com.baidu.lbs.uilib.websdk.base_web.websdk.plugin.WebPluginManager;
import com.baidu.lbs.xinlingshou.app.DuApp;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class CheckNewVersionManager {

    private static CheckNewVersionManager instance = null;
    /**
     * addListener keeps null and duplicates out of this list.
     */
    private List<CheckNewVersionListener> mListeners;
    /**
     * Latest check result; null until a response carries one, and kept through later failures or
     * null responses.
     */
    CheckNewVersionContent mContent;
    public static ChangeQuickRedirect changeQuickRedirect;


    private CheckNewVersionManager() {
        mListeners = new ArrayList<>();
    }

    public static CheckNewVersionManager getInstance() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, 1153, new Class[0], CheckNewVersionManager.class)) {
            return (CheckNewVersionManager) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, 1153, new Class[0], CheckNewVersionManager.class);
        }
        if (null == instance) {
            instance = new CheckNewVersionManager();
        }
        return instance;
    }

    /**
     * Adds a listener once; a listener equal to one already present is not added again.
     */
    public void addListener(CheckNewVersionListener l) {
        if (PatchProxy.isSupport(new Object[]{l}, this, changeQuickRedirect, false, 1154, new Class[]{CheckNewVersionListener.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{l}, this, changeQuickRedirect, false, 1154, new Class[]{CheckNewVersionListener.class}, Void.TYPE);
            return;
        }
        if (l != null && !mListeners.contains(l)) {
            mListeners.add(l);
        }
    }

    /**
     * Null is ignored, and removing a listener that is not present changes nothing.
     */
    public void removeListener(CheckNewVersionListener l) {
        if (PatchProxy.isSupport(new Object[]{l}, this, changeQuickRedirect, false, 1155, new Class[]{CheckNewVersionListener.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{l}, this, changeQuickRedirect, false, 1155, new Class[]{CheckNewVersionListener.class}, Void.TYPE);
            return;
        }
        if (l != null) {
            mListeners.remove(l);
        }
    }

    public void checkNewVersionRequest() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 1156, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 1156, new Class[0], Void.TYPE);
        } else {
            DeviceInfo info = DeviceInfo.getInstance(DuApp.getAppContext());
            // Sends the installed version name; the answer arrives later on mNetCallback, not in
            // this method.
            String version = info.getAppVersionName();
            NetInterface.checkNewVersionApp(version, mNetCallback);
        }
    }

    public CheckNewVersionContent getCheckNewVersionContent() {
        return mContent;
    }

    /**
     * Each non-null listener receives the same mContent in the order it was added; mContent may be
     * null or left from an earlier check.
     */
    final void notifyCheckResult() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 1157, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 1157, new Class[0], Void.TYPE);
            return;
        }
        for (int i = 0; i < mListeners.size(); i++) {
            CheckNewVersionListener l = mListeners.get(i);
            if (l != null) {
                l.onCheckCallback(mContent);
            }
        }
    }

    /**
     * Does nothing unless the current result lists plugins; it sets up WebPluginManager with the
     * app context before handing it that list.
     */
    final void processPluginUpgrade() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 1158, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 1158, new Class[0], Void.TYPE);
            return;
        }
        if (mContent == null || mContent.plugins == null) {
            return;
        }
        WebPluginManager.getInstance().init(DuApp.getAppContext());
        WebPluginManager.getInstance().startUpdate(mContent.plugins);
    }

    private JsonFullCallback<CheckNewVersionResponse> mNetCallback = new JsonFullCallback<CheckNewVersionResponse>() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onRequestComplete(CheckNewVersionResponse responseObj) {
            if (PatchProxy.isSupport(new Object[]{responseObj}, this, changeQuickRedirect, false, 1151, new Class[]{CheckNewVersionResponse.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{responseObj}, this, changeQuickRedirect, false, 1151, new Class[]{CheckNewVersionResponse.class}, Void.TYPE);
                return;
            }
            // A null response leaves the previous mContent in place, so the two steps below then
            // act on the earlier result.
            if (responseObj != null) {
                mContent = responseObj.data;
            }
            // The plugin list goes to WebPluginManager before listeners are told, so listeners are
            // called only after the update has been handed off.
            processPluginUpgrade();
            notifyCheckResult();
        }

        @Override
        public void onCallFailure(Call call, IOException e) {
            if (PatchProxy.isSupport(new Object[]{call, e}, this, changeQuickRedirect, false, 1152, new Class[]{Call.class, IOException.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{call, e}, this, changeQuickRedirect, false, 1152, new Class[]{Call.class, IOException.class}, Void.TYPE);
                return;
            }
            // Failure still notifies listeners, passing mContent unchanged; no plugin update is
            // started on this path.
            notifyCheckResult();
        }

        // A cancelled call notifies no listener and leaves mContent as it was.
        @Override
        public void onCallCancel(Call call) {

        }

    };

}

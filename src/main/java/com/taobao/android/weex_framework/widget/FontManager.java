/*
 * Keeps one shared registry of font records keyed by family name and fills in each record's
 * Typeface. The font can come from the font adapter, an app asset, a local file, or a download
 * stored in the app cache directory. Listeners register per family name and are called on the main
 * thread once a font's typeface is set. The record map is guarded by this object's monitor, while
 * the listener table is only read or written on the main looper. For file-backed types, a record
 * must be put before loadTypeface, because the file loader looks the record up by name.
 */
package com.taobao.android.weex_framework.widget;

import android.graphics.Typeface;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.taobao.android.weex_framework.MUSDKManager;
import com.taobao.android.weex_framework.MUSEnvironment;
import com.taobao.android.weex_framework.adapter.IMUSFontAdapter;
import com.taobao.android.weex_framework.adapter.IMUSHttpAdapter;
import com.taobao.android.weex_framework.common.MUSRequest;
import com.taobao.android.weex_framework.common.MUSResponse;
import com.taobao.android.weex_framework.util.MUSFileUtil;
import com.taobao.android.weex_framework.util.MUSLog;
import com.taobao.android.weex_framework.util.RunnableEx;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class FontManager {
    /**
     * Bound to the main looper; every listener-table change and every notification runs through
     * it, so fontReceivers needs no lock.
     */
    private static final Handler H = new Handler(Looper.getMainLooper());
    private static final String FONT_CACHE_DIR_NAME = "font-family";
    /**
     * Records by family name, guarded by this instance's monitor through the synchronized methods
     * and the download callback's synchronized block.
     */
    private Map<String, FontDO> map;
    /**
     * Listeners are held weakly, so one no longer referenced elsewhere can be collected; its
     * cleared reference is pruned on the next notify or unregister for that family.
     */
    private Map<String, Set<WeakReference<OnFontLoadListener>>> fontReceivers;
    public interface OnFontLoadListener {
        void onLoadSuccess(FontDO fontDO);
    }

    private FontManager() {
        fontReceivers = new HashMap<>();
        map = new HashMap<>();
    }

    public static FontManager getInstance() {
        return Holder.INS;
    }

    /**
     * The holder class is only initialised on the first getInstance call, so the single instance
     * is created lazily without explicit locking.
     */
    private static class Holder {
        private static final FontManager INS = new FontManager();
    }

    public synchronized FontDO getFont(String name) {
        return map.get(name);
    }

    /**
     * A later record with the same family name replaces the earlier one in the map.
     */
    public synchronized void putFont(FontDO fontDO) {
        map.put(fontDO.getFontFamilyName(), fontDO);
    }

    public synchronized void loadTypeface(final FontDO fontDO, boolean notify) {
        IMUSFontAdapter adapter = MUSDKManager.getInstance().getFontAdapter();
        // the font adapter may supply the typeface itself for this family
        boolean nativeFont = fontDO!=null && adapter!=null && adapter.interceptTypeface(fontDO.getFontFamilyName());
        // Loading starts only when the record has no typeface and its state is 0 or 3, or when the
        // adapter claims the family. Any other record, such as one already at state 1 or 2, takes
        // the else branch, which only notifies.
        if (fontDO != null && fontDO.getTypeface() == null &&
                (fontDO.getState() == 3 || fontDO.getState() == 0 || nativeFont)) {
            // State 1 is set before branching, so a second non-adapter call during an in-flight
            // download skips the load and only notifies.
            fontDO.setState(1);
            if(nativeFont) {
                Typeface typeface = adapter.readTypeface(fontDO.getFontFamilyName());
                if(typeface != null) {
                    fontDO.setTypeface(typeface);
                    fontDO.setState(2);
                    if (notify) {
                        notifyFontAvailable(fontDO);
                    }
                }
            } else if (fontDO.getType() == 3) {
                // The leading slash of the URL path is dropped to get an asset-relative name, e.g.
                // path "/fonts/a.ttf" becomes "fonts/a.ttf".
                loadFromAsset(fontDO, Uri.parse(fontDO.getUrl()).getPath().substring(1));
            } else if (fontDO.getType() == 1) {
                String srcUrl = fontDO.getUrl();
                String fontFamilyName = fontDO.getFontFamilyName();
                // The same URL always maps to the same cache file name. A cached copy is tried
                // first and the network is used only when that fails. On success loadLocalFontFile
                // posts a notification itself, whatever flag is passed.
                String newName = MUSFileUtil.fixUrlToPath(srcUrl);
                File folder = new File(getFontCacheDir());
                if (!folder.exists()) {
                    folder.mkdirs();
                }
                final String fullPath = folder.getAbsolutePath() + File.separator + newName;
                if(!loadLocalFontFile(fullPath, fontFamilyName, false)) {
                    downloadFontByNetwork(srcUrl, fullPath, fontFamilyName);
                }
            } else if(fontDO.getType() == 2
                    || fontDO.getType() == 5){
                // Here the URL is used directly as a file path. On failure the state is set to 3,
                // so a later loadTypeface call may try again.
                if (!loadLocalFontFile(fontDO.getUrl(), fontDO.getFontFamilyName(), false)) {
                    fontDO.setState(3);
                }
            }
        } else {
            if (notify) {
                notifyFontAvailable(fontDO);
            }
        }
    }

    /**
     * Sets state 2 with the typeface, or state 3 on a null result or any exception. It posts no
     * notification.
     */
    private static void loadFromAsset(FontDO fontDO, String name) {
        try {
            Typeface typeface = Typeface.createFromAsset(MUSEnvironment.getApplication().getAssets(), name);
            if (typeface != null) {
                if(MUSLog.isOpen()) { MUSLog.d("[FontManager] font "+fontDO.getFontFamilyName()+" load asset file success");}
                fontDO.setState(2);
                fontDO.setTypeface(typeface);
            } else {
                MUSLog.e("[FontManager] Font "+fontDO.getFontFamilyName()+" asset file not found "+fontDO.getUrl());
                fontDO.setState(3);
            }
        } catch (Exception e) {
            MUSLog.e(e);
            fontDO.setState(3);
        }
    }

    private static String getFontCacheDir() {
        return MUSEnvironment.getApplication().getCacheDir() + "/" + FONT_CACHE_DIR_NAME;
    }

    /**
     * The request is asynchronous. If there is no adapter, it returns early and leaves the record
     * at the state 1 set by loadTypeface.
     */
    private void downloadFontByNetwork(final String url, final String fullPath, final String fontFamilyName) {
        IMUSHttpAdapter httpAdapter = MUSDKManager.getInstance().getHttpAdapter();
        if(httpAdapter == null) {
            MUSLog.e("downloadFontByNetwork() IMUSHttpAdapter == null");
            return;
        }
        MUSRequest request = new MUSRequest();
        request.url = url;
        request.method = "GET";
        httpAdapter.sendRequest(request, new IMUSHttpAdapter.HttpRequestListener() {

            @Override
            public void onHttpStart() {
                if(MUSLog.isOpen()) {
                    MUSLog.i("downloadFontByNetwork begin url:"+url);
                }
            }

            @Override
            public void onHeadersReceived(int statusCode, Map<String, List<String>> headers) {

            }

            @Override
            public void onHttpFinish(MUSResponse response) {
                // The callback may arrive on an adapter thread, so it takes the manager's lock
                // before touching the map and the record.
                synchronized (FontManager.this) {
                    // A missing, empty or non-numeric status stays 0 and counts as failure. For
                    // example, "204" parses to 204 and passes the 200–299 check, while "abc" stays
                    // 0.
                    int code = 0;
                    if (!TextUtils.isEmpty(response.statusCode)) {
                        try {
                            code = Integer.parseInt(response.statusCode);
                        } catch (NumberFormatException e) {
                            MUSLog.e("IWXHttpAdapter onHttpFinish statusCode:"+response.statusCode);
                        }
                    }
                    boolean success = false;
                    if (code >= 200 && code <= 299) {
                        if(response.originalData != null) {
                            success = MUSFileUtil.saveFile(fullPath, response.originalData, MUSEnvironment.getApplication());
                            if (success) {
                                success = loadLocalFontFile(fullPath, fontFamilyName, true);
                            } else if (MUSLog.isOpen()) {
                                MUSLog.w("downloadFontByNetwork() onHttpFinish success, but save file failed.");
                            }
                        }
                    }
                    // The record is looked up by name again here, because the map may hold a
                    // different record for this family by now. Marking it 3 lets a later
                    // loadTypeface retry.
                    if(!success) {
                        FontDO fontDO = map.get(fontFamilyName);
                        if (fontDO != null) {
                            fontDO.setState(3);
                        }
                    }
                }
            }

            @Override
            public void onHttpUploadProgress(int uploadProgress) {

            }

            @Override
            public void onHttpResponseProgress(int loadedLength) {

            }
        });
    }

    /**
     * Returns true only if the file exists, a Typeface is created, and a record with this family
     * name is in the map. Otherwise it returns false without changing any state.
     */
    private boolean loadLocalFontFile(String fullPath, String fontFamilyName, boolean notify) {
        if(TextUtils.isEmpty(fullPath) || TextUtils.isEmpty(fontFamilyName)) {
            return false;
        }
        try {
            File file = new File(fullPath);
            if (file.exists()) {
                Typeface typeface = Typeface.createFromFile(fullPath);
                if (typeface != null) {
                    // The typeface is applied to the record currently mapped under this name, not
                    // necessarily the object passed to loadTypeface.
                    FontDO fontDO = map.get(fontFamilyName);
                    if (fontDO != null) {
                        fontDO.setState(2);
                        fontDO.setTypeface(typeface);
                        fontDO.setFilePath(fullPath);
                        if(MUSLog.isOpen()) { MUSLog.i("[FontManager] font "+fontFamilyName+"load local font file success");}
                        notifyFontAvailable(fontDO);
                        return true;
                    }
                } else {
                    MUSLog.e("[FontManager] load local font file failed, can't create font.");
                }
            }
        } catch (Exception e) {
            MUSLog.e(e);
        }
        return false;
    }

    /**
     * Always posts, even on the main thread, so listeners run on a later loop turn, after the
     * caller's synchronized block has released the lock.
     */
    private void notifyFontAvailable(final FontDO fontDO) {
        Runnable worker = new RunnableEx() {
            @Override
            public void safeRun() {
                Set<WeakReference<OnFontLoadListener>> receivers = fontReceivers.get(fontDO.getFontFamilyName());
                if (receivers == null) {
                    return;
                }
                Iterator<WeakReference<OnFontLoadListener>> iter = receivers.iterator();
                while (iter.hasNext()) {
                    WeakReference<OnFontLoadListener> ref = iter.next();
                    OnFontLoadListener listener = ref.get();
                    // Cleared references are removed through the iterator while walking the set,
                    // which avoids a concurrent modification error.
                    if (listener == null) {
                        iter.remove();
                        continue;
                    }
                    listener.onLoadSuccess(fontDO);
                }
            }
        };
        H.post(worker);
    }


    public void registerReceiver(final String font, final OnFontLoadListener listener) {
        Runnable runnable = new RunnableEx() {
            @Override
            public void safeRun() {
                Set<WeakReference<OnFontLoadListener>> receivers = fontReceivers.get(font);
                if (receivers == null) {
                    receivers = new HashSet<>();
                    fontReceivers.put(font, receivers);
                }
                receivers.add(new WeakReference<>(listener));
            }
        };
        // On the main thread the registration applies at once. From other threads it is queued,
        // and so runs in posting order with notifications already queued.
        if (Looper.getMainLooper() == Looper.myLooper()) {
            runnable.run();
        } else {
            H.post(runnable);
        }
    }

    public void unregisterReceiver(final String font, final OnFontLoadListener listener) {
        Runnable runnable = new RunnableEx() {
            @Override
            public void safeRun() {
                Set<WeakReference<OnFontLoadListener>> receivers = fontReceivers.get(font);
                if (receivers == null) {
                    return;
                }
                Iterator<WeakReference<OnFontLoadListener>> iter = receivers.iterator();
                while (iter.hasNext()) {
                    WeakReference<OnFontLoadListener> ref = iter.next();
                    OnFontLoadListener current = ref.get();
                    // Matches the listener by identity and also drops any cleared references in
                    // the same pass.
                    if (current == null || current == listener) {
                        iter.remove();
                    }
                }
            }
        };
        if (Looper.getMainLooper() == Looper.myLooper()) {
            runnable.run();
        } else {
            H.post(runnable);
        }
    }

}

/*
 * Caches card template JSON keyed by template id plus version, loading misses in the background
 * through an external loader and notifying registered listeners when a load ends. On a miss,
 * getTemplate returns null and startLoad marks the key in a loading set, so repeated misses queue
 * only one request on a single worker thread. Success and failure both unmark the key and cache a
 * JSON object, which is empty on failure or a null result, so later lookups hit the cache instead
 * of retrying. setLoadlistener must be called first; until then misses are dropped without
 * loading.
 */
package me.ele.im.base.mist;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSONObject;

import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executor;

import me.ele.im.base.emoji.network.Utils;

public class MistTemplateMananger {

    private Context mContext;
    private FixedSizeLinkedHashMap mTemplateMap;
    /**
     * Guards mTemplateMap, because the access-ordered map reorders entries even on get and is not
     * thread-safe.
     */
    private Object mTemplateMapLock;
    private List<IMistLoadListener> mGroupListeners;
    private Executor threadExecutor;
    private EIMMistLoaderListener mLoadlistener;
    /**
     * Keys with a request in flight, guarded by locking on the set itself.
     */
    private Set<String> mLoadingSet;

    public static MistTemplateMananger INT() {
        return Holder.INSTANCE;
    }

    private MistTemplateMananger() {
        mTemplateMap = new FixedSizeLinkedHashMap(30);
        mTemplateMapLock = new Object();
        mGroupListeners = new CopyOnWriteArrayList<>();
        mLoadingSet = new HashSet<>();
        // A single worker thread, so template requests run one at a time in queue order.
        threadExecutor = Utils.SingleThreadExecutor(Utils.newThreadFactory("Mist template load Thread"));
    }

    public void setLoadlistener(Context mContext, EIMMistLoaderListener listener) {
        this.mLoadlistener = listener;
        this.mContext = mContext;
    }

    public JSONObject getTemplate(String templateId, String templateVersion, String mstId) {
        if (TextUtils.isEmpty(templateId) || TextUtils.isEmpty(templateVersion)) {
            return null;
        }
        // The key is a plain concatenation, for example "a1" + "2" gives "a12".
        String key = templateId + templateVersion;
        JSONObject result = null;
        synchronized (mTemplateMapLock) {
            // Cached empty objects from failed loads also count as hits here.
            if (mTemplateMap.containsKey(key)) {
                result = (JSONObject) mTemplateMap.get(key);
                Log.e("MistTemplateCache", "getTemplate.is have ");
                return result;
            }
        }
        // The miss returns null at once. The result arrives later through loadEnd on the
        // registered listeners, after which getTemplate can return it from the cache.
        startLoad(templateId, templateVersion, mstId);
        return null;
    }

    /**
     * 加载
     */
    private void startLoad(final String templateId, final String templateVersion, final String msgId) {
        Log.e("MistTemplateCache", "getTemplate.startLoad");
        // With no loader or context set, nothing is marked and nothing is queued.
        if (TextUtils.isEmpty(templateId) || TextUtils.isEmpty(templateVersion) || mLoadlistener == null || mContext == null) {
            return;
        }
        final String key = templateId + templateVersion;
        // Checking and marking under one lock lets only one thread queue a load for a given key.
        // The lock is reentrant, so the nested locks in isLoading and addLoadingFlag do not block.
        synchronized (mLoadingSet) {
            if (isLoading(key)) {
                return;
            } else {
                addLoadingFlag(key);
            }
        }

        threadExecutor.execute(new Runnable() {
            @Override
            public void run() {
                // Rechecked on the worker thread. The flag must be cleared here, or this key would
                // never be loaded again.
                if (mLoadlistener == null || mContext == null) {
                    removeFlag(key);
                } else {
                    RequestMistBody requestBody = RequestMistBody.createBody(mContext, templateId, templateVersion, msgId);
                    mLoadlistener.load("mtop.alsc.impaas.queryCardTemplate"
                            , requestBody, new EIMMistResultCallBack() {
                                @Override
                                public void onSuccess(JSONObject result) {
                                    JSONObject object = result;
                                    // A null success result is cached as an empty object.
                                    if (object == null) {
                                        object = new JSONObject();
                                    }
                                    removeFlag(key);
                                    onLoadEnd(templateId, templateVersion, object);
                                }

                                @Override
                                public void onFail(int errorCode, String errorMsg) {
                                    // On failure an empty object is cached, so the template is not
                                    // requested again until it is evicted.
                                    removeFlag(key);
                                    onLoadEnd(templateId, templateVersion, new JSONObject());
                                }
                            });
                }
            }
        });
    }

    /**
     * Runs on whatever thread the loader calls back on. Exceptions from the map or from listeners
     * are caught and printed, so they do not propagate into the loader.
     */
    private void onLoadEnd(String templateId, String templateVersion, JSONObject result) {
        try {
            synchronized (mTemplateMapLock) {
                mTemplateMap.put(templateId + templateVersion, result);
            }
            refreshListener(templateId, templateVersion);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Returns false for an empty key.
     */
    public boolean isLoading(final String key) {
        synchronized (mLoadingSet) {
            if (mLoadingSet == null || TextUtils.isEmpty(key)) return false;
            return mLoadingSet.contains(key);
        }
    }

    public void addLoadingFlag(final String key) {
        synchronized (mLoadingSet) {
            if (TextUtils.isEmpty(key)) return;
            if (mLoadingSet == null) mLoadingSet = new HashSet<>();
            if (!mLoadingSet.contains(key)) {
                mLoadingSet.add(key);
            }
        }
    }

    private void removeFlag(final String key) {
        synchronized (mLoadingSet) {
            if (mLoadingSet != null) mLoadingSet.remove(key);
        }
    }

    /**
     * CopyOnWriteArrayList iterates over a snapshot, so listeners may add or remove themselves
     * during notification.
     */
    private void refreshListener(String templateId, String templateVersion) {
        if (mGroupListeners != null && mGroupListeners.size() != 0) {
            for (IMistLoadListener listener : mGroupListeners) {
                listener.loadEnd(templateId, templateVersion);
            }
        }
    }

    /**
     * Synchronized so the contains check and the add happen together, which keeps duplicates out.
     */
    public synchronized void addLoadListener(IMistLoadListener mLoadListener) {
        if (mLoadListener != null && !mGroupListeners.contains(mLoadListener)) {
            mGroupListeners.add(mLoadListener);
        }
    }

    public synchronized void removeLoadListener(IMistLoadListener mLoadListener) {
        if (mLoadListener != null) {
            mGroupListeners.remove(mLoadListener);
        }
    }

    /**
     * INSTANCE is created when Holder is first used, and class initialization ensures it is
     * created only once across threads.
     */
    public static class Holder {
        private final static MistTemplateMananger INSTANCE = new MistTemplateMananger();
    }

}

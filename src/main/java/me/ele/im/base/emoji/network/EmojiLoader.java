/*
 * Runs the emoji update as a chain of asynchronous steps. First comes a version request; if the
 * server reports a version different from the stored one, a data request follows, then a zip
 * download on a background thread. Each step ends by calling endLoadFlag, which clears the busy
 * flag and tells every registered listener whether the run succeeded. The injected ILoadAction
 * performs both requests, so setLoadEmojiCallBack must be called before load, or the run ends at
 * once with false. Shared state is the beLoading flag, the listener list and the cache data handed
 * to EmojiMananger between the two requests.
 */
package me.ele.im.base.emoji.network;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;

import me.ele.im.base.emoji.EmojiCacheData;
import me.ele.im.base.emoji.EmojiMananger;

public class EmojiLoader {
    private static transient /* synthetic */ IpChange $ipChange;

    static final String KEY_EMOJI_COVER_URL = "emojiCoverUrl";
    static final String KEY_EMOJI_ID = "emojiId";
    static final String KEY_EMOJI_MD5 = "defaultEmojiZipMd5Encrypted";
    static final String KEY_EMOJI_PACKAGE = "emojiPackage";
    static final String KEY_EMOJI_VERSION = "emojiVersion";
    static final String KEY_EMOJI_ZIP_URL = "defaultEmojiZipUrl";

    /**
     * Both actions are assigned together by setLoadEmojiCallBack and hold the same object.
     */
    private ILoadAction mCheckVersion;
    private ILoadAction mLoadEmojiInfo;

    /**
     * Copy-on-write list: pushLoadMessage iterates over a snapshot, so a listener may add or
     * remove listeners inside loadEnd without a ConcurrentModificationException.
     */
    private List<IMEmojiloadListener> groupListeners = new CopyOnWriteArrayList();
    /**
     * True from a successful compareAndSet in load until endLoadFlag, which keeps runs from
     * overlapping.
     */
    private final AtomicBoolean beLoading = new AtomicBoolean(false);
    /**
     * One worker thread with a queue of 100 tasks; only the blocking zip download runs here.
     */
    private final Executor threadExecutor = Utils.SingleThreadExecutor(Utils.newThreadFactory("IM Emoji file load Thread"));


    /**
     * The holder class creates the single instance lazily, on the first call, through class
     * initialization.
     */
    public static EmojiLoader INT() {
        IpChange ipChange = $ipChange;
        return (AndroidInstantRuntime.support(ipChange, "-1237367454") ? (EmojiLoader) ipChange.ipc$dispatch("-1237367454", new Object[0]) : Holder.INSTANCE);
    }

    public static class Holder {
        private static final EmojiLoader INSTANCE = new EmojiLoader();
    }

    private EmojiLoader() {
    }


    public void setLoadEmojiCallBack(ILoadAction callBack) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "2057151832")) {
            ipChange.ipc$dispatch("2057151832", new Object[]{this, callBack});
        } else {
            this.mCheckVersion = callBack;
            this.mLoadEmojiInfo = callBack;
        }
    }

    public boolean isLoading() {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "1392072240") ? ((Boolean) ipChange.ipc$dispatch("1392072240", new Object[]{this})).booleanValue() : this.beLoading.get();
    }


    /**
     * A call made while a run is in progress returns without doing anything and without notifying
     * listeners. The outcome arrives only through loadEnd, so callers should register a listener
     * before calling.
     */
    public void load() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "79980166")) {
            ipChange.ipc$dispatch("79980166", new Object[]{this});
        } else if (this.beLoading.compareAndSet(false, true)) {

            // Missing actions still go through endLoadFlag, so the flag is reset and listeners
            // hear false.
            if (this.mCheckVersion == null || this.mLoadEmojiInfo == null) {
                endLoadFlag(false);
                return;
            }

            // The stored emoji id is sent with the version request; the reply's emojiVersion is
            // then compared with the stored version.
            String version = EmojiMananger.INT().getEmojiId();
            String url = Utils.buildUrlForEmojiVersion();
            RequestEmojiBody body = RequestEmojiBody.createVersionBody(EmojiMananger.INT().getContext(), version);

            this.mCheckVersion.doAction(url, body, new EIMEmojiResultCallBack() {
                private static transient /* synthetic */ IpChange $ipChange;

                public void onSuccess(JSONObject response) {
                    IpChange ipChange = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange, "407159689")) {
                        ipChange.ipc$dispatch("407159689", new Object[]{this, response});
                    } else if (response == null) {
                        EmojiLoader.this.endLoadFlag(false);
                    } else {
                        EmojiLoader.this.parseVersionResult(response);
                    }
                }

                public void onFail(int errorCode, String exception) {
                    IpChange ipChange = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange, "1430824651")) {
                        ipChange.ipc$dispatch("1430824651", new Object[]{this, Integer.valueOf(errorCode), exception});
                        return;
                    }

                    EmojiLoader.this.endLoadFlag(false);
                }
            });
        }
    }

    /**
     * Decides whether new data is needed. A missing or empty emojiVersion fails the run, and a
     * version equal to the stored one ends with true and no further requests. Otherwise id, cover
     * URL and version are saved as cache data, which LoadEmojiInfo then reads back. Example:
     * stored "3" and reply "4" save version "4" and continue; reply "3" finishes with true.
     */
    private void parseVersionResult(JSONObject result) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "2022272422")) {
            ipChange.ipc$dispatch("2022272422", new Object[]{this, result});
        } else if (result == null) {
            endLoadFlag(false);
        } else {
            try {
                if (result.containsKey("emojiVersion")) {
                    String version = result.getString("emojiVersion");
                    if (TextUtils.isEmpty(version)) {
                        endLoadFlag(false);
                    } else if (version.equals(EmojiMananger.INT().getEmojiVersion())) {
                        // already up to date
                        endLoadFlag(true);
                    } else {
                        String id = result.getString("emojiId");
                        String coverUrl = result.getString("emojiCoverUrl");
                        EmojiCacheData data = new EmojiCacheData();

                        data.coverUrl = coverUrl;
                        data.id = id;
                        data.version = version;
                        // Must come before LoadEmojiInfo, which reads the id from this cache and
                        // fails the run if the cache is absent.
                        EmojiMananger.INT().setCache(data);

                        LoadEmojiInfo();
                        return;
                    }
                    return;
                }

                endLoadFlag(false);
            } catch (Exception e) {
                e.printStackTrace();

                endLoadFlag(false);
            }
        }
    }

    /**
     * The flag is cleared before listeners run, so a listener may call load again from loadEnd and
     * start a new run.
     */
    private void endLoadFlag(boolean result) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-670492253")) {
            ipChange.ipc$dispatch("-670492253", new Object[]{this, Boolean.valueOf(result)});
            return;
        }
        this.beLoading.set(false);

        pushLoadMessage(result);
    }

    /**
     * Second request: sends the cached id, taken from the version reply, as emojiId to the data
     * URL.
     */
    private void LoadEmojiInfo() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "619502896")) {
            ipChange.ipc$dispatch("619502896", new Object[]{this});
        } else if (this.mLoadEmojiInfo == null) {
            endLoadFlag(false);
        } else if (EmojiMananger.INT().getCacheData() == null) {
            endLoadFlag(false);
        } else {
            String id = EmojiMananger.INT().getCacheData().id;
            RequestEmojiBody body = RequestEmojiBody.createVersionBody(EmojiMananger.INT().getContext(), id);

            this.mLoadEmojiInfo.doAction(Utils.buildUrlForEmojiData(), body, new EIMEmojiResultCallBack() {
                private static transient /* synthetic */ IpChange $ipChange;

                public void onSuccess(JSONObject response) {
                    IpChange ipChange = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange, "1376740712")) {
                        ipChange.ipc$dispatch("1376740712", new Object[]{this, response});
                        return;
                    }

                    EmojiLoader.this.parseEmojiData(response);
                }

                public void onFail(int errorCode, String exception) {
                    IpChange ipChange = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange, "1781624588")) {
                        ipChange.ipc$dispatch("1781624588", new Object[]{this, Integer.valueOf(errorCode), exception});
                        return;
                    }

                    EmojiLoader.this.endLoadFlag(false);
                }
            });
        }
    }

    /**
     * All three keys must be present, otherwise the run fails. The JSON array under emojiPackage
     * is passed on unchanged, together with the zip URL and the MD5 text.
     */
    private void parseEmojiData(JSONObject result) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "516274465")) {
            ipChange.ipc$dispatch("516274465", new Object[]{this, result});
        } else if (result == null) {
            endLoadFlag(false);
        } else {
            try {
                if (result.containsKey("defaultEmojiZipMd5Encrypted") && result.containsKey("defaultEmojiZipUrl") && result.containsKey(KEY_EMOJI_PACKAGE)) {
                    String md5 = result.getString("defaultEmojiZipMd5Encrypted");

                    loadEmojiFile(result.getString("defaultEmojiZipUrl"), md5, result.getJSONArray(KEY_EMOJI_PACKAGE));
                    return;
                }

                endLoadFlag(false);
            } catch (Exception e) {
                e.printStackTrace();

                endLoadFlag(false);
            }
        }
    }

    /**
     * The download blocks, so it moves to the single worker thread, and in this path listeners are
     * notified on that thread.
     */
    private void loadEmojiFile(final String url, final String md5, final JSONArray data) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1133103806")) {
            ipChange.ipc$dispatch("1133103806", new Object[]{this, url, md5, data});
        } else {
            this.threadExecutor.execute(new Runnable() {
                private static transient /* synthetic */ IpChange $ipChange;

                public void run() {
                    IpChange ipChange = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange, "198771714")) {
                        ipChange.ipc$dispatch("198771714", new Object[]{this});
                        return;
                    }
                    boolean result = new FileDownLoad().loadZip(url, md5, data);

                    EmojiLoader.this.endLoadFlag(result);
                }
            });
        }
    }


    /**
     * Called only from endLoadFlag, after the busy flag is cleared; loadEnd runs on whichever
     * thread ended the run.
     */
    private void pushLoadMessage(boolean result) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-435193219")) {
            ipChange.ipc$dispatch("-435193219", new Object[]{this, Boolean.valueOf(result)});
            return;
        }
        for (IMEmojiloadListener listener : this.groupListeners) {
            listener.loadEnd(result);
        }
    }

    /**
     * contains and add run under the object's lock, so concurrent calls cannot add the same
     * listener twice; null is ignored.
     */
    public synchronized void addLoadListener(IMEmojiloadListener listener) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-251020389")) {
            ipChange.ipc$dispatch("-251020389", new Object[]{this, listener});
        } else if (listener != null && !this.groupListeners.contains(listener)) {
            this.groupListeners.add(listener);
        }
    }

    public synchronized void removeLoadListener(IMEmojiloadListener listener) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "468463654")) {
            ipChange.ipc$dispatch("468463654", new Object[]{this, listener});
        } else if (listener != null) {
            this.groupListeners.remove(listener);
        }
    }
}

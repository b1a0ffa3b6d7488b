/*
 * Keeps one process-wide manager over the emoji data: a recent-use list, an info cache that yields
 * the emoji list and the token-to-icon map, an icon cache of files from a downloaded archive, and
 * a SharedPreferences entry holding the current package's id, cover and version. init must run
 * first to create these stores. A caller stages new package metadata with setCache, then calls
 * saveEmojiFile, which stores and unpacks the archive and saves the emoji list. Only when all of
 * that succeeds does it write the staged metadata through pushCacheToDish. The id, cover and
 * version getters read that stored entry back, and emoticonConvert hands the map to
 * EmoticonConverter.
 */
package me.ele.im.base.emoji;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.text.SpannableString;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONArray;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class EmojiMananger {

    /**
     * When AndroidInstantRuntime.support accepts this handler for a method's key, each method
     * below passes its arguments to ipc$dispatch and returns that result instead of running its
     * own body.
     */
    private static transient IpChange $ipChange;
    /**
     * Used both as the SharedPreferences file name and as the key inside it under which the
     * metadata string is stored.
     */
    static final String KEY_EMOJI_CACHE = "key_limoo_emoji_cache";
    private EmoticonStore emojiRecentlyStore;
    /**
     * Holds metadata staged by setCache that is not yet stored; pushCacheToDish sets it back to
     * null once written, so getCacheData returns null after a successful save.
     */
    private EmojiCacheData mCacheData;
    private EmojiInfoDishCahce emojiInfoDishCahce;
    private EmojiIconDishCahce emojiIconDishCahce;
    private SharedPreferences mEmojiCacheStore;
    private Context mContext;

    public static EmojiMananger INT() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1140339629")) {
            return (EmojiMananger) ipChange.ipc$dispatch("1140339629", new Object[0]);
        }

        return Holder.INSTANCE;
    }

    /**
     * The instance is built when Holder is first loaded, on the first INT() call; JVM class
     * initialization creates it once even with concurrent callers.
     */
    public static class Holder {
        private static final EmojiMananger INSTANCE = new EmojiMananger();
    }

    public void init(Context context) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1846954234")) {
            ipChange.ipc$dispatch("-1846954234", new Object[]{this, context});
            return;
        }

        // Fields stay null until init runs. getRecentlyEmoji, getAllEmoji, updateRecentlyEmoji and
        // emoticonConvert check for that and fall back, while saveEmojiFile, getBitmap, isHaveIcon
        // and getIconFile use the caches without checking, so init must precede them.
        mContext = context;
        // The recent list keeps at most 7 entries.
        emojiRecentlyStore = new EmoticonStore(context, 7);
        emojiInfoDishCahce = new EmojiInfoDishCahce(context);
        emojiIconDishCahce = new EmojiIconDishCahce(context);

        mEmojiCacheStore = context.getSharedPreferences(KEY_EMOJI_CACHE, Context.MODE_PRIVATE);
    }

    public void pushCacheToDish() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1660534331")) {
            ipChange.ipc$dispatch("1660534331", new Object[]{this});
            return;
        }

        // With nothing staged there is nothing to write.
        if (mCacheData == null) {
            return;
        }

        try {
            String cacheDataInfo = mCacheData.toString();
            // If the store is missing, the string is empty or an exception is thrown, mCacheData
            // stays staged for a later call; apply writes to disk asynchronously.
            if (mEmojiCacheStore != null && !TextUtils.isEmpty(cacheDataInfo)) {
                mEmojiCacheStore.edit().putString(KEY_EMOJI_CACHE, cacheDataInfo).apply();
                mCacheData = null;
            }
        } catch (Exception e) {

        }
    }

    public EmojiCacheData getCacheDataFromDish() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1428376511")) {
            return (EmojiCacheData) ipChange.ipc$dispatch("1428376511", new Object[]{this});
        }

        if (mEmojiCacheStore == null) {
            return null;
        }

        try {
            // Reads the string written by pushCacheToDish; a missing entry, an empty value or a
            // parse exception all give null.
            String cacheDataInfo = mEmojiCacheStore.getString(KEY_EMOJI_CACHE, "");
            if (TextUtils.isEmpty(cacheDataInfo)) {
                return null;
            }
            return EmojiCacheData.parse(cacheDataInfo);
        } catch (Exception e) {
        }
        return null;
    }

    public Context getContext() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-626105295")) {
            return (Context) ipChange.ipc$dispatch("-626105295", new Object[]{this});
        }

        return mContext;
    }

    public String getEmojiId() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1026921767")) {
            return (String) ipChange.ipc$dispatch("-1026921767", new Object[]{this});
        }

        try {
            // Reads from storage on each call, not from mCacheData, so a staged but unsaved id is
            // not seen here; with nothing stored or an empty id the fallback is defaultEmoji000.
            EmojiCacheData cacheData = getCacheDataFromDish();
            if (cacheData != null && !TextUtils.isEmpty(cacheData.id)) {
                return cacheData.id;
            }
        } catch (Exception e) {

        }

        return "defaultEmoji000";
    }

    public String getEmojiCover() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1142645679")) {
            return (String) ipChange.ipc$dispatch("1142645679", new Object[]{this});
        }

        try {
            EmojiCacheData cacheData = getCacheDataFromDish();
            if (cacheData != null && !TextUtils.isEmpty(cacheData.coverUrl)) {
                return cacheData.coverUrl;
            }
        } catch (Exception e) {

        }

        // An empty string when no cover is stored.
        return "";
    }

    public String getEmojiVersion() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1780554512")) {
            return (String) ipChange.ipc$dispatch("1780554512", new Object[]{this});
        }

        try {
            EmojiCacheData cacheData = getCacheDataFromDish();
            if (cacheData != null && !TextUtils.isEmpty(cacheData.version)) {
                return cacheData.version;
            }
        } catch (Exception e) {

        }
        return "";
    }

    public void setCache(EmojiCacheData data) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-533961595")) {
            ipChange.ipc$dispatch("-533961595", new Object[]{this, data});
            return;
        }

        // Only stages the data; it reaches storage when pushCacheToDish runs, which saveEmojiFile
        // calls as its last step.
        mCacheData = data;
    }

    public EmojiCacheData getCacheData() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1239738307")) {
            return (EmojiCacheData) ipChange.ipc$dispatch("1239738307", new Object[]{this});
        }

        return mCacheData;
    }

    public List<ChatEmoji> getRecentlyEmoji() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-43606083")) {
            return (List<ChatEmoji>) ipChange.ipc$dispatch("-43606083", new Object[]{this});
        }

        // Before init this is a fresh empty list.
        if (emojiRecentlyStore == null) {
            return new ArrayList<ChatEmoji>();
        }

        return emojiRecentlyStore.get();
    }

    public List<ChatEmoji> getAllEmoji() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1023908074")) {
            return (List<ChatEmoji>) ipChange.ipc$dispatch("1023908074", new Object[]{this});
        }

        if (emojiInfoDishCahce == null) {
            return new ArrayList<ChatEmoji>();
        }

        return emojiInfoDishCahce.getAllEmoji();
    }

    public synchronized boolean isHaveData() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1891666342")) {
            return (Boolean) ipChange.ipc$dispatch("-1891666342", new Object[]{this});
        }

        // False before init, since getAllEmoji then returns an empty list.
        List<ChatEmoji> emojis = getAllEmoji();
        return emojis != null && emojis.size() > 0;
    }

    public void updateRecentlyEmoji(ChatEmoji emoji) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-359419832")) {
            ipChange.ipc$dispatch("-359419832", new Object[]{this, emoji});
            return;
        }

        if (emojiRecentlyStore == null) {
            return;
        }

        emojiRecentlyStore.update(emoji);
    }

    public SpannableString emoticonConvert(Context context, String text) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1033943953")) {
            return (SpannableString) ipChange.ipc$dispatch("1033943953", new Object[]{this, context, text});
        }

        // Before init the text comes back with no image spans.
        if (emojiInfoDishCahce == null) {
            return new SpannableString(text);
        }
        return EmoticonConverter.getSpannableString(context, text, emojiInfoDishCahce.getEmojiMap());
    }

    public boolean saveEmojiFile(InputStream emojiIS, String md5, JSONArray emojiArray) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1244219914")) {
            return (Boolean) ipChange.ipc$dispatch("-1244219914", new Object[]{this, emojiIS, md5, emojiArray});
        }

        // Steps run in order, and each runs only if the previous one returned true: store the
        // archive stream, check it with md5, unzip, then save emojiArray. Any false returns false
        // at once and leaves mCacheData staged, so the stored id, cover and version keep their old
        // values.
        boolean result = emojiIconDishCahce.saveEmojiZipFile(emojiIS);
        if (!result) {
            return false;
        }
        result = emojiIconDishCahce.checkMD5(md5);
        if (!result) {
            return false;
        }
        result = emojiIconDishCahce.unZipChildFile();
        if (!result) {
            return false;
        }
        result = emojiInfoDishCahce.saveEmojiDataToDish(emojiArray);
        if (!result) {
            return false;
        }

        // Reached only after all four steps succeed; true is returned even if pushCacheToDish
        // could not write and left the metadata staged.
        pushCacheToDish();
        return true;
    }

    public Bitmap getBitmap(String fileName) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1977589659")) {
            return (Bitmap) ipChange.ipc$dispatch("1977589659", new Object[]{this, fileName});
        }

        // EmoticonConverter calls this for each mapped token, passing the map value as the file
        // name.
        return emojiIconDishCahce.getEmojiBitmap(fileName);
    }

    public boolean isHaveIcon(String iconName) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-279506635")) {
            return (Boolean) ipChange.ipc$dispatch("-279506635", new Object[]{this, iconName});
        }

        // EmoticonStore.get uses this to drop recent entries whose icon file is not present.
        return emojiIconDishCahce.isHave(iconName);
    }

    public File getIconFile(String fileName) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-490166634")) {
            return (File) ipChange.ipc$dispatch("-490166634", new Object[]{this, fileName});
        }

        return emojiIconDishCahce.getFile(fileName);
    }

}

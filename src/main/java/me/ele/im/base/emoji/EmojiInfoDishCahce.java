/*
 * Persists an emoji catalogue as one "&&"-joined text file in private app storage and loads it
 * back into a list of ChatEmoji and a map from emoji name to local icon name. Writers take a JSON
 * array or a list of EmojiItemDto and replace the whole file. Readers call getAllEmoji, which
 * loads on first use, or call initEmojiData directly. Loading and saving synchronize on the
 * instance so that a read never sees a half-written file from this object.
 */
package me.ele.im.base.emoji;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.ele.im.base.emoji.network.EmojiItemDto;

public class EmojiInfoDishCahce {

    private transient static IpChange $ipChange;
    /**
     * This is null until initEmojiData has parsed a non-empty file.
     */
    private Map<String, String> emojiMap;
    private List<ChatEmoji> allEmojiList = new ArrayList<>();
    private Context mContext;
    private static String EMOJI_FILE = "limoo_emoji_data";
    /**
     * Separates records in the stored file, so each record written by toSaveSting must not contain
     * it.
     */
    private static String EMOJI_SPLIT = "&&";

    public EmojiInfoDishCahce(Context context) {
        mContext = context;
    }

    public List<ChatEmoji> getAllEmoji() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-416305219")) {
            return (List) ipChange.ipc$dispatch("-416305219", new Object[]{this});
        }
        // An empty catalogue is reloaded on every call, but a loaded one is not refreshed after a
        // later save unless initEmojiData is called again.
        if (allEmojiList == null || allEmojiList.size() == 0) {
            initEmojiData();
        }
        return allEmojiList;
    }

    public Map<String, String> getEmojiMap() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1408981490")) {
            return (Map) ipChange.ipc$dispatch("-1408981490", new Object[]{this});
        }
        return emojiMap;
    }

    public void initEmojiData() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "440107493")) {
            ipChange.ipc$dispatch("440107493", new Object[]{this});
            return;
        }
        synchronized (this) {
            // A missing file throws FileNotFoundException, which is caught below and leaves the
            // current list and map unchanged.
            try (FileInputStream fis = mContext.openFileInput(EMOJI_FILE)) {
                if (fis == null || fis.available() == 0) {
                    return;
                }
                byte[] temp = new byte[fis.available()];
                fis.read(temp);
                String res = new String(temp, "UTF-8");
                if (TextUtils.isEmpty(res)) {
                    return;
                }
                String[] datas = res.split(EMOJI_SPLIT);
                if (datas == null || datas.length == 0) {
                    return;
                }
                // Fresh collections replace the old ones only after the content has been read.
                // Records that EmojiItemDto.parse rejects are skipped, and a duplicate name
                // overwrites its map entry while both entries stay in the list.
                emojiMap = new HashMap<>();
                allEmojiList = new ArrayList<>();
                for (int i = 0; i < datas.length; i++) {
                    EmojiItemDto item = EmojiItemDto.parse(datas[i]);
                    if (item != null) {
                        emojiMap.put(item.name, item.localName);
                        // The numeric itemId becomes the string id, for example 5 becomes "5".
                        allEmojiList.add(new ChatEmoji("" + item.itemId, item.name, item.localName));
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public boolean saveEmojiDataToDish(JSONArray array) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1151818569")) {
            return ((Boolean) ipChange.ipc$dispatch("1151818569", new Object[]{this, array})).booleanValue();
        }
        // Null or empty input returns false before the file is touched.
        if (array == null || array.size() == 0) {
            return false;
        }
        try {
            List<EmojiItemDto> all = new ArrayList<EmojiItemDto>();
            int len = array.size();
            for (int i = 0; i < len; i++) {
                Object json = array.get(i);
                // Non-object elements and objects that parse to null are dropped. If every element
                // is dropped, the list overload writes nothing, yet true is still returned.
                if (json != null && json instanceof JSONObject) {
                    EmojiItemDto emojiItem = EmojiItemDto.parse((JSONObject) json);
                    if (emojiItem != null) {
                        all.add(emojiItem);
                    }
                }
            }
            saveEmojiDataToDish(all);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public void saveEmojiDataToDish(List<EmojiItemDto> newList) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1320031986")) {
            ipChange.ipc$dispatch("-1320031986", new Object[]{this, newList});
            return;
        }
        if (newList == null || newList.size() == 0) {
            return;
        }
        // The old file is deleted before the new one is written, so a failure partway leaves no
        // catalogue on disk.
        synchronized (this) {
            try {
                mContext.deleteFile(EMOJI_FILE);
                FileOutputStream fos = mContext.openFileOutput(EMOJI_FILE, Context.MODE_PRIVATE);
                int len = newList.size();
                StringBuilder builder = new StringBuilder();
                // The separator goes only between records. For example, three items become
                // "r1&&r2&&r3", which initEmojiData splits back into three records.
                for (int i = 0; i < len; i++) {
                    builder.append(newList.get(i).toSaveSting());
                    if (i < len - 1) {
                        builder.append(EMOJI_SPLIT);
                    }
                }
                fos.write(builder.toString().getBytes("UTF-8"));
                fos.close();
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Overwrites the stored catalogue with the fixed 18-item list below.
     */
    public void saveEmojiDataToDishTest() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1172188117")) {
            ipChange.ipc$dispatch("-1172188117", new Object[]{this});
            return;
        }
        saveEmojiDataToDish(getTestData());
    }

    /**
     * Item ids run from 1 to 18, each local name is the id as text, and each name is a bracketed
     * label.
     */
    private List<EmojiItemDto> getTestData() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1398524980")) {
            return (List) ipChange.ipc$dispatch("1398524980", new Object[]{this});
        }
        List<EmojiItemDto> data = new ArrayList<>();
        data.add(newEmoji(1, "1", "[可爱]"));
        data.add(newEmoji(2, "2", "[笑脸]"));
        data.add(newEmoji(3, "3", "[囧]"));
        data.add(newEmoji(4, "4", "[生气]"));
        data.add(newEmoji(5, "5", "[鬼脸]"));
        data.add(newEmoji(6, "6", "[花心]"));
        data.add(newEmoji(7, "7", "[害怕]"));
        data.add(newEmoji(8, "8", "[流汗]"));
        data.add(newEmoji(9, "9", "[尴尬]"));
        data.add(newEmoji(10, "10", "[哼哼]"));
        data.add(newEmoji(11, "11", "[忧郁]"));
        data.add(newEmoji(12, "12", "[呲牙]"));
        data.add(newEmoji(13, "13", "[媚眼]"));
        data.add(newEmoji(14, "14", "[累]"));
        data.add(newEmoji(15, "15", "[苦逼]"));
        data.add(newEmoji(16, "16", "[瞌睡]"));
        data.add(newEmoji(17, "17", "[哎呀]"));
        data.add(newEmoji(18, "18", "[刺瞎]"));
        return data;
    }

    /**
     * The local name comes before the display name in the parameters, which is the reverse of
     * ChatEmoji's constructor order.
     */
    private EmojiItemDto newEmoji(int itemId, String localName, String name) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1834242690")) {
            return (EmojiItemDto) ipChange.ipc$dispatch("-1834242690", new Object[]{this, new Integer(itemId), localName, name});
        }
        EmojiItemDto item = new EmojiItemDto();
        item.itemId = itemId;
        item.localName = localName;
        item.name = name;
        return item;
    }
}

/*
 * Persists a most-recent-first list of used emoji in SharedPreferences as one string: each entry
 * is id@emojiName@iconName, and entries are joined with &&. update moves or inserts an entry at
 * the front and trims the list to maxCount. get parses the string back into ChatEmoji objects,
 * keeping only entries whose icon EmojiMananger reports as present.
 */
package me.ele.im.base.emoji;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class EmoticonStore {

    private static transient IpChange $ipChange;

    private static final String NAME = "me.ele.im.emoticon";
    private static final String KEY_EMOTION = "emoticon_001";
    private static String SPLIT = "&&";
    /**
     * A field containing @ yields more than three parts, and get drops that entry; a field
     * containing && splits the entry into pieces.
     */
    private static String SPLIT_EMOJI = "@";
    private final SharedPreferences store;
    private final int maxCount;

    EmoticonStore(Context context, int maxCount) {

        this.store = context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
        this.maxCount = maxCount;

    }

    void update(ChatEmoji emoji) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-544455002")) {
            ipChange.ipc$dispatch("-544455002", new Object[]{this, emoji});
            return;
        }

        try {
            List<String> emotions = this.getInternal();
            String emotion = emoji.id + SPLIT_EMOJI + emoji.emojiName + SPLIT_EMOJI + emoji.iconName;
            int index = emotions.indexOf(emotion);
            if (index >= 0) {
                emotions.remove(index);
            }

            emotions.add(0, emotion);
            // Trimming keeps the newest maxCount entries.
            if (emotions.size() > this.maxCount) {
                emotions = emotions.subList(0, this.maxCount);
            }

            StringBuilder builder = new StringBuilder();
            for (int i = 0, size = emotions.size(); i < size; i++) {
                String emotionTmp = emotions.get(i);
                builder.append(emotionTmp);
                if (i < (size - 1)) {
                    builder.append(SPLIT);
                }
            }

            String emotionString = builder.toString();
            // apply writes asynchronously; any exception is only printed, and the stored list
            // stays as it was.
            store.edit().putString(KEY_EMOTION, emotionString).apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    List<ChatEmoji> get() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "319830589")) {
            return (List<ChatEmoji>) ipChange.ipc$dispatch("319830589", new Object[]{this});
        }

        List<ChatEmoji> emojis = new ArrayList<>();
        List<String> emotions = this.getInternal();
        for (int i = 0, size = emotions.size(); i < size; i++) {
            String emotion = emotions.get(i);
            if (!TextUtils.isEmpty(emotion)) {
                String[] emotionTmp = emotion.split(SPLIT_EMOJI);

                // Entries that do not split into exactly three parts are skipped.
                if (emotionTmp != null && emotionTmp.length == 3) {
                    String iconName = emotionTmp[2];
                    if (EmojiMananger.INT().isHaveIcon(iconName)) {
                        String emojiId = emotionTmp[0];
                        String emojiName = emotionTmp[1];
                        emojis.add(new ChatEmoji(emojiId, emojiName, iconName));
                    }
                }
            }
        }

        // Trimmed again in case the stored string holds more than maxCount valid entries.
        return emojis.size() > maxCount ? emojis.subList(0, maxCount) : emojis;
    }

    private ArrayList<String> getInternal() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "608062759")) {
            return (ArrayList<String>) ipChange.ipc$dispatch("608062759", new Object[]{this});
        }

        ArrayList<String> emotions;
        try {
            String emotionsString = this.store.getString(KEY_EMOTION, null);
            if (TextUtils.isEmpty(emotionsString)) {
                emotions = new ArrayList<>();
            } else {
                // Copied into an ArrayList because Arrays.asList is fixed-size and update removes
                // and inserts; an absent or empty value gives an empty list.
                emotions = new ArrayList<>(Arrays.asList(emotionsString.split(SPLIT)));
            }
        } catch (Exception e) {
            emotions = new ArrayList<>();
        }

        return emotions;
    }

}

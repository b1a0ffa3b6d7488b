/*
 * Sends emoji data to the page. When EmojiMananger reports data, buildEmojiJson turns its full
 * list and its recent list into JSON, onSuccess receives that JSON and the shared
 * beNeedReloadEmotion flag is cleared. Otherwise onFail is reported.
 */
package me.ele.im.lmagex.action;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.List;
import java.util.Map;

import me.ele.android.lmagex.LMagexContext;
import me.ele.android.lmagex.api.IApi;
import me.ele.im.base.emoji.ChatEmoji;
import me.ele.im.base.emoji.EmojiMananger;
import me.ele.im.lmagex.EIMBroadUtil;

public class LoadEmoticonAction implements IApi<Object> {

    @Override
    public String getName() {
        return EIMBroadUtil.ACTION_TO_NATIVE_EMOJI_FETCH_DATA;
    }

    @Override
    public Object invoke(LMagexContext context, Object data, Map params, IApiCallback callback) {
        if (callback == null) {
            return null;
        }

        try {
            if (EmojiMananger.INT().isHaveData()) {
                JSONObject json = buildEmojiJson(
                        EmojiMananger.INT().getAllEmoji(),
                        EmojiMananger.INT().getRecentlyEmoji());
                callback.onSuccess(context, json, null);

                // The flag is cleared only after onSuccess returns, so if onSuccess throws the
                // flag keeps its value.
                EIMBroadUtil.beNeedReloadEmotion = false;
            } else {
                callback.onFail(context, null, null);
            }
        } catch (Exception e) {
            // An exception here is only printed, so no callback at all follows it.
            e.printStackTrace();
        }

        return null;
    }


    private JSONObject buildEmojiJson(List<ChatEmoji> all, List<ChatEmoji> recents) {
        try {
            JSONObject result = new JSONObject();

            // An empty or null list leaves its key out. No emoji at all gives {}, and only recent
            // emoji gives {"recent":[...]}.
            if (all != null && all.size() > 0) {
                JSONArray allArray = new JSONArray();
                for (ChatEmoji emoji : all) {
                    allArray.add(emoji.toJSON());
                }
                result.put("all", allArray);
            }

            if (recents != null && recents.size() > 0) {
                JSONArray recentsArray = new JSONArray();
                for (ChatEmoji emoji : recents) {
                    recentsArray.add(emoji.toJSON());
                }
                result.put("recent", recentsArray);
            }

            return result;
        } catch (Exception e) {
            // A null element makes toJSON throw. The whole result then becomes {}, including any
            // list already built.
            e.printStackTrace();
            return new JSONObject();
        }
    }
}

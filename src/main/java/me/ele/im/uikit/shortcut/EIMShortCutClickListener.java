package me.ele.im.uikit.shortcut;

import android.content.Context;

import java.util.HashMap;

import me.ele.im.uikit.bean.ShortCutBeanType4;

/**
 * The host's handler for shortcuts above the chat input that open something: type 2 opens its
 * action url, type 4 its own page with the loaded info.
 */
public interface EIMShortCutClickListener {
    void onClickType2(Context context, String actionUrl);

    void onClickType4(Context context, ShortCutBeanType4 info, HashMap<String, Object> loadInfo);
}

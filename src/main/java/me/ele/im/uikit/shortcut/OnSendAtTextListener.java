package me.ele.im.uikit.shortcut;

import java.util.List;
import me.ele.im.uikit.text.TextAtModel;


/**
 * Told of on send at text events.
 */
public interface OnSendAtTextListener {
    void onShowAtOther();

    void onSendAtText(List<TextAtModel> atModels);
}

package me.ele.im.uikit.shortcut;

import java.util.List;
import me.ele.im.uikit.text.TextAtModel;


/**
 * Supplied by the host app or implemented by the chat screens; the chat library calls it.
 */
public interface OnSendAtTextListener {
    void onShowAtOther();

    void onSendAtText(List<TextAtModel> arg0);
}

package me.ele.im.uikit;

import android.os.Bundle;
import me.ele.im.uikit.message.handler.UnreplyMessageInfo;


/**
 * Supplied by the host app: adapts e i message for the chat screens.
 */
public interface EIMessageAdapter {
    CharSequence defaultNotice(Bundle customUIConfigTmp);

    CharSequence noReplyNotice(Bundle customUIConfigTmp, UnreplyMessageInfo info);

    CharSequence noSendNotice(Bundle customUIConfigTmp);
}

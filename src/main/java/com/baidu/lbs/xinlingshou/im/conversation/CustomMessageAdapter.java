/*
 * Supplies the chat UI's notice texts: the no-send and no-reply notices are empty strings, and the
 * default notice is a fixed reminder to reply to customers promptly.
 */
package com.baidu.lbs.xinlingshou.im.conversation;

import android.os.Bundle;
import android.text.SpannableStringBuilder;

import me.ele.im.uikit.EIMessageAdapter;
import me.ele.im.uikit.message.handler.UnreplyMessageInfo;

public class CustomMessageAdapter implements EIMessageAdapter {
    @Override
    public CharSequence noSendNotice(Bundle bundle) {
        return "";
    }

    @Override
    public CharSequence noReplyNotice(Bundle bundle, UnreplyMessageInfo unreplyMessageInfo) {
        return "";
    }

    @Override
    public CharSequence defaultNotice(Bundle bundle) {
        return new SpannableStringBuilder("请及时回复顾客信息，提供优质的服务");
    }
}

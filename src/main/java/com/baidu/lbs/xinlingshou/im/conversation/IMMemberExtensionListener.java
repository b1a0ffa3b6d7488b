/*
 * Supplies no member extensions: for any conversation, business type or admin list it returns a
 * new, empty, mutable list.
 */
package com.baidu.lbs.xinlingshou.im.conversation;

import java.util.ArrayList;
import java.util.List;

import me.ele.im.uikit.EIMMemberExtension;
import me.ele.im.uikit.EIMMemberExtensionListener;

public class IMMemberExtensionListener implements EIMMemberExtensionListener {

    @Override
    public List<EIMMemberExtension> onMemberExtension(String conversationId, String bizType, List<String> admins) {
        return new ArrayList<>();
    }
}

package me.ele.im.uikit;

import java.util.List;

/**
 * Supplied by the host app: the extra data (names, avatars, roles) it has for the members of a
 * group chat of the given business type.
 */
public interface EIMMemberExtensionListener {
    List<EIMMemberExtension> onMemberExtension(String conversationId, String bizType, List<String> admins);
}

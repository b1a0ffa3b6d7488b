package me.ele.im.base.group;

import java.util.List;
import me.ele.im.base.entity.EIMGroupMember;

/**
 * A group conversation's details.
 */
public interface EIMGroup {
    String getEimUserId();

    String getId();

    String getName();

    String getLocalExt(String eimUserId, String key);

    String getRemoteExt(String eimUserId, String key);

    String getRemotePrivateExt(String eimUserId, String key);

    List<EIMGroupMember> getMemberList();

    int getType();

    long getCreateTime();

    long getUpdateTime();

    int getMemeberCount();
}


// Stand-in for the chat kit's AIMGroupMemberRoleUpdateListener (a callback): the kit is not served.
package com.alibaba.dingpaas.aim;


public interface AIMGroupMemberRoleUpdateListener {
}

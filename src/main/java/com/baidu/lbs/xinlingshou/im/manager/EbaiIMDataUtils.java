/*
 * Holds app-wide IM conversation lists in static fields, one per message category, and empties
 * them together. The lists are created once and never reassigned here. Callers can therefore keep
 * references to them, and those references stay valid after clearAllTypeMsgList.
 */
package com.baidu.lbs.xinlingshou.im.manager;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.baidu.lbs.xinlingshou.im.model.IMMsgItemMo;

import java.util.ArrayList;
import java.util.List;

public class EbaiIMDataUtils {

    private transient static IpChange $ipChange;

    /**
     * 所有消息会话列表
     */
    public static List<IMMsgItemMo> allMsgList = new ArrayList<>();

    /**
     * 客户 会话列表
     */
    public static List<IMMsgItemMo> customerMsgList = new ArrayList<>();

    /**
     * 平台消息
     */
    public static List<IMMsgItemMo> platFromMsgList = new ArrayList<>();

    /**
     * 未读的平台消息
     */
    public static List<IMMsgItemMo> platFromMsgUnreadList = new ArrayList<>();

    /**
     * 业务消息
     */
    public static List<IMMsgItemMo> businessMsgList = new ArrayList<>();

    public static void clearAllTypeMsgList() {
        IpChange ipChange$$1 = $ipChange;
        if (AndroidInstantRuntime.support(ipChange$$1, "1249640985")) {
            ipChange$$1.ipc$dispatch("1249640985", new Object[0]);
            return;
        }
        // Each list is emptied in place rather than replaced.
        allMsgList.clear();
        customerMsgList.clear();
        platFromMsgList.clear();
        platFromMsgUnreadList.clear();
        businessMsgList.clear();
    }
}

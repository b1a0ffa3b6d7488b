/*
 * Holds one entry of an auto-consult message: an item type code, the item data, an action code, a
 * tag and the URL dispatch models. itemType and action keep raw strings such as "ITEM_TEXT" or
 * "ACTION_JUMP_URL", which AutoConsultBean's forNumber methods turn into enum constants. Each
 * accessor first checks AndroidInstantRuntime.support with its own key and, when that is true,
 * returns or applies the result of change.ipc$dispatch instead.
 */
package me.ele.im.uikit.message.model;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import java.util.List;

import me.ele.im.base.entity.MsgTargetUrl2;

public class AutoConsultMsg {
    private transient static IpChange $ipChange;
    /**
     * Unknown or missing codes stay as they are here, and mapping happens only when forNumber is
     * called.
     */
    private String itemType;
    private AutoConsultItemData itemData;
    private String msgTag;
    private String action;
    private List<MsgTargetUrl2> urlDispatchModels;

    /**
     * The parameters come in a different order from the fields, with msgTag last, so callers must
     * pass the tag in the final position.
     */
    public AutoConsultMsg(String itemType, AutoConsultItemData itemData, String action, List<MsgTargetUrl2> urlDispatchModels, String msgTag) {
        this.itemType = itemType;
        this.itemData = itemData;
        this.action = action;
        this.urlDispatchModels = urlDispatchModels;
        this.msgTag = msgTag;
    }

    /**
     * Returns the raw code, which may be null; passing null to AutoConsulItemType.forNumber
     * throws.
     */
    public String getItemType() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-906090691")) {
            return (String) change.ipc$dispatch("-906090691", new Object[]{this});
        }
        return itemType;
    }

    public void setItemType(String itemType) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "2093631809")) {
            change.ipc$dispatch("2093631809", new Object[]{this, itemType});
            return;
        }

        this.itemType = itemType;
    }

    /**
     * Returns the shared AutoConsultItemData object itself, so changes made through its setters
     * show up here.
     */
    public AutoConsultItemData getItemData() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1332629160")) {
            return (AutoConsultItemData) change.ipc$dispatch("1332629160", new Object[]{this});
        }
        return itemData;
    }

    public void setItemData(AutoConsultItemData itemData) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1697855422")) {
            change.ipc$dispatch("1697855422", new Object[]{this, itemData});
            return;
        }

        this.itemData = itemData;
    }

    /**
     * Returns the raw action string; AutoConsulAction.forNumber maps any unmatched value to
     * ACTION_UNDEF.
     */
    public String getAction() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "823912262")) {
            return (String) change.ipc$dispatch("823912262", new Object[]{this});
        }
        return action;
    }

    public void setAction(String action) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1623615656")) {
            change.ipc$dispatch("-1623615656", new Object[]{this, action});
            return;
        }

        this.action = action;
    }

    /**
     * Returns the list reference that was stored, not a copy.
     */
    public List<MsgTargetUrl2> getUrlDispatchModels() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1880013216")) {
            return (List<MsgTargetUrl2>) change.ipc$dispatch("1880013216", new Object[]{this});
        }
        return urlDispatchModels;
    }

    public void setUrlDispatchModels(List<MsgTargetUrl2> urlDispatchModels) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-661772348")) {
            change.ipc$dispatch("-661772348", new Object[]{this, urlDispatchModels});
            return;
        }

        this.urlDispatchModels = urlDispatchModels;
    }

    /**
     * Returns the tag string exactly as stored, which may be null.
     */
    public String getMsgTag() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-190063127")) {
            return (String) change.ipc$dispatch("-190063127", new Object[]{this});
        }
        return msgTag;
    }

    public void setMsgTag(String msgTag) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1302885653")) {
            change.ipc$dispatch("1302885653", new Object[]{this, msgTag});
            return;
        }

        this.msgTag = msgTag;
    }
}

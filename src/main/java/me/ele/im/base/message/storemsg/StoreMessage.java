/*
 * Wraps one IM message, in either its AIMMessage or its AIMNewMessage form, together with the id
 * of the local user it belongs to. Static helpers build such wrappers from lists and narrow an
 * EIMMessage list down to one user. Each wrapper holds only the form passed to its constructor, so
 * the other getter returns null.
 */
package me.ele.im.base.message.storemsg;

import android.text.TextUtils;

import com.alibaba.dingpaas.aim.AIMMessage;
import com.alibaba.dingpaas.aim.AIMNewMessage;

import java.util.ArrayList;
import java.util.List;

import me.ele.im.base.message.EIMMessage;

public class StoreMessage {

    /**
     * Null until setEimUserId is called; the list helpers always set it.
     */
    private String eimUserId;
    private AIMNewMessage aimNewMessage;
    private AIMMessage aimMessage;

    public StoreMessage(AIMNewMessage aimMessage) {
        this.aimNewMessage = aimMessage;
    }

    public StoreMessage(AIMMessage aimMessage) {
        this.aimMessage = aimMessage;
    }

    public AIMNewMessage getAimNewMessage() {
        return aimNewMessage;
    }

    public AIMMessage getAimMessage() {
        return aimMessage;
    }

    public void setEimUserId(String eimUserId) {
        this.eimUserId = eimUserId;
    }

    public String getEimUserId() {
        return this.eimUserId;
    }

    /**
     * Always returns a new list, never null; it is empty for null or empty input. The input order
     * is kept, and null elements are still wrapped.
     */
    public static ArrayList<StoreMessage> parseList(String eimUserId, ArrayList<AIMMessage> list) {
        ArrayList<StoreMessage> storeMessageList = new ArrayList<>();
        if (list == null || list.size() == 0) return storeMessageList;

        for (AIMMessage children : list) {
            StoreMessage storeMessage = new StoreMessage(children);
            storeMessage.setEimUserId(eimUserId);
            storeMessageList.add(storeMessage);
        }
        return storeMessageList;
    }

    public static ArrayList<StoreMessage> parseNewList(String eimUserId, ArrayList<AIMNewMessage> list) {
        ArrayList<StoreMessage> storeMessageList = new ArrayList<>();
        if (list == null || list.size() == 0) return storeMessageList;

        for (AIMNewMessage children : list) {
            StoreMessage storeMessage = new StoreMessage(children);
            storeMessage.setEimUserId(eimUserId);
            storeMessageList.add(storeMessage);
        }
        return storeMessageList;
    }

    /**
     * An empty or null id returns the original list object unchanged, even if it is null.
     * Otherwise a new list is built: with id "u1" and messages whose user ids are "u1", "u2" and
     * null, only the first is kept.
     */
    public static List<EIMMessage> filterList(String eimUserId, List<EIMMessage> oriList) {
        if (TextUtils.isEmpty(eimUserId)) return oriList;
        ArrayList<EIMMessage> eimMessageList = new ArrayList<>();
        if (oriList == null || oriList.size() == 0) return eimMessageList;
        for (EIMMessage msg : oriList) {
            // Null entries are skipped instead of throwing on getEIMUserId.
            if(msg != null){
                if (eimUserId.equals(msg.getEIMUserId())) {
                    eimMessageList.add(msg);
                }
            }
        }
        return eimMessageList;
    }
}

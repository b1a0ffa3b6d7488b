/*
 * Presents one read API over either an EIMConversation or an RNConversation, so callers can get
 * id, name, remote extension values and group flags without knowing which one is held. Each getter
 * checks the EIM conversation first and then the RN one, so if the setters leave both set the EIM
 * side wins. With neither set, the string getters give an empty string, the map and JSON getters
 * give null, and the flags give false.
 */
package com.baidu.lbs.xinlingshou.im.chat.launcher;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.baidu.lbs.xinlingshou.im.manager.EbaiIMUtils;
import com.baidu.lbs.xinlingshou.rn.im.model.RNConversation;

import java.util.Map;

import me.ele.im.base.conversation.EIMConversation;

/**
 * 会话适配类
 */
public class ConversationAdapter {

    private RNConversation rnConversation;
    private EIMConversation eimConversation;

    public ConversationAdapter(EIMConversation eimConversation) {
        this.eimConversation = eimConversation;
    }

    public ConversationAdapter(RNConversation rnConversation) {
        this.rnConversation = rnConversation;
    }

    public String getId() {
        if (eimConversation != null) {
            return eimConversation.getId();
        }
        if (rnConversation != null) {
            return rnConversation.getId();
        }
        return "";
    }

    /**
     * Key lookup and default handling are left to the wrapped conversation; with nothing wrapped
     * the result is an empty string.
     */
    public String getRemoteExt(String key,String defaultValue) {
        if (eimConversation != null) {
            return eimConversation.getRemoteExt(key, defaultValue);
        }
        if (rnConversation != null) {
            return rnConversation.getRemoteExt(key, defaultValue);
        }
        return "";
    }

    public String getName() {
        if (eimConversation != null) {
            return eimConversation.getName();
        }
        if (rnConversation != null) {
            return rnConversation.getName();
        }
        return "";
    }

    public boolean isValid() {
        return eimConversation != null || rnConversation != null;
    }

    /**
     * Passes the groupType extension, or an empty string when it is absent, to EbaiIMUtils; with
     * no conversation the answer is false.
     */
    public boolean isGroupChat() {
        if (eimConversation != null) {
            return EbaiIMUtils.isGroupChat(eimConversation.getRemoteExt("groupType", ""));
        }
        if (rnConversation != null) {
            return EbaiIMUtils.isGroupChat(rnConversation.getRemoteExt("groupType", ""));
        }
        return false;
    }

    /**
     * Null, from a missing extension or key, fails the equals check, so only an explicit preSale
     * conversation_type gives true.
     */
    public boolean isBCGroupChat() {
        return "preSale".equals((String) getRemoteBusinessExt("conversation_type"));
    }

    /**
     * The cast to T is unchecked, so the type the caller expects decides what the JSON value must
     * be.
     */
    public <T> T getRemoteBusinessExt(String key) {
        JSONObject jsonObject = getAllRemoteBusinessExt();
        if (jsonObject != null) {
            Object val = jsonObject.get(key);
            if (val != null) {
                return (T) val;
            }
        }
        return null;
    }

    /**
     * The bussiness_ext string is parsed again on every call; an empty or missing string gives
     * null, and a parse error is printed and also gives null.
     */
    public JSONObject getAllRemoteBusinessExt() {
        Map<String, String> allRemoteExt = getRemoteExt();
        if (allRemoteExt != null) {
            String businessExt = allRemoteExt.get("bussiness_ext");
            if (!TextUtils.isEmpty(businessExt)) {
                try {
                    return JSON.parseObject(businessExt);
                } catch (Exception e) {
                    e.printStackTrace();
                    return null;
                }
            }
        }
        return null;
    }

    /**
     * On the EIM side the whole map comes from getAllRemoteExt; with nothing wrapped the result is
     * null.
     */
    public Map<String,String> getRemoteExt(){
        if (eimConversation != null) {
            return eimConversation.getAllRemoteExt();
        }
        if (rnConversation != null) {
            return rnConversation.getRemoteExt();
        }
        return null;
    }

    public EIMConversation getEimConversation() {
        return eimConversation;
    }

    public void setEimConversation(EIMConversation eimConversation) {
        this.eimConversation = eimConversation;
    }

    public RNConversation getRnConversation() {
        return rnConversation;
    }

    public void setRnConversation(RNConversation rnConversation) {
        this.rnConversation = rnConversation;
    }
}

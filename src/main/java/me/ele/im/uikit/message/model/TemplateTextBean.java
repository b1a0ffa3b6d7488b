package me.ele.im.uikit.message.model;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

import me.ele.im.base.entity.MsgTargetUrl2;

/**
 * A text card: a title, key/value lines and a button linking to schemaUrl; sent as the JSON of
 * this bean.
 */
public class TemplateTextBean implements java.io.Serializable {
    public int type;
    public String title;
    public List<TextKV> kvs;
    public String buttonText;
    public String schemaUrl;
    public List<MsgTargetUrl2> urlDispatchModels;

    @JSONField(serialize = false)
    public String getJson() {
        return JSON.toJSONString(this);
    }

    /** One line of the card. */
    public static class TextKV implements java.io.Serializable {
        public String key;
        public List<String> value;
    }
}

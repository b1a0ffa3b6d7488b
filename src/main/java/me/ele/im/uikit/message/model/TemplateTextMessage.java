package me.ele.im.uikit.message.model;

import android.text.TextUtils;

import com.google.gson.JsonSyntaxException;

import java.util.List;

import me.ele.im.base.message.EIMMessage;
import me.ele.im.base.message.content.EIMCustomContentImpl;
import me.ele.im.base.utils.GsonUtils;
import me.ele.im.uikit.MemberInfo;

/**
 * Custom message of type 14 (ELE_TEMPLATE_TEXT): a card with a title, key-value lines, an
 * optional shop card and a link. Its fields are copied from a Gson-parsed instance of the content
 * data; with empty or unparsable data they keep their defaults.
 */
public class TemplateTextMessage extends CustomMessage {

    public String titleColor;
    public String titleSize;
    public String schemaUrl;
    public List<TemplateTextBean.TextKV> kvs;
    public ShopCard shopCard;

    public TemplateTextMessage(MemberInfo messageFrom, EIMMessage eimMessage) {
        super(messageFrom, eimMessage, MSG_TYPE_TEMPLATE_TEXT);
        if (eimMessage != null) {
            String data = ((EIMCustomContentImpl) eimMessage.getContent()).getData();
            TemplateTextMessage parsed = null;
            if (!TextUtils.isEmpty(data)) {
                try {
                    parsed = GsonUtils.singleton().fromJson(data, TemplateTextMessage.class);
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
            }
            if (parsed != null) {
                this.title = parsed.title;
                this.titleColor = parsed.titleColor;
                this.titleSize = parsed.titleSize;
                this.schemaUrl = parsed.schemaUrl;
                this.kvs = parsed.kvs;
                this.shopCard = parsed.shopCard;
                this.targetUrls = parsed.targetUrls;
                this.urlDispatchModels = parsed.urlDispatchModels;
                this.ext = parsed.ext;
            }
        }
    }

    /**
     * The shop shown at the top of the card.
     */
    public static class ShopCard {
        public String shopIcon;
        public String shopName;
        public String shopDes1;
        public String shopDes2;
        public String bottomLeft;
        public String bottomRight;
    }
}

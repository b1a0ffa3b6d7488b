package com.baidu.lbs.xinlingshou.mtop.model;

/**
 * One auto-reply template of a shop, as the template list returns it. isUsed is "1" for a template
 * that is in use.
 */
public class AutoReplyTemplates {
    public String id;
    public String shopId;
    public String templateType;
    public String content;
    public String isUsed;

    public String getId() {
        return id;
    }

    public String getContent() {
        return content;
    }

    public String getIsUsed() {
        return isUsed;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public void setTemplateType(String templateType) {
        this.templateType = templateType;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setIsUsed(String isUsed) {
        this.isUsed = isUsed;
    }
}

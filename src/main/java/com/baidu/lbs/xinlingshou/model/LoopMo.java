/*
 * Holds one page of message records: the outer object keeps a list of MessageBean entries plus a
 * separately stored total, and MessageBean carries the text, link, button and popup fields of a
 * single message. Every getter and setter in both classes first asks AndroidInstantRuntime.support
 * whether a replacement is registered under that method's key. If one is, the method passes the
 * receiver and its arguments to ipc$dispatch and returns that result instead of touching the
 * field. Otherwise the accessors read or write plain fields, and the list getter and most string
 * getters turn null into an empty value so callers can use results without null checks.
 */
package com.baidu.lbs.xinlingshou.model;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Nothing here is synchronized, and setList keeps the caller's list reference, so the same list
 * can be changed both through this object and by the code that supplied it.
 */
public class LoopMo {
    /**
     * Static hook shared by all instances. It has no initializer, so it starts null, and while it
     * is null or does not support a key each accessor falls through to its plain field access.
     */
    private static transient IpChange $ipChange;
    /**
     * May stay null until setList is called; getList hides that by handing out an empty list
     * instead.
     */
    private List<MessageBean> data;
    /**
     * Exposed as the count through getCount and setCount. Nothing ties it to the size of data, so
     * a page can report a total of 40 while holding a list of only 20 entries.
     */
    private int total;

    /**
     * Returns the stored total, not the list size. On the dispatch path the Integer result is
     * unboxed with intValue, so a null result there would throw NullPointerException.
     */
    public int getCount() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1911723582")) {
            return ((Integer) ipChange.ipc$dispatch("-1911723582", new Object[]{this})).intValue();
        }
        return this.total;
    }

    /**
     * Overwrites total with no check, so zero and negative values are kept as given. The int is
     * boxed with Integer.valueOf only so it can travel in the dispatch argument array.
     */
    public void setCount(int total) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1879833720")) {
            ipChange.ipc$dispatch("-1879833720", new Object[]{this, Integer.valueOf(total)});
            return;
        }
        this.total = total;
    }

    /**
     * When data is null, each call builds a new empty ArrayList that is not stored, so items added
     * to it are lost and the next call returns another empty list. To keep changes, callers must
     * pass a list to setList. When data is set, the stored list itself is returned, so edits made
     * through the result show up in this object.
     */
    public List<MessageBean> getList() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "955506009")) {
            return (List) ipChange.ipc$dispatch("955506009", new Object[]{this});
        } else if (this.data == null) {
            return new ArrayList();
        } else {
            return this.data;
        }
    }

    /**
     * Keeps the given reference without copying it. Passing null makes later getList calls fall
     * back to a fresh empty list again.
     */
    public void setList(List<MessageBean> list) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-697185901")) {
            ipChange.ipc$dispatch("-697185901", new Object[]{this, list});
            return;
        }
        this.data = list;
    }

    /**
     * Marked Serializable, so only its instance fields form the written state; the static
     * $ipChange hook is not part of it.
     */
    public static class MessageBean implements Serializable {
        /**
         * Explicitly null. Each accessor checks it through AndroidInstantRuntime.support before
         * using any field, so with no hook installed every call uses the fields directly.
         */
        private static transient IpChange $ipChange = null;
        private String agreeContentUrl;
        private String buttonDesc;
        private String buttonLeftDesc;
        private String buttonRightDesc;
        private String buttonUrl;
        private String content;
        private String contentImgUrl;
        private String downButtonDesc;
        private String downButtonExplain;
        private String gmtCreate;
        private String imageUrl;
        /**
         * isMustRead, popStyle and popSubStyle are boxed Integers so an absent value can stay
         * null. The getters for isMustRead and popStyle map that null to 0, while getPopSubStyle
         * returns it unchanged.
         */
        private Integer isMustRead;
        /**
         * Primitive booleans such as this one, needRecord and richContent read as false until a
         * setter stores true.
         */
        private boolean isSingleDomainMsg;
        private String leftDesc;
        private String messageId;
        private boolean needRecord;
        private Integer popStyle;
        private Integer popSubStyle;
        private boolean richContent;
        private String richContentUrl;
        private String rightDesc;
        private String singleDomainCode;
        private String summary;
        private String title;
        private String type;

        /**
         * Returns the field as is, so the result may be null. Unboxing it or comparing it with an
         * int needs a null check first, unlike getPopStyle.
         */
        public Integer getPopSubStyle() {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "-1991307536")) {
                return (Integer) ipChange.ipc$dispatch("-1991307536", new Object[]{this});
            }
            return this.popSubStyle;
        }

        /**
         * Stores the Integer as given, null included; a later getPopSubStyle call will hand that
         * null back.
         */
        public void setPopSubStyle(Integer popSubStyle) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "-906835902")) {
                ipChange.ipc$dispatch("-906835902", new Object[]{this, popSubStyle});
                return;
            }
            this.popSubStyle = popSubStyle;
        }

        /**
         * Null becomes an empty string, so an unset leftDesc reads as "" and callers can call
         * isEmpty or length on the result directly.
         */
        public String getLeftDesc() {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "1517322009")) {
                return (String) ipChange.ipc$dispatch("1517322009", new Object[]{this});
            } else if (this.leftDesc == null) {
                return "";
            } else {
                return this.leftDesc;
            }
        }

        /**
         * Stores the value as given, null included; the getter, not the setter, hides null.
         */
        public void setLeftDesc(String leftDesc) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "-89985819")) {
                ipChange.ipc$dispatch("-89985819", new Object[]{this, leftDesc});
                return;
            }
            this.leftDesc = leftDesc;
        }

        /**
         * Same null-to-empty rule as getLeftDesc: rightDesc reads as "" until a non-null value is
         * set.
         */
        public String getRightDesc() {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "-985190206")) {
                return (String) ipChange.ipc$dispatch("-985190206", new Object[]{this});
            } else if (this.rightDesc == null) {
                return "";
            } else {
                return this.rightDesc;
            }
        }

        public void setRightDesc(String rightDesc) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "1853637108")) {
                ipChange.ipc$dispatch("1853637108", new Object[]{this, rightDesc});
                return;
            }
            this.rightDesc = rightDesc;
        }

        /**
         * Unboxes a set value and lets it be reboxed as Integer; when unset it returns 0. For
         * example, popStyle null yields 0 and popStyle 3 yields 3, so an unset style cannot be
         * told apart from an explicit 0.
         */
        public Integer getPopStyle() {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "923471398")) {
                return (Integer) ipChange.ipc$dispatch("923471398", new Object[]{this});
            }
            Integer popStyle = this.popStyle;
            if (popStyle != null) {
                return popStyle.intValue();
            }
            return 0;
        }

        /**
         * Null is accepted and stored; getPopStyle later reports it as 0.
         */
        public void setPopStyle(Integer popStyle) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "1188879204")) {
                ipChange.ipc$dispatch("1188879204", new Object[]{this, popStyle});
                return;
            }
            this.popStyle = popStyle;
        }

        /**
         * Same null-to-0 mapping as getPopStyle: an unset isMustRead reads as 0, exactly like an
         * explicit 0, so callers cannot tell "not sent" from "set to 0".
         */
        public Integer getIsMustRead() {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "1672014493")) {
                return (Integer) ipChange.ipc$dispatch("1672014493", new Object[]{this});
            }
            Integer isMustRead = this.isMustRead;
            if (isMustRead != null) {
                return isMustRead.intValue();
            }
            return 0;
        }

        /**
         * Accepts null, which getIsMustRead turns into 0 on the next read.
         */
        public void setIsMustRead(Integer isMustRead) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "-1710834995")) {
                ipChange.ipc$dispatch("-1710834995", new Object[]{this, isMustRead});
                return;
            }
            this.isMustRead = isMustRead;
        }

        /**
         * Returns "" for an unset image URL, so a caller that only tests for null will treat a
         * missing image as present with an empty address.
         */
        public String getContentImgUrl() {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "-145156742")) {
                return (String) ipChange.ipc$dispatch("-145156742", new Object[]{this});
            } else if (this.contentImgUrl == null) {
                return "";
            } else {
                return this.contentImgUrl;
            }
        }

        public void setContentImgUrl(String contentImgUrl) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "-2073555396")) {
                ipChange.ipc$dispatch("-2073555396", new Object[]{this, contentImgUrl});
                return;
            }
            this.contentImgUrl = contentImgUrl;
        }

        /**
         * Null summary reads as "", matching the other text getters in this class.
         */
        public String getSummary() {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "-398439013")) {
                return (String) ipChange.ipc$dispatch("-398439013", new Object[]{this});
            } else if (this.summary == null) {
                return "";
            } else {
                return this.summary;
            }
        }

        public void setSummary(String summary) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "-1082961093")) {
                ipChange.ipc$dispatch("-1082961093", new Object[]{this, summary});
                return;
            }
            this.summary = summary;
        }

        /**
         * Null becomes "". The left and right button texts are separate fields, read independently
         * of buttonDesc.
         */
        public String getButtonLeftDesc() {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "-1455721749")) {
                return (String) ipChange.ipc$dispatch("-1455721749", new Object[]{this});
            } else if (this.buttonLeftDesc == null) {
                return "";
            } else {
                return this.buttonLeftDesc;
            }
        }

        public void setButtonLeftDesc(String buttonLeftDesc) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "-1294807981")) {
                ipChange.ipc$dispatch("-1294807981", new Object[]{this, buttonLeftDesc});
                return;
            }
            this.buttonLeftDesc = buttonLeftDesc;
        }

        /**
         * Null becomes "", so callers can test isEmpty to decide whether this button has text.
         */
        public String getButtonRightDesc() {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "1339733808")) {
                return (String) ipChange.ipc$dispatch("1339733808", new Object[]{this});
            } else if (this.buttonRightDesc == null) {
                return "";
            } else {
                return this.buttonRightDesc;
            }
        }

        public void setButtonRightDesc(String buttonRightDesc) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "-1136111546")) {
                ipChange.ipc$dispatch("-1136111546", new Object[]{this, buttonRightDesc});
                return;
            }
            this.buttonRightDesc = buttonRightDesc;
        }

        /**
         * Returns "" when unset, so two messages without an id both report "" and compare equal by
         * id.
         */
        public String getMessageId() {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "-1763696393")) {
                return (String) ipChange.ipc$dispatch("-1763696393", new Object[]{this});
            } else if (this.messageId == null) {
                return "";
            } else {
                return this.messageId;
            }
        }

        public void setMessageId(String messageId) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "-805218209")) {
                ipChange.ipc$dispatch("-805218209", new Object[]{this, messageId});
                return;
            }
            this.messageId = messageId;
        }

        /**
         * Null title reads as "", so it can be shown without a null check.
         */
        public String getTitle() {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "1203387853")) {
                return (String) ipChange.ipc$dispatch("1203387853", new Object[]{this});
            } else if (this.title == null) {
                return "";
            } else {
                return this.title;
            }
        }

        public void setTitle(String title) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "1141685321")) {
                ipChange.ipc$dispatch("1141685321", new Object[]{this, title});
                return;
            }
            this.title = title;
        }

        /**
         * Null content reads as "", like the other text getters here.
         */
        public String getContent() {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "-2147142930")) {
                return (String) ipChange.ipc$dispatch("-2147142930", new Object[]{this});
            } else if (this.content == null) {
                return "";
            } else {
                return this.content;
            }
        }

        public void setContent(String content) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "541792328")) {
                ipChange.ipc$dispatch("541792328", new Object[]{this, content});
                return;
            }
            this.content = content;
        }

        /**
         * An unset image URL reads as "", the same as an explicitly empty one.
         */
        public String getImageUrl() {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "1455956981")) {
                return (String) ipChange.ipc$dispatch("1455956981", new Object[]{this});
            } else if (this.imageUrl == null) {
                return "";
            } else {
                return this.imageUrl;
            }
        }

        public void setImageUrl(String imageUrl) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "-1992301687")) {
                ipChange.ipc$dispatch("-1992301687", new Object[]{this, imageUrl});
                return;
            }
            this.imageUrl = imageUrl;
        }

        /**
         * Null becomes "", so a missing button text and an empty one look the same to callers.
         */
        public String getButtonDesc() {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "-2080389180")) {
                return (String) ipChange.ipc$dispatch("-2080389180", new Object[]{this});
            } else if (this.buttonDesc == null) {
                return "";
            } else {
                return this.buttonDesc;
            }
        }

        public void setButtonDesc(String buttonDesc) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "2117528730")) {
                ipChange.ipc$dispatch("2117528730", new Object[]{this, buttonDesc});
                return;
            }
            this.buttonDesc = buttonDesc;
        }

        /**
         * Null becomes "", so callers testing for a link should check isEmpty rather than null.
         */
        public String getButtonUrl() {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "-2072755502")) {
                return (String) ipChange.ipc$dispatch("-2072755502", new Object[]{this});
            } else if (this.buttonUrl == null) {
                return "";
            } else {
                return this.buttonUrl;
            }
        }

        public void setButtonUrl(String buttonUrl) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "-1796115996")) {
                ipChange.ipc$dispatch("-1796115996", new Object[]{this, buttonUrl});
                return;
            }
            this.buttonUrl = buttonUrl;
        }

        /**
         * An unset type reads as "", so comparing the result with a literal never throws but also
         * never matches a null type.
         */
        public String getType() {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "1772600603")) {
                return (String) ipChange.ipc$dispatch("1772600603", new Object[]{this});
            } else if (this.type == null) {
                return "";
            } else {
                return this.type;
            }
        }

        public void setType(String type) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "-1176712925")) {
                ipChange.ipc$dispatch("-1176712925", new Object[]{this, type});
                return;
            }
            this.type = type;
        }

        /**
         * Reads the primitive flag, which is false when it was never set.
         */
        public boolean isRichContent() {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "1417800326")) {
                return ((Boolean) ipChange.ipc$dispatch("1417800326", new Object[]{this})).booleanValue();
            }
            return this.richContent;
        }

        public void setRichContent(boolean richContent) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "964599578")) {
                ipChange.ipc$dispatch("964599578", new Object[]{this, Boolean.valueOf(richContent)});
                return;
            }
            this.richContent = richContent;
        }

        /**
         * Null becomes "", so a message can be rich yet report an empty rich-content URL; nothing
         * ties this getter to isRichContent.
         */
        public String getRichContentUrl() {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "1597217427")) {
                return (String) ipChange.ipc$dispatch("1597217427", new Object[]{this});
            } else if (this.richContentUrl == null) {
                return "";
            } else {
                return this.richContentUrl;
            }
        }

        public void setRichContentUrl(String richContentUrl) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "-1142974037")) {
                ipChange.ipc$dispatch("-1142974037", new Object[]{this, richContentUrl});
                return;
            }
            this.richContentUrl = richContentUrl;
        }

        /**
         * Primitive flag that reads as false until setNeedRecord(true) is called.
         */
        public boolean isNeedRecord() {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "-150039512")) {
                return ((Boolean) ipChange.ipc$dispatch("-150039512", new Object[]{this})).booleanValue();
            }
            return this.needRecord;
        }

        public void setNeedRecord(boolean needRecord) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "1859333032")) {
                ipChange.ipc$dispatch("1859333032", new Object[]{this, Boolean.valueOf(needRecord)});
                return;
            }
            this.needRecord = needRecord;
        }

        /**
         * Null becomes "", like the other URL getters in this class.
         */
        public String getAgreeContentUrl() {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "1632081911")) {
                return (String) ipChange.ipc$dispatch("1632081911", new Object[]{this});
            } else if (this.agreeContentUrl == null) {
                return "";
            } else {
                return this.agreeContentUrl;
            }
        }

        public void setAgreeContentUrl(String agreeContentUrl) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "-663254945")) {
                ipChange.ipc$dispatch("-663254945", new Object[]{this, agreeContentUrl});
                return;
            }
            this.agreeContentUrl = agreeContentUrl;
        }

        /**
         * Unlike most string getters here, this returns the field unchanged, so the result can be
         * null.
         */
        public String getSingleDomainCode() {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "1399120538")) {
                return (String) ipChange.ipc$dispatch("1399120538", new Object[]{this});
            }
            return this.singleDomainCode;
        }

        public void setSingleDomainCode(String singleDomainCode) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "-748731004")) {
                ipChange.ipc$dispatch("-748731004", new Object[]{this, singleDomainCode});
                return;
            }
            this.singleDomainCode = singleDomainCode;
        }

        /**
         * Named with get rather than is; it returns the primitive flag, which is false when unset.
         */
        public boolean getIsSingleDomainMsg() {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "-2009625212")) {
                return ((Boolean) ipChange.ipc$dispatch("-2009625212", new Object[]{this})).booleanValue();
            }
            return this.isSingleDomainMsg;
        }

        public void setIsSingleDomainMsg(boolean isSingleDomainMsg) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "1322092488")) {
                ipChange.ipc$dispatch("1322092488", new Object[]{this, Boolean.valueOf(isSingleDomainMsg)});
                return;
            }
            this.isSingleDomainMsg = isSingleDomainMsg;
        }

        /**
         * Stores the string as given; no parsing or format check is done here.
         */
        public void setGmtCreate(String gmtCreate) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "1811186167")) {
                ipChange.ipc$dispatch("1811186167", new Object[]{this, gmtCreate});
                return;
            }
            this.gmtCreate = gmtCreate;
        }

        /**
         * Returns the raw field, so the result is null until setGmtCreate has stored a value.
         */
        public String getGmtCreate() {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "1368745055")) {
                return (String) ipChange.ipc$dispatch("1368745055", new Object[]{this});
            }
            return this.gmtCreate;
        }

        public void setDownButtonExplain(String downButtonExplain) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "1188967582")) {
                ipChange.ipc$dispatch("1188967582", new Object[]{this, downButtonExplain});
                return;
            }
            this.downButtonExplain = downButtonExplain;
        }

        /**
         * No null-to-empty mapping here, unlike getContent or getTitle, so callers must handle
         * null.
         */
        public String getDownButtonExplain() {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "-1379732264")) {
                return (String) ipChange.ipc$dispatch("-1379732264", new Object[]{this});
            }
            return this.downButtonExplain;
        }

        public void setDownButtonDesc(String downButtonDesc) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "997567640")) {
                ipChange.ipc$dispatch("997567640", new Object[]{this, downButtonDesc});
                return;
            }
            this.downButtonDesc = downButtonDesc;
        }

        /**
         * Returns the raw field, which may be null, the same as getDownButtonExplain.
         */
        public String getDownButtonDesc() {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "1112077830")) {
                return (String) ipChange.ipc$dispatch("1112077830", new Object[]{this});
            }
            return this.downButtonDesc;
        }
    }
}

/*
 * A plain serializable holder for one message pop-up's fields, all public and mutable, with no
 * behaviour of its own.
 */
package com.baidu.lbs.xinlingshou.business.touch.domainOrientedTouch.model;

import java.io.Serializable;

public class SingleDomainMsgPopDetailModel implements Serializable {

    /**
     * A fixed serialVersionUID keeps Java serialization stable across builds as long as the field
     * set stays compatible.
     */
    private static final long serialVersionUID = -202303170001L;
    public String singleDomainCode;

    public String title;

    public String summary;

    public String content;

    public String contentImgUrl;

    public String buttonRightDesc;

    public long messageId;

    public long expireAt;

    public String buttonUrl;

    public String gmtCreate;

    public String test;

    public int isMustRead;

    public int popStyle;

    public int popSubStyle;

    /**
     * closed starts at 1 for each new instance, while every other int field here starts at 0.
     */
    public int closed = 1;

}

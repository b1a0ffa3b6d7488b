/*
 * String-only holder that the SoundMo logNotice overloads in OrderTipsLook fill and serialize with
 * fastjson as a notice's desc. Counts and flags arrive already converted to text.
 */
package com.valravel.ebai.monitor;

public class SoundDesc {
    public String orderid;

    public String msgId;

    public String soundName;

    public String type;

    public String priority;

    public String repeatCount;

    public String isGreenChannel;
    public String currentRepeatCount;

    public String isTogetherPlay;
    public String togetherCount;
    public String togetherMsgIds;
    public String togetherOrderIds;
    public String messageChannel;
    public String timeStamp;
    public String source;
}

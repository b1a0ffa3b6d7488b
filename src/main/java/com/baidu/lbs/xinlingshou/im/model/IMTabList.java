package com.baidu.lbs.xinlingshou.im.model;

import java.io.Serializable;

/**
 * One tab of the message list; its tag (an IMTabEnum tag) picks which conversations the tab's
 * IMMsgListInnerFragment shows.
 */
public class IMTabList implements Serializable {
    public String tag;
}

/*
 * Serializable announcement data made of string and boxed Long fields; the Longs are null when
 * absent.
 */
package com.baidu.lbs.xinlingshou.im.model;

import java.io.Serializable;

public class IMGetGroupAnnoModel  implements Serializable {
    public String announcementId;
    public String brief;
    public Long bizGroupId;
    public String content;
    public String gmtModified;
    public String skipUrl;
    public String imPaasCid;
    public Long noticeId;
}

package com.baidu.lbs.xinlingshou.im.model;

import java.io.Serializable;

/**
 * One important unread message for the yellow bar above the order list (MtopService.getImportantMsg):
 * its id (reported back as read), its one-line summary and the page it opens.
 */
public class IMUnreadBean implements Serializable {
    public long messageId;
    public String summary;
    public String h5Url;
}

/*
 * Describes an app upgrade offer as public strings plus an array of reminder lines. The strings
 * include force and fallback flags, the download url, an md5 and the file size.
 */
package com.baidu.lbs.net.type;

import java.io.Serializable;

public class CheckNewVersionApp implements Serializable {

    private static final long serialVersionUID = 1L;
    public String is_fallback;
    public String force_update;
    public String tag;
    public String[] remind_message;
    public String url;
    public String upgrade_version_code;
    public String md5;
    public String filesize;

}

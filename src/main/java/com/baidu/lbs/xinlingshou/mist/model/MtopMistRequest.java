/*
 * Parameter object for an mtop request that names its API and version in fields and carries
 * client, device, template, user and message values as public strings.
 */
package com.baidu.lbs.xinlingshou.mist.model;

import mtopsdk.mtop.domain.IMTOPDataObject;

public class MtopMistRequest implements IMTOPDataObject {
    public String API_NAME = "mtop.alsc.impaas.queryCardTemplateForEb";
    private String VERSION = "1.0";
    private boolean NEED_ECODE = false;
    private boolean NEED_SESSION = false;

    /**
     * Every public field starts as an empty string, so an unset value reads as empty rather than
     * null.
     */
    public String sourceApp = "";
    public String startTime = "";
    public String domain = "";
    public String sysType = "";
    public String appName = "";
    public String appVersion = "";
    public String userTypeCode = "";
    public String imSdkVersion = "";
    public String industryType = "";
    public String deviceId = "";

    public String templateId = "";
    public String templateVersion = "";
    public String userId = "";
    public String msgId = "";
}

// Stand-in for the real-name identity kit (cn.wh.auth): what the caller hands the identity check.
package cn.wh.auth.bean;

public class WParams {
    private String orgID;
    private String appID;
    private String bizSeq;
    private String type;

    public String getOrgID() {
        return orgID;
    }

    public void setOrgID(String orgID) {
        this.orgID = orgID;
    }

    public String getAppID() {
        return appID;
    }

    public void setAppID(String appID) {
        this.appID = appID;
    }

    public String getBizSeq() {
        return bizSeq;
    }

    public void setBizSeq(String bizSeq) {
        this.bizSeq = bizSeq;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}

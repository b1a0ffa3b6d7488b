// Stand-in for the real-name identity kit (cn.wh.auth): the data an identity check gives back.
package cn.wh.auth.bean;

public class AuthData {
    private String idCardAuthData;
    private String certPwdData;
    private String verifyData;

    public String getIdCardAuthData() {
        return idCardAuthData;
    }

    public void setIdCardAuthData(String idCardAuthData) {
        this.idCardAuthData = idCardAuthData;
    }

    public String getCertPwdData() {
        return certPwdData;
    }

    public void setCertPwdData(String certPwdData) {
        this.certPwdData = certPwdData;
    }

    public String getVerifyData() {
        return verifyData;
    }

    public void setVerifyData(String verifyData) {
        this.verifyData = verifyData;
    }
}

/*
 * Base login option holding the domain, nickname and IM2 access and refresh tokens; subclasses set
 * the user id and decide how the IM2 user id is formed from it.
 */
package me.ele.im.base.connect;

public abstract class EIMLoginOption {

    /**
     * Protected so subclass constructors can assign it directly.
     */
    protected String userId;
    private String domain;
    private String bizNickname;
    private String im2AccessToken;
    private String im2RefreshToken;

    public void setDomain(String domain) {
        this.domain = domain;
    }

    public String getDomain() {
        return domain;
    }

    public String getBizNickname() {
        return bizNickname;
    }

    public String getIm2AccessToken() {
        return im2AccessToken;
    }

    public String getIm2RefreshToken() {
        return im2RefreshToken;
    }

    public void setIm2AccessToken(String im2AccessToken) {
        this.im2AccessToken = im2AccessToken;
    }

    public void setIm2RefreshToken(String im2RefreshToken) {
        this.im2RefreshToken = im2RefreshToken;
    }

    public void setBizNickname(String bizNickname) {
        this.bizNickname = bizNickname;
    }

    public abstract String getIm2UserId();

    @Override
    public String toString() {
        // Reads the private domain field directly, so a subclass overriding getDomain does not
        // change the printed domain; both tokens are printed in full.
        return "im2UserId: " + getIm2UserId()
                + ", im2AccessToken: " + im2AccessToken
                + ", im2RefreshToken" + im2RefreshToken
                + ", domain: " + domain;
    }
}

/*
 * Serializable pair of an access token and a refresh token; both fields are public and may be null
 * when the no-argument constructor is used.
 */
package me.ele.im.base.user;

import java.io.Serializable;

public class EIMAuthToken implements Serializable {

    /**
     * A fixed serialVersionUID keeps stored instances readable across builds as long as the fields
     * stay compatible.
     */
    private static final long serialVersionUID = 9123091377152884176L;

    public String accessToken;
    public String refreshToken;

    public EIMAuthToken(String accessToken, String refreshToken) {
        this.accessToken = accessToken;
        this.refreshToken = refreshToken;
    }

    public EIMAuthToken() {

    }

    public String getAccessToken() {
        return accessToken;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    @Override
    public String toString() {
        return "EIMAuthToken{accessToken=" + accessToken + ",refreshToken=" + refreshToken + "}";
    }


}

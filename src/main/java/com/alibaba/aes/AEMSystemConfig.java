/*
 * Supplies the AEM base, login and query URLs, taking the pre-environment variants whenever the
 * public IsPre flag is true at call time. The derived URLs append fixed paths to getAEMUrl, so
 * they follow the same switch; with IsPre true, getAEMQueryUrl is the pre host plus
 * /api/open/schemaQuery/query.
 */
package com.alibaba.aes;

public class AEMSystemConfig {
    private static final String AEM_URL = "https://aem.example";

    private static final String PRE_AEM_URL = "https://pre-aem.example";

    /**
     * BACK_URL is percent-encoded once and its inner redirect path twice, because each is nested
     * as a query value inside another URL.
     */
    private static final String LOGIN_URL = "https://login.example/ssoLogin.htm?APP_NAME=aes&BACK_URL=https%3A%2F%2Faem.example%2FsendBucSSOToken.do%3Fredirect%3D%252Fmobile%252Fadata_native_login";

    private static final String PRE_LOGIN_URL = "https://login.example/ssoLogin.htm?APP_NAME=aes&BACK_URL=https%3A%2F%2Fpre-aem.example%2FsendBucSSOToken.do%3Fredirect%3D%252Fmobile%252Fadata_native_login";

    private static final String LOGIN_SUCCESS_PATH = "/mobile/adata_native_login";

    private static final String AEM_QUERY_PATH = "/api/open/schemaQuery/query";


    /**
     * 为 true 时使用 pre 环境
     */
    public static boolean IsPre = false;

    public static String getAEMUrl() {

        if (IsPre) {
            return PRE_AEM_URL;
        }


        return AEM_URL;
    }


    public static String getADataLoginUrl() {
        if (IsPre) {
            return PRE_LOGIN_URL;
        }
        return LOGIN_URL;
    }

    public static String getLoginSuccessUrl() {
        return getAEMUrl() + LOGIN_SUCCESS_PATH;
    }


    public static String getAEMQueryUrl() {
        return getAEMUrl() + AEM_QUERY_PATH;
    }


}

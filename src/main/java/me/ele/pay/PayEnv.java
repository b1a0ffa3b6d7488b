/*
 * Lists payment server environments, each carrying a base URL, and resolves the URL an environment
 * uses at call time.
 */
package me.ele.pay;

public enum PayEnv {
    DEBUG("https://api.pay.example"),
    ALPHA("https://alpha.pay.example/merge"),
    BETA("https://beta.pay.example/merge"),
    AR("https://ar.pay.example"),
    ALTA("https://alta.pay.example"),
    ALTB("https://altb.pay.example"),
    ALTC("https://altc.pay.example"),
    /**
     * DEBUG and PRODUCTION share the same base URL.
     */
    PRODUCTION("https://api.pay.example");

    private String url;

    PayEnv(String url) {
        this.url = url;
    }

    /** The system property "pay.server", where set, stands for every environment's host. */
    public String getUrl() {
        // The property is read on every call, so setting it later takes effect at once; when it is
        // unset, the constant's own URL is returned.
        return System.getProperty("pay.server", url);
    }

}

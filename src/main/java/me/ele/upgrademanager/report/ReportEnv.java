/*
 * Ties each environment constant to one fixed report URL, read back through url().
 */
package me.ele.upgrademanager.report;

public enum ReportEnv {
    PRODUCTION("https://upgrade.example/ack"),
    BETA("https://upgrade-beta.example/ack"),
    DAILY("https://upgrade-daily.example/ack");

    /**
     * Set only by the constructor; no code here changes it afterwards.
     */
    private String url;

    ReportEnv(String url) {
        this.url = url;
    }

    public String url() {
        return url;
    }
}

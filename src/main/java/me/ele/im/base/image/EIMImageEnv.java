package me.ele.im.base.image;

/**
 * The image server that hashes resolve against. Its address is a setting (system property
 * "eim.image.host"), so a run points it at a server of its own.
 */
public enum EIMImageEnv {
    PRODUCTION,
    TESTING;

    public String getHost() {
        return System.getProperty("eim.image.host", "http://localhost:8080/images");
    }
}

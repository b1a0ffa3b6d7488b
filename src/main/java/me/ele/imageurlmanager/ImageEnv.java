package me.ele.imageurlmanager;

/**
 * The image host for each environment. Its address is a setting (system property
 * "imageurlmanager.<env>.host"), by default a server on this machine.
 */
public enum ImageEnv {
    PRODUCTION("production"),
    TESTING("testing");

    private final String name;

    ImageEnv(String name) {
        this.name = name;
    }

    public String getHost() {
        return System.getProperty("imageurlmanager." + name + ".host", "http://localhost:8080/image/" + name);
    }
}

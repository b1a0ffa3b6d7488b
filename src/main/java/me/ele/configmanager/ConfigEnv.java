package me.ele.configmanager;

/**
 * The config server for each environment. Its address is a setting (system property
 * "configmanager.<env>.url"), by default a server on this machine.
 */
public enum ConfigEnv {
    PRODUCTION("production"),
    TESTING("testing");

    private final String name;

    ConfigEnv(String name) {
        this.name = name;
    }

    public String getUrl() {
        return System.getProperty("configmanager." + name + ".url",
                "http://localhost:8080/config/" + name + "/appconfig");
    }
}

/*
 * Lists three server environments, each fixed to a base URL returned by getUrl; ALPHA and BETA use
 * plain HTTP, PRODUCTION uses HTTPS.
 */
package me.ele.virtualbeacon;

public enum VirtualBeaconEnv {

    ALPHA("http://alpha.beacon-service.example/virtualbeacon"),
    BETA("http://beta.beacon-service.example/virtualbeacon"),
    PRODUCTION("https://beacon-service.example/virtualbeacon")
    ;

    private String url;

    VirtualBeaconEnv(String url) {
        this.url = url;
    }

    public String getUrl() {
        return this.url;
    }
}

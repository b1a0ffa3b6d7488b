package me.ele.econtainerx.layer.map.api;

/**
 * How a map action answers the page that called it.
 */
public interface EmbedCallback {
    void success();

    void success(String result);

    void error();
}

package com.lorrezo.android.mist.flex.node.image;

/**
 * What an image view shows: a local image, a downloaded one, or the fallback (error) image, and
 * its name or url.
 */
public class ImageInfo {
    public enum Type {
        LOCAL, NETWORK, FALLBACK
    }

    public final Type type;
    public final String source;

    public ImageInfo(Type type, String source) {
        this.type = type;
        this.source = source;
    }

    @Override
    public String toString() {
        return type + ":" + source;
    }
}

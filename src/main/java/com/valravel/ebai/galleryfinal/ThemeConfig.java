package com.valravel.ebai.galleryfinal;

import java.io.Serializable;

/**
 * The gallery's look. The app uses the default one.
 */
public class ThemeConfig implements Serializable {
    public static final ThemeConfig DEFAULT = new Builder().build();

    private ThemeConfig(Builder builder) {
    }

    public static class Builder {
        public ThemeConfig build() {
            return new ThemeConfig(this);
        }
    }
}

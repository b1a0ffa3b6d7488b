// Stand-in for the Weex engine (MUS framework) (an engine, not rebuilt): one font a page declares, where it comes from and how far its loading got.
package com.taobao.android.weex_framework.widget;

import android.graphics.Typeface;

public class FontDO {
    /** state: 0 not loaded, 1 loading, 2 loaded, 3 failed. type: 1 network, 2 and 5 local file, 3 app asset. */
    private final String fontFamilyName;
    private final String url;
    private final int type;
    private int state;
    private Typeface typeface;
    private String filePath;

    public FontDO(String fontFamilyName, String url, int type) {
        this.fontFamilyName = fontFamilyName;
        this.url = url;
        this.type = type;
    }

    public String getFontFamilyName() {
        return fontFamilyName;
    }

    public String getUrl() {
        return url;
    }

    public int getType() {
        return type;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public Typeface getTypeface() {
        return typeface;
    }

    public void setTypeface(Typeface typeface) {
        this.typeface = typeface;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }
}

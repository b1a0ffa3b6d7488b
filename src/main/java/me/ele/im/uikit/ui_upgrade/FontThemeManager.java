/*
 * Holds the two font theme style resource ids used by the IM screens, a normal one and a
 * translucent one, in one instance per process. Both start with the default styles and can be
 * replaced at runtime.
 */
package me.ele.im.uikit.ui_upgrade;

import com.baidu.lbs.xinlingshou.R;

public class FontThemeManager {
    private int fontTheme = R.style.IM_FontTheme_Default;
    private int fontThemeTranslucent = R.style.IM_FontTheme_Translucent;

    public static FontThemeManager getInstance() {
        return Holder.INSTANCE;
    }

    private static class Holder {
        private static final FontThemeManager INSTANCE = new FontThemeManager();
    }

    private FontThemeManager() {
    }

    public int getFontTheme() {
        return fontTheme;
    }

    public int getFontThemeTranslucent() {
        return fontThemeTranslucent;
    }

    /**
     * Changes only the normal theme; the translucent theme keeps whatever value it had before.
     */
    @Deprecated
    public void setFontTheme(int fontTheme) {
        this.fontTheme = fontTheme;
    }

    public void setFontTheme(int fontTheme, int fontThemeTranslucent) {
        this.fontTheme = fontTheme;
        this.fontThemeTranslucent = fontThemeTranslucent;
    }
}

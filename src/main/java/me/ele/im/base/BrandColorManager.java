/*
 * Keeps one process-wide brand color as both a string and a parsed int, and falls back to a
 * default picked from the current app type. setBrandColor stores the string and tries to parse it
 * once. getBrandColor and getParsedBrandColor return the stored value when it is usable, and
 * otherwise the lazily resolved default.
 */
package me.ele.im.base;

import android.graphics.Color;
import android.text.TextUtils;

import me.ele.im.base.AppName.AppNameType;
import me.ele.im.base.AppName.AppNameTypeManager;
import me.ele.im.base.log.EIMLogUtil;

public class BrandColorManager {

    private static final String TAG = "BrandColorManager";

    private static final String DEFAULT_BRAND_COLOR_ELEME = "#FF6200";

    private static final String DEFAULT_BRAND_COLOR_LORREZO = "#FF4C19";

    private static final String DEFAULT_BRAND_COLOR_XY = "#FA6323";

    private static final String DEFAULT_BRAND_COLOR_KNIGHT = "#FF6200";

    private static final String DEFAULT_BRAND_COLOR_NAPOS = "#FF6200";

    private String defaultBrandColor;

    private String brandColor;

    // Only meaningful while hasParsedBrandColor is true
    private int parsedBrandColor = -1;

    private boolean hasParsedBrandColor;

    private BrandColorManager() {

    }

    /**
     * Resolves the default on first use and caches it, so a later change of the current app type
     * has no effect. TEAM and CROWD share one constant, and NAPOS and EB share another.
     */
    private String getDefaultBrandColor() {

        if (!TextUtils.isEmpty(defaultBrandColor)) {
            return defaultBrandColor;
        }

        AppNameType type = AppNameTypeManager.getInstance().getCurrentType();
        switch (type) {
            case ELEME:
                defaultBrandColor = DEFAULT_BRAND_COLOR_ELEME;
                break;
            case LORREZO:
                defaultBrandColor = DEFAULT_BRAND_COLOR_LORREZO;
                break;
            case XY_BD:
                defaultBrandColor = DEFAULT_BRAND_COLOR_XY;
                break;
            case TEAM:
                defaultBrandColor = DEFAULT_BRAND_COLOR_KNIGHT;
                break;
            case CROWD:
                defaultBrandColor = DEFAULT_BRAND_COLOR_KNIGHT;
                break;
            case NAPOS:
            case EB:
                defaultBrandColor = DEFAULT_BRAND_COLOR_NAPOS;
                break;
            // Any type not listed gets the ELEME color.
            default:
                defaultBrandColor = DEFAULT_BRAND_COLOR_ELEME;
                break;
        }
        return defaultBrandColor;
    }

    public static BrandColorManager getInstance() {
        return BrandColorManager.Holder.INSTANCE;
    }

    /**
     * The JVM creates INSTANCE when Holder is first loaded, which happens on the first getInstance
     * call.
     */
    private static class Holder {
        private static final BrandColorManager INSTANCE = new BrandColorManager();
    }

    /**
     * Returns the cached int only after a successful parse in setBrandColor; otherwise it parses
     * the default string again on every call.
     */
    public int getParsedBrandColor() {
        if (!hasParsedBrandColor) {
            return Color.parseColor(getDefaultBrandColor());
        } else {
            return parsedBrandColor;
        }
    }

    public String getBrandColor() {
        // Both null and "" fall back to the default.
        return TextUtils.isEmpty(brandColor) ? getDefaultBrandColor() : brandColor;
    }

    public void setBrandColor(String brandColor) {
        this.brandColor = brandColor;
        try {
            // Color.parseColor throws for null or unrecognised strings, so the catch clears
            // hasParsedBrandColor and getParsedBrandColor falls back to the
            // default.
            this.parsedBrandColor = Color.parseColor(this.brandColor);
            this.hasParsedBrandColor = true;
        } catch (Exception e) {
            // Resets the state so an earlier successful parse is not reused after a later invalid
            // value.
            this.parsedBrandColor = -1;
            this.hasParsedBrandColor = false;
            EIMLogUtil.e(TAG, "解析品牌色，error: " + e.getMessage());
        }
    }

}

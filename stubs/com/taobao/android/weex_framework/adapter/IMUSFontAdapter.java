// Stand-in for the Weex engine (MUS framework) (an engine, not rebuilt): loads fonts for pages
package com.taobao.android.weex_framework.adapter;

import android.graphics.Typeface;

public interface IMUSFontAdapter {
    /** True when the app supplies this font family itself, through readTypeface. */
    boolean interceptTypeface(String fontFamilyName);

    Typeface readTypeface(String fontFamilyName);
}

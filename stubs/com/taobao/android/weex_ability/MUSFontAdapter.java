// Stand-in for the Weex engine abilities (an engine, not rebuilt): the default font loader; it supplies no font of its own, so pages' fonts load from their sources
package com.taobao.android.weex_ability;

import android.graphics.Typeface;

public class MUSFontAdapter implements com.taobao.android.weex_framework.adapter.IMUSFontAdapter {
    @Override
    public boolean interceptTypeface(String fontFamilyName) {
        return false;
    }

    @Override
    public Typeface readTypeface(String fontFamilyName) {
        return null;
    }
}

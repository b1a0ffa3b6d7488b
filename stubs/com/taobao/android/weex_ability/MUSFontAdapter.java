// Stand-in for the Weex engine abilities (an engine, not rebuilt): the default font loader
package com.taobao.android.weex_ability;

public class MUSFontAdapter implements com.taobao.android.weex_framework.adapter.IMUSFontAdapter {
}

// Stand-in for the Weex engine abilities (an engine, not rebuilt): opens pages for script of the first generation
package com.taobao.android.weex_ability.page;

public interface IMUSNavigationAdapter {
}

// Stand-in for the Weex engine abilities (an engine, not rebuilt): the share module's handler
package com.taobao.android.weex_ability;

public interface IShareModuleAdapter {
}

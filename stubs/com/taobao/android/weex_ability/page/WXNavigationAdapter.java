// Stand-in for the Weex engine abilities (an engine, not rebuilt): the default page navigation
package com.taobao.android.weex_ability.page;

public class WXNavigationAdapter implements com.taobao.android.weex_framework.adapter.IWXNavigationAdapter {
}

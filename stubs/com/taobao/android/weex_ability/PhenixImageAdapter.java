// Stand-in for the Weex engine abilities (an engine, not rebuilt): the default picture loader
package com.taobao.android.weex_ability;

public class PhenixImageAdapter implements com.taobao.android.weex_framework.adapter.IMUSImageAdapter {
}

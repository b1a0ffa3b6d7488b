// Stand-in for the Weex engine (MUS framework) (an engine, not rebuilt): a native node type that pages can place
package com.taobao.android.weex_framework.ui;

public interface INode {
}

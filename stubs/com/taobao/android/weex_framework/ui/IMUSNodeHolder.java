// Stand-in for the Weex engine (MUS framework) (an engine, not rebuilt): a registered node type and the methods page script may call on it
package com.taobao.android.weex_framework.ui;

public interface IMUSNodeHolder extends UINodeCreator {
    /** The names of the node's script-callable methods as a JSON array, or null when it has none. */
    String getMethods();
}

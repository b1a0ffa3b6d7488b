// Stand-in for the Weex 2 engine (an engine, not rebuilt): a page laid out by the DOM mode, drawn by the Unicorn renderer
package com.taobao.android.weex.instance;

import android.content.Context;
import com.taobao.android.weex.ext.WeexInstanceUnicornExt;
import com.taobao.android.weex.ext.WeexUnicornExtendImpl;
import com.taobao.android.weex_framework.MUSDKInstance;

public class WeexDOMInstance extends com.taobao.android.weex.WeexInstanceImpl {
    private final WeexUnicornExtendImpl mUnicornExtend = new WeexUnicornExtendImpl();
    public WeexDOMInstance(Context context, String bundleUrl) {
        super(context, bundleUrl);
        putExtend(WeexUnicornExtendImpl.class, mUnicornExtend);
        putExtend(WeexInstanceUnicornExt.class, mUnicornExtend);
    }
    public MUSDKInstance getAdapterMUSInstance() {
        return this;
    }
}

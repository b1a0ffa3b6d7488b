package com.baidu.lbs.xinlingshou.zhuangqian_menu.dishes.enter;

import android.content.Context;
import android.view.View;

import com.baidu.lbs.uilib.pop.SingleSelectPopWindow;
import com.baidu.lbs.xinlingshou.R;

/**
 * What to do with the shop's QR code picture: item 0 saves it to the gallery, item 1 shares it to
 * WeChat.
 */
public class SelectStoreQRCodeWindow extends SingleSelectPopWindow {

    public SelectStoreQRCodeWindow(Context context, View anchor) {
        super(context, anchor);
        setStrArray(context.getResources().getStringArray(R.array.store_qrcode_actions));
    }
}

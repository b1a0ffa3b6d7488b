/*
 * Reads the ACCS tag header from a callback's ExtraInfo, returning null when the info or its
 * header map is absent.
 */
package com.alibaba.dingtalk.accs.connection;

import com.taobao.accs.base.TaoBaseService;

public class ConnectionUtils {

    static String getTagFromExtraInfo(TaoBaseService.ExtraInfo extraInfo) {
        String tag = null;
        if (extraInfo != null) {
            if (extraInfo.extHeader != null) {
                tag = extraInfo.extHeader.get(TaoBaseService.ExtHeaderType.TYPE_TAG);
            }
        }
        return tag;
    }
}

// Stand-in for a piece of the privacy kit (not served).
package com.alibaba.wireless.aliprivacy.router.listener;

import android.content.Intent;

/**
 * Told whether a permission settings page could be opened.
 */
public interface OnOpenSettingListener {
    void onOpenSuccess(Intent intent);

    void onOpenFailed(Exception e, Intent intent);
}

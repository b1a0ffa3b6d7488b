// Stand-in for a piece of the privacy kit (not served).
package com.alibaba.wireless.aliprivacy.adapter;

import android.content.Context;
import android.content.Intent;

/**
 * Opens a settings page; throws when it cannot.
 */
public interface INavigationAdapter {
    void open(Context context, Intent intent, int requestCode);
}

// Stand-in for a piece of the privacy kit (not served).
package com.alibaba.wireless.aliprivacy.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

/**
 * Opens the page for a result from an activity, else as a new task.
 */
public class DefaultNavAdapter implements INavigationAdapter {
    @Override
    public void open(Context context, Intent intent, int requestCode) {
        if (context instanceof Activity) {
            ((Activity) context).startActivityForResult(intent, requestCode);
        } else {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }
}

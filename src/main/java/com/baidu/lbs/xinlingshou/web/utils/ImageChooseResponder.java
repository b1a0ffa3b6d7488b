/*
 * Declares two callbacks, one taking a ValueCallback for a single Uri and one for a Uri array.
 */
package com.baidu.lbs.xinlingshou.web.utils;

import android.net.Uri;
import android.webkit.ValueCallback;

public interface ImageChooseResponder {
    void onUploadMessage(ValueCallback<Uri> paramValueCallback);

    void onUploadMessages(ValueCallback<Uri[]> paramValueCallback);
}

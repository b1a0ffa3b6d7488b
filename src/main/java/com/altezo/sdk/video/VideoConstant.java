/*
 * Shared log tag and intent keys for video playback; PlayVideoUtils stores its VideoParam under
 * Extra_Video_Info.
 */
package com.altezo.sdk.video;

public class VideoConstant {

    public static final String TAG = "MediaPicker-Video";

    public static final String Extra_Video_Info = "videoInfo";

    public static final String Extra_Video_Url = "videoUrl";

    public static final String Extra_BizType = "bizType";

}

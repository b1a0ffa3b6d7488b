/*
 * Starts TbVideoPlayerActivity for a video URL. The URL and business fields are packed into a
 * VideoParam and stored under VideoConstant.Extra_Video_Info, the key the receiving activity must
 * read. The singleton is created on the first getInstance call and holds no state.
 */
package com.altezo.sdk.video;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.altezo.sdk.video.player.TbVideoPlayerActivity;

import java.util.HashMap;

public class PlayVideoUtils {
    private static PlayVideoUtils instance;
    private PlayVideoUtils(){}

    public static PlayVideoUtils getInstance() {
        if (instance == null) {
            instance = new PlayVideoUtils();
        }
        return instance;
    }

    public void playVideo(Context context,String url) {
        // Passes empty strings, not null, for bizCode and spmId.
        playVideo(context,url,"","");
    }

    public void playVideo(Context context,String url,String bizCode,String spmId) {
        // A null or empty URL starts nothing and reports nothing to the caller.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Intent intent = new Intent(context, TbVideoPlayerActivity.class);
        VideoParam videoParam=new VideoParam();
        videoParam.videoUrl = url;
        videoParam.bizCode = bizCode;
        videoParam.spmId = spmId;
        // Replaces the constructor's map with a new empty one, which is written to the parcel as
        // size 0.
        videoParam.extraParams = new HashMap<>();
        Bundle bundle=new Bundle();
        bundle.putParcelable(VideoConstant.Extra_Video_Info, videoParam);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }
}

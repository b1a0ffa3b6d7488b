/*
 * Binds a video chat message to a thumbnail bubble and fills in its duration and size once a
 * playable path is known, fetching that path when it is not. onBindData clears the texts and
 * either calls refreshContent at once or shows a progress indicator and calls loadVideoUrl. The
 * loadVideoUrl callback refreshes only if the holder still shows the same message id, because a
 * recycled holder may have been rebound meanwhile. loadVideoUrl tries a file-scheme URL first,
 * then a path cached in FileDownloadManager, and otherwise downloads on a background executor
 * through the AIM media service, posting results to the handler. Tapping a ready bubble opens
 * PreviewVideoActivity and records a click event.
 */
package me.ele.im.uikit.message;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.alibaba.dingpaas.aim.AIMDownloadFileListener;
import com.alibaba.dingpaas.aim.AIMDownloadFileParam;
import com.alibaba.dingpaas.aim.AIMMediaAuthInfo;
import com.alibaba.dingpaas.aim.AIMMediaAuthScene;
import com.alibaba.dingpaas.aim.AIMModule;
import com.alibaba.dingpaas.aim.AIMMsgMediaAuthInfo;
import com.alibaba.dingpaas.base.DPSError;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.UUID;

import me.ele.im.base.AppName.AppNameTypeManager;
import me.ele.im.base.EIMClient;
import me.ele.im.base.EIMGrayConfig;
import me.ele.im.base.EIMRequestCallback;
import me.ele.im.base.constant.EIMSdkVer;
import me.ele.im.base.conversation.EIMConvManager;
import me.ele.im.base.industry.IndustryTypeManager;
import me.ele.im.base.log.EIMLogUtil;
import me.ele.im.base.log.LogMsg;
import me.ele.im.base.message.EIMMessage;
import me.ele.im.base.message.EIMMessageContent;
import me.ele.im.base.user.EIMUserManager;
import me.ele.im.base.ut.EIMUTManager;
import me.ele.im.base.utils.Apf2Utils;
import me.ele.im.base.utils.AppContext;
import me.ele.im.base.utils.FileSizeUtil;
import me.ele.im.uikit.EIMImageLoaderAdapter;
import me.ele.im.uikit.EIMManager;
import me.ele.im.uikit.constants.UIConstants;
import me.ele.im.uikit.internal.DebouncingOnClickListener;
import me.ele.im.uikit.internal.ExecutorManager;
import me.ele.im.uikit.io.FileDownloadManager;
import me.ele.im.uikit.message.model.Message;
import me.ele.im.uikit.message.model.VideoMessage;
import me.ele.im.uikit.video.PreviewVideoActivity;
import me.ele.im.uikit.video.VideoUtils;
import me.ele.im.uikit.widget.AvatarView;
import me.ele.im.uikit.widget.BubbleImageView;

public abstract class BaseVideoMessageViewHolder extends BaseMessageViewHolder {
    protected static final String TAG = BaseVideoMessageViewHolder.class.getSimpleName();
    protected AvatarView avatar;
    protected ProgressBar progressIndicator;
    protected BubbleImageView imageView;
    protected TextView videoDuration;
    protected TextView videoSize;
    protected View bottomGradient;
    protected TextView nickName;
    /**
     * Kept so onBindData can cancel a pending gradient resize when the holder is rebound to a
     * message that has no path yet.
     */
    private Runnable gradientTask;
    /**
     * Id of the message most recently bound here; asynchronous results for any other id are
     * dropped.
     */
    private String boundMessageId;

    @Override
    protected View getMainView() {
        return imageView;
    }

    public BaseVideoMessageViewHolder(View itemView) {
        super(itemView);
        // Each holder builds its own manager from the item view's context. loadVideoUrl reads
        // cached download paths through it, and the download success handler writes them.
        fileDownloadManager = new FileDownloadManager(itemView.getContext());
    }

    /**
     * Puts the bubble into its ready state: hides the spinner, shows size and duration, sets the
     * image and wires a tap to playback.
     */
    protected void refreshContent(VideoMessage message) {
        if (progressIndicator != null) {
            progressIndicator.setVisibility(View.GONE);
        }
        EIMLogUtil.d(TAG, "refreshContent video path: " + message.getUrl());
        // The size is computed from getUrl() treated as a file path, not from any server-reported
        // value.
        videoSize.setText(FileSizeUtil.getAutoFileOrFilesSize(message.getUrl()));
        // The duration is in milliseconds and is cut to whole seconds, e.g. 75500 ms becomes 75 s
        // and then "01:15".
        videoDuration.setText(calculateTime(message.getDuration() / 1000L));
        imageView.setImageOriginWidth(message.getWidth());
        imageView.setImageOriginHeight(message.getHeight());
        if (!TextUtils.isEmpty(message.getThumbNail())) {
            imageLoader.loadImage(message.getThumbNail(), imageView, new EIMImageLoaderAdapter.Quality(message.getWidth(), message.getHeight()), EIMImageLoaderAdapter.THUMBNAIL);
        } else {
            // With no thumbnail URL, a frame is decoded from the video file at getUrl() instead.
            Bitmap videoBitmap = VideoUtils.getVideoBitmap(new File(message.getUrl()));
            imageView.setImageBitmap(videoBitmap);
        }

        // getWidth() is 0 until the view is laid out, so the gradient is sized to the image width
        // after a 300 ms delay. The task is stored so a later bind can remove it.
        imageView.postDelayed(gradientTask = new Runnable() {
            @Override
            public void run() {
                ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams)bottomGradient.getLayoutParams();
                params.width = imageView.getWidth();
                bottomGradient.setLayoutParams(params);
                bottomGradient.setVisibility(View.VISIBLE);
            }
        }, 300);

        imageView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                onPlayVideo(v, message);
            }
        });
    }

    /**
     * Entry point for binding. It records the message id before any asynchronous work, so that
     * late callbacks can be matched against it.
     */
    protected void onBindData(final VideoMessage message) {
        boundMessageId = message.getId();
        avatar.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View v) {
                onAvatarAction(v.getContext(), message);

            }
        });
        // Cleared first so a recycled holder does not show the previous message's size and
        // duration while loading.
        videoSize.setText("");
        videoDuration.setText("");
        // A locally stored video URL takes priority over the path set by an earlier download. The
        // ready state needs a valid message and one of them non-empty.
        final String url = message.getRawMessage().getLocalExt("local_video_url", "");
        String path = TextUtils.isEmpty(url) ? message.getLocalPathReceived() : url;
        if (message.isValid() && !TextUtils.isEmpty(path)) {
            refreshContent(message);
        } else {
            // Cancels a gradient resize still pending from the previous binding, then hides the
            // gradient until refreshContent runs again.
            imageView.removeCallbacks(gradientTask);
            bottomGradient.setVisibility(View.GONE);
            if (progressIndicator != null) {
                progressIndicator.setVisibility(View.VISIBLE);
            }
            int originWidth = message.getWidth();
            int originHeight = message.getHeight();
            imageView.setImageOriginWidth(originWidth);
            imageView.setImageOriginHeight(originHeight);
            EIMImageLoaderAdapter.Quality quality = new EIMImageLoaderAdapter.Quality(originWidth, originHeight);
            imageLoader.loadImage(null, imageView, quality, EIMImageLoaderAdapter.THUMBNAIL);
            // Tapping does nothing while the path is unresolved; refreshContent installs the
            // playback listener later.
            imageView.setOnClickListener(null);
            if (!TextUtils.isEmpty(message.getThumbNail())) {
                imageLoader.loadImage(message.getThumbNail(), imageView, new EIMImageLoaderAdapter.Quality(originWidth, originHeight), EIMImageLoaderAdapter.THUMBNAIL);
            }

            // 10003 is joined to the media id to form the key under which the downloaded path is
            // cached and looked up.
            loadVideoUrl(message, 10003, new EIMRequestCallback<Message>() {
                @Override
                public void onSuccess(Message data) {
                    // Refreshes only when the result belongs to the message this holder is still
                    // bound to.
                    if (data != null && data.getId().equals(boundMessageId)) {
                        refreshContent(message);
                    }
                }

                @Override
                public void onFailed(String code, String reason) {
                    EIMLogUtil.d(TAG, "getVideoPlayUrl onFailed code: " + code + ", error-" + reason);
                }
            });
        }

    }

    /**
     * Resets the image view to wrap_content in both directions and FIT_XY scaling.
     */
    protected void restoreInitState(ImageView imageView) {
        ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
        layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        imageView.setLayoutParams(layoutParams);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
    }

    /**
     * Formats seconds as mm:ss with zero padding, e.g. 125 gives m=2, s=5 and then "02:05", and 7
     * gives "00:07". Minutes are not capped, so 6000 gives "100:00".
     */
    public String calculateTime(long time) {
        if (time >= 60) {
            long m = time / 60;
            long s = time % 60;
            if (m < 10) {
                if (s < 10) {
                    return "0" + m + ":0" + s;
                } else {
                    return "0" + m + ":" + s;
                }
            } else {
                if (s < 10) {
                    return m + ":0" + s;
                } else {
                    return m + ":" + s;
                }
            }
        } else if (time >= 0 && time < 10) {
            return "00:0" + time;
        } else {
            return "00:" + time;
        }
    }

    /**
     * Resolves a local path for the message, stores it as the received path on a VideoMessage and
     * reports through the callback. Lookup and download happen only on the IM2 channel without the
     * HTTPS option; in every other case the URL is passed straight through.
     */
    protected void loadVideoUrl(final Message message, final int id, final EIMRequestCallback<Message> callback) {
        if (EIMClient.useIm2() && !EIMGrayConfig.useHttpsChannel) {
            // A file-scheme URL already points at local storage, so it is used as is,
            // synchronously.
            if (message.getUrl() != null && message.getUrl().startsWith(UIConstants.SCHEME_FILE)) {
                if (callback != null) {
                    if (message instanceof VideoMessage) {
                        ((VideoMessage)message).setLocalPathReceived(message.getUrl());
                    }
                    callback.onSuccess(message);
                }
                return;
            }
            String localPath = null;
            try {
                // The cache key is getMediaId() + id, the same expression the download success
                // handler uses when saving.
                localPath = fileDownloadManager.readLocalPath(message.getMediaId() + id);
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (TextUtils.isEmpty(localPath)) {
                // Downloading runs on the shared executor; the result is posted back through the
                // handler before the callback fires. A cache hit, by contrast, calls back
                // synchronously on the calling thread.
                ExecutorManager.getInstance().getExecutor().submit(new Runnable() {
                    @Override
                    public void run() {
                        String userId = EIMUserManager.INT().getCurrentUserId();
                        loadVideoPathFromDingDing(userId, message, id, new MultiMediaResultCallback() {
                            @Override
                            public void getPath(String path) {
                                if (message instanceof VideoMessage) {
                                    ((VideoMessage)message).setLocalPathReceived(path);
                                }
                                if (callback != null) {
                                    handler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            callback.onSuccess(message);
                                        }
                                    });
                                }
                            }
                        });
                    }
                });
            } else {
                if (callback != null) {
                    if (message instanceof VideoMessage) {
                        ((VideoMessage)message).setLocalPathReceived(localPath);
                    }
                    callback.onSuccess(message);
                }
            }
        } else {
            if (callback != null) {
                if (message instanceof VideoMessage) {
                    ((VideoMessage)message).setLocalPathReceived(message.getUrl());
                }
                callback.onSuccess(message);
            }
        }

    }

    /**
     * Gets a local file path for a video through the AIM media service and hands it to the
     * callback. In the shown fallbacks the callback receives the original URL instead.
     */
    void loadVideoPathFromDingDing(String userId, final Message videoMessage, int type, final MultiMediaResultCallback callback) {
        if (callback == null) {
            return;
        }
        // Messages from SDK 1.0 have no media id to resolve, so their URL is returned directly.
        if (videoMessage.getImVersion() == EIMSdkVer.SDK_1_0) {
            callback.getPath(videoMessage.getUrl());
            return;
        }

        // The AIM module is looked up per user id; nothing further happens when none exists.
        final AIMModule im = EIMClient.getAIMModule(userId);
        if (im != null) {
            AIMDownloadFileParam param = new AIMDownloadFileParam();
            try {
                // Any failure while building the request, including this cast or the auth URL
                // conversion, falls through to the catch and falls back to the message URL.
                EIMMessageContent.EIMVideoContent content = (EIMMessageContent.EIMVideoContent)videoMessage.getRawMessage().getContent();
                param = new AIMDownloadFileParam();

                AIMMediaAuthInfo authInfo = new AIMMediaAuthInfo();
                authInfo.scene = AIMMediaAuthScene.MAC_MSG;
                authInfo.msgAuth = new AIMMsgMediaAuthInfo(videoMessage.getRawMessage().getConvId(), videoMessage.getId());
                // Turns the media id into an authorized download URL scoped to this message's
                // conversation and id.
                param.downloadUrl = im.getMediaService().transferMediaIdToAuthUrl(content.getMediaId(), authInfo);

                // Files go under the app-specific external "video_cache" folder with a random UUID
                // name, so separate downloads never share a file. If the folder is unavailable,
                // param.path stays unset.
                File folder = AppContext.singleton().getContext().getExternalFilesDir("video_cache");
                if (folder != null) {
                    param.path = folder.getAbsolutePath() + File.separator + UUID.randomUUID();
                }
            } catch (Exception e) {
                e.printStackTrace();
                //兜底
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.getPath(videoMessage.getUrl());
                    }
                });
                return;
            }
            final AIMDownloadFileParam finalParam = param;
            im.getMediaService().downloadFile(param, new AIMDownloadFileListener() {

                @Override
                public void onCreate(String s) {
                }

                @Override
                public void onStart() {
                }

                @Override
                public void onProgress(long process, long total) {
                }

                // The path is cached under getMediaId() + type so a later loadVideoUrl finds it
                // without downloading. An empty path falls back to the message URL.
                @Override
                public void onSuccess(final String path) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (!TextUtils.isEmpty(path)) {
                                if (fileDownloadManager != null) {
                                    try {
                                        fileDownloadManager.saveLocal(videoMessage.getMediaId() + type, path);
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                    }
                                }
                                callback.getPath(path);
                            } else {
                                callback.getPath(videoMessage.getUrl());
                            }
                        }
                    });
                }

                @Override
                public void onFailure(final DPSError error) {
                    // On failure the error is logged, the callback still receives the original URL
                    // on the handler, and an error count is reported with conversation, message
                    // and URL details.
                    LogMsg.buildMsg("DownloadFile Video fail: ", error).e().submit();
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.getPath(videoMessage.getUrl());
                        }
                    });
                    // The map is filled with a double-brace initializer, an anonymous HashMap
                    // subclass, so the values are read when the failure occurs.
                    Apf2Utils.logCountError("MediaDownloadFail", null, new HashMap<String, Object>() {{
                        put("cid", EIMConvManager.getInstance().getCid());
                        put("mid", videoMessage.getId());
                        put("msg", error.toString());
                        put("url", finalParam.downloadUrl);
                        put("type", "image");
                        put("version", EIMSdkVer.SDK_2_0.version);
                    }});
                }
            });
        }
    }


    /**
     * Opens the preview screen with the message URL only when the view's context is an Activity
     * and the URL is non-empty. The click is tracked in either case.
     */
    protected void onPlayVideo(View view, VideoMessage message) {
        Context context = view.getContext();
        if (context instanceof Activity) {
            Activity activity = (Activity)context;
            final String videoPath = message.getUrl();
            if (!TextUtils.isEmpty(videoPath)) {
                Intent intent = new Intent();
                intent.setClass(activity, PreviewVideoActivity.class);
                intent.putExtra(PreviewVideoActivity.VID_PATH, message.getUrl());
                intent.putExtra(PreviewVideoActivity.SCENE_FROM, PreviewVideoActivity.SCENE_FROM_MESSAGE_CONTENT);
                activity.startActivity(intent);
            }
        }
        UTClickVideoMessage(view, message);
    }

    /**
     * Records a video-click tracking event with conversation, app, industry, role, message and
     * user identifiers. It returns early when the view, the message or its raw message is null.
     */
    public void UTClickVideoMessage(View view, Message message) {
        if (view == null || message == null) {
            return;
        }
        final EIMMessage rawMessage = message.getRawMessage();
        if (rawMessage == null) {
            return;
        }
        // The reported size is a pixel count, not a byte size: a 720x1280 video gives 921600. It
        // stays 0 for a message that is not a VideoMessage.
        int imageSize = 0;
        if (message instanceof VideoMessage) {
            VideoMessage videoMessage = (VideoMessage)message;
            int height = videoMessage.getHeight();
            int width = videoMessage.getWidth();
            imageSize = width * height;
        }
        final int finalSize = imageSize;
        EIMUTManager.getInstance().trackClickEvent(view, "IM", "Click_IM_videomessage", String.format("%s.%s.%s", "bx24059", "cx81691", "dx179187"), new HashMap<String, String>() {
            {
                this.put("limoo_session_id", rawMessage.getConvId());
                this.put("app_name", AppNameTypeManager.getInstance().getCurrentType().name);
                this.put("lbehavor_biztype", IndustryTypeManager.getInstance().getCurrentType().name);
                this.put("limoo_role_type", EIMUserManager.INT().getCurrentRoleType().appType + "");
                this.put("limoo_message_id", message.getId());
                this.put("limoo_biztype_ext", "");
                this.put("dduid", EIMManager.getCurrentUserId());
                // Both the picture and the video size parameters carry the same pixel count.
                this.put("limoo_pic_size", "" + finalSize);
                this.put("limoo_video_size", "" + finalSize);
            }
        });

    }

}

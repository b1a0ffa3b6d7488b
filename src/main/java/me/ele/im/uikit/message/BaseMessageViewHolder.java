/*
 * Base RecyclerView holder for chat message rows. Subclasses implement bindData and
 * doSelfMemberInfoRefresh. This class supplies the services read from the context, sender lookups,
 * avatar and nickname display, media loading, location clicks and tracking events. Media takes one
 * of two routes. When useIm2 is off or useHttpsChannel is on, message URLs are used directly.
 * Otherwise fileDownloadManager's local-path cache is checked first; on a miss the AIM media
 * service downloads the file into an external cache folder, and the path is saved back to that
 * cache. Download results are posted to the shared main-looper handler, and views are tagged with
 * the message or a URL hash, so a recycled row ignores results meant for earlier data. Each method
 * first passes $ipChange to AndroidInstantRuntime.support; when that reports support, the
 * arguments go to ipc$dispatch instead of the local body.
 */
package me.ele.im.uikit.message;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.dingpaas.aim.AIMDownloadFileListener;
import com.alibaba.dingpaas.aim.AIMDownloadFileParam;
import com.alibaba.dingpaas.aim.AIMImageSizeType;
import com.alibaba.dingpaas.aim.AIMMediaAuthInfo;
import com.alibaba.dingpaas.aim.AIMMediaAuthScene;
import com.alibaba.dingpaas.aim.AIMModule;
import com.alibaba.dingpaas.aim.AIMMsgMediaAuthInfo;
import com.alibaba.dingpaas.base.DPSError;
import com.alibaba.fastjson.JSONObject;
import com.amap.api.maps.model.LatLng;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.baidu.lbs.xinlingshou.R;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import me.ele.im.base.EIMClient;
import me.ele.im.base.EIMGrayConfig;
import me.ele.im.base.EIMRequestCallback;
import me.ele.im.base.EIMRoleModel;
import me.ele.im.base.constant.EIMSdkVer;
import me.ele.im.base.conversation.EIMConvManager;
import me.ele.im.base.conversation.EIMConversation;
import me.ele.im.base.emoji.EmoticonConverter;
import me.ele.im.base.entity.EIMGroupMember;
import me.ele.im.base.entity.MsgTargetUrl2;
import me.ele.im.base.log.LogMsg;
import me.ele.im.base.message.EIMMessage;
import me.ele.im.base.message.EIMMessageContent;
import me.ele.im.base.message.EIMMessageImpl;
import me.ele.im.base.mist.EIMMistParseAdapter;
import me.ele.im.base.user.EIMUserManager;
import me.ele.im.base.ut.EIMUTManager;
import me.ele.im.base.utils.Apf2Utils;
import me.ele.im.base.utils.AppContext;
import me.ele.im.limoo.member.EIMAvatorLoadCallBack;
import me.ele.im.limoo.member.EIMAvatorLoaderAdapter;
import me.ele.im.limoo.messagereply.EIMMessageReplyListener;
import me.ele.im.location.ShowLocateActivity;
import me.ele.im.uikit.BaseIMActivity;
import me.ele.im.uikit.EIMAvatarCallback;
import me.ele.im.uikit.EIMAvatarExCallback;
import me.ele.im.uikit.EIMImageLoaderAdapter;
import me.ele.im.uikit.MemberInfo;
import me.ele.im.uikit.MemberManager;
import me.ele.im.uikit.constants.UIConstants;
import me.ele.im.uikit.internal.ExecutorManager;
import me.ele.im.uikit.internal.IMServiceDelegate;
import me.ele.im.uikit.internal.UI;
import me.ele.im.uikit.io.FileDownloadManager;
import me.ele.im.uikit.message.callback.EIMMsgCallback;
import me.ele.im.uikit.message.model.ImageMessage;
import me.ele.im.uikit.message.model.LocationMessage;
import me.ele.im.uikit.message.model.Message;
import me.ele.im.uikit.message.model.StructAtMessage;
import me.ele.im.uikit.message.model.TextMessage;
import me.ele.im.uikit.message.model.VoiceMessage;
import me.ele.im.uikit.negativerating.NegativeRatingManager;
import me.ele.im.uikit.widget.AvatarView;

/**
 * All collaborators are read in the constructor from the item view's context by custom service
 * name. Any service that context does not provide stays null for the life of the holder.
 */
public abstract class BaseMessageViewHolder extends RecyclerView.ViewHolder {

    /**
     * Read at the top of each method and handed to AndroidInstantRuntime.support, which decides
     * between dispatching the call and running the body below it.
     */
    private static transient IpChange $ipChange;
    /**
     * Subfolder names passed to getExternalFilesDir. The downloads in this class use only
     * image_cache and audio_cache, and each downloaded file is named by a fresh random UUID inside
     * its folder.
     */
    public static final String DEFAULT_VIDEO_CACHE = "video_cache";
    public static final String DEFAULT_AUDIO_CACHE = "audio_cache";
    public static final String DEFAULT_IMAGE_CACHE = "image_cache";
    public static final String DEFAULT_VIDEO_THUMBNAIL_CACHE = "video_thumbnail_cache";
    private static final int THREAD_WAIT_TIMEOUT = 30000;
    /**
     * Static and bound to the main looper, so all holders and the static
     * MessageDownloadFileListener share it. Download results are posted here so that callbacks run
     * on the main thread, whichever thread the SDK listener was called on.
     */
    protected static Handler handler = new Handler(Looper.getMainLooper());
    protected static int MAX_NAME_LEN = 20;
    protected Context context;

    protected Resources res;

    /**
     * Weak, so the holder does not keep the IM service delegate alive. get() may return null once
     * the delegate is gone, and checkLocationPermission tests for exactly that case.
     */
    final WeakReference<IMServiceDelegate> imServiceRef;

    /**
     * Loads message thumbnails and serves as the avatar loader in setAvatar when no
     * avatorLoaderAdapter is set.
     */
    final EIMImageLoaderAdapter imageLoader;

    /**
     * A square size built once per holder from 40 dp. getFinalUrl uses it to size avatar URLs that
     * are given as bare hashes.
     */
    final EIMImageLoaderAdapter.Quality avatarQuality;

    /**
     * onAvatarAction tries the extended callback first, which receives only a string. This plain
     * callback receives the whole Message and is the fallback.
     */
    final EIMAvatarCallback avatarCallback;
    final EIMAvatarExCallback avatarExCallback;

    final EIMMsgCallback msgCallback;

    final EIMMessageReplyListener messageReplyListener;

    /**
     * Persistent map from key to local file path. Image keys are the media id followed by the size
     * type; audio keys are the remote voice URL. Values are file-scheme paths written after a
     * successful download.
     */
    FileDownloadManager fileDownloadManager;

    /**
     * Holds only the most recent lookup started by refreshMemberInfo. A newer lookup replaces the
     * reference, and the detach listener disposes whatever is held at that moment.
     */
    private Disposable memberLoadDisposable;
    /**
     * Receives each local audio path through reRegisterAudioListener just before that path is
     * played.
     */
    VoiceAttachStateListener attachStateListener;
    /**
     * Optional bitmap loader. setAvatar uses it instead of AvatarView.setData when it is present
     * and the member has an avatar value.
     */
    EIMAvatorLoaderAdapter avatorLoaderAdapter;

    final EIMMistParseAdapter mistLoader;

    /**
     * Each cast below throws ClassCastException if the context returns an object of another type
     * for that service name. A null result simply leaves the field null.
     */
    public BaseMessageViewHolder(final View itemView) {
        super(itemView);
        this.context = itemView.getContext();
        res = context.getResources();
        // Even when getSystemService returns null, a WeakReference is still created, so
        // imServiceRef itself is never null; only its get() can be.
        imServiceRef = new WeakReference<>((IMServiceDelegate) context.getSystemService("me.ele.im.service.IM"));
        imageLoader = (EIMImageLoaderAdapter) context.getSystemService("me.ele.im.service.IMAGE_LOADER");
        mistLoader = (EIMMistParseAdapter) context.getSystemService("me.ele.im.service.MIST_LOADER");
        Object avatorLoaderAdapterObj = context.getSystemService("me.ele.im.service.AVATOR_IMAGE_LOADER");
        if (avatorLoaderAdapterObj == null) {
            avatorLoaderAdapter = null;
        } else {
            avatorLoaderAdapter = (EIMAvatorLoaderAdapter) avatorLoaderAdapterObj;
        }
        // The pixel value computed from 40 here is used for both the width and the height of every
        // avatar request this holder makes.
        int avatarSize = me.ele.im.uikit.internal.Utils.dp2px(context, 40.0F);
        avatarQuality = new EIMImageLoaderAdapter.Quality(avatarSize, avatarSize);

        avatarCallback = (EIMAvatarCallback) context.getSystemService("me.ele.im.service.AVATAR_CLICK");
        avatarExCallback = (EIMAvatarExCallback) context.getSystemService("me.ele.im.service.AVATAR_CLICK_EX");

        messageReplyListener = (EIMMessageReplyListener) context.getSystemService("me.ele.im.service.MSG_REPLY_STATUS_LISTENER");
        msgCallback = (EIMMsgCallback) context.getSystemService("me.ele.im.service.CUSTOM_MESSAGE_CLICK");

        // Registered once per holder, so it stays in place while the holder is rebound to other
        // messages and always acts on the current memberLoadDisposable.
        itemView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {

            private static transient IpChange $ipChange;

            @Override
            public void onViewAttachedToWindow(View v) {
                // Attach does nothing of its own. A lookup cancelled on an earlier detach is not
                // restarted here; a new refreshMemberInfo call is needed for that.
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "1371230526")) {
                    ipChange.ipc$dispatch("1371230526", new Object[]{this, v});
                }
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "-678920645")) {
                    ipChange.ipc$dispatch("-678920645", new Object[]{this, v});
                    return;
                }
                // Detaching cancels the pending member lookup. Results already posted to the
                // static main-thread handler, which every holder shares, still run.
                if (memberLoadDisposable != null && !memberLoadDisposable.isDisposed()) {
                    memberLoadDisposable.dispose();
                }
            }

        });
    }

    /**
     * Returns null in this class unless the call is dispatched.
     */
    protected View getMainView() {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "1974624292") ? (View) ipChange.ipc$dispatch("1974624292", new Object[]{this}) : null;
    }


    /**
     * Called with the message for the row whenever the holder is bound.
     */
    abstract void bindData(Message currentPosition);

    /**
     * DEFAULT_INFO is compared by identity, so only that exact sentinel instance counts as empty;
     * a separate object with equal contents does not.
     */
    protected boolean isEmptyMember(Message message) {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "1823107747") ? ((Boolean) ipChange.ipc$dispatch("1823107747", new Object[]{this, message})).booleanValue() : message == null || message.getMemberInfo() == null || message.getMemberInfo() == MemberInfo.DEFAULT_INFO;
    }

    /**
     * Does nothing when the message already has real member info. Otherwise the sender is looked
     * up on the io scheduler and the result is observed on the Android main thread, so
     * doSelfMemberInfoRefresh runs on the UI thread. msg and its raw message must be non-null,
     * because the sender id is read before subscribing.
     */
    void refreshMemberInfo(final Message msg) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1512728709")) {
            ipChange.ipc$dispatch("1512728709", new Object[]{this, msg});
        } else if (msg.getMemberInfo() == null || msg.getMemberInfo() == MemberInfo.DEFAULT_INFO) {
            MemberManager.INT().getMemberAsync(msg.getRawMessage().getSenderId()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<MemberInfo>() {

                private static transient IpChange $ipChange;

                @Override
                public void onSubscribe(Disposable d) {
                    IpChange ipChange = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange, "-1080323917")) {
                        ipChange.ipc$dispatch("-1080323917", new Object[]{this, d});
                    } else {
                        // Stored so that detaching the row's view can cancel this lookup before it
                        // delivers.
                        memberLoadDisposable = d;
                    }
                }

                @Override
                public void onNext(MemberInfo memberInfo) {
                    IpChange ipChange = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange, "-874557685")) {
                        ipChange.ipc$dispatch("-874557685", new Object[]{this, memberInfo});
                    } else if (memberInfo != null && memberInfo != MemberInfo.DEFAULT_INFO) {
                        msg.updateMemberInfo(memberInfo);
                        doSelfMemberInfoRefresh(msg, false);
                    } else {
                        doSelfMemberInfoRefresh(msg, true);
                    }
                }


                @Override
                public void onError(Throwable e) {
                    IpChange ipChange = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange, "966257786")) {
                        ipChange.ipc$dispatch("966257786", new Object[]{this, e});
                    } else {
                        // A failed lookup reports memberEmpty true, the same as an empty result,
                        // and leaves the message's member info unchanged.
                        doSelfMemberInfoRefresh(msg, true);
                    }
                }

                @Override
                public void onComplete() {
                    IpChange ipChange = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange, "1581535982")) {
                        ipChange.ipc$dispatch("1581535982", new Object[]{this});
                    }
                }
            });
        }
    }

    /**
     * Always called on the main thread from refreshMemberInfo. memberEmpty is false only after
     * msg.updateMemberInfo has stored a usable MemberInfo.
     */
    abstract void doSelfMemberInfoRefresh(Message msg, boolean memberEmpty);

    /**
     * On the legacy route, the message URL goes straight to the loader as a thumbnail. On the IM2
     * route, loadImageIm2 shows the thumbnail from the cache or a download. getPreviewImageUrl is
     * then called without a callback, so on a cache miss it downloads the type 10003 image in the
     * background and saves its path for a later request.
     */
    protected void loadImage(Message msg, ImageView imageView, int width, int height) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "836975249")) {
            ipChange.ipc$dispatch("836975249", new Object[]{this, msg, imageView, Integer.valueOf(width), Integer.valueOf(height)});
        } else if (!EIMClient.useIm2() || EIMGrayConfig.useHttpsChannel) {
            imageLoader.loadImage(msg.getUrl(), imageView, new EIMImageLoaderAdapter.Quality(width, height), EIMImageLoaderAdapter.THUMBNAIL);
        } else {
            loadImageIm2(msg, imageView, width, height);
            getPreviewImageUrl(msg, null);
        }
    }

    /**
     * Type 10003 reaches loadImagePath, which chooses the original size for every type except
     * 10002.
     */
    protected void getPreviewImageUrl(Message msg, EIMRequestCallback<String> callback) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-767097807")) {
            ipChange.ipc$dispatch("-767097807", new Object[]{this, msg, callback});
        } else {
            getImageUrl(msg, 10003, callback);
        }
    }

    /**
     * The extended callback is used only when getAvatarUrl returns a non-empty string, and that
     * string may be a JSON object of click details rather than a URL. A null or empty result falls
     * through to avatarCallback, with null as its third argument.
     */
    protected void onAvatarAction(Context context, Message message) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-25192458")) {
            ipChange.ipc$dispatch("-25192458", new Object[]{this, context, message});
        } else {
            if (avatarExCallback != null) {
                String avatarUrl = getAvatarUrl(message);
                if (!TextUtils.isEmpty(avatarUrl)) {
                    avatarExCallback.onClick(context, avatarUrl);
                    return;
                }
            }
            avatarCallback.onClick(context, message, null);
        }
    }

    /**
     * 本地无缓存时，在线程池中通过 loadImagePath 从服务器加载图片
     */
    protected void getImageUrl(final Message msg, final int type, final EIMRequestCallback<String> callback) {
        // Results are chosen in a fixed order. The legacy route or a file-scheme URL returns
        // msg.getUrl() at once. Next, the cache is read under media id plus type; for example,
        // media id m1 with type 10003 reads key m110003. Only a miss starts a download on the
        // executor. The first cases call back on the caller's thread. A downloaded path arrives
        // through the main handler, except for SDK 1.0 messages, whose URL comes back on the
        // executor thread. A null callback is allowed throughout.
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "60712644")) {
            ipChange.ipc$dispatch("60712644", new Object[]{this, msg, Integer.valueOf(type), callback});
        } else if (!EIMClient.useIm2() || EIMGrayConfig.useHttpsChannel) {
            // The legacy route keeps no local cache, so the message URL itself is the answer.
            if (callback != null) {
                callback.onSuccess(msg.getUrl());
            }
        } else if (msg.getUrl().startsWith(UIConstants.SCHEME_FILE)) {
            if (callback != null) {
                callback.onSuccess(msg.getUrl());
            }
        } else {
            String path = null;
            // A cache read error is only printed. path stays null and the code carries on as if
            // the cache had missed.
            try {
                path = fileDownloadManager.readLocalPath(msg.getMediaId() + type);
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (!TextUtils.isEmpty(path)) {
                if (callback != null) {
                    callback.onSuccess(path);
                }
            } else {
                // The download is started from an executor thread, while the cache read above runs
                // on the caller's thread.
                ExecutorManager.getInstance().getExecutor().submit(new Runnable() {

                    private static transient IpChange $ipChange;

                    @Override
                    public void run() {
                        IpChange ipChange = $ipChange;
                        if (AndroidInstantRuntime.support(ipChange, "-557130118")) {
                            ipChange.ipc$dispatch("-557130118", new Object[]{this});
                            return;
                        }
                        // Read when the task runs. loadImagePath uses it to find the AIM module
                        // bound to this user, and does nothing if there is none.
                        String currentUserId = EIMUserManager.INT().getCurrentUserId();
                        loadImagePath(currentUserId, msg, type, new MultiMediaResultCallback() {

                            private static transient IpChange $ipChange;

                            @Override
                            public void getPath(String path) {
                                IpChange ipChange = $ipChange;
                                if (!AndroidInstantRuntime.support(ipChange, "-1967638079")) {
                                    if (callback != null) {
                                        callback.onSuccess(path);
                                    }
                                } else {
                                    ipChange.ipc$dispatch("-1967638079", new Object[]{this, path});
                                }
                            }

                        });
                    }
                });
            }
        }
    }

    /**
     * On the legacy route the remote URL is played. Otherwise the cache is keyed by the voice URL
     * itself. A hit re-registers the audio listener with the local path and plays it. A miss hands
     * over to loadInternalAudio with playback on, which plays the file once the download finishes.
     */
    protected void playAudio(final VoiceMessage voiceMessage) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1174567248")) {
            ipChange.ipc$dispatch("1174567248", new Object[]{this, voiceMessage});
        } else if (!EIMClient.useIm2() || EIMGrayConfig.useHttpsChannel) {
            imServiceRef.get().playAudio(voiceMessage.getUrl());
        } else {
            String filePath = null;
            try {
                filePath = fileDownloadManager.readLocalPath(voiceMessage.getUrl());
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (!TextUtils.isEmpty(filePath)) {
                this.attachStateListener.reRegisterAudioListener(filePath);
                imServiceRef.get().playAudio(filePath);
            } else {
                loadInternalAudio(voiceMessage, true);
            }
        }
    }

    /**
     * The click is tracked before anything else, so the event is sent even when the delegate
     * handles the location. When checkLocationPermission returns true, the delegate has taken over
     * and no activity starts here. Only when the delegate is gone does this method open
     * ShowLocateActivity, passing the coordinates, title and address as extras.
     */
    protected void onClickLocationMessage(View view, LocationMessage locationMessage) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-799113050")) {
            ipChange.ipc$dispatch("-799113050", new Object[]{this, view, locationMessage});
            return;
        }
        UTTrackMessage(locationMessage, view, true);
        Context context = view.getContext();
        LatLng latLng = locationMessage.getLatLng();
        String title = locationMessage.getLocationTitle();
        String address = locationMessage.getLocationAddress();
        if (checkLocationPermission(latLng, title, address)) {
            return;
        }
        Intent intent = new Intent(context, ShowLocateActivity.class);
        intent.putExtra("location", latLng);
        intent.putExtra("suggest_title", title);
        intent.putExtra("suggest_address", address);
        context.startActivity(intent);
    }

    /**
     * Returns true as soon as a live delegate exists, whatever the delegate then does with the
     * request. It returns false only when the weak reference has been cleared.
     */
    protected boolean checkLocationPermission(LatLng latLng, String title, String address) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1730305992")) {
            return ((Boolean) ipChange.ipc$dispatch("1730305992", new Object[]{this, latLng, title, address})).booleanValue();
        }
        if (imServiceRef.get() == null) {
            return false;
        }
        imServiceRef.get().checkLocationPermission(latLng, title, address);
        return true;
    }

    /**
     * Downloads through loadAudioPath on the shared executor, with no cache check of its own. When
     * playAudio is false, the file is still fetched and cached but nothing plays. Before playing,
     * the view's context is cast to BaseIMActivity, so the row must live in one.
     */
    protected void loadInternalAudio(final VoiceMessage voiceMessage, final boolean playAudio) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-88551083")) {
            ipChange.ipc$dispatch("-88551083", new Object[]{this, voiceMessage, Boolean.valueOf(playAudio)});
        } else {
            ExecutorManager.getInstance().getExecutor().submit(new Runnable() {

                private static transient IpChange $ipChange;

                @Override
                public void run() {
                    IpChange ipChange = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange, "1930382715")) {
                        ipChange.ipc$dispatch("1930382715", new Object[]{this});
                        return;
                    }
                    String userId = EIMUserManager.INT().getCurrentUserId();
                    loadAudioPath(userId, voiceMessage, new MultiMediaResultCallback() {

                        private static transient IpChange $ipChange;

                        @Override
                        public void getPath(String path) {
                            IpChange ipChange = $ipChange;
                            if (AndroidInstantRuntime.support(ipChange, "143652290")) {
                                ipChange.ipc$dispatch("143652290", new Object[]{this, path});
                            } else if (playAudio) {
                                // getPath arrives through the main handler after a download. For
                                // SDK 1.0 messages, or a setup exception in loadAudioPath, it runs
                                // directly on the executor thread. A finishing or destroyed
                                // activity skips playback in either case.
                                BaseIMActivity activity = (BaseIMActivity) itemView.getContext();
                                if (activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
                                    attachStateListener.reRegisterAudioListener(path);
                                    imServiceRef.get().playAudio(path);
                                }
                            }
                        }

                    });
                }
            });
        }
    }

    /**
     * A file-scheme URL is loaded as it is. Otherwise the thumbnail cache is read under the media
     * id followed by the text 10002, and a hit loads that path. On a miss, the loader is first
     * given an empty URL, then the view is tagged with this message and a thumbnail download
     * starts. Its result is applied only if the view still carries this same message object.
     */
    public void loadImageIm2(Message msg, ImageView imageView, int width, int height) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "2024838103")) {
            ipChange.ipc$dispatch("2024838103", new Object[]{this, msg, imageView, Integer.valueOf(width), Integer.valueOf(height)});
            return;
        }
        if (msg.getUrl().startsWith(UIConstants.SCHEME_FILE)) {
            imageLoader.loadImage(msg.getUrl(), imageView, new EIMImageLoaderAdapter.Quality(width, height), EIMImageLoaderAdapter.THUMBNAIL);
            return;
        }
        String path = null;
        try {
            path = fileDownloadManager.readLocalPath(msg.getMediaId() + "10002");
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (!TextUtils.isEmpty(path)) {
            imageLoader.loadImage(path, imageView, new EIMImageLoaderAdapter.Quality(width, height), EIMImageLoaderAdapter.THUMBNAIL);
            return;
        }
        imageLoader.loadImage("", imageView, new EIMImageLoaderAdapter.Quality(width, height), EIMImageLoaderAdapter.THUMBNAIL);
        // RecyclerView reuses item views. The tag records which message the pending download
        // belongs to; binding another message replaces the tag, so a late result for this one is
        // dropped.
        imageView.setTag(R.id.im_imageview_tag, msg);
        final int fixedWidth = width;
        final int fixedHeight = height;
        // Type 10002 makes loadImagePath request the thumbnail size and save the result under the
        // same media-id-plus-10002 key read above. The next bind of this message therefore hits
        // the cache.
        loadImagePath(EIMUserManager.INT().getCurrentUserId(), msg, 10002, new MultiMediaResultCallback() {

            private static transient IpChange $ipChange;

            @Override
            public void getPath(String path) {
                IpChange ipChange = $ipChange;
                if (!AndroidInstantRuntime.support(ipChange, "-1148498378")) {
                    UI.runOnUi(new Runnable() {

                        private static transient IpChange $ipChange;

                        @Override
                        public void run() {
                            IpChange ipChange = $ipChange;
                            if (AndroidInstantRuntime.support(ipChange, "290408393")) {
                                ipChange.ipc$dispatch("290408393", new Object[]{this});
                                return;
                            }
                            BaseIMActivity activity = (BaseIMActivity) itemView.getContext();
                            if (activity != null && !activity.isFinishing()) {
                                Object tagObj = imageView.getTag(R.id.im_imageview_tag);
                                // The check is by identity, so only the exact Message instance
                                // that started this download receives the image, not an equal copy
                                // bound later.
                                if (tagObj != null && (tagObj instanceof Message) && tagObj == msg) {
                                    imageLoader.loadImage(path, imageView, new EIMImageLoaderAdapter.Quality(fixedWidth, fixedHeight), EIMImageLoaderAdapter.THUMBNAIL);
                                }
                            }
                        }
                    });
                    return;
                }
                ipChange.ipc$dispatch("-1148498378", new Object[]{this, path});
            }
        });
    }

    /**
     * Receives a path: either the file-scheme path of a downloaded file, or the message's own URL
     * when the download is skipped, returns an empty path or fails.
     */
    interface MultiMediaResultCallback {
        void getPath(String path);
    }

    /**
     * A null callback makes this a no-op, and so does a missing AIM module for targetUserId; in
     * that case the callback is never called. SDK 1.0 messages get their URL back synchronously.
     * Otherwise an authenticated URL is built from the media id, with message-scoped auth made
     * from the conversation id and message id, and the file is written to image_cache under a new
     * UUID. Every outcome after that is posted to the main handler.
     */
    void loadImagePath(final String targetUserId, final Message imageMessage, final int type, final MultiMediaResultCallback callback) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1706861794")) {
            ipChange.ipc$dispatch("-1706861794", new Object[]{this, targetUserId, imageMessage, Integer.valueOf(type), callback});
        } else if (callback == null) {
        } else {
            if (imageMessage.getImVersion() == EIMSdkVer.SDK_1_0) {
                callback.getPath(imageMessage.getUrl());
                return;
            }
            //获取EIM用户关联的AIM SDK core对象
            AIMModule aimCoreModule = EIMClient.getAIMModule(targetUserId);
            if (aimCoreModule != null) {
                //文件加载参数
                AIMDownloadFileParam fParam = new AIMDownloadFileParam();
                try {
                    // This cast throws when the raw content is not image content. The catch below
                    // then posts the message URL back as the result.
                    EIMMessageContent.EIMImageContent imageMsgContent = (EIMMessageContent.EIMImageContent) imageMessage.getRawMessage().getContent();
                    //文件加载参数
                    fParam = new AIMDownloadFileParam();
                    AIMMediaAuthInfo mediaAuthInfo = new AIMMediaAuthInfo();
                    mediaAuthInfo.scene = AIMMediaAuthScene.MAC_MSG;
                    mediaAuthInfo.msgAuth = new AIMMsgMediaAuthInfo(imageMessage.getRawMessage().getConvId(), imageMessage.getId());
                    // Only type 10002 requests the thumbnail size. 10003 and every other value
                    // request the original.
                    fParam.downloadUrl = aimCoreModule.getMediaService().transferMediaIdToAuthImageUrl(imageMsgContent.getMediaId(), type == 10002 ? AIMImageSizeType.IST_THUMB : AIMImageSizeType.IST_ORIGIN, mediaAuthInfo);
                    //例如 <外部存储>/Android/data/目标APP包名/files/image_cache/UUID
                    File file = AppContext.singleton().getContext().getExternalFilesDir(DEFAULT_IMAGE_CACHE);
                    // getExternalFilesDir returns null when shared storage is unavailable.
                    // fParam.path is then left unset and the download still starts.
                    if (file != null) {
                        // Each download gets a new UUID, so repeated requests for the same media
                        // write separate files. Only the cache entry decides which file is reused
                        // later.
                        fParam.path = file.getAbsolutePath() + File.separator + UUID.randomUUID();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    handler.post(new Runnable() {

                        private static transient IpChange $ipChange;

                        @Override
                        public void run() {
                            IpChange ipChange = $ipChange;
                            if (AndroidInstantRuntime.support(ipChange, "-1684526211")) {
                                ipChange.ipc$dispatch("-1684526211", new Object[]{this});
                            } else {
                                callback.getPath(imageMessage.getUrl());
                            }
                        }

                    });
                    return;
                }
                // fParam is assigned twice above, so it is not effectively final and the anonymous
                // listener cannot capture it. This copy carries the download URL into the failure
                // report.
                final AIMDownloadFileParam finalfParam = fParam;
                aimCoreModule.getMediaService().downloadFile(fParam, new AIMDownloadFileListener() {

                    private static transient IpChange $ipChange;

                    // onCreate, onStart and onProgress have no body beyond dispatch. Only
                    // onSuccess and onFailure ever reach the callback.
                    @Override
                    public void onCreate(String key) {
                        IpChange ipChange = $ipChange;
                        if (AndroidInstantRuntime.support(ipChange, "-1285897936")) {
                            ipChange.ipc$dispatch("-1285897936", new Object[]{this, key});
                        }
                    }

                    @Override
                    public void onStart() {
                        IpChange ipChange = $ipChange;
                        if (AndroidInstantRuntime.support(ipChange, "-1726155194")) {
                            ipChange.ipc$dispatch("-1726155194", new Object[]{this});
                        }
                    }

                    @Override
                    public void onProgress(long progress, long total) {
                        IpChange ipChange = $ipChange;
                        if (AndroidInstantRuntime.support(ipChange, "-655590891")) {
                            ipChange.ipc$dispatch("-655590891", new Object[]{this, Long.valueOf(progress), Long.valueOf(total)});
                        }
                    }

                    @Override
                    public void onSuccess(final String path) {
                        IpChange ipChange = $ipChange;
                        if (AndroidInstantRuntime.support(ipChange, "697433295")) {
                            ipChange.ipc$dispatch("697433295", new Object[]{this, path});
                        } else {
                            handler.post(new Runnable() {

                                private static transient IpChange $ipChange;

                                @Override
                                public void run() {
                                    IpChange ipChange = $ipChange;
                                    if (AndroidInstantRuntime.support(ipChange, "991472971")) {
                                        ipChange.ipc$dispatch("991472971", new Object[]{this});
                                    } else if (TextUtils.isEmpty(path)) {
                                        callback.getPath(imageMessage.getUrl());
                                    } else {
                                        if (fileDownloadManager != null) {
                                            try {
                                                // Saved under media id plus type, the same key that
                                                // getImageUrl and loadImageIm2 read. For example,
                                                // media m1 with type 10002 stores key m110002 with
                                                // the file-scheme path as its value. A save error is
                                                // only printed, and the path is still returned.
                                                fileDownloadManager.saveLocal(imageMessage.getMediaId() + type, UIConstants.SCHEME_FILE + path);
                                            } catch (IOException e) {
                                                e.printStackTrace();
                                            }
                                        }
                                        callback.getPath(UIConstants.SCHEME_FILE + path);
                                    }
                                }

                            });
                        }
                    }

                    @Override
                    public void onFailure(final DPSError dpsError) {
                        IpChange ipChange = $ipChange;
                        if (AndroidInstantRuntime.support(ipChange, "1542009627")) {
                            ipChange.ipc$dispatch("1542009627", new Object[]{this, dpsError});
                            return;
                        }
                        // The error is logged before the fallback is posted. The metric below is
                        // then sent on whatever thread the SDK called onFailure from.
                        LogMsg.buildMsg("DownloadFile Image fail: ", dpsError).e().submit();
                        handler.post(new Runnable() {

                            private static transient IpChange $ipChange;

                            @Override
                            public void run() {
                                IpChange ipChange = $ipChange;
                                if (AndroidInstantRuntime.support(ipChange, "-815981492")) {
                                    ipChange.ipc$dispatch("-815981492", new Object[]{this});
                                } else {
                                    callback.getPath(imageMessage.getUrl());
                                }
                            }

                        });
                        // Double-brace initialisation: an anonymous HashMap subclass filled in its
                        // initializer with the conversation id, message id, error text and the
                        // download URL built for this request.
                        HashMap param = new HashMap<String, Object>() {

                            {
                                this.put("cid", EIMConvManager.getInstance().getCid());
                                this.put("mid", imageMessage.getId());
                                this.put("msg", dpsError.toString());
                                this.put("url", finalfParam.downloadUrl);
                                this.put("type", "image");
                                this.put("version", EIMSdkVer.SDK_2_0.version);
                            }
                        };
                        Apf2Utils.logCountError("MediaDownloadFail", null, param);
                    }

                });
            }
        }
    }

    /**
     * Returns true when it has already written a name into textView. A large-group member name is
     * tried first. Failing that, if the negative-rating manager reports both the NAPOS and
     * CHAT_BUY_C roles, its nickname is shown. false means nothing was written and the caller sets
     * the name.
     */
    protected boolean isDealWithNickName(Message message, TextView textView) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-975601606")) {
            return ((Boolean) ipChange.ipc$dispatch("-975601606", new Object[]{this, message, textView})).booleanValue();
        }
        boolean nameShow = isShowLargName(message, textView);
        if (nameShow) {
            return true;
        }
        if (NegativeRatingManager.getInstance().isNegativeRating(EIMRoleModel.EIMRoleType.NAPOS) && NegativeRatingManager.getInstance().isNegativeRating(EIMRoleModel.EIMRoleType.CHAT_BUY_C)) {
            textView.setText(NegativeRatingManager.getInstance().getNickName());
            return true;
        }
        return false;
    }

    /**
     * Writes the member name only in a large group, with a non-null message, member info and text
     * view and a non-empty name. If any of these is missing it returns false and leaves textView
     * unchanged.
     */
    private boolean isShowLargName(Message message, TextView textView) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1655588536")) {
            return ((Boolean) ipChange.ipc$dispatch("-1655588536", new Object[]{this, message, textView})).booleanValue();
        }
        if (!MemberManager.INT().isLargeGroup()) {
            return false;
        }
        if (message == null || message.getMemberInfo() == null) {
            return false;
        }
        if (TextUtils.isEmpty(message.getMemberInfo().name)) {
            return false;
        }
        if (textView == null) {
            return false;
        }
        textView.setText(message.getMemberInfo().name);
        return true;
    }

    /**
     * Works like loadImagePath, but for voice. SDK 1.0 returns the URL. Otherwise an authenticated
     * original-size URL is built, the file goes to audio_cache under a new UUID, and
     * MessageDownloadFileListener handles the results. Unlike the image path, a null callback
     * still starts and caches the download, and a setup exception calls the callback on the
     * current thread rather than through the main handler. A missing AIM module does nothing, and
     * the callback is never called.
     */
    void loadAudioPath(final String targetUserId, final VoiceMessage voiceMessage, final MultiMediaResultCallback callback) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1600518772")) {
            ipChange.ipc$dispatch("1600518772", new Object[]{this, targetUserId, voiceMessage, callback});
        } else if (voiceMessage.getImVersion() == EIMSdkVer.SDK_1_0) {
            if (callback != null) {
                callback.getPath(voiceMessage.getUrl());
            }
        } else {
            AIMModule aimCoreModule = EIMClient.getAIMModule(targetUserId);
            if (aimCoreModule != null) {
                try {
                    EIMMessageContent.EIMAudioContent audioMsgContent = (EIMMessageContent.EIMAudioContent) voiceMessage.getRawMessage().getContent();
                    AIMDownloadFileParam fParam = new AIMDownloadFileParam();
                    AIMMediaAuthInfo mediaAuthInfo = new AIMMediaAuthInfo();
                    mediaAuthInfo.scene = AIMMediaAuthScene.MAC_MSG;
                    mediaAuthInfo.msgAuth = new AIMMsgMediaAuthInfo(voiceMessage.getRawMessage().getConvId(), voiceMessage.getId());
                    // The image URL transfer is used for audio as well, always with the original
                    // size type and message-scoped auth.
                    fParam.downloadUrl = aimCoreModule.getMediaService().transferMediaIdToAuthImageUrl(audioMsgContent.getMediaId(), AIMImageSizeType.IST_ORIGIN, mediaAuthInfo);
                    //例如 <外部存储>/Android/data/目标APP包名/files/audio_cache/UUID
                    File file = AppContext.singleton().getContext().getExternalFilesDir(DEFAULT_AUDIO_CACHE);
                    if (file != null) {
                        fParam.path = file.getAbsolutePath() + File.separator + UUID.randomUUID();
                    }
                    aimCoreModule.getMediaService().downloadFile(fParam, new MessageDownloadFileListener(fileDownloadManager, voiceMessage, callback));
                } catch (Exception e) {
                    e.printStackTrace();
                    if (callback != null) {
                        callback.getPath(voiceMessage.getUrl());
                    }
                }
            }
        }
    }

    /**
     * Compares the current user's role type with one enum constant. getAvatarUrl uses the result
     * to decide whether a tap on a rider or shop sender produces a JSON payload.
     */
    public boolean isEleme() {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "-874544210") ? ((Boolean) ipChange.ipc$dispatch("-874544210", new Object[]{this})).booleanValue() : EIMUserManager.INT().getCurrentRoleType() == EIMRoleModel.EIMRoleType.ELEME;
    }


    /**
     * 处理头像URL
     */
    protected String getAvatarUrl(Message message) {
        // The result is not always a URL. If isEleme is true and the sender id starts with 20, the
        // result is JSON with riderClick, orderId and riderId. If it starts with 30, the result is
        // JSON with shopClick and shopId. Either case returns an empty string when there is no
        // current conversation. In all other cases the URL comes from the sender's group-member
        // dispatch models, or null when there are none.
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-30735684")) {
            return (String) ipChange.ipc$dispatch("-30735684", new Object[]{this, message});
        }
        //点击骑手
        if (isEleme() && isRider(message)) {
            EIMConversation conversation = EIMConvManager.getInstance().getConversation();
            if (conversation == null) {
                return "";
            }

            String orderId = conversation.getOrderId();
            //骑手头像被点击事件
            JSONObject extendParam = new JSONObject();
            extendParam.put("riderClick", "true");
            extendParam.put("orderId", orderId);
            //点击人的 UserID
            extendParam.put("riderId", message.getRawMessage().getSenderId());
            return extendParam.toJSONString();
        }

        if (isEleme() && isShop(message)) {
            EIMConversation conversation = EIMConvManager.getInstance().getConversation();
            if (conversation == null) {
                return "";
            }
            JSONObject extendParam = new JSONObject();
            extendParam.put("shopClick", "true");
            extendParam.put("shopId", message.getRawMessage().getSenderId());
            return extendParam.toJSONString();
        }

        String avatarUrl = null;
        List<MsgTargetUrl2> targetUrl2s = targetUrl2s(message);
        if (targetUrl2s != null && !targetUrl2s.isEmpty()) {
            avatarUrl = me.ele.im.uikit.message.Utils.getTargetUrl2(targetUrl2s);
        }
        return avatarUrl;
    }

    /**
     * Only the sender id prefix is examined. A null message, a null raw message or an empty id
     * gives false.
     */
    private boolean isShop(Message message) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-835166264")) {
            return ((Boolean) ipChange.ipc$dispatch("-835166264", new Object[]{this, message})).booleanValue();
        }
        if (message != null && message.getRawMessage() != null && !TextUtils.isEmpty(message.getRawMessage().getSenderId())) {
            return message.getRawMessage().getSenderId().startsWith("30");
        }
        return false;
    }

    /**
     * Same guards as isShop, but with prefix 20. Because the prefixes differ, a single sender
     * never passes both checks.
     */
    private boolean isRider(Message message) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-562696490")) {
            return ((Boolean) ipChange.ipc$dispatch("-562696490", new Object[]{this, message})).booleanValue();
        }
        if (message != null && message.getRawMessage() != null && !TextUtils.isEmpty(message.getRawMessage().getSenderId())) {
            return message.getRawMessage().getSenderId().startsWith("20");
        }
        return false;
    }

    /**
     * Returns an empty list when the conversation or its member list is missing, when member info
     * is null, or when no member id equals memberInfo.id. A match returns that member's
     * dispatch-model list, which may itself be null or empty. Any exception returns null, so
     * callers must handle both null and empty, as getAvatarUrl does.
     */
    protected List<MsgTargetUrl2> targetUrl2s(Message message) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "192291302")) {
            return (List) ipChange.ipc$dispatch("192291302", new Object[]{this, message});
        }
        try {
            List<MsgTargetUrl2> urls = new ArrayList<>();
            if (message != null && message.getRawMessage() != null) {
                if (message.getRawMessage().getConversation() != null && message.getRawMessage().getConversation().getEimGroupMembers() != null) {
                    if (message.getMemberInfo() == null) {
                        return urls;
                    }
                    List<EIMGroupMember> members = message.getRawMessage().getConversation().getEimGroupMembers();
                    if (members != null && !members.isEmpty()) {
                        for (EIMGroupMember member : members) {
                            if (member != null && !TextUtils.isEmpty(member.getId()) && member.getId().equals(message.getMemberInfo().id)) {
                                urls = member.getUrlDispatchModels();
                                break;
                            }
                        }
                    }
                }
            }
            return urls;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Only EIMMessageImpl carries an AIM message. Any other EIMMessage type, a null message or a
     * missing AIM message returns null, so callers need a null check before reading the map.
     */
    protected Map getMsgExtend(EIMMessage message) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-604911994")) {
            return (Map) ipChange.ipc$dispatch("-604911994", new Object[]{this, message});
        } else if (message == null) {
            return null;
        } else {
            if (message instanceof EIMMessageImpl) {
                EIMMessageImpl eimMessageImpl = (EIMMessageImpl) message;
                if (eimMessageImpl.getAimMessage() == null) {
                    return null;
                }
                return eimMessageImpl.getAimMessage().extension;
            }
            return null;
        }
    }

    /**
     * 点击埋点 - 自定义消息
     */
    public static void UTClickCustomMessage(View clickView, Message message) {
        // Uses the click form of UTTrackMessage. It works for any content type, because the type
        // switch there picks the event, not this method.
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-949486067")) {
            ipChange.ipc$dispatch("-949486067", new Object[]{clickView, message});
        } else {
            UTTrackMessage(message, clickView, true);
        }
    }

    /**
     * Picks a role label from the first character of the sender id, 1 through 4. A null message,
     * an empty id or any other first character gives the same label as 1.
     */
    private static String getSenderRole(EIMMessage message) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1230869867")) {
            return (String) ipChange.ipc$dispatch("-1230869867", new Object[]{message});
        }
        String role = "用户";
        if (message != null && !TextUtils.isEmpty(message.getSenderId())) {
            if (message.getSenderId().startsWith("1")) {
                role = "用户";
            } else if (message.getSenderId().startsWith("2")) {
                role = "骑手";
            } else if (message.getSenderId().startsWith("3")) {
                role = "商家";
            } else if (message.getSenderId().startsWith("4")) {
                role = "小二";
            }
        }
        return role;
    }

    /**
     * 消息UT埋点
     *
     * @param message       message
     * @param clickView     本次点击的view, 或者曝光的View
     * @param anchorFromCel 曝光时传false
     */
    public static void UTTrackMessage(Message message, View clickView, boolean anchorFromCel) {
        // Builds a fresh tracking map per call from the conversation defaults plus the sender
        // role, sender id and message id. It then reports a click when anchorFromCel is true and
        // an exposure when it is false. A null message, view or raw message skips tracking, and so
        // does any content type without a case below. Text, image and location events also need a
        // non-empty message id; audio and custom events are sent without that check.
        IpChange ipChange = $ipChange;
        if (!AndroidInstantRuntime.support(ipChange, "182472961")) {
            if (message == null || clickView == null) {
                return;
            }

            EIMMessage eimMessage = message.getRawMessage();
            if (eimMessage == null) {
                return;
            }
            EIMMessage.ContentType type = eimMessage.getContentType();
            Map trackMap = EIMUTManager.getDefaultMap(eimMessage.getConvId());

            String role = getSenderRole(eimMessage);
            trackMap.put("sender", role);
            trackMap.put("shopid", eimMessage.getSenderId());
            trackMap.put("limoo_message_id", eimMessage.getId());

            switch (type) {
                case AUDIO:
                    // duration stays 0 when the raw content is audio but the wrapper is not a
                    // VoiceMessage, so limoo_duration is then reported as "0".
                    long duration = 0;
                    if (message instanceof VoiceMessage) {
                        duration = ((VoiceMessage) message).getDuration();
                    }
                    trackMap.put("limoo_duration", "" + duration);
                    /**
                     * 该参数代表该语音消息是否被转写
                     */
                    trackMap.put("is_change", Boolean.valueOf(!TextUtils.isEmpty(message.getRemoteExt("im_speech_recognizer", ""))).toString());
                    if (anchorFromCel) {
                        EIMUTManager.getInstance().trackClickEvent(clickView, "IM", "Click_IM_Voice_Message", String.format("%s.%s.%s", "bx24059", "cx94179", "dx223011"), trackMap);
                    } else {
                        EIMUTManager.getInstance().trackExposureView(clickView, "IM", "Expo_IM_Voice_Message", String.format("%s.%s.%s", "bx24059", "cx94179", "dx223011"), trackMap);
                    }
                    break;
                case TEXT:
                    // StructAtMessage is stored in a TextMessage variable, so it is a TextMessage
                    // subtype. Any other wrapper class with text content ends tracking with no
                    // event.
                    TextMessage textMsg = null;
                    if (message instanceof TextMessage) {
                        textMsg = (TextMessage) message;
                    } else if (message instanceof StructAtMessage) {
                        textMsg = (StructAtMessage) message;
                    }

                    if (textMsg == null) {
                        return;
                    }

                    trackMap.put("limoo_biztype_ext", EmoticonConverter.getTextEmojiType(textMsg.getContent()));
                    trackMap.put("limoo_message_id", eimMessage.getId());
                    if (!TextUtils.isEmpty(eimMessage.getId())) {
                        if (anchorFromCel) {
                            EIMUTManager.getInstance().trackClickEvent(clickView, "IM", "Click_IM_Word_Message", String.format("%s.%s.%s", "bx24059", "cx94179", "dx222995"), trackMap);
                        } else {
                            EIMUTManager.getInstance().trackExposureView(clickView, "IM", "Expo_IM_Word_Message", String.format("%s.%s.%s", "bx24059", "cx94179", "dx222995"), trackMap);
                        }
                    }
                    break;
                case IMAGE:
                    //长*宽
                    int size = 0;
                    if (message instanceof ImageMessage) {
                        ImageMessage imgMessage = (ImageMessage) message;
                        // For example, a 300 by 200 image reports limoo_pic_size "60000", and a
                        // non-ImageMessage reports "0". The int product wraps around if the
                        // dimensions are very large.
                        size = imgMessage.getWidth() * imgMessage.getHeight();
                    }
                    trackMap.put("limoo_pic_size", "" + size);
                    trackMap.put("limoo_message_id", eimMessage.getId());
                    if (!TextUtils.isEmpty(eimMessage.getId())) {
                        if (anchorFromCel) {
                            EIMUTManager.getInstance().trackClickEvent(clickView, "IM", "Click_IM_Picture_Message", String.format("%s.%s.%s", "bx24059", "cx94179", "dx223003"), trackMap);
                        } else {
                            EIMUTManager.getInstance().trackExposureView(clickView, "IM", "Expo_IM_Picture_Message", String.format("%s.%s.%s", "bx24059", "cx94179", "dx223003"), trackMap);
                        }
                    }
                    break;
                case GEO:
                    // latLngStr stays empty when the wrapper is not a LocationMessage or has no
                    // coordinates. Otherwise it is whatever LatLng.toString() returns.
                    String latLngStr = "";
                    if (message instanceof LocationMessage) {
                        LatLng latLng = ((LocationMessage) message).getLatLng();
                        if (latLng != null) {
                            latLngStr = latLng.toString();
                        }
                    }

                    trackMap.put("limoo_POI", latLngStr);
                    trackMap.put("limoo_message_id", eimMessage.getId());
                    if (!TextUtils.isEmpty(eimMessage.getId())) {
                        if (anchorFromCel) {
                            EIMUTManager.getInstance().trackClickEvent(clickView, "IM", "Click_IM_Location_Message", String.format("%s.%s.%s", "bx24059", "cx81691", "dx76115"), trackMap);
                        } else {
                            EIMUTManager.getInstance().trackExposureView(clickView, "IM", "Expo_IM_Location_Message", String.format("%s.%s.%s", "bx24059", "cx81691", "dx76115"), trackMap);
                        }
                    }
                    break;
                case ELE_CUSTOM:
                    // customType stays -1 when the content is not EIMCustomContent, and -1 takes
                    // the dx223027 branch below.
                    int customType = -1;
                    EIMMessageContent content = eimMessage.getContent();
                    if (content instanceof EIMMessageContent.EIMCustomContent) {
                        customType = ((EIMMessageContent.EIMCustomContent) content).customType();
                    }
                    trackMap.put("card_type", customType + "");

                    // Custom types 10, 6 and 1 report under the spm ending dx223019, and every
                    // other type under dx223027. The same split holds for clicks and exposures,
                    // and both use the event name Expo_IM_Custom_Message. For example, a click on
                    // type 6 calls trackClickEvent with bx24059.cx94179.dx223019.
                    if (anchorFromCel && (customType == 10 || customType == 6 || customType == 1)) {
                        EIMUTManager.getInstance().trackClickEvent(clickView, "IM", "Expo_IM_Custom_Message", String.format("%s.%s.%s", "bx24059", "cx94179", "dx223019"), trackMap);
                    } else {
                        if (anchorFromCel) {
                            EIMUTManager.getInstance().trackClickEvent(clickView, "IM", "Expo_IM_Custom_Message", String.format("%s.%s.%s", "bx24059", "cx94179", "dx223027"), trackMap);
                        } else {
                            if (customType == 10 || customType == 6 || customType == 1) {
                                EIMUTManager.getInstance().trackExposureView(clickView, "IM", "Expo_IM_Custom_Message", String.format("%s.%s.%s", "bx24059", "cx94179", "dx223019"), trackMap);
                            } else {
                                EIMUTManager.getInstance().trackExposureView(clickView, "IM", "Expo_IM_Custom_Message", String.format("%s.%s.%s", "bx24059", "cx94179", "dx223027"), trackMap);
                            }
                        }
                    }
                    break;
            }
        } else {
            ipChange.ipc$dispatch("182472961", new Object[]{message, clickView, Boolean.valueOf(anchorFromCel)});
        }
    }

    /**
     * msg.getMemberInfo() must be non-null, because it is read before any check. With a non-empty
     * avatar and an avatar loader, the final URL's hashCode is stored on the image view under the
     * placeholder id and also passed as the load target. Without either, AvatarView.setData draws
     * the avatar from member info through imageLoader.
     */
    protected void setAvatar(final Message msg, final AvatarView avatar) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1180976299")) {
            ipChange.ipc$dispatch("1180976299", new Object[]{this, msg, avatar});
        } else if (!TextUtils.isEmpty(msg.getMemberInfo().avatar) && avatorLoaderAdapter != null) {
            ImageView imageView = avatar.getAvatarImageView();
            String finalUrl = getFinalUrl(msg.getMemberInfo().avatar, this.avatarQuality);
            Integer urlHash = null;
            if (!TextUtils.isEmpty(finalUrl)) {
                // When a recycled view is rebound to another avatar it gets the new hash here. A
                // bitmap for the old hash that arrives later then fails the string comparison in
                // onLoad and leaves the placeholder instead.
                imageView.setTag(R.drawable.im_image_placeholder, finalUrl.hashCode());
                urlHash = finalUrl.hashCode();
            } else {
                // With a null tag, every later onLoad for this view fails the tag check and shows
                // the placeholder.
                imageView.setTag(R.drawable.im_image_placeholder, null);
            }
            avatorLoaderAdapter.loadBitmap(finalUrl, urlHash, new EIMAvatorLoadCallBack() {

                private static transient IpChange $ipChange;

                @Override
                public void onLoad(Bitmap bitmap, Object target) {
                    IpChange ipChange = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange, "219648591")) {
                        ipChange.ipc$dispatch("219648591", new Object[]{this, bitmap, target});
                        return;
                    }
                    // Both sides are compared through toString(), so the Integer hash passed as
                    // target matches the Integer tag whenever their values are equal.
                    Object tag = imageView.getTag(R.drawable.im_image_placeholder);
                    if (tag != null && target != null && target.toString().equals(tag.toString())) {
                        imageView.setImageBitmap(bitmap);
                    } else {
                        imageView.setImageResource(R.drawable.im_image_placeholder);
                    }
                }
            });
        } else {
            avatar.setData(imageLoader, msg.getMemberInfo(), this.avatarQuality);
        }
    }

    /**
     * Null or empty values, and URLs starting with file:, http: or https:, are returned unchanged.
     * Anything else is treated as an image hash and expanded by getUrlFromHash at the quality's
     * width and height, which default to 80 by 80 when quality is null. For example, a bare hash
     * with avatarQuality gives a URL sized to this holder's avatar.
     */
    protected String getFinalUrl(String url, EIMImageLoaderAdapter.Quality quality) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "463749509")) {
            return (String) ipChange.ipc$dispatch("463749509", new Object[]{this, url, quality});
        }
        if (quality == null) {
            quality = new EIMImageLoaderAdapter.Quality(80, 80);
        }
        return (TextUtils.isEmpty(url) || url.startsWith("file:") || url.startsWith("http:") || url.startsWith("https:")) ? url : me.ele.im.base.utils.Utils.getUrlFromHash(url, quality.width, quality.height);
    }

    /**
     * Acts only when the context is a BaseIMActivity and member info is present. A non-empty
     * activity avatar URL is written into the MemberInfo object in place; an empty one leaves the
     * current avatar unchanged.
     */
    protected void initUserAvatar(Message message) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-495449928")) {
            ipChange.ipc$dispatch("-495449928", new Object[]{this, message});
        } else if ((context instanceof BaseIMActivity) && message.getMemberInfo() != null) {
            String avatar = ((BaseIMActivity) context).getUserAvatarUrl();
            if (!TextUtils.isEmpty(avatar)) {
                message.getMemberInfo().avatar = avatar;
            }
        }
    }

    /**
     * Static, so it keeps no reference to a holder or view while a voice download runs for
     * loadAudioPath. On success with a path, it caches the path under the voice URL and returns
     * the file-scheme path. An empty path or a failure returns the voice URL instead. Every
     * callback goes through the shared main handler, and both the callback and the download
     * manager may be null.
     */
    public static class MessageDownloadFileListener implements AIMDownloadFileListener {

        private static transient IpChange $ipChange;
        private FileDownloadManager fileDownloadManager;
        private VoiceMessage voiceMessage;
        private MultiMediaResultCallback callback;

        public MessageDownloadFileListener(FileDownloadManager fileDownloadManager, VoiceMessage voiceMessage, MultiMediaResultCallback callback) {
            this.fileDownloadManager = fileDownloadManager;
            this.voiceMessage = voiceMessage;
            this.callback = callback;
        }

        /**
         * onCreate, onStart and onProgress do nothing beyond dispatch, so progress is not reported
         * to the callback.
         */
        @Override
        public void onCreate(String key) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "-153978392")) {
                ipChange.ipc$dispatch("-153978392", new Object[]{this, key});
            }
        }

        @Override
        public void onStart() {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "1282689166")) {
                ipChange.ipc$dispatch("1282689166", new Object[]{this});
            }
        }

        @Override
        public void onProgress(long progress, long total) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "204821709")) {
                ipChange.ipc$dispatch("204821709", new Object[]{this, Long.valueOf(progress), Long.valueOf(total)});
            }
        }

        @Override
        public void onSuccess(final String path) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "1427200791")) {
                ipChange.ipc$dispatch("1427200791", new Object[]{this, path});
            } else {
                handler.post(new Runnable() {

                    private static transient IpChange $ipChange;

                    @Override
                    public void run() {
                        IpChange ipChange = $ipChange;
                        if (AndroidInstantRuntime.support(ipChange, "-1758465645")) {
                            ipChange.ipc$dispatch("-1758465645", new Object[]{this});
                            return;
                        }
                        // An empty path from the SDK is handled like a failure. The remote voice
                        // URL is returned and nothing is cached.
                        if (TextUtils.isEmpty(path)) {
                            if (callback != null) {
                                callback.getPath(voiceMessage.getUrl());
                            }
                            return;
                        }
                        if (fileDownloadManager != null) {
                            try {
                                // Keyed by the voice URL, the same key playAudio reads, so a later
                                // tap on this message plays the local file without downloading
                                // again. A save error is only printed.
                                fileDownloadManager.saveLocal(voiceMessage.getUrl(), UIConstants.SCHEME_FILE + path);
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                        if (callback != null) {
                            callback.getPath(UIConstants.SCHEME_FILE + path);
                        }
                    }

                });
            }
        }

        @Override
        public void onFailure(final DPSError dpsError) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "-1384607901")) {
                ipChange.ipc$dispatch("-1384607901", new Object[]{this, dpsError});
                return;
            }
            // Logged and counted here, then the fallback URL is posted. The metric uses the same
            // name as image download failures, with the voice URL in its url field.
            LogMsg.buildMsg("message downloadFile onFailure: ", dpsError).e().submit();
            handler.post(new Runnable() {

                private static transient IpChange $ipChange;

                @Override
                public void run() {
                    IpChange ipChange = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange, "729047188")) {
                        ipChange.ipc$dispatch("729047188", new Object[]{this});
                    } else if (callback != null) {
                        callback.getPath(voiceMessage.getUrl());
                    }
                }

            });
            HashMap param = new HashMap<String, Object>() {

                {
                    this.put("cid", EIMConvManager.getInstance().getCid());
                    this.put("mid", voiceMessage.getId());
                    this.put("msg", dpsError.toString());
                    this.put("url", voiceMessage.getUrl());
                    this.put("type", "image");
                    this.put("version", EIMSdkVer.SDK_2_0.version);
                }
            };
            Apf2Utils.logCountError("MediaDownloadFail", null, param);
        }

    }

}

package me.ele.im.limoo.activity;

import android.Manifest;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import com.alibaba.fastjson.JSONObject;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import io.reactivex.disposables.Disposable;
import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import me.ele.im.base.EIMState;
import me.ele.im.base.conversation.EIMConvManager;
import me.ele.im.base.emoji.network.EmojiLoader;
import me.ele.im.base.log.EIMLogUtil;
import me.ele.im.base.mist.MistTemplateMananger;
import me.ele.im.base.user.EIMUserManager;
import me.ele.im.base.ut.EIMUTManager;
import me.ele.im.base.ut.TraceStage;
import me.ele.im.base.utils.Apf2Utils;
import me.ele.im.base.utils.UI;
import me.ele.im.limoo.activity.emoticon.EmoticonPanel;
import me.ele.im.limoo.activity.member.IAddAtTextListener;
import me.ele.im.limoo.chain.ChainReadManager;
import me.ele.im.limoo.utils.KeyboardHelper;
import me.ele.im.location.LocationPermissionUtils;
import me.ele.im.location.LocationResult;
import me.ele.im.uikit.BaseIMActivity;
import me.ele.im.uikit.EIMManager;
import me.ele.im.uikit.MemberManager;
import me.ele.im.uikit.MessageController;
import me.ele.im.uikit.camera.CameraUtils;
import me.ele.im.uikit.camera.PermissionUtils;
import me.ele.im.uikit.conversation.ConversationStatusManager;
import me.ele.im.uikit.internal.ActivityResultDelegate;
import me.ele.im.uikit.internal.DialogDelegate;
import me.ele.im.uikit.internal.ExecutorManager;
import me.ele.im.uikit.internal.IMServiceDelegate;
import me.ele.im.uikit.menu.MenuController;
import me.ele.im.uikit.message.Utils;
import me.ele.im.uikit.phrase.IPhrasePanelController;
import me.ele.im.uikit.phrase.OnEditPhraseListener;
import me.ele.im.uikit.phrase.OnSendPhraseListener;
import me.ele.im.uikit.shortcut.OnSendAtTextListener;
import me.ele.im.uikit.shortcut.ShortCutPanel;
import me.ele.im.uikit.text.TextPanelController;
import me.ele.im.uikit.voice.VoiceController;
import me.ele.im.uikit.voice.VoicePlayerManager;
import me.ele.im.uikit.widget.RichInputBar;

/**
 * Chat screen that hosts the input bar and its phrase, extension and emoticon panels, and turns
 * their callbacks and activity results into outgoing messages.
 */
public class LIMActivity extends BaseIMActivity implements EmoticonPanel.OnEmoticonListener, IAddAtTextListener,
    ConversationStatusManager.Listener, ActivityResultDelegate, DialogDelegate,
    IMServiceDelegate, OnEditPhraseListener, OnSendPhraseListener, OnSendAtTextListener,
    VoiceController.OnSendVoiceListener, RichInputBar.OnSendTextListener, RichInputBar.OnTextChangeListener {

    /**
     * In every method, when the runtime reports a replacement for that method's id, the call is
     * handed to it and the body below is skipped.
     */
    private static transient IpChange $ipChange;

    private boolean isFansGroup = false;
    private String industryType;//行业
    private String shopid = "0";

    private FrameLayout phrasePanelHolder;
    private FrameLayout extensionPanelHolder;
    private FrameLayout emoticonPanelHolder;
    private FrameLayout customViewHolder;
    private RichInputBar richInputBar;

    private Disposable convDisposable;
    private String conversationId;
    private InternalEmojiLoad internalEmojiLoad;
    private InternalGroupAdapter internalGroupAdapter;
    private InternalMistLoad internalMistLoad;
    private KeyboardHelper keyboardHelper;
    private ShortCutPanel mShorCutPanel;
    private Disposable memberDisposable;
    private MenuController menuController;
    private MessageController messageController;
    private IPhrasePanelController phrasePanelController;
    private CountDownTimer replyCount;
    private ConversationStatusManager statusManager;
    private TextPanelController textPanelController;

    /**
     * The three show methods leave exactly one panel holder visible. Each one keeps the message
     * list pinned to the bottom so the last message stays in view above the panel.
     */
    private void showPhrasesPanel() {
        if (AndroidInstantRuntime.support($ipChange, "-962792901")) {
            $ipChange.ipc$dispatch("-962792901", new Object[]{this});
            return;
        }
        if (phrasePanelController != null) {
            phrasePanelController.UTExposurePhrases();
        }
        runAfterKeyBoardHide(new Runnable() {
            private static transient IpChange $ipChange;

            @Override
            public void run() {
                if (AndroidInstantRuntime.support($ipChange, "-2071582369")) {
                    $ipChange.ipc$dispatch("-2071582369", new Object[]{this});
                    return;
                }
                extensionPanelHolder.setVisibility(View.GONE);
                phrasePanelHolder.setVisibility(View.VISIBLE);
                emoticonPanelHolder.setVisibility(View.GONE);
                if (messageController != null) {
                    messageController.setKeepBottom(true);
                }
            }
        });
    }

    private void showExtensionPanel() {
        if (AndroidInstantRuntime.support($ipChange, "-2052666208")) {
            $ipChange.ipc$dispatch("-2052666208", new Object[]{this});
            return;
        }
        if (getExtensionPanelController() != null) {
            getExtensionPanelController().UTExposureExtension();
        }
        // Phrase and extension exposure is tracked before the panel appears; emoticon exposure is
        // tracked only after its holder is visible.
        runAfterKeyBoardHide(new Runnable() {
            private static transient IpChange $ipChange;

            @Override
            public void run() {
                if (AndroidInstantRuntime.support($ipChange, "415930464")) {
                    $ipChange.ipc$dispatch("415930464", new Object[]{this});
                    return;
                }
                phrasePanelHolder.setVisibility(View.GONE);
                emoticonPanelHolder.setVisibility(View.GONE);
                extensionPanelHolder.setVisibility(View.VISIBLE);

                if (messageController != null) {
                    messageController.setKeepBottom(true);
                }
            }
        });
    }

    private void UTExposureEmoticon() {
        if (AndroidInstantRuntime.support($ipChange, "-1768033194")) {
            $ipChange.ipc$dispatch("-1768033194", new Object[]{this});
            return;
        }

        if (emoticonPanelHolder == null) {
            return;
        }
        Map<String, String> defaultMap = EIMUTManager.getDefaultMap(conversationId);
        EIMUTManager.getInstance().trackExposureView(emoticonPanelHolder, "IM", "Expo_IM_emojiboard", String.format("%s.%s.%s", "bx24059", "cx89267", "dx88483"), defaultMap);
    }

    private void showEmoticonPanel() {
        if (AndroidInstantRuntime.support($ipChange, "-1128383161")) {
            $ipChange.ipc$dispatch("-1128383161", new Object[]{this});
            return;
        }
        runAfterKeyBoardHide(new Runnable() {
            private static transient IpChange $ipChange;

            @Override
            public void run() {
                if (AndroidInstantRuntime.support($ipChange, "-1391523999")) {
                    $ipChange.ipc$dispatch("-1391523999", new Object[]{this});
                    return;
                }
                phrasePanelHolder.setVisibility(View.GONE);
                extensionPanelHolder.setVisibility(View.GONE);
                emoticonPanelHolder.setVisibility(View.VISIBLE);
                getEmoticonPanelController().refreshRecently();
                if (messageController != null) {
                    messageController.setKeepBottom(true);
                }
                // Runs after the holder is made visible, since the exposure is tied to that view.
                UTExposureEmoticon();
            }
        });
    }

    /**
     * Hides all panels and detaches the text panel. Unlike the show methods, this does not wait
     * for the keyboard to hide.
     */
    private void dismissPanels() {
        if (AndroidInstantRuntime.support($ipChange, "-1582920497")) {
            $ipChange.ipc$dispatch("-1582920497", new Object[]{this});
            return;
        }
        phrasePanelHolder.setVisibility(View.GONE);
        extensionPanelHolder.setVisibility(View.GONE);
        emoticonPanelHolder.setVisibility(View.GONE);
        if (this.textPanelController != null) {
            this.textPanelController.detach();
        }
    }

    /**
     * With input focus the soft keyboard may still be open, so the panel change is posted for
     * later and the keyboard and panel are not both on screen. Without focus it runs at once, on
     * the calling thread.
     */
    private void runAfterKeyBoardHide(Runnable runnable) {
        if (AndroidInstantRuntime.support($ipChange, "-119943194")) {
            $ipChange.ipc$dispatch("-119943194", new Object[]{this, runnable});
            return;
        }
        if (richInputBar.hasInputFocus()) {
            me.ele.im.uikit.internal.UI.postDelayFixed(runnable);
        } else {
            runnable.run();
        }
    }

    /**
     * Releases voice playback so audio does not continue after the screen leaves the foreground.
     * The page-disappear event carries the industry type and shop id, which is "0" until set.
     */
    @Override
    protected void onPause() {
        if (AndroidInstantRuntime.support($ipChange, "-2143112943")) {
            $ipChange.ipc$dispatch("-2143112943", new Object[]{this});
            return;
        }
        VoicePlayerManager playerManager = voicePlayerManagerLazy.opt();
        if (playerManager != null) {
            playerManager.release();
        }
        Map<String, String> defaultMap = EIMUTManager.getDefaultMap(conversationId);
        defaultMap.put("lbehavor_biztype", industryType);
        defaultMap.put("shopid", shopid);
        EIMUTManager.getInstance().trackPageDisappear(this, "Page_elemeIM", "bx24059", defaultMap);
        super.onPause();
    }

    @Override
    protected void onRestart() {
        if (AndroidInstantRuntime.support($ipChange, "377752024")) {
            $ipChange.ipc$dispatch("377752024", new Object[]{this});
            return;
        }
        super.onRestart();
        // Only fans groups redraw the banner, from the original launch intent, when the screen
        // comes back.
        if (isFansGroup) {
            Intent intent = getIntent();
            attachBanner(customViewHolder, intent);
        }
    }

    @Override
    protected void onResume() {
        if (AndroidInstantRuntime.support($ipChange, "-364205290")) {
            $ipChange.ipc$dispatch("-364205290", new Object[]{this});
            return;
        }
        EIMUTManager.getInstance().trackPageAppearDonnotSkip(this, "Page_elemeIM", "bx24059", EIMUTManager.getDefaultMap(conversationId));
        // Each resume counts as one page view with zero cost.
        Apf2Utils.logCustom("limoo_render_pv", new HashMap<String, Number>() {{
            put("pv", 1);
            put("pv_cost", 0);
        }}, new HashMap<String, Object>() {{
            put("detail", "Page View");
        }});
        super.onResume();
    }

    /**
     * Resets shared singletons: reminder callbacks, members, the executor, the current
     * conversation (set to "") and the current user (null). A later chat screen depends on this
     * reset. super.onDestroy() stays last.
     */
    @Override
    protected void onDestroy() {
        if (AndroidInstantRuntime.support($ipChange, "-681952243")) {
            $ipChange.ipc$dispatch("-681952243", new Object[]{this});
            return;
        }
        EIMUTManager.getInstance().trackStage(this, TraceStage.ON_DESTROY);
        if (EIMManager.reminderCallbackMap != null) {
            EIMManager.reminderCallbackMap.clear();
        }

        MemberManager.INT().clear();
        ExecutorManager.getInstance().shutdown();
        if (memberDisposable != null && !memberDisposable.isDisposed()) {
            memberDisposable.dispose();
        }
        if (convDisposable != null && !convDisposable.isDisposed()) {
            convDisposable.dispose();
        }
        me.ele.im.uikit.internal.UI.clear();
        // Cancelled here as well as in onStop, so the timer also stops when onStop ran without
        // finishing. Cancelling twice is harmless.
        if (replyCount != null) {
            replyCount.cancel();
        }
        EIMManager.removeConversationListener(conversationAdapter);
        if (keyboardHelper != null) {
            keyboardHelper.close();
        }
        EIMConvManager.getInstance().setCurCid("");
        EIMUserManager.INT().setCurrentEimUserId(null);
        super.onDestroy();
    }

    @Override
    protected void onStop() {
        if (AndroidInstantRuntime.support($ipChange, "-1856060767")) {
            $ipChange.ipc$dispatch("-1856060767", new Object[]{this});
            return;
        }
        // Teardown only when the activity is finishing. A plain stop, such as going to the
        // background, keeps controllers and listeners attached for the return.
        if (isFinishing()) {
            if (messageController != null) {
                messageController.cancel();
            }

            VoicePlayerManager playerManager = voicePlayerManagerLazy.opt();
            if (playerManager != null) {
                playerManager.release();
            }
            if (statusManager != null) {
                statusManager.setListener(null);
            }
            if (menuController != null) {
                menuController.destory();
            }
            if (textPanelController != null) {
                textPanelController.destory();
            }
            if (mShorCutPanel != null) {
                mShorCutPanel.destory();
            }
            if (replyCount != null) {
                replyCount.cancel();
            }
            ChainReadManager.INT().clear();
            unRegisterBroad();
            Utils.unregisterRefreshListener(this, mMistReceiver);
            EIMState.getInstance().removeGroupListener(internalGroupAdapter);
            EmojiLoader.INT().removeLoadListener(internalEmojiLoad);
            MistTemplateMananger.INT().removeLoadListener(internalMistLoad);
        }
        super.onStop();
    }

    private void sendPhoto(Uri uri) {
        if (AndroidInstantRuntime.support($ipChange, "-202499639")) {
            $ipChange.ipc$dispatch("-202499639", new Object[]{this, uri});
            return;
        }
        // A null uri is ignored.
        if (uri == null) {
            return;
        }
        int readPictureDegree = CameraUtils.readPictureDegree(this, uri);
        // At 0 degrees the uri is sent as is. Otherwise the image goes through its file path to be
        // rotated. If no path can be resolved, the photo is not sent.
        if (readPictureDegree == 0) {
            messageController.sendImageMessage(uri);
        } else { //旋转
            String path = CameraUtils.getPath(this, uri);
            if (!TextUtils.isEmpty(path)) {
                rotaingImageAndSend(readPictureDegree, path);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (AndroidInstantRuntime.support($ipChange, "1019518516")) {
            $ipChange.ipc$dispatch("1019518516", new Object[]{this, requestCode, resultCode, data});
            return;
        }
        // Any result other than RESULT_OK, for example a cancelled picker, is ignored for every
        // request code.
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == 102) {
            String filePath = data.getStringExtra("me.ele.im.camera.EXTRA.FILE_PATH");
            File file = new File(filePath);
            if (messageController != null) {
                messageController.sendImageMessage(Uri.fromFile(file));
            }
        } else if (requestCode == 103) {
            if (messageController == null || data == null) {
                return;
            }

            if (data.getClipData() != null) {
                ClipData clipData = data.getClipData();

                // More than 9 items rejects the whole selection with a toast; none of the photos
                // are sent.
                if (clipData.getItemCount() > 9) {
                    UI.showToastCenter(this, "最多选择9张照片");
                    return;
                }
                for (int i = 0; i < clipData.getItemCount(); i++) {
                    ClipData.Item item = clipData.getItemAt(i);
                    if (item != null) {
                        sendPhoto(item.getUri());
                    }
                }
            } else if (data.getData() != null) {
                sendPhoto(data.getData());
            }
        } else if (requestCode == 1031) {
            if (messageController != null && data != null && data.getExtras() != null) {
                handleMediaResult(data);
            } else if (messageController == null && data != null && data.getExtras() != null) {
                EIMLogUtil.w("LIMActivity", String.format("[onActivityResult] invalid messageController: %s", System.currentTimeMillis()));
                cachedResult.put(System.currentTimeMillis(), data);
            }

        } else if (requestCode == 104) {
            LocationResult result = data.getParcelableExtra("location");
            if (result != null) {
                if (messageController != null) {
                    messageController.sendLocationMessage(result);
                }
            } else {
                alertMessage("定位信息出错，请稍后重试");
            }
        } else if (requestCode == 106) {
            // Codes 106 and 107 both only reload the phrase list.
            if (phrasePanelController != null) {
                phrasePanelController.refreshPhrase();
            }
        } else if (requestCode == 107) {
            if (phrasePanelController != null) {
                phrasePanelController.refreshPhrase();
            }
        }

    }

    /**
     * Media results that arrived before messageController existed, keyed by arrival time in
     * milliseconds.
     */
    private ConcurrentHashMap<Long, Intent> cachedResult = new ConcurrentHashMap<>();


    /**
     * Replays every cached result and then clears the map. handleMediaResult returns without
     * sending while messageController is null, so call this only once the controller exists, or
     * the cached results are dropped. Iteration order follows the hash map, not arrival time.
     */
    private void handleCachedMediaResult() {
        if (AndroidInstantRuntime.support($ipChange, "-831383279")) {
            $ipChange.ipc$dispatch("-831383279", new Object[]{this});
            return;
        }
        if (cachedResult.isEmpty()) {
            return;
        }
        for (ConcurrentHashMap.Entry<Long, Intent> entry : cachedResult.entrySet()) {
            handleMediaResult(entry.getValue());
        }
        cachedResult.clear();

    }

    /**
     * "type" selects the format of the "result" list. For "image", each entry is a file path. For
     * "video", each entry is a JSON string with path, coverPath and duration.
     */
    private void handleMediaResult(Intent data) {
        if (AndroidInstantRuntime.support($ipChange, "2008910412")) {
            $ipChange.ipc$dispatch("2008910412", new Object[]{this, data});
            return;
        }
        if (messageController == null || data == null || data.getExtras() == null) {
            return;
        }

        String type = data.getExtras().getString("type"); //image,video
        ArrayList<String> list = data.getExtras().getStringArrayList("result");

        if (list == null || list.isEmpty()) {
            return;
        }
        if ("image".equals(type)) {
            for (String path : list) {
                sendImageFromSelectDiy(path);
            }
        } else if ("video".equals(type)) {
            for (String jsonString : list) {
                JSONObject obj = JSONObject.parseObject(jsonString);
                if (obj == null) {
                    return;
                }
                String path = (String) obj.get("path");
                String coverPath = (String) obj.get("coverPath");
                // Parsed from the value's string form, so a number 15000 or a string "15000" both
                // give 15000L.
                long duration = Long.valueOf("" + obj.get("duration"));
                if (path == null) {
                    return;
                }
                messageController.sendVideoMessage(Uri.fromFile(new File(path)), coverPath, duration);
            }
        }
    }


    private void sendImageFromSelectDiy(String path) {
        if (AndroidInstantRuntime.support($ipChange, "-1653721743")) {
            $ipChange.ipc$dispatch("-1653721743", new Object[]{this, path});
            return;
        }
        if (TextUtils.isEmpty(path)) {
            return;
        }
        int readPictureDegree = CameraUtils.readPictureDegree(path);
        if (readPictureDegree == 0) {
            if (!path.startsWith("file://")) {
                path = "file://" + path;
            }
            Uri uri = Uri.parse(path);
            messageController.sendImageMessage(uri);
        } else {
            // Rotation works on the raw path, so the unprefixed path is passed here.
            rotaingImageAndSend(readPictureDegree, path);
        }
    }

    public void requestGalleryPermissions() {
        if (AndroidInstantRuntime.support($ipChange, "-1540348249")) {
            $ipChange.ipc$dispatch("-1540348249", new Object[]{this});
            return;
        }
        // Runtime permissions exist from API 23. Below that, storage access is granted at install
        // and nothing is requested here. The result returns under request code 105.
        if (android.os.Build.VERSION.SDK_INT >= 23) {
            requestPermissionsByPrivacyApi(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 105);
            String permission = Manifest.permission.READ_EXTERNAL_STORAGE;
            showPermissionView(permission);
        }
    }

    public void setRequestCameraPermissions() {
        if (AndroidInstantRuntime.support($ipChange, "402298678")) {
            $ipChange.ipc$dispatch("402298678", new Object[]{this});
            return;
        }
        if (android.os.Build.VERSION.SDK_INT >= 23) {
            // Already granted opens the camera at once; otherwise request code 10701 carries the
            // answer back.
            if (!PermissionUtils.isPermissionCamera(this)) {
                requestPermissionsByPrivacyApi(this, new String[]{Manifest.permission.CAMERA}, 10701);
                String permission = Manifest.permission.CAMERA;
                showPermissionView(permission);
            } else {
                getExtensionPanelController().camera(this);
            }
        } else {
            getExtensionPanelController().camera(this);
        }
    }

    public void setRequestLocationPermissions() {
        if (AndroidInstantRuntime.support($ipChange, "-605345850")) {
            $ipChange.ipc$dispatch("-605345850", new Object[]{this});
            return;
        }
        if (android.os.Build.VERSION.SDK_INT >= 23) {
            // Already granted opens location picking at once; otherwise request code 10801 carries
            // the answer back.
            if (!LocationPermissionUtils.isPermissionLocation(this)) {
                requestPermissionsByPrivacyApi(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 10801);
                String permission = Manifest.permission.ACCESS_FINE_LOCATION;
                showPermissionView(permission);
            } else {
                getExtensionPanelController().location(this);
            }
        } else {
            getExtensionPanelController().location(this);
        }
    }

}

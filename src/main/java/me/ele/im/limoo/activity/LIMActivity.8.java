package me.ele.im.limoo.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Pair;
import android.widget.FrameLayout;
import com.amap.api.maps.model.LatLng;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.baidu.lbs.xinlingshou.R;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;

import me.ele.im.base.EIMClient;
import me.ele.im.base.recognizer.EIMSpeechRecognizerCallBack;
import me.ele.im.base.user.EIMUserId;
import me.ele.im.base.user.EIMUserManager;
import me.ele.im.base.ut.EIMUTManager;
import me.ele.im.base.utils.AppUtils;
import me.ele.im.base.utils.LimooSwitchManager;
import me.ele.im.limoo.activity.emoticon.EmoticonPanel;
import me.ele.im.limoo.activity.member.IAddAtTextListener;
import me.ele.im.limoo.utils.PhraseClick;
import me.ele.im.limoo.utils.ThreadUtils;
import me.ele.im.location.LocationPermissionUtils;
import me.ele.im.location.ShowLocateActivity;
import me.ele.im.uikit.BaseIMActivity;
import me.ele.im.uikit.MessageController;
import me.ele.im.uikit.camera.CameraUtils;
import me.ele.im.uikit.conversation.ConversationStatusManager;
import me.ele.im.uikit.db.UISP;
import me.ele.im.uikit.internal.ActivityResultDelegate;
import me.ele.im.uikit.internal.DialogDelegate;
import me.ele.im.uikit.internal.IMServiceDelegate;
import me.ele.im.uikit.internal.UI;
import me.ele.im.uikit.message.SpeechRecognizeStatus;
import me.ele.im.uikit.message.model.VoiceMessage;
import me.ele.im.uikit.phrase.EditPhraseActivity;
import me.ele.im.uikit.phrase.EditPhraseActivityEx;
import me.ele.im.uikit.phrase.IPhrasePanelController;
import me.ele.im.uikit.phrase.OnEditPhraseListener;
import me.ele.im.uikit.phrase.OnSendPhraseListener;
import me.ele.im.uikit.shortcut.OnSendAtTextListener;
import me.ele.im.uikit.text.TextAtModel;
import me.ele.im.uikit.voice.SpeechRecognizerController;
import me.ele.im.uikit.voice.VoiceController;
import me.ele.im.uikit.widget.RichInputBar;

public class LIMActivity extends BaseIMActivity implements EmoticonPanel.OnEmoticonListener, IAddAtTextListener, ConversationStatusManager.Listener, ActivityResultDelegate, DialogDelegate, IMServiceDelegate, OnEditPhraseListener, OnSendPhraseListener, OnSendAtTextListener, VoiceController.OnSendVoiceListener, RichInputBar.OnSendTextListener, RichInputBar.OnTextChangeListener {
    private static transient /* synthetic */ IpChange $ipChange;
    private MessageController messageController;
    private FrameLayout phrasePanelHolder;

    private RichInputBar richInputBar;

    private IPhrasePanelController phrasePanelController;

    private SpeechRecognizerController recognizeController;
    private ConcurrentHashMap<String, SpeechRecognizeStatus> recognizeMap = new ConcurrentHashMap<>();

    private LatLng mLatLng;
    private String mLocationTitle;
    private String mLocationAddress;

    private String conversationId;

    private Executor threadExecutor;

    private void showLocateActivity() {
        // When the runtime dispatcher supports this method id, the call is handed to it and the
        // body below is skipped. Every method here follows this pattern.
        if (AndroidInstantRuntime.support($ipChange, "-1357143132")) {
            $ipChange.ipc$dispatch("-1357143132", new Object[]{this});
            return;
        }

        Intent intent = new Intent(this, ShowLocateActivity.class);
        intent.putExtra("location", mLatLng);
        intent.putExtra("suggest_title", mLocationTitle);
        intent.putExtra("suggest_address", mLocationAddress);
        startActivity(intent);

    }

    @Override
    public void checkLocationPermission(LatLng latLng, String title, String detail) {
        if (AndroidInstantRuntime.support($ipChange, "959191990")) {
            $ipChange.ipc$dispatch("959191990", new Object[]{this, latLng, title, detail});
            return;
        }

        // The location is stored first because showLocateActivity reads these fields, including
        // later from the permission result.
        mLatLng = latLng;
        mLocationTitle = title;
        mLocationAddress = detail;

        // When UISP.isInLocationTime() is true, the map opens whether or not permissions are held,
        // with a toast if some are missing. Otherwise a request is made only when permissions are
        // missing, and the current time is recorded.
        if (UISP.isInLocationTime()) {
            if (!LocationPermissionUtils.isPermissionAll(this)) {
                LocationPermissionUtils.ToastLocation(this);
            }
            showLocateActivity();
        } else {
            if (LocationPermissionUtils.isPermissionAll(this)) {
                showLocateActivity();
            } else {
                setRequestShowLocationPermissions();
                UISP.setLocationTime(System.currentTimeMillis());
            }
        }

    }

    @Override
    public void speechRecognize(final VoiceMessage message) {
        if (AndroidInstantRuntime.support($ipChange, "-520995208")) {
            $ipChange.ipc$dispatch("-520995208", new Object[]{this, message});
            return;
        }

        if (message == null || message.getRawMessage() == null) {
            return;
        }
        if (null == recognizeController) return;
        String msgId = message.getId();
        // Recognition runs only for messages already registered in recognizeMap. The status object
        // is mutated in place, so readers of getVoiceTransferMap see the result.
        final SpeechRecognizeStatus status = recognizeMap.get(msgId);
        if (null == status) return;
        // The controller is re-initialised with the loader before every start.
        recognizeController.init(mSpeechRecognizeLoader);
        recognizeController.start(message, new EIMSpeechRecognizerCallBack() {
            private static transient /* synthetic */ IpChange $ipChange;

            @Override // me.ele.im.base.recognizer.EIMSpeechRecognizerCallBack
            public void onSuccess(final String speechToText) {
                if (AndroidInstantRuntime.support($ipChange, "340676810")) {
                    $ipChange.ipc$dispatch("340676810", new Object[]{this, speechToText});
                    return;
                }

                // The callback thread is not assumed. Updates and the item refresh are moved to
                // the UI thread and dropped once the activity is finishing.
                runOnUiThread(new Runnable() {
                    private static transient /* synthetic */ IpChange $ipChange;

                    @Override
                    public void run() {
                        if (AndroidInstantRuntime.support($ipChange, "718548870")) {
                            $ipChange.ipc$dispatch("718548870", new Object[]{this});
                            return;
                        }

                        if (!isFinishing()) {
                            // On success, status becomes 1 and the text is stored. On failure it
                            // becomes 2 and no text is set.
                            status.status = 1;
                            status.transferText = speechToText;
                            messageController.refreshItem(message);
                        }
                    }
                });
            }

            @Override // me.ele.im.base.recognizer.EIMSpeechRecognizerCallBack
            public void onFail(final int i, final String str) {
                if (AndroidInstantRuntime.support($ipChange, "-959012988")) {
                    $ipChange.ipc$dispatch("-959012988", new Object[]{this, new Integer(i), str});
                    return;
                }

                runOnUiThread(new Runnable() {
                    private static transient /* synthetic */ IpChange $ipChange;

                    @Override
                    public void run() {
                        if (AndroidInstantRuntime.support($ipChange, "-1088905593")) {
                            $ipChange.ipc$dispatch("-1088905593", new Object[]{this});
                            return;
                        }

                        if (!isFinishing()) {
                            status.status = 2;
                            messageController.refreshItem(message);
                        }
                    }
                });
            }
        });
    }

    @Override
    public Map<String, SpeechRecognizeStatus> getVoiceTransferMap() {
        // This returns the live concurrent map, not a copy.
        return AndroidInstantRuntime.support($ipChange, "378707912") ? (Map) $ipChange.ipc$dispatch("378707912", new Object[]{this}) : recognizeMap;
    }

    public void setRequestShowLocationPermissions() {
        if (AndroidInstantRuntime.support($ipChange, "-1715829981")) {
            $ipChange.ipc$dispatch("-1715829981", new Object[]{this});
            return;
        }

        // Runtime permissions exist only from API 23. Below that, the map opens directly.
        if (Build.VERSION.SDK_INT >= 23) {
            if (!LocationPermissionUtils.isPermissionLocation(this)) {
                // Request code 10901 must match the branch in onRequestPermissionsResult, which
                // opens the map whether or not the permission is granted.
                $p$r$o$x$y$PrivacyApi$requestPermissions(this, new String[]{"android.permission.ACCESS_FINE_LOCATION"}, 10901);
                showPermissionView("android.permission.ACCESS_FINE_LOCATION");
            } else {
                showLocateActivity();
            }
        } else {
            showLocateActivity();
        }
    }

    @Override // android.app.Activity, androidx.core.app.ActivityCompat.OnRequestPermissionsResultCallback
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (AndroidInstantRuntime.support($ipChange, "869935419")) {
            $ipChange.ipc$dispatch("869935419", new Object[]{this, new Integer(requestCode), permissions, grantResults});
            return;
        }

        // The permission view is hidden for every result, including codes passed on to super.
        hidePermissionView();
        if (requestCode == 105) {
            // A result of 0 is PackageManager.PERMISSION_GRANTED. Null or empty results count as
            // denied.
            if (grantResults != null && grantResults.length > 0 && grantResults[0] == 0) {
                getExtensionPanelController().galley(this);
            } else {
                UI.showToast(this, "您拒绝了读取相册的权限");
            }
            return;
        }
        if (requestCode == 10701) {
            if (grantResults != null && grantResults.length > 0 && grantResults[0] == 0) {
                setRequestCameraPermissions();
            } else {
                UI.showToast(this, "您拒绝了拍照功能相关的权限");
            }
            return;
        }
        // For location, denial only adds a toast, and the panel action still runs.
        if (requestCode == 10801) {
            if (grantResults != null && grantResults.length > 0 && grantResults[0] == 0) {
                getExtensionPanelController().location(this);
            } else {
                LocationPermissionUtils.ToastLocation(this);
                getExtensionPanelController().location(this);
            }
            return;
        }
        if (requestCode == 10901) {
            if (grantResults != null && grantResults.length > 0 && grantResults[0] == 0) {
                showLocateActivity();
            } else {
                LocationPermissionUtils.ToastLocation(this);
                showLocateActivity();
            }
            return;
        }
        // Codes not handled above fall through to the base class.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    public void sendImage(File imageFile) {
        if (AndroidInstantRuntime.support($ipChange, "709218348")) {
            $ipChange.ipc$dispatch("709218348", new Object[]{this, imageFile});
            return;
        }

        if (messageController != null) {
            // The file must be non-null. Nothing is sent when no controller is set.
            messageController.sendImageMessage(Uri.fromFile(imageFile));
        }
    }

    private Executor singleThreadExecutor() {
        if (AndroidInstantRuntime.support($ipChange, "-1705717053")) {
            return (Executor) $ipChange.ipc$dispatch("-1705717053", new Object[]{this});
        }

        // This is created lazily on first use. One thread means queued images are processed and
        // sent in the order they were submitted.
        if (threadExecutor == null) {
            threadExecutor = ThreadUtils.SingleThreadExecutor(ThreadUtils.newThreadFactory(" rotate image Thread"));
        }
        return threadExecutor;
    }

    private void rotaingImageAndSend(final int degree, final String filePath) {
        if (AndroidInstantRuntime.support($ipChange, "-1046859967")) {
            $ipChange.ipc$dispatch("-1046859967", new Object[]{this, new Integer(degree), filePath});
            return;
        }

        // The worker holds only a weak reference, so a slow rotation does not keep a closed
        // activity alive. The send happens only if it is still alive and not finishing.
        final WeakReference<LIMActivity> activityRef = new WeakReference<>(this);
        Handler handler = new Handler(Looper.getMainLooper());
        singleThreadExecutor().execute(new Runnable() {
            private static transient /* synthetic */ IpChange $ipChange;

            @Override
            public void run() {
                if (AndroidInstantRuntime.support($ipChange, "666754682")) {
                    $ipChange.ipc$dispatch("666754682", new Object[]{this});
                    return;
                }

                // A null file ends the task here, so nothing is posted back to the main thread.
                final File file = saveCompressBitmap(degree, filePath, activityRef);
                if (file == null) return;
                handler.post(new Runnable() {
                    private static transient /* synthetic */ IpChange $ipChange;

                    @Override
                    public void run() {
                        if (AndroidInstantRuntime.support($ipChange, "-1078402489")) {
                            $ipChange.ipc$dispatch("-1078402489", new Object[]{this});
                            return;
                        }

                        LIMActivity IMActivity = activityRef.get();
                        if (IMActivity != null && !IMActivity.isFinishing()) {
                            if (file != null)
                                IMActivity.sendImage(file);
                            else
                                UI.showToast(IMActivity, "发送图片失败");
                        }
                    }
                });
            }
        });
    }

    private File saveCompressBitmap(int i, String str, WeakReference<? extends Activity> weakReference) {
        if (AndroidInstantRuntime.support($ipChange, "-731800312")) {
            return (File) $ipChange.ipc$dispatch("-731800312", new Object[]{this, new Integer(i), str, weakReference});
        }

        Bitmap compressImage = decodeSampledBitmap(i, str);
        if (compressImage == null) {
            return null;
        }
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // This uses JPEG at quality 80 regardless of the source format.
        compressImage.compress(Bitmap.CompressFormat.JPEG, 80, baos);
        return CameraUtils.save(baos.toByteArray(), weakReference);
    }

    private Bitmap decodeSampledBitmap(int degree, String filePath) {
        if (AndroidInstantRuntime.support($ipChange, "-887673634")) {
            return (Bitmap) $ipChange.ipc$dispatch("-887673634", new Object[]{this, new Integer(degree), filePath});
        }

        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // The first pass only fills outWidth and outHeight without allocating pixels, so the
            // sample size can be chosen before the full decode.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(filePath, options);
            options.inSampleSize = calculateInSampleSize(options);
            options.inJustDecodeBounds = false;
            Bitmap sampledBitmap = BitmapFactory.decodeFile(filePath, options);
            return CameraUtils.rotaingImageView(degree, sampledBitmap);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

    }

    private int calculateInSampleSize(BitmapFactory.Options options) {
        if (AndroidInstantRuntime.support($ipChange, "-1914651197")) {
            return ((Integer) $ipChange.ipc$dispatch("-1914651197", new Object[]{this, options})).intValue();
        }

        int width = options.outWidth;
        int height = options.outHeight;
        float sampleSize = 1024f;
        // The 0.5 is added before rounding, so a dimension of exactly 1024 already gives 2. For
        // example, 3000x4000 gives round(3.43)=3 and round(4.41)=4, so 4 is used; 500x800 gives 1.
        // A zero size yields round(0.5)=1.
        int widthRadio = Math.round(width / sampleSize + 0.5f);
        int heightRadio = Math.round(height / sampleSize + 0.5f);
        return Math.max(widthRadio, heightRadio);
    }

    @Override
    public void onBackPressed() {
        if (AndroidInstantRuntime.support($ipChange, "-539536852")) {
            $ipChange.ipc$dispatch("-539536852", new Object[]{this});
            return;
        }

        // With the input bar disabled, the bar is not consulted. Otherwise the bar may consume
        // back, and then neither tracking nor the default handling runs.
        if (isDisableInputBar()) {
            EIMUTManager.getInstance().trackBackPressed(this);
            super.onBackPressed();
        } else {
            if (null != richInputBar && richInputBar.onBackPressed()) return;
            EIMUTManager.getInstance().trackBackPressed(this);
            super.onBackPressed();
        }
    }

    /**
     * This mode and the one set on dismiss must stay paired, so the window returns to its usual
     * input mode after a dialog closes.
     */
    @Override // me.ele.im.uikit.internal.DialogDelegate
    public void onDialogShow() {
        if (AndroidInstantRuntime.support($ipChange, "1832212702")) {
            $ipChange.ipc$dispatch("1832212702", new Object[]{this});
        } else {
            getWindow().setSoftInputMode(48);
        }
    }

    @Override // me.ele.im.uikit.internal.DialogDelegate
    public void onDialogDismiss() {
        if (AndroidInstantRuntime.support($ipChange, "-124167835")) {
            $ipChange.ipc$dispatch("-124167835", new Object[]{this});
        } else {
            getWindow().setSoftInputMode(18);
        }
    }

    // In the prerelease environment, the passphrase "#517517#" is replaced by conversation, user and version info.
    private String parseKouling(String text) {
        if (AndroidInstantRuntime.support($ipChange, "-97487960")) {
            return (String) $ipChange.ipc$dispatch("-97487960", new Object[]{this, text});
        }

        if (EIMClient.getIMEnv() == EIMClient.EIMEnv.PRERELEASE) {
            if ("#517517#".equals(text)) {
                StringBuilder sb = new StringBuilder();
                sb.append("cid:");
                sb.append(conversationId);
                sb.append("\r\n");
                sb.append("uid:");
                EIMUserId eimUserId = EIMUserManager.INT().getCurrentEIMUserId();
                sb.append(eimUserId.getUid());
                sb.append("@");
                sb.append(eimUserId.getDomain());
                sb.append("\r\n");
                sb.append("version:");
                String sdkVersion = getString(R.string.sdk_version);
                sb.append(AppUtils.getVersionName(this));
                sb.append("_");
                sb.append(sdkVersion);
                text = sb.toString();
            }
        }
        return text;
    }

    @Override
    public void onSendText(String text) {
        if (AndroidInstantRuntime.support($ipChange, "757044280")) {
            $ipChange.ipc$dispatch("757044280", new Object[]{this, text});
            return;
        }

        if (text == null || text.trim().length() == 0) {
            alertMessage("不能发送空白消息");
            return;
        }
        // These checks match the literal six-character text backslash-u-0737 and backslash-u-0736,
        // not single characters, and strip every occurrence before the length limit is applied.
        if (text.contains("\\u0737")) {
            text = text.replace("\\u0737", "");
        }
        if (text.contains("\\u0736")) {
            text = text.replace("\\u0736", "");
        }
        // The limit counts UTF-16 chars after stripping. The passphrase is expanded afterwards, so
        // the expanded text is not held to 1000.
        if (text.length() > 1000) {
            alertMessage("消息长度超限");
            return;
        }
        // The passphrase must equal the whole text. Text that merely contains it is sent
        // unchanged.
        text = parseKouling(text);
        if (messageController != null) {
            // At-mentions whose name no longer appears in the text are pruned before sending, so
            // the sent message carries only mentions still present.
            checkAtModel(text);
            messageController.sendTextMessage(text);
        }
        // The input is cleared even when no controller is set and nothing was sent.
        if (null != richInputBar) richInputBar.clearText();

    }

    private void checkAtModel(String text) {
        if (AndroidInstantRuntime.support($ipChange, "1592099966")) {
            $ipChange.ipc$dispatch("1592099966", new Object[]{this, text});
            return;
        }

        // This iterates a copy, so removeAtModel during the loop never changes the list being
        // walked.
        List<TextAtModel> models = new ArrayList<>(messageController.getAtList());
        for (TextAtModel model : models) {
            if (!text.contains(model.getAtNameString()))
                messageController.removeAtModel(model);
        }

    }

    private void alertMessage(String message) {
        if (AndroidInstantRuntime.support($ipChange, "967472673")) {
            $ipChange.ipc$dispatch("967472673", new Object[]{this, message});
        } else {
            new androidx.appcompat.app.AlertDialog.Builder(this).setMessage(message).setPositiveButton("确定", null).show();
        }
    }

    @Override // me.ele.im.uikit.phrase.OnSendPhraseListener
    public void onSendPhrase(String phrase, int index) {
        if (AndroidInstantRuntime.support($ipChange, "-191637545")) {
            $ipChange.ipc$dispatch("-191637545", new Object[]{this, phrase, new Integer(index)});
            return;
        }

        // The fast-click guard applies only while the switch is on. Otherwise repeated taps each
        // send.
        if (LimooSwitchManager.getInstance().getSwitchValue("Prevent_Violent_Click") && PhraseClick.isFastClick(this)) { return; }
        if (messageController != null) {
            messageController.sendTextMessage(phrase);
        }
        // The tracker gets the 0-based index, while the click event gets a 1-based position.
        tracker.onTracker(this, 11, new Pair<>(index, phrase));
        UTClickPhrases(phrase, index + 1);
    }

    private void UTClickPhrases(String content, int position) {
        if (AndroidInstantRuntime.support($ipChange, "-1886608600")) {
            $ipChange.ipc$dispatch("-1886608600", new Object[]{this, content, new Integer(position)});
            return;
        }

        // For example, index 0 gives position 1 and spm "bx24059.cx81731.dx76435_1".
        String index = "dx76435_";
        index += position;
        Map<String, String> params = EIMUTManager.getDefaultMap(conversationId);
        params.put("realtitle", content);
        EIMUTManager.getInstance().trackClickEvent(phrasePanelHolder, "IM", "Click_IM_Phrase", String.format("%s.%s.%s", "bx24059", "cx81731", index), params);
    }

    @Override
    public void onEditPhrase() {
        if (AndroidInstantRuntime.support($ipChange, "1315467040")) {
            $ipChange.ipc$dispatch("1315467040", new Object[]{this});
            return;
        }

        // The two editors use different request codes, 107 and 106, so their results can be told
        // apart. The newer editor receives the fixed phrases and callbacks forwarded from the
        // launching intent.
        if (isNewPhrase()) {
            Intent intent = new Intent();
            intent.setClass(this, EditPhraseActivityEx.class);
            intent.putStringArrayListExtra("me.ele.im.extra.FIXED_PHRASES", getIntent().getStringArrayListExtra("me.ele.im.extra.FIXED_PHRASES"));
            intent.putExtra("me.ele.im.extra.CLASS_LOADER", getIntent().getStringExtra("me.ele.im.extra.CLASS_LOADER"));
            intent.putExtra("me.ele.im.extra.LOAD_PHRASE_CALLBACK", getIntent().getStringExtra("me.ele.im.extra.LOAD_PHRASE_CALLBACK"));

            startActivityForResult(intent, 107);
        } else {
            Intent intent = new Intent();
            intent.setClass(this, EditPhraseActivity.class);
            intent.putStringArrayListExtra("default_fixed_phrase", getFixPhrase());
            // The custom phrase count defaults to 0 when the launching intent lacks it.
            intent.putExtra("me.ele.im.extra.CUSTOM_PHRASES_COUNT", getIntent().getIntExtra("me.ele.im.extra.CUSTOM_PHRASES_COUNT", 0));

            startActivityForResult(intent, 106);
        }
        // Edit tracking fires after the editor is launched and only when a panel controller
        // exists.
        if (null != phrasePanelController) {
            phrasePanelController.UTClickEditPhrases();
            phrasePanelController.UTExposureEditPhrases();
        }
    }
}

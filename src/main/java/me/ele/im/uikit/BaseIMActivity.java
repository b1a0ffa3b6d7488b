/*
 * Builds the shared setup for the chat screens. When the activity is created, it reads class names
 * from the launching Intent and creates each one through an EIMClassLoader, passing the Intent's
 * custom-data Bundle. The resulting loaders and callbacks are kept in fields. Other code reaches
 * these objects by passing one of the SERVICE_ names to getSystemService, which checks them before
 * falling back to the platform. A tracker wrapper is told about each lifecycle step. A listener
 * registered on EIMLaunchIntent lets a later caller replace the custom-data Bundle on the current
 * Intent until onDestroy unregisters it.
 */
package me.ele.im.uikit;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import me.ele.base.ui.PermissionViewDelegate;
import me.ele.im.base.ai.EIMAIOperateLoader;
import me.ele.im.base.log.EIMLogUtil;
import me.ele.im.base.material.EIMCommonLoader;
import me.ele.im.base.material.EIMCouponsToolBarLoader;
import me.ele.im.base.material.EIMEnterConMomentLoader;
import me.ele.im.base.material.EIMGroupActivityToolBarLoader;
import me.ele.im.base.material.EIMMaterialLoader;
import me.ele.im.base.material.EIMMembershipToolBarLoader;
import me.ele.im.base.material.EIMPreSaleToolBarLoader;
import me.ele.im.base.mist.EIMMistParseAdapter;
import me.ele.im.base.phrase.EIMOperatePhraseCallback;
import me.ele.im.base.rank.EIMUserRankLoader;
import me.ele.im.base.recognizer.EIMSpeechRecognizerLoader;
import me.ele.im.base.utils.AppContext;
import me.ele.im.base.utils.Utils;
import me.ele.im.limoo.member.EIMAvatorLoaderAdapter;
import me.ele.im.limoo.messagereply.EIMMessageReplyListener;
import me.ele.im.uikit.internal.IMServiceDelegate;
import me.ele.im.uikit.message.callback.EIMMsgCallback;
import me.ele.im.uikit.message.callback.EIMMsgTransmitCallback;
import me.ele.im.uikit.message.model.Message;
import me.ele.im.uikit.service.config.EIMAPI;
import me.ele.im.uikit.shortcut.EIMShortCutClickListener;
import me.ele.im.uikit.ui_upgrade.FontThemeManager;

public abstract class BaseIMActivity extends AppCompatActivity {

    /**
     * Hook used at the top of most methods below. When AndroidInstantRuntime reports a replacement
     * for a method's id, the method forwards its receiver and arguments to $ipChange and returns
     * that result instead of running its own body. The anonymous and nested classes each declare
     * their own field of the same name.
     */
    private static transient IpChange $ipChange;
    /**
     * Keys accepted by getSystemService. Each key maps to exactly one field, except SERVICE_IM,
     * which maps to a getIMServiceDelegate call.
     */
    public static final String SERVICE_IMAGE_LOADER = "me.ele.im.service.IMAGE_LOADER";
    public static final String SERVICE_BITMAP_LOADER = "me.ele.im.service.BITMAP_LOADER";
    public static final String SERVICE_ENTER_CONVERSATION_MOMENT_LOADER = "me.ele.im.service.ENTER_CONVERSATION_MOMENT_LOADER";
    public static final String SERVICE_EXTENSION_BOX_LOADER = "me.ele.im.service.EXTENSION_BOX_LOADER";
    public static final String SERVICE_MIST_LOADER = "me.ele.im.service.MIST_LOADER";
    public static final String SERVICE_AVATOR_IMAGE_LOADER = "me.ele.im.service.AVATOR_IMAGE_LOADER";
    public static final String SERVICE_TRACKER = "me.ele.im.service.TRACKER";
    public static final String SERVICE_CLASS_LOADER = "me.ele.im.service.CLASS_LOADER";
    public static final String SERVICE_IM = "me.ele.im.service.IM";
    public static final String SERVICE_AVATAR_CLICK = "me.ele.im.service.AVATAR_CLICK";
    public static final String SERVICE_AVATAR_CLICK_EX = "me.ele.im.service.AVATAR_CLICK_EX";
    public static final String SERVICE_CARD_MESSAGE_CLICK = "me.ele.im.service.CARD_MESSAGE_CLICK";
    public static final String SERVICE_CUSTOM_MESSAGE_CLICK = "me.ele.im.service.CUSTOM_MESSAGE_CLICK";
    public static final String SERVICE_MSG_FORWARD = "me.ele.im.service.MSG_FORWARD";
    public static final String SERVICE_MESSAGE_REPLY_STATUS_LISTENER = "me.ele.im.service.MSG_REPLY_STATUS_LISTENER";
    public static final String SERVICE_LEAVE_INFO_PHONE = "me.ele.im.service.LEAVE_INFO_PHONE";
    public static final String SPM_B = "13908179";
    public static final String PAGE_NAME = "Page_elemeIM";
    /**
     * Static, so it is shared by every instance. Each onCreate overwrites it with the newest
     * activity's wrapper, and the static getImageLoader reads it without needing an activity.
     */
    protected static EIMImageLoaderAdapter mImageLoader;
    /**
     * These loader fields stay null when the Intent names no class or the class cannot be loaded.
     * Code that reads them, directly or through getSystemService, has to allow for null.
     */
    protected EIMBitmapLoaderAdapter mBitmapLoader;
    protected EIMMaterialLoader mExtensionBoxLoader;
    protected EIMMistParseAdapter mMistLoader;
    protected EIMAvatorLoaderAdapter mAvatorImageLoader;
    protected EIMShortCutClickListener mShortCutClickListener;
    protected EIMMaterialLoader mToolBarLoader;
    protected EIMPreSaleToolBarLoader mPreSaleToolBarLoader;
    protected EIMCouponsToolBarLoader mCouponsToolBarLoader;
    protected EIMGroupActivityToolBarLoader mGroupActivityToolBarLoader;
    protected EIMMembershipToolBarLoader mMembershipToolBarLoader;
    protected EIMCommonLoader mEimCommonLoader;
    protected EIMSpeechRecognizerLoader mSpeechRecognizeLoader;
    protected EIMAIOperateLoader mAiOperateLoader;
    protected EIMMaterialLoader mFixedPhraseLoader;
    protected EIMEnterConMomentLoader mEnterConMomentLoader;
    protected EIMUserRankLoader mUserRankLoader;
    protected String mUserAvatarUrl;
    /**
     * Public, and set by onCreate to an EIMTrackerCallbackImpl wrapper even when no tracker class
     * was supplied. That is why the lifecycle methods call it without a null check.
     */
    public EIMTrackerCallback tracker;
    /**
     * Created first in onCreate because every other setup method resolves its class name through
     * it.
     */
    protected EIMClassLoader classLoader;
    protected EIMAvatarCallback avatarCallback;
    protected EIMAvatarExCallback avatarExCallback;
    protected EIMMsgCallback customMsgCallback;
    protected EIMMsgTransmitCallback msgTransmitCallback;
    protected EIMMessageReplyListener messageReplyListener;
    protected EIMLeaveInfoPhone leaveInfoPhone;
    protected EIMGroupKickoutCallback groupKickoutCallback;
    protected EIMAnnouncementCallback announcementCallback;
    protected EIMPermissionsCallback permissionsCallback;
    protected EIMOperatePhraseCallback loadPhraseCallback;
    /**
     * Bound to the main looper, so Bundle updates arriving through the EIMLaunchIntent listener
     * are applied on the UI thread. onDestroy empties its queue.
     */
    protected final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Private, unlike the other callbacks. It is reachable only through SERVICE_CARD_MESSAGE_CLICK
     * in getSystemService.
     */
    private EIMCardMessage cardMessage;
    /**
     * Non-null only when Utils.isHavePermissionView() was true during onCreate. In that run
     * permissionsCallback is not set up, so only one of the two permission paths is prepared.
     */
    protected PermissionViewDelegate delegated = null;

    /**
     * Receives a replacement custom-data Bundle. onCreate registers an implementation with
     * EIMLaunchIntent that stores the Bundle on this activity's Intent.
     */
    public interface IUpdateCustonBundleListener {
        void onUpdateIntent(Bundle bundle);
    }

    /**
     * Order matters here. The class loader must exist before any setup call, and the tracker must
     * be assigned before the first onTracker call. The custom-data Bundle is read once and handed
     * to every loader, so a later replacement of it only reaches code that reads the Intent again,
     * as the avatar and tracker wrappers do. A missing or failing class name leaves the matching
     * field null rather than stopping creation.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        if (AndroidInstantRuntime.support($ipChange, "857452095")) {
            $ipChange.ipc$dispatch("857452095", new Object[]{this, savedInstanceState});
            return;
        }

        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // Null when the Intent carries no custom data. It is only passed on to the class loader,
        // and the default loaders ignore it.
        Bundle bundle = intent.getBundleExtra("me.ele.im.extra.CUSTOM_DATA");
        classLoader = setupClassLoader(intent);
        // setupImageLoaderAdapter returns a wrapper even when no adapter class is configured.
        // After this line, getImageLoader hands out that wrapper rather than its own fallback.
        mImageLoader = setupImageLoaderAdapter(intent, bundle, classLoader);
        mAvatorImageLoader = setupAvatorImageLoaderAdapter(intent, bundle, classLoader);
        mBitmapLoader = setupBitmapLoaderAdapter(intent, bundle, classLoader);
        mMistLoader = setupMistLoaderAdapter(intent, bundle, classLoader);
        // Each of these setup calls reads only intent, bundle and classLoader. Besides filling its
        // own field, setupEIMCommonLoader writes CommonLoaderHolder, and the image and bitmap
        // setups write the hash flag in Utils.
        mShortCutClickListener = setupEIMShortCutClickListener(intent, bundle, classLoader);
        mFixedPhraseLoader = setupFixedPhraseLoader(intent, bundle, classLoader);
        mToolBarLoader = setupToolBarLoader(intent, bundle, classLoader);
        mPreSaleToolBarLoader = setupPreSaleToolBarLoader(intent, bundle, classLoader);
        mCouponsToolBarLoader = setupCouponsToolBarLoader(intent, bundle, classLoader);
        mGroupActivityToolBarLoader = setupGroupActivityToolBarLoader(intent, bundle, classLoader);
        mMembershipToolBarLoader = setupEIMMembershipToolBarLoader(intent, bundle, classLoader);
        mEimCommonLoader = setupEIMCommonLoader(intent, bundle, classLoader);
        mSpeechRecognizeLoader = setupSpeechRecognizerLoader(intent, bundle, classLoader);
        mAiOperateLoader = setupAIOperateLoader(intent, bundle, classLoader);
        mEnterConMomentLoader = setupEnterConMomentLoader(intent, bundle, classLoader);
        mExtensionBoxLoader = setupExtensionBoxLoader(intent, bundle, classLoader);
        mUserRankLoader = setupUserRankLoader(intent, bundle, classLoader);
        // The first lifecycle report cannot hit a null field, because setupTrackerCallback always
        // wraps. The code 20 is sent here; onStart through onDestroy follow with 21 to 25. The
        // wrapper turns the null data argument into the Intent's custom-data Bundle.
        tracker = setupTrackerCallback(intent, bundle, classLoader);
        tracker.onTracker(this, 20, null);

        // The permission UI is chosen once here. showPermissionView and hidePermissionView check
        // the same flag again and fall back to permissionsCallback, which does nothing when it was
        // not created.
        if (Utils.isHavePermissionView()) {
            delegated = new PermissionViewDelegate(this);
        } else {
            permissionsCallback = setupPermissionsCallback(intent, bundle, classLoader);
        }
        avatarCallback = setupAvatarCallback(intent, bundle, classLoader);
        loadPhraseCallback = setupLoadPhraseCallback(intent, bundle, classLoader);
        groupKickoutCallback = setupGroupKickoutCallback(intent, bundle, classLoader);
        avatarExCallback = setupAvatarExCallback(intent, bundle, classLoader);
        announcementCallback = setupAnnounCallback(intent, bundle, classLoader);
        messageReplyListener = setupMsgReplyStatusListener(intent, bundle, classLoader);
        cardMessage = setupCardMessage(intent, bundle, classLoader);
        // Besides returning a callback, setupMsgCallback registers it with EIMServiceProvider, or
        // takes the provider's existing one when the Intent names none.
        customMsgCallback = setupMsgCallback(intent, bundle, classLoader);
        msgTransmitCallback = setupMessageTransmitCallback(intent, bundle, classLoader);
        leaveInfoPhone = setupEIMLeaveInfoPhone(intent, bundle, classLoader);
        // Registered through a static setter on EIMLaunchIntent. The anonymous listener keeps a
        // reference to this activity, which is why onDestroy sets the listener back to null.
        EIMLaunchIntent.setUpdateCustonBundleListener(new IUpdateCustonBundleListener() {
            private static transient IpChange $ipChange;

            @Override
            public void onUpdateIntent(final Bundle bundle) {
                if (AndroidInstantRuntime.support($ipChange, "1218317333")) {
                    $ipChange.ipc$dispatch("1218317333", new Object[]{this, bundle});
                    return;
                }

                // A null Bundle is ignored, so existing custom data cannot be cleared through this
                // path.
                if (bundle == null) {
                    return;
                }
                // Posting moves the Intent change onto the main thread, whatever thread calls
                // onUpdateIntent. If the activity is destroyed first, removeCallbacksAndMessages
                // in onDestroy drops the pending runnable.
                handler.post(new Runnable() {
                    private static transient IpChange $ipChange;

                    @Override
                    public void run() {
                        if (AndroidInstantRuntime.support($ipChange, "1480730473")) {
                            $ipChange.ipc$dispatch("1480730473", new Object[]{this});
                            return;
                        }

                        // Unless the activity's Intent object has been replaced, getIntent returns
                        // the same Intent the tracker and avatar wrappers captured in onCreate.
                        // Putting the extra here therefore also changes the Bundle those wrappers
                        // read on their next call.
                        Intent oldIntent = getIntent();
                        if (oldIntent != null) {
                            oldIntent.putExtra("me.ele.im.extra.CUSTOM_DATA", bundle);
                        }
                    }
                });

            }
        });



    }

    /**
     * first use permission view delegated view
     *
     * @param permission
     */
    public void showPermissionView(String permission) {
        // With the delegate, the single permission is wrapped in a one-element array and passed to
        // showPermissionRationale along with 350L. Without it, permissionsCallback is asked to
        // show its own view. When neither exists, nothing is shown.
        if (AndroidInstantRuntime.support($ipChange, "1953519945")) {
            $ipChange.ipc$dispatch("1953519945", new Object[]{this, permission});
            return;
        }

        if (Utils.isHavePermissionView() && delegated != null) {
            delegated.showPermissionRationale(new String[]{permission}, 350L);
        } else if (permissionsCallback != null) {
            permissionsCallback.showPermissionsView(this, permission);
        }
    }

    /**
     * The theme id comes from the FontThemeManager singleton rather than from this activity. Every
     * screen built on this class therefore gets whichever font theme is current when it asks.
     */
    protected int getThemeId() {
        if (AndroidInstantRuntime.support($ipChange, "-1917064203")) {
            return ((Integer) $ipChange.ipc$dispatch("-1917064203", new Object[]{this})).intValue();
        }

        return FontThemeManager.getInstance().getFontTheme();
    }

    /**
     * Uses the same branch order as showPermissionView, so a view shown one way is hidden the same
     * way while the flag is unchanged. When neither the delegate nor a callback exists, the call
     * does nothing.
     */
    protected void hidePermissionView() {
        if (AndroidInstantRuntime.support($ipChange, "-1863413350")) {
            $ipChange.ipc$dispatch("-1863413350", new Object[]{this});
            return;
        }

        if (Utils.isHavePermissionView() && delegated != null) {
            delegated.hidePermissionRationale();
        } else if (permissionsCallback != null) {
            permissionsCallback.hidePermissionsView(this);
        }
    }

    /**
     * There is no empty-name check here. For a missing name, the default class loaders return
     * null, newInstance on that null throws, and the catch leaves the listener null. That is the
     * same result the other setup methods reach by skipping the lookup.
     */
    private EIMMessageReplyListener setupMsgReplyStatusListener(Intent intent, Bundle bundle, EIMClassLoader classLoader) {
        if (AndroidInstantRuntime.support($ipChange, "2000241961")) {
            return (EIMMessageReplyListener) $ipChange.ipc$dispatch("2000241961", new Object[]{this, intent, bundle, classLoader});
        }

        EIMMessageReplyListener callback = null;
        try {
            String replyStatusListenerClass = intent.getStringExtra("me.ele,im.msg.extra.reply.status");
            callback = (EIMMessageReplyListener) classLoader.loadClass(bundle,
                                                                       replyStatusListenerClass).newInstance();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return callback;
    }

    /**
     * Static access for code without an activity reference. Returns the shared adapter. When no
     * activity has set it yet, each call returns a new anonymous adapter whose loadImage has no
     * effect.
     */
    public static EIMImageLoaderAdapter getImageLoader() {
        if (AndroidInstantRuntime.support($ipChange, "-1758428401")) {
            return (EIMImageLoaderAdapter) $ipChange.ipc$dispatch("-1758428401", new Object[0]);
        }

        return mImageLoader == null ? new EIMImageLoaderAdapter() {
            private static transient IpChange $ipChange;

            @Override
            public void loadImage(String imageUrl, ImageView imageView, Quality quality, int circleAngle) {
                if (AndroidInstantRuntime.support($ipChange, "-1059947250")) {
                    $ipChange.ipc$dispatch("-1059947250", new Object[]{this, imageUrl, imageView, quality, new Integer(circleAngle)});
                }
            }
        } : mImageLoader;
    }

    /**
     * Reports lifecycle code 21 after the platform's onStart. The wrapper forwards it only when a
     * tracker class was configured.
     */
    @Override
    protected void onStart() {
        if (AndroidInstantRuntime.support($ipChange, "-1983652649")) {
            $ipChange.ipc$dispatch("-1983652649", new Object[]{this});
            return;
        }

        super.onStart();
        tracker.onTracker(this, 21, null);
    }

    /**
     * Reports code 22 once the platform has resumed the activity.
     */
    @Override
    protected void onResume() {
        if (AndroidInstantRuntime.support($ipChange, "-1052151900")) {
            $ipChange.ipc$dispatch("-1052151900", new Object[]{this});
            return;
        }

        super.onResume();





        tracker.onTracker(this, 22, null);
    }

    /**
     * Reports code 23 after the platform's onPause.
     */
    @Override
    protected void onPause() {
        if (AndroidInstantRuntime.support($ipChange, "-2026757437")) {
            $ipChange.ipc$dispatch("-2026757437", new Object[]{this});
            return;
        }

        super.onPause();



        tracker.onTracker(this, 23, null);
    }

    /**
     * Reports code 24 after the platform's onStop.
     */
    @Override
    protected void onStop() {
        if (AndroidInstantRuntime.support($ipChange, "918639279")) {
            $ipChange.ipc$dispatch("918639279", new Object[]{this});
            return;
        }

        super.onStop();
        tracker.onTracker(this, 24, null);
    }

    /**
     * Unregisters the Bundle listener and drops pending posts before the platform teardown, so a
     * late update cannot change a finished activity's Intent. The tracker then gets code 25.
     * Finally, the CommonLoaderHolder instance filled by setupEIMCommonLoader is destroyed.
     */
    @Override
    protected void onDestroy() {
        if (AndroidInstantRuntime.support($ipChange, "-533460673")) {
            $ipChange.ipc$dispatch("-533460673", new Object[]{this});
            return;
        }

        EIMLaunchIntent.setUpdateCustonBundleListener(null);
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
        tracker.onTracker(this, 25, null);
        CommonLoaderHolder.destroyInstance();
    }

    /**
     * Compares the name against each SERVICE_ key in turn and returns the matching field. That
     * field may be null when its class was not configured, and a null result does not fall through
     * to the platform. SERVICE_IM calls the abstract getIMServiceDelegate on every request. Any
     * other name, including the platform's own services, goes to super.
     */
    @Override
    public Object getSystemService(String name) {
        if (AndroidInstantRuntime.support($ipChange, "-1001640088")) {
            return $ipChange.ipc$dispatch("-1001640088", new Object[]{this, name});
        }

        if (SERVICE_IMAGE_LOADER.equals(name)) {
            return mImageLoader;
        } else if (SERVICE_BITMAP_LOADER.equals(name)) {
            return mBitmapLoader;
        } else if (SERVICE_ENTER_CONVERSATION_MOMENT_LOADER.equals(name)) {
            return mEnterConMomentLoader;
        } else if (SERVICE_EXTENSION_BOX_LOADER.equals(name)) {
            return mExtensionBoxLoader;
        } else if (SERVICE_MIST_LOADER.equals(name)) {
            return mMistLoader;
        } else if (SERVICE_AVATOR_IMAGE_LOADER.equals(name)) {
            return mAvatorImageLoader;
        } else if (SERVICE_TRACKER.equals(name)) {
            return tracker;
        } else if (SERVICE_CLASS_LOADER.equals(name)) {
            return classLoader;
        } else if (SERVICE_IM.equals(name)) {
            return getIMServiceDelegate();
        } else if (SERVICE_AVATAR_CLICK.equals(name)) {
            return avatarCallback;
        } else if (SERVICE_AVATAR_CLICK_EX.equals(name)) {
            return avatarExCallback;
        } else if (SERVICE_CARD_MESSAGE_CLICK.equals(name)) {
            return cardMessage;
        } else if (SERVICE_CUSTOM_MESSAGE_CLICK.equals(name)) {
            return customMsgCallback;
        } else if (SERVICE_MSG_FORWARD.equals(name)) {
            return msgTransmitCallback;
        }else if (SERVICE_MESSAGE_REPLY_STATUS_LISTENER.equals(name)) {
            return messageReplyListener;
        }else if (SERVICE_LEAVE_INFO_PHONE.equals(name)) {
            return leaveInfoPhone;
        }

        return super.getSystemService(name);
    }

    /**
     * Each concrete screen supplies this delegate. It is handed out for SERVICE_IM.
     */
    protected abstract IMServiceDelegate getIMServiceDelegate();

    /**
     * Returns null in this class. Being protected and non-final, it can be overridden by a
     * subclass that has a monitor to offer.
     */
    protected EIMMessageMonitor getMonitor() {
        if (AndroidInstantRuntime.support($ipChange, "-217162095")) {
            return (EIMMessageMonitor) $ipChange.ipc$dispatch("-217162095", new Object[]{this});
        }

        return null;
    }

    /**
     * Resolves the loader used by every other setup method. If the Intent names an EIMClassLoader
     * class, it is found with Class.forName and built through its no-argument constructor. If that
     * fails for any reason, or no name is given, a default loader is returned that ignores the
     * Bundle and resolves names with Class.forName. A bad loader name therefore never stops the
     * activity from starting.
     */
    private EIMClassLoader setupClassLoader(Intent intent) {
        if (AndroidInstantRuntime.support($ipChange, "387546996")) {
            return (EIMClassLoader) $ipChange.ipc$dispatch("387546996", new Object[]{this, intent});
        }

        String extraString = intent.getStringExtra("me.ele.im.extra.CLASS_LOADER");
        if (!TextUtils.isEmpty(extraString)) {
            try {
                return (EIMClassLoader) Class.forName(extraString).newInstance();
            } catch (Exception e) {
                return new EIMClassLoader() {
                    private static transient IpChange $ipChange;

                    @Override
                    public Class<?> loadClass(Bundle customData, String className) throws Exception {
                        if (AndroidInstantRuntime.support($ipChange, "-1392033132")) {
                            return (Class<?>) $ipChange
                                    .ipc$dispatch("-1392033132", new Object[]{this, customData, className});
                        }

                        if (!TextUtils.isEmpty(className)) {
                            return Class.forName(className);
                        }
                        return null;
                    }
                };
            }
        }
        return new EIMClassLoader() {
            private static transient IpChange $ipChange;

            @Override
            public Class<?> loadClass(Bundle data, String className) throws Exception {
                if (AndroidInstantRuntime.support($ipChange, "1232420595")) {
                    return (Class<?>) $ipChange.ipc$dispatch("1232420595", new Object[]{this, data, className});
                }

                // A null or empty name returns null instead of throwing. A caller that then calls
                // newInstance on the result throws a NullPointerException that its own catch
                // absorbs.
                if (!TextUtils.isEmpty(className)) {
                    return Class.forName(className);
                }
                return null;
            }
        };
    }

    /**
     * Follows the pattern shared by the setup methods. It reads a class name from the Intent,
     * skips when the name is null or empty, and otherwise loads it with the custom-data Bundle and
     * creates it through its public no-argument constructor. A missing class, a class of the wrong
     * type (the cast throws ClassCastException) or a failing constructor is printed and leaves the
     * result null.
     */
    private EIMAvatorLoaderAdapter setupAvatorImageLoaderAdapter(Intent intent, Bundle bundle, EIMClassLoader classLoader) {
        if (AndroidInstantRuntime.support($ipChange, "1198817049")) {
            return (EIMAvatorLoaderAdapter) $ipChange.ipc$dispatch("1198817049", new Object[]{this, intent, bundle, classLoader});
        }

        EIMAvatorLoaderAdapter avatorLoaderAdapter = null;
        try {
            String avatorLoaderClassName = intent.getStringExtra("me.ele.im.extra.AVATOR_IMAGE_LOADER_ADAPTER");
            if (!TextUtils.isEmpty(avatorLoaderClassName)) {
                avatorLoaderAdapter = (EIMAvatorLoaderAdapter) classLoader.loadClass(bundle,
                                                                                     avatorLoaderClassName).newInstance();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return avatorLoaderAdapter;
    }

    /**
     * Always returns a wrapper, whether or not an adapter class was configured. The wrapper
     * normalises the size and URL, then delegates to the configured adapter. With no adapter,
     * every loadImage becomes a no-op, though the URL is still resolved.
     */
    private EIMImageLoaderAdapter setupImageLoaderAdapter(Intent intent, Bundle bundle, EIMClassLoader classLoader) {
        if (AndroidInstantRuntime.support($ipChange, "891212719")) {
            return (EIMImageLoaderAdapter) $ipChange.ipc$dispatch("891212719", new Object[]{this, intent, bundle, classLoader});
        }

        EIMImageLoaderAdapter imgLoaderAdapter = null;
        try {
            String imgLoaderClassName = intent.getStringExtra("me.ele.im.extra.IMAGE_LOADER_ADAPTER");
            if (!TextUtils.isEmpty(imgLoaderClassName)) {
                imgLoaderAdapter = (EIMImageLoaderAdapter) classLoader.loadClass(bundle,
                                                                                 imgLoaderClassName).newInstance();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Copies the hash setting from EIMAPI into Utils each time an activity is created. This
        // happens before any loadImage call can run through the wrapper below.
        Utils.setsNewImageHashEnable(EIMAPI.enableNewHash());
        final EIMImageLoaderAdapter finalImageLoader = imgLoaderAdapter;
        return new EIMImageLoaderAdapter() {
            private static transient IpChange $ipChange;

            @Override
            public void loadImage(String imageUrl, ImageView imageView, Quality quality, int circleAngle) {
                if (AndroidInstantRuntime.support($ipChange, "-2125254319")) {
                    $ipChange.ipc$dispatch("-2125254319", new Object[]{this, imageUrl, imageView, quality, new Integer(circleAngle)});
                    return;
                }

                // A null quality becomes 80 by 80 before anything else, so both the hash
                // conversion and the adapter receive a size.
                if (quality == null) {
                    quality = new Quality(80, 80);
                }
                // Only values that do not start with file:, http: or https: are treated as hashes
                // and converted; the prefix test is case-sensitive. For example, the value abc
                // with a null quality reaches getUrlFromHash as (abc, 80, 80), while a value
                // starting with https: is passed through unchanged. A null or empty value also
                // passes through unchanged.
                if (!TextUtils.isEmpty(imageUrl) && !imageUrl.startsWith("file:") && !imageUrl.startsWith("http:") && !imageUrl
                        .startsWith("https:")) {
                    Quality hashQuality = quality;
                    if (hashQuality == null) {
                        int size = Utils.dp2px(AppContext.singleton().getContext(), 40.0F);
                        hashQuality = new Quality(size, size);
                    }
                    String realUrl = Utils
                            .getUrlFromHash(imageUrl, hashQuality.width, hashQuality.height);
                    EIMLogUtil
                            .d(EIMManager.TAG, "loadImage url: " + imageUrl + " -> " + realUrl);
                    // The converted URL replaces the original, so the adapter only ever sees the
                    // resolved form. The debug log records both.
                    imageUrl = realUrl;
                }
                if (finalImageLoader != null) {
                    finalImageLoader.loadImage(imageUrl, imageView, quality, circleAngle);
                }
            }
        };
    }

    /**
     * Same pattern as the avatar loader, but with no wrapper, so the field stays null when no
     * class is configured. It also sets the hash flag again, from the same EIMAPI source that
     * setupImageLoaderAdapter used.
     */
    private EIMBitmapLoaderAdapter setupBitmapLoaderAdapter(Intent intent, Bundle bundle,
                                                            EIMClassLoader classLoader) {
        if (AndroidInstantRuntime.support($ipChange, "-542639875")) {
            return (EIMBitmapLoaderAdapter) $ipChange.ipc$dispatch("-542639875", new Object[]{this, intent, bundle, classLoader});
        }

        EIMBitmapLoaderAdapter bitmapLoaderAdapter = null;
        try {
            String bitmapLoaderClassName = intent.getStringExtra("me.ele.im.extra.BITMAP_LOADER_ADAPTER");
            if (!TextUtils.isEmpty(bitmapLoaderClassName)) {
                bitmapLoaderAdapter = (EIMBitmapLoaderAdapter) classLoader
                        .loadClass(bundle, bitmapLoaderClassName).newInstance();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        Utils.setsNewImageHashEnable(EIMAPI.enableNewHash());
        return bitmapLoaderAdapter;
    }

    /**
     * The class name comes from the USER_ENTER_CONVERSATION_MOMENT_LOADER extra. The result backs
     * SERVICE_ENTER_CONVERSATION_MOMENT_LOADER and may be null.
     */
    private EIMEnterConMomentLoader setupEnterConMomentLoader(Intent intent, Bundle bundle, EIMClassLoader classLoader) {
        if (AndroidInstantRuntime.support($ipChange, "-109439892")) {
            return (EIMEnterConMomentLoader) $ipChange.ipc$dispatch("-109439892", new Object[]{this, intent, bundle, classLoader});
        }

        EIMEnterConMomentLoader momentLoader = null;
        try {
            String momentLoaderClassName = intent.getStringExtra("me.ele.im.extra.USER_ENTER_CONVERSATION_MOMENT_LOADER");
            if (!TextUtils.isEmpty(momentLoaderClassName)) {
                momentLoader = (EIMEnterConMomentLoader) classLoader
                        .loadClass(bundle, momentLoaderClassName).newInstance();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return momentLoader;
    }

    /**
     * The result backs SERVICE_EXTENSION_BOX_LOADER. It is null when the extra is absent or the
     * class cannot be loaded or cast.
     */
    private EIMMaterialLoader setupExtensionBoxLoader(Intent intent, Bundle bundle, EIMClassLoader classLoader) {
        if (AndroidInstantRuntime.support($ipChange, "-1708478799")) {
            return (EIMMaterialLoader) $ipChange.ipc$dispatch("-1708478799", new Object[]{this, intent, bundle, classLoader});
        }

        EIMMaterialLoader extensionBoxLoader = null;
        try {
            String extensionBoxLoaderClassName = intent.getStringExtra("me.ele.im.extra.EXTENSION_BOX_LOADER");
            if (!TextUtils.isEmpty(extensionBoxLoaderClassName)) {
                extensionBoxLoader = (EIMMaterialLoader) classLoader
                        .loadClass(bundle, extensionBoxLoaderClassName).newInstance();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return extensionBoxLoader;
    }

    /**
     * Typed as the general EIMMaterialLoader, like the extension box and fixed phrase loaders. The
     * three differ only in the Intent key they read.
     */
    private EIMMaterialLoader setupToolBarLoader(Intent intent, Bundle bundle, EIMClassLoader classLoader) {

        if (AndroidInstantRuntime.support($ipChange, "-156452144")) {
            return (EIMMaterialLoader) $ipChange.ipc$dispatch("-156452144", new Object[]{this, intent, bundle, classLoader});
        }

        EIMMaterialLoader toolBarLoader = null;

        try {
            String toolBarLoaderClassName = intent.getStringExtra("me.ele.im.extra.TOOL_BAR_LOADER");
            if (!TextUtils.isEmpty(toolBarLoaderClassName)) {
                toolBarLoader = (EIMMaterialLoader) classLoader
                        .loadClass(bundle, toolBarLoaderClassName).newInstance();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return toolBarLoader;
    }

    /**
     * Null when COUPONS_TOOL_BAR_LOADER is absent or fails to load. getSystemService does not
     * return this loader; it is kept only in mCouponsToolBarLoader.
     */
    private EIMCouponsToolBarLoader setupCouponsToolBarLoader(Intent intent, Bundle bundle, EIMClassLoader classLoader) {
        if (AndroidInstantRuntime.support($ipChange, "-1801868820")) {
            return (EIMCouponsToolBarLoader) $ipChange.ipc$dispatch("-1801868820", new Object[]{this, intent, bundle, classLoader});
        }

        EIMCouponsToolBarLoader couponsToolBarLoader = null;

        try {
            String couponToolBarLoaderClassName = intent.getStringExtra("me.ele.im.extra.COUPONS_TOOL_BAR_LOADER");
            if (!TextUtils.isEmpty(couponToolBarLoaderClassName)) {
                couponsToolBarLoader = (EIMCouponsToolBarLoader) classLoader.loadClass(bundle,
                                                                                       couponToolBarLoaderClassName).newInstance();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return couponsToolBarLoader;
    }

    /**
     * Reads EXTRA_GROUP_ACTIVITY_TOOL_BAR_LOADER. Like the other toolbar loaders, the result is
     * stored only in its protected field and is not returned by getSystemService.
     */
    private EIMGroupActivityToolBarLoader setupGroupActivityToolBarLoader(Intent intent, Bundle bundle,
                                                                          EIMClassLoader classLoader) {
        if (AndroidInstantRuntime.support($ipChange, "-1219640628")) {
            return (EIMGroupActivityToolBarLoader) $ipChange.ipc$dispatch("-1219640628", new Object[]{this, intent, bundle, classLoader});
        }

        EIMGroupActivityToolBarLoader groupActivityToolBarLoader = null;

        try {
            String toolbarLoaderClassName = intent.getStringExtra("me.ele.im.extra.EXTRA_GROUP_ACTIVITY_TOOL_BAR_LOADER");
            if (!TextUtils.isEmpty(toolbarLoaderClassName)) {
                groupActivityToolBarLoader = (EIMGroupActivityToolBarLoader) classLoader
                        .loadClass(bundle, toolbarLoaderClassName).newInstance();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return groupActivityToolBarLoader;

    }

    /**
     * Reads EXTRA_MEMBERSHIP_TOOL_BAR_LOADER. Any failure, including a class that does not
     * implement EIMMembershipToolBarLoader, yields null.
     */
    private EIMMembershipToolBarLoader setupEIMMembershipToolBarLoader(Intent intent, Bundle bundle,
                                                                       EIMClassLoader classLoader) {
        if (AndroidInstantRuntime.support($ipChange, "454993027")) {
            return (EIMMembershipToolBarLoader) $ipChange.ipc$dispatch("454993027", new Object[]{this, intent, bundle, classLoader});
        }

        EIMMembershipToolBarLoader toolbarLoader = null;

        try {
            String toolbarLoaderClassName = intent
                    .getStringExtra("me.ele.im.extra.EXTRA_MEMBERSHIP_TOOL_BAR_LOADER");
            if (!TextUtils.isEmpty(toolbarLoaderClassName)) {
                toolbarLoader = (EIMMembershipToolBarLoader) classLoader
                        .loadClass(bundle, toolbarLoaderClassName).newInstance();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return toolbarLoader;

    }

    /**
     * Besides returning the loader, it stores it in the CommonLoaderHolder singleton, where other
     * code can reach it without this activity. onDestroy destroys that holder instance.
     */
    private EIMCommonLoader setupEIMCommonLoader(Intent intent, Bundle bundle, EIMClassLoader classLoader) {
        if (AndroidInstantRuntime.support($ipChange, "-1049755643")) {
            return (EIMCommonLoader) $ipChange.ipc$dispatch("-1049755643", new Object[]{this, intent, bundle, classLoader});
        }

        EIMCommonLoader commonLoader = null;

        try {

            String commonLoaderClassName = intent.getStringExtra("me.ele.im.extra.EXTRA_COMMON_LOADER");
            if (!TextUtils.isEmpty(commonLoaderClassName)) {
                commonLoader = (EIMCommonLoader) classLoader.loadClass(bundle, commonLoaderClassName)
                        .newInstance();
                // The holder is only written when creation succeeded. If loadClass or newInstance
                // throws, this line is skipped and the holder keeps whatever it held before.
                CommonLoaderHolder.getInstance().setLoader(commonLoader);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return commonLoader;

    }

    /**
     * Reads PRESALE_TOOL_BAR_LOADER. The result is kept in mPreSaleToolBarLoader and may be null.
     */
    private EIMPreSaleToolBarLoader setupPreSaleToolBarLoader(Intent intent, Bundle bundle, EIMClassLoader classLoader) {
        if (AndroidInstantRuntime.support($ipChange, "270473996")) {
            return (EIMPreSaleToolBarLoader) $ipChange.ipc$dispatch("270473996", new Object[]{this, intent, bundle, classLoader});
        }

        EIMPreSaleToolBarLoader preSaleToolBarLoader = null;

        try {
            String preSaleToolBarLoaderClassName = intent.getStringExtra("me.ele.im.extra.PRESALE_TOOL_BAR_LOADER");
            if (!TextUtils.isEmpty(preSaleToolBarLoaderClassName)) {
                preSaleToolBarLoader = (EIMPreSaleToolBarLoader) classLoader.loadClass(bundle,
                                                                                       preSaleToolBarLoaderClassName).newInstance();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return preSaleToolBarLoader;
    }

    /**
     * Reads SPEECH_RECOGNIZER_LOADER. A null result is possible, and the loader is not returned by
     * getSystemService.
     */
    private EIMSpeechRecognizerLoader setupSpeechRecognizerLoader(Intent intent, Bundle bundle, EIMClassLoader classLoader) {
        if (AndroidInstantRuntime.support($ipChange, "-796747505")) {
            return (EIMSpeechRecognizerLoader) $ipChange.ipc$dispatch("-796747505", new Object[]{this, intent, bundle, classLoader});
        }

        EIMSpeechRecognizerLoader speechRecognizerLoader = null;
        try {
            String speechRecognizeLoader = intent.getStringExtra("me.ele.im.extra.SPEECH_RECOGNIZER_LOADER");
            if (!TextUtils.isEmpty(speechRecognizeLoader)) {
                speechRecognizerLoader = (EIMSpeechRecognizerLoader) classLoader
                        .loadClass(bundle, speechRecognizeLoader).newInstance();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return speechRecognizerLoader;
    }

    /**
     * There is no empty-name check here either. With the default class loaders, a missing name
     * makes loadClass return null, newInstance on it throws, and the catch leaves the loader null.
     */
    private EIMAIOperateLoader setupAIOperateLoader(Intent intent, Bundle bundle, EIMClassLoader classLoader) {
        if (AndroidInstantRuntime.support($ipChange, "-6947427")) {
            return (EIMAIOperateLoader) $ipChange.ipc$dispatch("-6947427", new Object[]{this, intent, bundle, classLoader});
        }

        EIMAIOperateLoader aiOperateLoader = null;
        try {
            String aiOperateLoaderClassName = intent.getStringExtra("me.ele.im.extra.AI_OPERATE_LOADER");
            aiOperateLoader = (EIMAIOperateLoader) classLoader.loadClass(bundle,
                                                                         aiOperateLoaderClassName).newInstance();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return aiOperateLoader;
    }

    /**
     * Reads USER_RANK_LOADER. The result is kept in mUserRankLoader and may be null.
     */
    private EIMUserRankLoader setupUserRankLoader(Intent intent, Bundle bundle, EIMClassLoader classLoader) {
        if (AndroidInstantRuntime.support($ipChange, "680464999")) {
            return (EIMUserRankLoader) $ipChange.ipc$dispatch("680464999", new Object[]{this, intent, bundle, classLoader});
        }

        EIMUserRankLoader loader = null;
        try {
            String loaderClassName = intent.getStringExtra("me.ele.im.extra.USER_RANK_LOADER");
            if (!TextUtils.isEmpty(loaderClassName)) {
                loader = (EIMUserRankLoader) classLoader.loadClass(bundle, loaderClassName).newInstance();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return loader;
    }

    /**
     * Reads FIXED_PHRASES_LOADER into the general EIMMaterialLoader type. It is null when the
     * extra is absent or fails to load.
     */
    private EIMMaterialLoader setupFixedPhraseLoader(Intent intent, Bundle bundle, EIMClassLoader classLoader) {
        if (AndroidInstantRuntime.support($ipChange, "-2020547774")) {
            return (EIMMaterialLoader) $ipChange.ipc$dispatch("-2020547774", new Object[]{this, intent, bundle, classLoader});
        }

        EIMMaterialLoader loader = null;
        try {
            String loaderClassName = intent.getStringExtra("me.ele.im.extra.FIXED_PHRASES_LOADER");
            if (!TextUtils.isEmpty(loaderClassName)) {
                loader = (EIMMaterialLoader) classLoader.loadClass(bundle, loaderClassName).newInstance();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return loader;
    }

    /**
     * Reads SHORT_CUT_CLICK_LISTENER. The listener is stored in mShortCutClickListener and may be
     * null.
     */
    private EIMShortCutClickListener setupEIMShortCutClickListener(Intent intent, Bundle bundle, EIMClassLoader classLoader) {
        if (AndroidInstantRuntime.support($ipChange, "1794481263")) {
            return (EIMShortCutClickListener) $ipChange.ipc$dispatch("1794481263", new Object[]{this, intent, bundle, classLoader});
        }

        EIMShortCutClickListener loader = null;
        try {
            String loaderClassName = intent.getStringExtra("me.ele.im.extra.SHORT_CUT_CLICK_LISTENER");
            if (!TextUtils.isEmpty(loaderClassName)) {
                loader = (EIMShortCutClickListener) classLoader.loadClass(bundle,
                                                                          loaderClassName).newInstance();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return loader;
    }

    /**
     * Reads MIST_LOADER_ADAPTER. The result backs SERVICE_MIST_LOADER and may be null.
     */
    private EIMMistParseAdapter setupMistLoaderAdapter(Intent intent, Bundle bundle, EIMClassLoader classLoader) {
        if (AndroidInstantRuntime.support($ipChange, "-1936593428")) {
            return (EIMMistParseAdapter) $ipChange.ipc$dispatch("-1936593428", new Object[]{this, intent, bundle, classLoader});
        }

        EIMMistParseAdapter mistLoaderAdapter = null;
        try {
            String mistLoaderClassName = intent.getStringExtra("me.ele.im.extra.MIST_LOADER_ADAPTER");
            if (!TextUtils.isEmpty(mistLoaderClassName)) {
                mistLoaderAdapter = (EIMMistParseAdapter) classLoader.loadClass(bundle,
                                                                                mistLoaderClassName).newInstance();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return mistLoaderAdapter;
    }

    /**
     * Wraps the configured tracker, or null, in EIMTrackerCallbackImpl together with the Intent.
     * The result is never null, so lifecycle calls need no guard. The wrapper supplies the
     * custom-data Bundle whenever a caller passes no data.
     */
    private EIMTrackerCallback setupTrackerCallback(Intent intent, Bundle bundle, EIMClassLoader classLoader) {
        if (AndroidInstantRuntime.support($ipChange, "2056165085")) {
            return (EIMTrackerCallback) $ipChange.ipc$dispatch("2056165085", new Object[]{this, intent, bundle, classLoader});
        }

        EIMTrackerCallback callback = null;
        try {
            String trackerCallBackClassName = intent.getStringExtra("me.ele.im.extra.TRACKER_CALLBACK");
            if (!TextUtils.isEmpty(trackerCallBackClassName)) {
                callback = (EIMTrackerCallback) classLoader
                        .loadClass(bundle, trackerCallBackClassName)
                        .newInstance();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return new EIMTrackerCallbackImpl(callback, intent);
    }

    /**
     * Reads LOAD_PHRASE_CALLBACK. The callback is kept in loadPhraseCallback and may be null.
     */
    private EIMOperatePhraseCallback setupLoadPhraseCallback(Intent intent, Bundle bundle,
                                                             EIMClassLoader classLoader) {
        if (AndroidInstantRuntime.support($ipChange, "1211257590")) {
            return (EIMOperatePhraseCallback) $ipChange.ipc$dispatch("1211257590", new Object[]{this, intent, bundle, classLoader});
        }

        EIMOperatePhraseCallback callback = null;
        try {
            String loadPhraseCallback = intent.getStringExtra("me.ele.im.extra.LOAD_PHRASE_CALLBACK");
            if (!TextUtils.isEmpty(loadPhraseCallback)) {
                callback = (EIMOperatePhraseCallback) classLoader.loadClass(bundle,
                                                                            loadPhraseCallback).newInstance();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return callback;
    }

    /**
     * Reads GROUP_KICKOUT_CALLBACK. The callback is kept in groupKickoutCallback and may be null.
     */
    private EIMGroupKickoutCallback setupGroupKickoutCallback(Intent intent, Bundle bundle, EIMClassLoader classLoader) {
        if (AndroidInstantRuntime.support($ipChange, "2054691407")) {
            return (EIMGroupKickoutCallback) $ipChange.ipc$dispatch("2054691407", new Object[]{this, intent, bundle, classLoader});
        }

        EIMGroupKickoutCallback callback = null;
        try {
            String loadPhraseCallback = intent.getStringExtra("me.ele.im.extra.GROUP_KICKOUT_CALLBACK");
            if (!TextUtils.isEmpty(loadPhraseCallback)) {
                callback = (EIMGroupKickoutCallback) classLoader.loadClass(bundle,
                                                                           loadPhraseCallback).newInstance();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return callback;
    }


    /**
     * 设置无权限callback的实例
     */
    private EIMPermissionsCallback setupPermissionsCallback(Intent intent, Bundle bundle, EIMClassLoader classLoader) {
        // Only called when the permission-view delegate is not used. A null result leaves
        // showPermissionView and hidePermissionView without effect.
        if (AndroidInstantRuntime.support($ipChange, "1470976453")) {
            return (EIMPermissionsCallback) $ipChange.ipc$dispatch("1470976453", new Object[]{this, intent, bundle, classLoader});
        }

        EIMPermissionsCallback callback = null;
        try {
            String loadPhraseCallback = intent
                    .getStringExtra("me.ele.im.extra.PERMISSION_VIEW_CALLBACK");
            if (!TextUtils.isEmpty(loadPhraseCallback)) {
                callback = (EIMPermissionsCallback) classLoader.loadClass(bundle, loadPhraseCallback)
                        .newInstance();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return callback;
    }

    /**
     * Always returns a wrapper. On click, it does nothing when no avatar class was configured.
     * Otherwise a null customData argument is replaced by the Bundle read from the onCreate Intent
     * at click time. That read picks up a Bundle stored by the update listener, provided the
     * activity's Intent object has not been replaced.
     */
    private EIMAvatarCallback setupAvatarCallback(Intent intent, Bundle bundle, EIMClassLoader classLoader) {
        if (AndroidInstantRuntime.support($ipChange, "-725766193")) {
            return (EIMAvatarCallback) $ipChange.ipc$dispatch("-725766193", new Object[]{this, intent, bundle, classLoader});
        }

        EIMAvatarCallback callback = null;
        try {
            String loadPhraseCallback = intent.getStringExtra("me.ele.im.extra.AVATAR_CALLBACK");
            if (!TextUtils.isEmpty(loadPhraseCallback)) {
                callback = (EIMAvatarCallback) classLoader.loadClass(bundle, loadPhraseCallback).newInstance();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        final EIMAvatarCallback finalOrginCallback = callback;

        return new EIMAvatarCallback() {
            private static transient IpChange $ipChange;

            @Override
            public void onClick(Context context, Message message, Bundle customData) {
                if (AndroidInstantRuntime.support($ipChange, "-1217727167")) {
                    $ipChange.ipc$dispatch("-1217727167", new Object[]{this, context, message, customData});
                    return;
                }

                if (finalOrginCallback != null) {
                    if (customData == null) {
                        customData = intent.getBundleExtra("me.ele.im.extra.CUSTOM_DATA");
                    }
                    finalOrginCallback.onClick(context, message, customData);
                }
            }
        };
    }

    /**
     * No wrapper here, so avatarExCallback, and the SERVICE_AVATAR_CLICK_EX lookup, may be null.
     */
    private EIMAvatarExCallback setupAvatarExCallback(Intent intent, Bundle bundle, EIMClassLoader classLoader) {
        if (AndroidInstantRuntime.support($ipChange, "2009859311")) {
            return (EIMAvatarExCallback) $ipChange.ipc$dispatch("2009859311", new Object[]{this, intent, bundle, classLoader});
        }

        EIMAvatarExCallback callback = null;
        try {
            String loadPhraseCallback = intent.getStringExtra("me.ele.im.extra.AVATAR_CALLBACK_EX");
            if (!TextUtils.isEmpty(loadPhraseCallback)) {
                callback = (EIMAvatarExCallback) classLoader.loadClass(bundle, loadPhraseCallback).newInstance();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return callback;
    }

    /**
     * Reads ANNOUNCEMNET_CALLBACK_EX. The callback is kept in announcementCallback and is not
     * returned by getSystemService.
     */
    private EIMAnnouncementCallback setupAnnounCallback(Intent intent, Bundle bundle, EIMClassLoader classLoader) {
        if (AndroidInstantRuntime.support($ipChange, "716372495")) {
            return (EIMAnnouncementCallback) $ipChange.ipc$dispatch("716372495", new Object[]{this, intent, bundle, classLoader});
        }

        EIMAnnouncementCallback callback = null;
        try {
            String loadPhraseCallback = intent.getStringExtra("me.ele.im.extra.ANNOUNCEMNET_CALLBACK_EX");
            if (!TextUtils.isEmpty(loadPhraseCallback)) {
                callback = (EIMAnnouncementCallback) classLoader.loadClass(bundle,
                                                                           loadPhraseCallback).newInstance();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return callback;
    }


    /**
     * Always returns a wrapper, so SERVICE_MSG_FORWARD yields an object whose onTransmit can be
     * called without a check. The call is forwarded only when a class was configured and loaded.
     */
    private EIMMsgTransmitCallback setupMessageTransmitCallback(Intent intent, Bundle bundle,
                                                                EIMClassLoader classLoader) {
        if (AndroidInstantRuntime.support($ipChange, "-2047644395")) {
            return (EIMMsgTransmitCallback) $ipChange.ipc$dispatch("-2047644395", new Object[]{this, intent, bundle, classLoader});
        }

        EIMMsgTransmitCallback callback = null;
        try {
            String callbackClassName = intent.getStringExtra("me.ele.im.extra.MSG_FORWARD_CALLBACK");
            if (!TextUtils.isEmpty(callbackClassName)) {
                callback = (EIMMsgTransmitCallback) classLoader.loadClass(bundle,
                                                                          callbackClassName)
                        .newInstance();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        final EIMMsgTransmitCallback finalOriginCallback = callback;
        return new EIMMsgTransmitCallback() {
            private static transient IpChange $ipChange;

            @Override
            public void onTransmit(Message message) {
                if (AndroidInstantRuntime.support($ipChange, "1717840874")) {
                    $ipChange.ipc$dispatch("1717840874", new Object[]{this, message});
                    return;
                }

                if (finalOriginCallback != null) {
                    finalOriginCallback.onTransmit(message);
                }
            }
        };
    }

    /**
     * 接入方实现该接口可处理消息点击事件，比如根据会话Id处理跳转。
     */
    private EIMMsgCallback setupMsgCallback(Intent intent, Bundle bundle,
                                            EIMClassLoader classLoader) {
        // A configured class is registered with EIMServiceProvider. When no name is given, the
        // provider's current callback is reused, so one set earlier carries over. If loading
        // throws, the catch skips both branches and the result is null even when the provider
        // holds a callback.
        if (AndroidInstantRuntime.support($ipChange, "129221903")) {
            return (EIMMsgCallback) $ipChange.ipc$dispatch("129221903", new Object[]{this, intent, bundle, classLoader});
        }

        EIMMsgCallback callback = null;
        try {
            String callbackClassName = intent.getStringExtra("me.ele.im.extra.CUSTOM_MSG_CALLBACK");
            if (!TextUtils.isEmpty(callbackClassName)) {
                callback = (EIMMsgCallback) classLoader.loadClass(bundle,
                                                                  callbackClassName)
                        .newInstance();
            }
            if (callback != null) {
                EIMServiceProvider.getInstance().setMsgCallback(callback);
            } else {
                callback = EIMServiceProvider.getInstance().getMsgCallback();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return callback;
    }

    /**
     * 卡片消息卡片点击，接入方可以处理看板点击操作行为
     */
    private EIMCardMessage setupCardMessage(Intent intent, Bundle bundle, EIMClassLoader classLoader) {
        // The result backs SERVICE_CARD_MESSAGE_CLICK. It is null when CARD_MESSAGE_CLICK is
        // absent or fails to load.
        if (AndroidInstantRuntime.support($ipChange, "-1469343383")) {
            return (EIMCardMessage) $ipChange.ipc$dispatch("-1469343383", new Object[]{this, intent, bundle, classLoader});
        }

        EIMCardMessage callback = null;
        try {
            String callbackClassName = intent.getStringExtra("me.ele.im.extra.CARD_MESSAGE_CLICK");
            if (!TextUtils.isEmpty(callbackClassName)) {
                callback = (EIMCardMessage) classLoader.loadClass(bundle,
                                                                  callbackClassName)
                        .newInstance();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return callback;
    }

    /**
     * The result backs SERVICE_LEAVE_INFO_PHONE and may be null.
     */
    private EIMLeaveInfoPhone setupEIMLeaveInfoPhone(Intent intent, Bundle bundle,
                                            EIMClassLoader classLoader) {
        if (AndroidInstantRuntime.support($ipChange, "1244030952")) {
            return (EIMLeaveInfoPhone) $ipChange.ipc$dispatch("1244030952", new Object[]{this, intent, bundle, classLoader});
        }

        EIMLeaveInfoPhone callback = null;
        try {
            String callbackClassName = intent.getStringExtra("me.ele.im.extra.LEAVE_INFO_PHONE");
            if (!TextUtils.isEmpty(callbackClassName)) {
                callback = (EIMLeaveInfoPhone) classLoader.loadClass(bundle,
                                                                     callbackClassName)
                        .newInstance();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return callback;
    }

    /**
     * Plain accessor for mUserAvatarUrl; this class does not assign the field itself.
     */
    public String getUserAvatarUrl() {
        if (AndroidInstantRuntime.support($ipChange, "571688229")) {
            return (String) $ipChange.ipc$dispatch("571688229", new Object[]{this});
        }

        return mUserAvatarUrl;
    }

    /**
     * Has no behaviour here beyond the hook. It is public and non-final, so a subclass can
     * override it.
     */
    public void hidePanels() {
        if (AndroidInstantRuntime.support($ipChange, "914753247")) {
            $ipChange.ipc$dispatch("914753247", new Object[]{this});
        }
    }

    /**
     * Tracker wrapper that onCreate installs in place of the configured tracker. It lets lifecycle
     * code call onTracker unconditionally and fills in missing data from the Intent.
     */
    public static class EIMTrackerCallbackImpl implements EIMTrackerCallback {

        private static transient IpChange $ipChange;
        /**
         * The configured tracker, possibly null. When it is null, every onTracker call is dropped.
         */
        private final EIMTrackerCallback tracker;
        /**
         * The Intent from onCreate. Its custom-data extra is read on each call rather than stored
         * here, so a Bundle later put on the same Intent is seen.
         */
        private final Intent intent;

        /**
         * Package-private, so only code in this package, such as setupTrackerCallback, can create
         * one.
         */
        EIMTrackerCallbackImpl(EIMTrackerCallback tracker, Intent intent) {
            this.tracker = tracker;
            this.intent = intent;
        }

        @Override
        public void onTracker(Context context, int module, Object data) {
            if (AndroidInstantRuntime.support($ipChange, "-1745593592")) {
                $ipChange.ipc$dispatch("-1745593592", new Object[]{this, context, new Integer(module), data});
                return;
            }

            if (tracker != null) {
                // Explicit data wins. Only null data is replaced by the Bundle, which is itself
                // null when the Intent carries no custom data.
                if (data == null) {
                    tracker.onTracker(context, module, intent.getBundleExtra("me.ele.im.extra.CUSTOM_DATA"));
                } else {
                    tracker.onTracker(context, module, data);
                }
            }
        }

    }
}

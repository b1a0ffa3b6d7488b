/*
 * Collects chat-screen settings into one Android Intent and starts an activity with it. A caller
 * gets a Builder from builder() and chains setters. Most setters write extras straight into the
 * Builder's Intent, while menu, long-click and panel entries wait in lists until build(). build()
 * copies those lists into the Intent and refuses to return a launcher unless a non-empty
 * conversation ID extra is present. The returned LIMLaunchIntent aims that same Intent at a target
 * activity class, adds FLAG_ACTIVITY_NEW_TASK for non-Activity contexts and starts it, passing the
 * Builder's options bundle when one was set. Separately, a static listener slot lets
 * updateCustomData hand a Bundle to whoever registered through setUpdateCustonBundleListener.
 */
package me.ele.im.limoo.activity;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import java.util.ArrayList;
import java.util.HashMap;

import me.ele.im.base.EIMRoleModel;
import me.ele.im.base.ai.EIMAIOperateLoader;
import me.ele.im.base.log.LogMsg;
import me.ele.im.base.material.EIMCommonLoader;
import me.ele.im.base.material.EIMCouponsToolBarLoader;
import me.ele.im.base.material.EIMEnterConMomentLoader;
import me.ele.im.base.material.EIMGroupActivityToolBarLoader;
import me.ele.im.base.material.EIMMaterialLoader;
import me.ele.im.base.material.EIMMembershipToolBarLoader;
import me.ele.im.base.material.EIMPreSaleToolBarLoader;
import me.ele.im.base.message.EIMMessage;
import me.ele.im.base.mist.EIMMistParseAdapter;
import me.ele.im.base.phrase.EIMOperatePhraseCallback;
import me.ele.im.base.rank.EIMUserRankLoader;
import me.ele.im.base.recognizer.EIMSpeechRecognizerLoader;
import me.ele.im.base.utils.AppContext;
import me.ele.im.base.utils.DeviceUtil;
import me.ele.im.limoo.PhoneMenuManager;
import me.ele.im.limoo.member.EIMAvatorLoaderAdapter;
import me.ele.im.limoo.messagereply.EIMMessageReplyListener;
import me.ele.im.lmagex.activity.EIMActivity;
import me.ele.im.lmagex.model.EIMAnnouncementView;
import me.ele.im.lmagex.model.EIMCommonActionListener;
import me.ele.im.uikit.BaseIMActivity;
import me.ele.im.uikit.EIMAnnouncementCallback;
import me.ele.im.uikit.EIMAvatarCallback;
import me.ele.im.uikit.EIMAvatarExCallback;
import me.ele.im.uikit.EIMBannerView;
import me.ele.im.uikit.EIMBitmapLoaderAdapter;
import me.ele.im.uikit.EIMCardMessage;
import me.ele.im.uikit.EIMClassLoader;
import me.ele.im.uikit.EIMGroupKickoutCallback;
import me.ele.im.uikit.EIMImageLoaderAdapter;
import me.ele.im.uikit.EIMLeaveInfoPhone;
import me.ele.im.uikit.EIMMenuCallback;
import me.ele.im.uikit.EIMMessageListViewAdapter;
import me.ele.im.uikit.EIMNavigationCallback;
import me.ele.im.uikit.EIMPanelCallback;
import me.ele.im.uikit.EIMPermissionsCallback;
import me.ele.im.uikit.EIMPopUpCallBack;
import me.ele.im.uikit.EIMRailView;
import me.ele.im.uikit.EIMTrackerCallback;
import me.ele.im.uikit.EIMemberStatusListener;
import me.ele.im.uikit.EIMessageAdapter;
import me.ele.im.uikit.ServiceNotConnectException;
import me.ele.im.uikit.internal.UI;
import me.ele.im.uikit.message.callback.EIMMsgCallback;
import me.ele.im.uikit.message.callback.EIMMsgTransmitCallback;
import me.ele.im.uikit.message.model.IMCardOderInfo;
import me.ele.im.uikit.message.model.ReminderMessageBean;
import me.ele.im.uikit.message.model.ShopInfoBean;
import me.ele.im.uikit.message.model.TemplateTextBean;
import me.ele.im.uikit.message.window.LongClickMenuItem;
import me.ele.im.uikit.message.window.LongClickMenuItemCallBack;
import me.ele.im.uikit.shortcut.EIMShortCutClickListener;

/**
 * An instance holds only the Builder it came from. Every launch and intent method reads that
 * Builder's Intent and options at call time, so setter calls made on the Builder after build()
 * still reach the next launch.
 */
public class LIMLaunchIntent {
    /**
     * Static hook checked at the top of every method except the constructors. When
     * AndroidInstantRuntime.support reports that it handles the given method id, the arguments go
     * to ipc$dispatch (with this first for instance methods) and the local body is skipped.
     * Otherwise the body below runs as written.
     */
    private static transient IpChange $ipChange;
    /**
     * Public so the reading side can share the key. setRailCustomData stores its Bundle under it.
     */
    public static final String EXTRA_RAIL_DATA = "me.ele.im.extra.RAIL_DATA";
    /**
     * setRailViewImpl stores the rail view class name under this key.
     */
    public static final String EXTRA_RAIL_VIEW_IMPL = "me.ele.im.extra.RAIL_VIEW_IMPL";
    /**
     * setMsgReplyListener stores the reply listener class name under this key.
     */
    public static final String MESSAGE_REPLY_STATUS = "me.ele,im.msg.extra.reply.status";
    /**
     * One process-wide slot shared by all instances. setUpdateCustonBundleListener replaces it,
     * and updateCustomData forwards to it. It starts null, so updateCustomData returns false until
     * something registers.
     */
    private static BaseIMActivity.IUpdateCustonBundleListener mUpdateCustonBundleListener;
    /**
     * Set once by the private constructor. The only caller is Builder.build(), which passes
     * itself, so it is never null.
     */
    private Builder mBuilder;

    /**
     * Stored per menu entry under the action TYPE key through putSerializable. The addMenuItem
     * overloads without a MenuType parameter, addKeyBoadMenuItem and addPhoneMenuItem all store
     * OTHER.
     */
    public enum MenuType {
        CALL_USER,
        CALL_KNIGHT,
        CALL_NAPOS,
        CALL_EBAI,
        CALL_SERVICE,
        OTHER
    }

    /**
     * Reached only from Builder.build(), after its conversation-ID check has passed.
     */
    private LIMLaunchIntent(Builder builder) {
        this.mBuilder = builder;
    }

    /**
     * Starts the given activity class with the Builder's Intent. If DeviceUtil.checkAbiValid()
     * returns false, nothing starts: an error is logged and the same text appears as a toast.
     * Otherwise it logs the launch, prepares the Intent through intent(context, cls) and hands it
     * to startActivity so the options bundle is applied.
     */
    public void launch(Context context, Class<? extends LIMActivity> cls) throws ServiceNotConnectException {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1475185220")) {
            ipChange.ipc$dispatch("1475185220", new Object[]{this, context, cls});
        } else if (!DeviceUtil.checkAbiValid()) {
            LogMsg.buildMsg("本机型暂不支持该功能").e().submit();
            UI.showToast(AppContext.singleton().getContext(), "本机型暂不支持该功能");
        } else {
            LogMsg.buildMsg("EIMLaunchIntent launch").submit();
            startActivity(context, intent(context, cls));
        }
    }

    /**
     * Same gate and logging as the overload above. The target comes from getLIMActivityClass()
     * through intent(context), and that method returns LIMActivity.class.
     */
    public void launch(Context context) throws ServiceNotConnectException {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "829891097")) {
            ipChange.ipc$dispatch("829891097", new Object[]{this, context});
        } else if (!DeviceUtil.checkAbiValid()) {
            LogMsg.buildMsg("本机型暂不支持该功能").e().submit();
            UI.showToast(AppContext.singleton().getContext(), "本机型暂不支持该功能");
        } else {
            LogMsg.buildMsg("EIMLaunchIntent launch").submit();
            startActivity(context, intent(context));
        }
    }

    /**
     * Targets EIMActivity through intentLmagex. Unlike the other launch methods, it runs no ABI
     * check and writes no log before starting.
     */
    public void launchLmagex(Context context) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-138294509")) {
            ipChange.ipc$dispatch("-138294509", new Object[]{this, context});
        } else {
            startActivity(context, intentLmagex(context));
        }
    }

    /**
     * Gated and logged like launch(Context). Its Intent comes from intentNew, which resolves to
     * the same getLIMActivityClass() target, so both open the same activity with the same extras.
     */
    public void launchNew(Context context) throws ServiceNotConnectException {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1194602893")) {
            ipChange.ipc$dispatch("1194602893", new Object[]{this, context});
        } else if (!DeviceUtil.checkAbiValid()) {
            LogMsg.buildMsg("本机型暂不支持该功能").e().submit();
            UI.showToast(AppContext.singleton().getContext(), "本机型暂不支持该功能");
        } else {
            LogMsg.buildMsg("EIMLaunchIntent launch").submit();
            startActivity(context, intentNew(context));
        }
    }

    /**
     * Returns silently, without logging or throwing, when either argument is null. The options
     * Bundle is read here at launch time, not at build time.
     */
    public void startActivity(Context context, Intent intent) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-514357650")) {
            ipChange.ipc$dispatch("-514357650", new Object[]{this, context, intent});
        } else if (context != null && intent != null) {
            // A non-null options Bundle from Builder.setOptions goes to the two-argument
            // Context.startActivity, the Android form that takes activity options alongside the
            // Intent.
            if (this.mBuilder.options != null) {
                context.startActivity(intent, this.mBuilder.options);
            } else {
                context.startActivity(intent);
            }
        }
    }

    /**
     * Returns the Builder's own Intent object, not a copy. Each call changes it in place, so the
     * component from the latest call wins, and FLAG_ACTIVITY_NEW_TASK stays set once added, even
     * if a later call passes an Activity. The context supplies the package name for the
     * ComponentName, so it must not be null.
     */
    public Intent intent(Context context, Class<?> cls) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "931697848")) {
            return (Intent) ipChange.ipc$dispatch("931697848", new Object[]{this, context, cls});
        }
        Intent intent = this.mBuilder.mIntent;
        if (!(context instanceof Activity)) {
            // Needed when starting from a non-activity context
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        // The ComponentName makes the Intent explicit: the package comes from the context and the
        // class from cls, so only that activity is resolved.
        intent.setComponent(new ComponentName(context, cls));
        return intent;
    }

    /**
     * Same in-place preparation as intent(Context, Class), but the target is fixed by
     * getLIMActivityClass(). launch(Context) uses this one.
     */
    public Intent intent(Context context) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1213103")) {
            return (Intent) ipChange.ipc$dispatch("-1213103", new Object[]{this, context});
        }
        Intent intent = this.mBuilder.mIntent;
        // The flag is only ever added here, never cleared, so an Intent first prepared from an
        // application context keeps it when it is prepared again from an Activity.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        // This component replaces any component set by an earlier intent, intentLmagex or
        // intentStandard call on the same Builder.
        intent.setComponent(new ComponentName(context, getLIMActivityClass()));
        return intent;
    }

    /**
     * Aims the shared Intent at EIMActivity instead of the LIM activity. Every extra the Builder
     * wrote is sent as it is, so the same configuration reaches this screen too.
     */
    public Intent intentLmagex(Context context) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "840328663")) {
            return (Intent) ipChange.ipc$dispatch("840328663", new Object[]{this, context});
        }
        Intent intent = this.mBuilder.mIntent;
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        // After this call the Intent stays aimed at EIMActivity until another intent method
        // overwrites the component.
        intent.setComponent(new ComponentName(context, EIMActivity.class));
        return intent;
    }

    /**
     * Body matches intent(Context, Class): the same shared Intent, the same flag rule and an
     * explicit component for cls. It returns the prepared Intent without starting it. Callers who
     * start it themselves can go through startActivity so the Builder's options still apply.
     */
    public Intent intentStandard(Context context, Class<?> cls) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1552025067")) {
            return (Intent) ipChange.ipc$dispatch("-1552025067", new Object[]{this, context, cls});
        }
        Intent intent = this.mBuilder.mIntent;
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.setComponent(new ComponentName(context, cls));
        return intent;
    }

    /**
     * Same as intent(Context): the target comes from getLIMActivityClass() and the Intent is
     * returned without being started.
     */
    public Intent intentStandard(Context context) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "169598548")) {
            return (Intent) ipChange.ipc$dispatch("169598548", new Object[]{this, context});
        }
        Intent intent = this.mBuilder.mIntent;
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.setComponent(new ComponentName(context, getLIMActivityClass()));
        return intent;
    }

    /**
     * Used by launchNew. It resolves to getLIMActivityClass() exactly as intent(Context) does, and
     * it changes the same shared Intent.
     */
    public Intent intentNew(Context context) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "815089423")) {
            return (Intent) ipChange.ipc$dispatch("815089423", new Object[]{this, context});
        }
        Intent intent = this.mBuilder.mIntent;
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.setComponent(new ComponentName(context, getLIMActivityClass()));
        return intent;
    }

    /**
     * The one place that names the default target. intent(Context), intentStandard(Context) and
     * intentNew all read it, so changing its return value redirects all three.
     */
    public Class<?> getLIMActivityClass() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-314403642")) {
            return (Class) ipChange.ipc$dispatch("-314403642", new Object[]{this});
        }
        return LIMActivity.class;
    }

    /**
     * Callable within this package. It overwrites the single shared slot, so registering a second
     * listener drops the first, and passing null unregisters, after which updateCustomData returns
     * false.
     */
    protected static void setUpdateCustonBundleListener(BaseIMActivity.IUpdateCustonBundleListener iUpdateCustonBundleListener) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1685222650")) {
            ipChange.ipc$dispatch("1685222650", new Object[]{iUpdateCustonBundleListener});
            return;
        }
        mUpdateCustonBundleListener = iUpdateCustonBundleListener;
    }

    /**
     * Returns whether the bundle was delivered: false if the bundle is null or no listener is
     * registered, and true once onUpdateIntent has been called with it. The listener runs
     * synchronously on the caller's thread while the class lock of this static synchronized method
     * is held. Example: before any listener is set, updateCustomData(new Bundle()) returns false
     * and nothing else happens.
     */
    public static synchronized boolean updateCustomData(Bundle bundle) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "329823770")) {
            return ((Boolean) ipChange.ipc$dispatch("329823770", new Object[]{bundle})).booleanValue();
        } else if (bundle == null || mUpdateCustonBundleListener == null) {
            return false;
        } else {
            mUpdateCustonBundleListener.onUpdateIntent(bundle);
            return true;
        }
    }

    /**
     * Shortcut for builder(null), which makes the Builder create a fresh, empty Intent.
     */
    public static Builder builder() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-353797248")) {
            return (Builder) ipChange.ipc$dispatch("-353797248", new Object[0]);
        }
        return builder((Intent) null);
    }

    /**
     * If the caller passes an existing Intent, the Builder writes into that very object. Its
     * extras are kept and are overwritten only where a setter uses the same key, and the caller's
     * Intent itself is changed.
     */
    public static Builder builder(Intent intent) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1509904483")) {
            return (Builder) ipChange.ipc$dispatch("1509904483", new Object[]{intent});
        }
        return new Builder(intent);
    }

    /**
     * Fluent configurator. Each setter writes into mIntent (or options) and returns this, so calls
     * chain in any order and a later call with the same key replaces the earlier value. The add
     * methods put entries in lists instead, and only build() copies those lists into the Intent.
     */
    public static class Builder {
        /**
         * Separate hook field for the nested class. It is used the same way as the outer class's
         * field.
         */
        private static transient IpChange $ipChange;
        /**
         * Created on the first addExtraPanelItem call. If no panel item is ever added it stays
         * null, and build() writes no panel extra.
         */
        private ArrayList<Bundle> mExtraPanelItems;
        /**
         * The single Intent that every setter writes into and that the launcher later aims at its
         * target. It is final and never null once constructed.
         */
        private final Intent mIntent;
        /**
         * Filled by addLongClickMenuItem, which drops incomplete entries. build() writes it only
         * when it holds at least one item.
         */
        private ArrayList<LongClickMenuItem> mLongClickMenus;
        /**
         * Each entry is a Bundle of action keys (ID, ACTION, ICON, TITLE, OVERFLOW, TYPE, TIPS,
         * plus a keyboard key for addKeyBoadMenuItem). Entries stay in the order they were added.
         */
        private ArrayList<Bundle> mMenuItems;
        /**
         * Not part of the Intent. It stays on the Builder and is passed separately to
         * Context.startActivity by LIMLaunchIntent.startActivity.
         */
        private Bundle options;

        /**
         * A null argument gets a new empty Intent, which keeps the non-null rule for mIntent.
         */
        private Builder(Intent intent) {
            this.mIntent = intent == null ? new Intent() : intent;
        }

        public Builder setImVersion(int version) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "-1612773821")) {
                return (Builder) ipChange.ipc$dispatch("-1612773821", new Object[]{this, Integer.valueOf(version)});
            }
            this.mIntent.putExtra("me.ele.im.extra.IM_VERSION", 2);
            return this;
        }

        /**
         * Boolean extra. If this setter is never called, the key is simply absent from the Intent.
         */
        public Builder setMessageReceiverEnable(boolean enable) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "1610077837")) {
                return (Builder) ipChange.ipc$dispatch("1610077837", new Object[]{this, Boolean.valueOf(enable)});
            }
            this.mIntent.putExtra("me.ele.im.extra.MESSAGING_RECEIVER_ENABLE", enable);
            return this;
        }

        /**
         * Stored as a boolean under its own key. It is independent of the messaging-enable extras
         * written by setMessagingEnable.
         */
        public Builder setHideInputBarLayout(boolean hide) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "-979088895")) {
                return (Builder) ipChange.ipc$dispatch("-979088895", new Object[]{this, Boolean.valueOf(hide)});
            }
            this.mIntent.putExtra("me.ele.im.extra.HIDE_INPUT_BAR_LAYOUT", hide);
            return this;
        }

        /**
         * A null title is stored as a null String extra, which getStringExtra reads back as null,
         * just as if the key were absent.
         */
        public Builder setTitle(String title) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "-1402629746")) {
                return (Builder) ipChange.ipc$dispatch("-1402629746", new Object[]{this, title});
            }
            this.mIntent.putExtra("me.ele.im.extra.TITLE", title);
            return this;
        }

        /**
         * Boolean extra. Calling it again replaces the stored value.
         */
        public Builder setLegacyTitleBar(boolean legacy) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "-1062678990")) {
                return (Builder) ipChange.ipc$dispatch("-1062678990", new Object[]{this, Boolean.valueOf(legacy)});
            }
            this.mIntent.putExtra("me.ele.im.extra.LEGACY_TITLE_BAR", legacy);
            return this;
        }

        /**
         * The role string is stored as given, with no check for null or empty.
         */
        public Builder setShowAtRole(String role) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "811499340")) {
                return (Builder) ipChange.ipc$dispatch("811499340", new Object[]{this, role});
            }
            this.mIntent.putExtra("me.ele.im.extra.SHOW_AT_ROLE", role);
            return this;
        }

        /**
         * Boolean extra under its own key, separate from the role string stored by setShowAtRole.
         */
        public Builder setShowRoleInNickName(boolean show) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "135683760")) {
                return (Builder) ipChange.ipc$dispatch("135683760", new Object[]{this, Boolean.valueOf(show)});
            }
            this.mIntent.putExtra("me.ele.im.extra.SHOW_ROLE_IN_NICKNAME", show);
            return this;
        }

        /**
         * Scene string for the chat screen. It goes under a different key from setLMagexSceneName,
         * so setting one leaves the other unset.
         */
        public Builder setScene(String scene) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "888434882")) {
                return (Builder) ipChange.ipc$dispatch("888434882", new Object[]{this, scene});
            }
            this.mIntent.putExtra("me.ele.im.extra.SCENE", scene);
            return this;
        }

        /**
         * Scene name under its own key. setScene does not fill this extra.
         */
        public Builder setLMagexSceneName(String sceneName) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "1765497747")) {
                return (Builder) ipChange.ipc$dispatch("1765497747", new Object[]{this, sceneName});
            }
            this.mIntent.putExtra("me.ele.im.extra.LMAGEX_SCENE_NAME", sceneName);
            return this;
        }

        /**
         * Free-form string stored as given. This setter does not parse or check it.
         */
        public Builder setLimooExt(String ext) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "952644599")) {
                return (Builder) ipChange.ipc$dispatch("952644599", new Object[]{this, ext});
            }
            this.mIntent.putExtra("me.ele.im.extra.LIMOO_EXT", ext);
            return this;
        }

        /**
         * Chat type string, stored as given without checks.
         */
        public Builder setChatType(String chatType) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "-2099639720")) {
                return (Builder) ipChange.ipc$dispatch("-2099639720", new Object[]{this, chatType});
            }
            this.mIntent.putExtra("me.ele.im.extra.CHAT_TYPE", chatType);
            return this;
        }

        /**
         * The EIMMessage is handed to a Parcelable or Serializable putExtra overload, so it is
         * marshalled with the Intent rather than shared by reference with the started activity.
         * setScrollMsgId uses a different key and carries only an id string.
         */
        public Builder setLocateMsg(EIMMessage eIMMessage) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "-1550443829")) {
                return (Builder) ipChange.ipc$dispatch("-1550443829", new Object[]{this, eIMMessage});
            }
            this.mIntent.putExtra("me.ele.im.extra.key_locate_msg", eIMMessage);
            return this;
        }

        /**
         * Subtitle string, independent of setTitle's key.
         */
        public Builder setSubTitle(String subTitle) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "681279262")) {
                return (Builder) ipChange.ipc$dispatch("681279262", new Object[]{this, subTitle});
            }
            this.mIntent.putExtra("me.ele.im.extra.SUB_TITLE", subTitle);
            return this;
        }

        /**
         * Wraps the bitmap in a Bundle under the action ICON key instead of storing it directly,
         * as setOverflowIcon does. A reader must therefore unpack this Bundle before it reaches
         * the bitmap.
         */
        public Builder setCloseButton(Bitmap bitmap) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "-1043225342")) {
                return (Builder) ipChange.ipc$dispatch("-1043225342", new Object[]{this, bitmap});
            }
            Bundle bundle = new Bundle();
            bundle.putParcelable("me.ele.im.action.ICON", bitmap);
            this.mIntent.putExtra("me.ele.im.extra.CLOSE_BUTTON", bundle);
            return this;
        }

        /**
         * Stores the bitmap itself as a Parcelable extra, with no wrapping Bundle.
         */
        public Builder setOverflowIcon(Bitmap bitmap) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "-133056415")) {
                return (Builder) ipChange.ipc$dispatch("-133056415", new Object[]{this, bitmap});
            }
            this.mIntent.putExtra("me.ele.im.extra.OVERFLOW_ICON", bitmap);
            return this;
        }

        /**
         * Keeps the caller's id, overflow flag and tips and delegates to the seven-argument
         * addMenuItem.
         */
        public Builder addMenuItem(int id, Bitmap bitmap, String title, boolean overflow, String tips) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "528269328")) {
                return (Builder) ipChange.ipc$dispatch("528269328", new Object[]{this, Integer.valueOf(id), bitmap, title, Boolean.valueOf(overflow), tips});
            }
            // Defaults the action to "" and the type to OTHER.
            return addMenuItem(id, "", bitmap, title, overflow, MenuType.OTHER, tips);
        }

        /**
         * Same as above with empty tips. Example: addMenuItem(3, icon, title, false) queues a
         * Bundle with ID 3, ACTION "", OVERFLOW false, TYPE OTHER and TIPS "".
         */
        public Builder addMenuItem(int id, Bitmap bitmap, String title, boolean overflow) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "1949875674")) {
                return (Builder) ipChange.ipc$dispatch("1949875674", new Object[]{this, Integer.valueOf(id), bitmap, title, Boolean.valueOf(overflow)});
            }
            return addMenuItem(id, "", bitmap, title, overflow, MenuType.OTHER, "");
        }

        /**
         * Image URL string for the title bar, stored without validation.
         */
        public Builder setTitleBarImageURl(String imageUrl) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "-925304875")) {
                return (Builder) ipChange.ipc$dispatch("-925304875", new Object[]{this, imageUrl});
            }
            this.mIntent.putExtra("me.ele.im.extra.bar.image.url", imageUrl);
            return this;
        }

        /**
         * Identifies the entry by its action string instead of an id. The id is fixed at -1, so
         * every action-based entry shares that id and a reader must tell them apart by ACTION.
         */
        public Builder addMenuItem(String action, Bitmap bitmap, String title, boolean overflow) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "1025994203")) {
                return (Builder) ipChange.ipc$dispatch("1025994203", new Object[]{this, action, bitmap, title, Boolean.valueOf(overflow)});
            }
            return addMenuItem(-1, action, bitmap, title, overflow, MenuType.OTHER, "");
        }

        /**
         * Builds its Bundle directly instead of going through the seven-argument addMenuItem,
         * because it adds one extra key for the keyboard operation. The id is -1, overflow is
         * forced to true, the type is OTHER and tips are empty, whatever the caller might expect.
         */
        public Builder addKeyBoadMenuItem(String action, Bitmap bitmap, String title, String keyboardOperate) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "-1696010880")) {
                return (Builder) ipChange.ipc$dispatch("-1696010880", new Object[]{this, action, bitmap, title, keyboardOperate});
            }
            if (this.mMenuItems == null) {
                this.mMenuItems = new ArrayList<>();
            }
            Bundle bundle = new Bundle();
            bundle.putInt("me.ele.im.action.ID", -1);
            bundle.putString("me.ele.im.action.ACTION", action);
            bundle.putParcelable("me.ele.im.action.ICON", bitmap);
            bundle.putString("me.ele.im.action.TITLE", title);
            bundle.putBoolean("me.ele.im.action.OVERFLOW", true);
            bundle.putSerializable("me.ele.im.action.TYPE", MenuType.OTHER);
            bundle.putString("me.ele.im.action.TIPS", "");
            bundle.putString("me.ele.im.action.keyboard.oprate", keyboardOperate);
            this.mMenuItems.add(bundle);
            return this;
        }

        /**
         * Queues a non-overflow entry that has no ACTION key at all. A reader calling getString on
         * ACTION therefore gets null, not the "" that the addMenuItem overloads store.
         */
        public Builder addPhoneMenuItem(int id, Bitmap bitmap, String title) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "1331142092")) {
                return (Builder) ipChange.ipc$dispatch("1331142092", new Object[]{this, Integer.valueOf(id), bitmap, title});
            }
            if (this.mMenuItems == null) {
                this.mMenuItems = new ArrayList<>();
            }
            Bundle bundle = new Bundle();
            bundle.putInt("me.ele.im.action.ID", id);
            bundle.putParcelable("me.ele.im.action.ICON", bitmap);
            bundle.putString("me.ele.im.action.TITLE", title);
            bundle.putBoolean("me.ele.im.action.OVERFLOW", false);
            bundle.putSerializable("me.ele.im.action.TYPE", MenuType.OTHER);
            bundle.putString("me.ele.im.action.TIPS", "");
            this.mMenuItems.add(bundle);
            // This reaches the PhoneMenuManager singleton at call time, before build(), so it
            // takes effect even if build() later throws. With several phone entries, the most
            // recent call passes the latest title.
            PhoneMenuManager.getInstance().setMenuTitle(title);
            return this;
        }

        /**
         * Typed variant. The action and tips default to empty strings.
         */
        public Builder addMenuItem(int id, Bitmap bitmap, String title, boolean overflow, MenuType menuType) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "-957630085")) {
                return (Builder) ipChange.ipc$dispatch("-957630085", new Object[]{this, Integer.valueOf(id), bitmap, title, Boolean.valueOf(overflow), menuType});
            }
            return addMenuItem(id, "", bitmap, title, overflow, menuType, "");
        }

        /**
         * Core of the addMenuItem family. Every call appends a new Bundle, so adding the same id
         * twice yields two entries rather than replacing one.
         */
        public Builder addMenuItem(int id, String action, Bitmap bitmap, String title, boolean overflow, MenuType menuType, String tips) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "478424315")) {
                return (Builder) ipChange.ipc$dispatch("478424315", new Object[]{this, Integer.valueOf(id), action, bitmap, title, Boolean.valueOf(overflow), menuType, tips});
            }
            if (this.mMenuItems == null) {
                this.mMenuItems = new ArrayList<>();
            }
            Bundle bundle = new Bundle();
            bundle.putInt("me.ele.im.action.ID", id);
            bundle.putString("me.ele.im.action.ACTION", action);
            bundle.putParcelable("me.ele.im.action.ICON", bitmap);
            bundle.putString("me.ele.im.action.TITLE", title);
            bundle.putBoolean("me.ele.im.action.OVERFLOW", overflow);
            // The enum goes in through putSerializable, so readers get it back with
            // getSerializable and cast it to MenuType.
            bundle.putSerializable("me.ele.im.action.TYPE", menuType);
            bundle.putString("me.ele.im.action.TIPS", tips);
            this.mMenuItems.add(bundle);
            return this;
        }

        /**
         * All three strings must be non-empty. TextUtils.isEmpty treats null and "" the same, and
         * a failing entry is dropped without any log while this is still returned, so chaining
         * continues. Example: addLongClickMenuItem("copy", "", "Copy") adds nothing.
         */
        public Builder addLongClickMenuItem(String id, String iconUrl, String text) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "38571681")) {
                return (Builder) ipChange.ipc$dispatch("38571681", new Object[]{this, id, iconUrl, text});
            } else if (TextUtils.isEmpty(id) || TextUtils.isEmpty(iconUrl) || TextUtils.isEmpty(text)) {
                return this;
            } else {
                if (this.mLongClickMenus == null) {
                    this.mLongClickMenus = new ArrayList<>();
                }
                this.mLongClickMenus.add(new LongClickMenuItem(id, iconUrl, text));
                return this;
            }
        }

        /**
         * Unlike the other setters that take a class, a null class is ignored here instead of
         * reaching getName(), so the extra stays unset.
         */
        public Builder setLongClickMenuItemCallback(Class<? extends LongClickMenuItemCallBack> cls) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "1667258298")) {
                return (Builder) ipChange.ipc$dispatch("1667258298", new Object[]{this, cls});
            }
            if (cls != null) {
                this.mIntent.putExtra("me.ele.im.extra.LONG_CLICK_MENU_ITEM_CALLBACK", cls.getName());
            }
            return this;
        }

        /**
         * Stores text, action and icon as strings under the panel keys without checks, so null or
         * empty values are queued as given. The list reaches the Intent only in build().
         */
        public Builder addExtraPanelItem(String text, String action, String icon) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "-1407733864")) {
                return (Builder) ipChange.ipc$dispatch("-1407733864", new Object[]{this, text, action, icon});
            }
            if (this.mExtraPanelItems == null) {
                this.mExtraPanelItems = new ArrayList<>();
            }
            Bundle bundle = new Bundle();
            bundle.putString("me.ele.im.extra.panel_TEXT", text);
            bundle.putString("me.ele.im.extra.panel_ACTION", action);
            bundle.putString("me.ele.im.extra.panel_ICON", icon);
            this.mExtraPanelItems.add(bundle);
            return this;
        }

        /**
         * Puts the initial custom Bundle into the Intent. The static updateCustomData, by
         * contrast, hands a Bundle to the registered listener without touching this extra.
         */
        public Builder setCustomData(Bundle bundle) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "-2009165093")) {
                return (Builder) ipChange.ipc$dispatch("-2009165093", new Object[]{this, bundle});
            }
            this.mIntent.putExtra("me.ele.im.extra.CUSTOM_DATA", bundle);
            return this;
        }

        /**
         * Only cls.getName() is stored, not an instance. cls is dereferenced, so a null class
         * throws NullPointerException here, and the same holds for every later setter that takes a
         * Class.
         */
        public Builder setBannerViewImpl(Class<? extends EIMBannerView> cls) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "-221730084")) {
                return (Builder) ipChange.ipc$dispatch("-221730084", new Object[]{this, cls});
            }
            this.mIntent.putExtra("me.ele.im.extra.BANNER_VIEW_IMPL", cls.getName());
            return this;
        }

        /**
         * Stores the announcement view class name under its own key. It is separate from
         * setAnnouncementCallback, which uses another key.
         */
        public Builder setAnnouncementViewImpl(Class<? extends EIMAnnouncementView> cls) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "1694462625")) {
                return (Builder) ipChange.ipc$dispatch("1694462625", new Object[]{this, cls});
            }
            this.mIntent.putExtra("me.ele.im.extra.ANNOUNCE_VIEW_IMPL", cls.getName());
            return this;
        }

        /**
         * Only the pop-up callback's class name is stored, under the SHOW_POP key.
         */
        public Builder setPopUpCallBack(Class<? extends EIMPopUpCallBack> cls) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "1500199724")) {
                return (Builder) ipChange.ipc$dispatch("1500199724", new Object[]{this, cls});
            }
            this.mIntent.putExtra("me.ele.im.extra.SHOW_POP", cls.getName());
            return this;
        }

        /**
         * Uses the public EXTRA_RAIL_VIEW_IMPL constant, so the reader can refer to the same key.
         * It pairs with setRailCustomData for the rail's data.
         */
        public Builder setRailViewImpl(Class<? extends EIMRailView> cls) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "-277600714")) {
                return (Builder) ipChange.ipc$dispatch("-277600714", new Object[]{this, cls});
            }
            this.mIntent.putExtra(LIMLaunchIntent.EXTRA_RAIL_VIEW_IMPL, cls.getName());
            return this;
        }

        /**
         * Rail data goes under EXTRA_RAIL_DATA, separate from the general CUSTOM_DATA extra
         * written by setCustomData.
         */
        public Builder setRailCustomData(Bundle bundle) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "1639606633")) {
                return (Builder) ipChange.ipc$dispatch("1639606633", new Object[]{this, bundle});
            }
            this.mIntent.putExtra(LIMLaunchIntent.EXTRA_RAIL_DATA, bundle);
            return this;
        }

        /**
         * Uses the public MESSAGE_REPLY_STATUS constant as its key.
         */
        public Builder setMsgReplyListener(Class<? extends EIMMessageReplyListener> cls) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "-1892275632")) {
                return (Builder) ipChange.ipc$dispatch("-1892275632", new Object[]{this, cls});
            }
            this.mIntent.putExtra(LIMLaunchIntent.MESSAGE_REPLY_STATUS, cls.getName());
            return this;
        }

        /**
         * Class name of the general image loader. Avatar and bitmap loaders have their own setters
         * and keys, so setting this one does not set them.
         */
        public Builder setImageLoaderAdapter(Class<? extends EIMImageLoaderAdapter> cls) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "-1255380884")) {
                return (Builder) ipChange.ipc$dispatch("-1255380884", new Object[]{this, cls});
            }
            this.mIntent.putExtra("me.ele.im.extra.IMAGE_LOADER_ADAPTER", cls.getName());
            return this;
        }

        /**
         * Class name of the parse adapter, stored under the MIST_LOADER_ADAPTER key.
         */
        public Builder setMistLoadAdapter(Class<? extends EIMMistParseAdapter> cls) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "-1932191471")) {
                return (Builder) ipChange.ipc$dispatch("-1932191471", new Object[]{this, cls});
            }
            this.mIntent.putExtra("me.ele.im.extra.MIST_LOADER_ADAPTER", cls.getName());
            return this;
        }

        /**
         * Separate key from setImageLoaderAdapter, so avatars can use a different loader than
         * other images.
         */
        public Builder setAvatorImageLoaderAdapter(Class<? extends EIMAvatorLoaderAdapter> cls) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "-659008799")) {
                return (Builder) ipChange.ipc$dispatch("-659008799", new Object[]{this, cls});
            }
            this.mIntent.putExtra("me.ele.im.extra.AVATOR_IMAGE_LOADER_ADAPTER", cls.getName());
            return this;
        }

        /**
         * Bitmap loader class name under its own key, independent of the image and avatar loaders.
         */
        public Builder setBitmapLoaderAdapter(Class<? extends EIMBitmapLoaderAdapter> cls) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "1842988336")) {
                return (Builder) ipChange.ipc$dispatch("1842988336", new Object[]{this, cls});
            }
            this.mIntent.putExtra("me.ele.im.extra.BITMAP_LOADER_ADAPTER", cls.getName());
            return this;
        }

        /**
         * Class name of the shortcut click listener. It is stored whether or not setShowShortCut
         * turns the bar on.
         */
        public Builder setShortCutClickListener(Class<? extends EIMShortCutClickListener> cls) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "-947785785")) {
                return (Builder) ipChange.ipc$dispatch("-947785785", new Object[]{this, cls});
            }
            this.mIntent.putExtra("me.ele.im.extra.SHORT_CUT_CLICK_LISTENER", cls.getName());
            return this;
        }

        /**
         * Class name of the common action listener, under its own key.
         */
        public Builder setCommonActionListener(Class<? extends EIMCommonActionListener> cls) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "379328824")) {
                return (Builder) ipChange.ipc$dispatch("379328824", new Object[]{this, cls});
            }
            this.mIntent.putExtra("me.ele.im.extra.COMMON_CLICK_ACTION_LISTENER", cls.getName());
            return this;
        }

        /**
         * Message adapter class name. setMessageListViewAdapter stores a different adapter type
         * under a different key.
         */
        public Builder setMessageAdapter(Class<? extends EIMessageAdapter> cls) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "480362917")) {
                return (Builder) ipChange.ipc$dispatch("480362917", new Object[]{this, cls});
            }
            this.mIntent.putExtra("me.ele.im.extra.MESSAGE_ADAPTER", cls.getName());
            return this;
        }

        /**
         * Member status listener class name under the MEMBER_STATUS_ADAPTER key.
         */
        public Builder setMemberStatusListener(Class<? extends EIMemberStatusListener> cls) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "-1256490003")) {
                return (Builder) ipChange.ipc$dispatch("-1256490003", new Object[]{this, cls});
            }
            this.mIntent.putExtra("me.ele.im.extra.MEMBER_STATUS_ADAPTER", cls.getName());
            return this;
        }

        /**
         * Written with putStringArrayListExtra, so it must be read back as a String ArrayList. A
         * null list is stored as a null extra.
         */
        public Builder setFixedPhrases(ArrayList<String> arrayList) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "1045024410")) {
                return (Builder) ipChange.ipc$dispatch("1045024410", new Object[]{this, arrayList});
            }
            this.mIntent.putStringArrayListExtra("me.ele.im.extra.FIXED_PHRASES", arrayList);
            return this;
        }

        /**
         * This and the next two setters accept any EIMMaterialLoader subclass and differ only in
         * their key, so passing the wrong loader to one of them still compiles.
         */
        public Builder setExtensionBoxLoader(Class<? extends EIMMaterialLoader> cls) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "-925205234")) {
                return (Builder) ipChange.ipc$dispatch("-925205234", new Object[]{this, cls});
            }
            this.mIntent.putExtra("me.ele.im.extra.EXTENSION_BOX_LOADER", cls.getName());
            return this;
        }

        /**
         * Same loader type as setExtensionBoxLoader, stored under the FIXED_PHRASES_LOADER key. It
         * sits beside, not in place of, any list given to setFixedPhrases.
         */
        public Builder setFixedPhrasesLoader(Class<? extends EIMMaterialLoader> cls) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "-393116908")) {
                return (Builder) ipChange.ipc$dispatch("-393116908", new Object[]{this, cls});
            }
            this.mIntent.putExtra("me.ele.im.extra.FIXED_PHRASES_LOADER", cls.getName());
            return this;
        }

        /**
         * Generic tool-bar loader. The pre-sale, coupons, group-activity and membership tool bars
         * each have their own typed setter and key below.
         */
        public Builder setToolBarDataLoader(Class<? extends EIMMaterialLoader> cls) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "-415541563")) {
                return (Builder) ipChange.ipc$dispatch("-415541563", new Object[]{this, cls});
            }
            this.mIntent.putExtra("me.ele.im.extra.TOOL_BAR_LOADER", cls.getName());
            return this;
        }

        /**
         * Typed to EIMPreSaleToolBarLoader. Its key is separate from the generic TOOL_BAR_LOADER.
         */
        public Builder setPreSaleToolBarDataLoader(Class<? extends EIMPreSaleToolBarLoader> cls) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "-1090574593")) {
                return (Builder) ipChange.ipc$dispatch("-1090574593", new Object[]{this, cls});
            }
            this.mIntent.putExtra("me.ele.im.extra.PRESALE_TOOL_BAR_LOADER", cls.getName());
            return this;
        }

        /**
         * Typed to EIMCouponsToolBarLoader and stored under its own key.
         */
        public Builder setCouponsToolBarDataLoader(Class<? extends EIMCouponsToolBarLoader> cls) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "1599015490")) {
                return (Builder) ipChange.ipc$dispatch("1599015490", new Object[]{this, cls});
            }
            this.mIntent.putExtra("me.ele.im.extra.COUPONS_TOOL_BAR_LOADER", cls.getName());
            return this;
        }

        /**
         * Typed to EIMGroupActivityToolBarLoader and stored under its own key.
         */
        public Builder setGroupActivityToolBarDataLoader(Class<? extends EIMGroupActivityToolBarLoader> cls) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "-1332670685")) {
                return (Builder) ipChange.ipc$dispatch("-1332670685", new Object[]{this, cls});
            }
            this.mIntent.putExtra("me.ele.im.extra.EXTRA_GROUP_ACTIVITY_TOOL_BAR_LOADER", cls.getName());
            return this;
        }

        /**
         * Typed to EIMMembershipToolBarLoader and stored under its own key.
         */
        public Builder setMembershipToolBarDataLoader(Class<? extends EIMMembershipToolBarLoader> cls) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "1097646139")) {
                return (Builder) ipChange.ipc$dispatch("1097646139", new Object[]{this, cls});
            }
            this.mIntent.putExtra("me.ele.im.extra.EXTRA_MEMBERSHIP_TOOL_BAR_LOADER", cls.getName());
            return this;
        }

        /**
         * Common loader class name under the EXTRA_COMMON_LOADER key.
         */
        public Builder setCommonLoader(Class<? extends EIMCommonLoader> cls) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "1195355343")) {
                return (Builder) ipChange.ipc$dispatch("1195355343", new Object[]{this, cls});
            }
            this.mIntent.putExtra("me.ele.im.extra.EXTRA_COMMON_LOADER", cls.getName());
            return this;
        }

        /**
         * Speech recognizer loader class name under its own key.
         */
        public Builder setSpeechRecognizerDataLoader(Class<? extends EIMSpeechRecognizerLoader> cls) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "-179769686")) {
                return (Builder) ipChange.ipc$dispatch("-179769686", new Object[]{this, cls});
            }
            this.mIntent.putExtra("me.ele.im.extra.SPEECH_RECOGNIZER_LOADER", cls.getName());
            return this;
        }

        /**
         * Class name of the EIMAIOperateLoader implementation.
         */
        public Builder setAIOperateLoader(Class<? extends EIMAIOperateLoader> cls) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "275700142")) {
                return (Builder) ipChange.ipc$dispatch("275700142", new Object[]{this, cls});
            }
            this.mIntent.putExtra("me.ele.im.extra.AI_OPERATE_LOADER", cls.getName());
            return this;
        }

        /**
         * User rank loader class name under its own key.
         */
        public Builder setUserRankDataLoader(Class<? extends EIMUserRankLoader> cls) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "1966447641")) {
                return (Builder) ipChange.ipc$dispatch("1966447641", new Object[]{this, cls});
            }
            this.mIntent.putExtra("me.ele.im.extra.USER_RANK_LOADER", cls.getName());
            return this;
        }

        /**
         * Class name of the conversation-entry loader, under its own key.
         */
        public Builder setEnterConMomentLoader(Class<? extends EIMEnterConMomentLoader> cls) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "-165189840")) {
                return (Builder) ipChange.ipc$dispatch("-165189840", new Object[]{this, cls});
            }
            this.mIntent.putExtra("me.ele.im.extra.USER_ENTER_CONVERSATION_MOMENT_LOADER", cls.getName());
            return this;
        }

        /**
         * Stored as an int without range checks, so zero or negative counts pass through unchanged
         * to the reader.
         */
        public Builder setCustomPhrasesCount(int count) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "-1519446463")) {
                return (Builder) ipChange.ipc$dispatch("-1519446463", new Object[]{this, Integer.valueOf(count)});
            }
            this.mIntent.putExtra("me.ele.im.extra.CUSTOM_PHRASES_COUNT", count);
            return this;
        }

        /**
         * Boolean for the phrase panel. setShowPhraseIcon controls the icon under a separate key.
         */
        public Builder setShowPhrasePanel(boolean show) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "1916549208")) {
                return (Builder) ipChange.ipc$dispatch("1916549208", new Object[]{this, Boolean.valueOf(show)});
            }
            this.mIntent.putExtra("me.ele.im.extra.SHOW_PHRASE_PANEL", show);
            return this;
        }

        public Builder setShowPhraseIcon(boolean show) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "75434727")) {
                return (Builder) ipChange.ipc$dispatch("75434727", new Object[]{this, Boolean.valueOf(show)});
            }
            this.mIntent.putExtra("me.ele.im.extra.SHOW_PHRASE_ICON", show);
            return this;
        }

        /**
         * Boolean for the shortcut bar. The click listener class is set separately with
         * setShortCutClickListener.
         */
        public Builder setShowShortCut(boolean show) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "374068435")) {
                return (Builder) ipChange.ipc$dispatch("374068435", new Object[]{this, Boolean.valueOf(show)});
            }
            this.mIntent.putExtra("me.ele.im.extra.SHOW_SHORT_CUT_BAR", show);
            return this;
        }

        /**
         * Boolean for the at-panel, independent of the role string from setShowAtRole.
         */
        public Builder setShowAtPanel(boolean show) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "843549650")) {
                return (Builder) ipChange.ipc$dispatch("843549650", new Object[]{this, Boolean.valueOf(show)});
            }
            this.mIntent.putExtra("me.ele.im.extra.SHOW_AT_PANEL", show);
            return this;
        }

        /**
         * Hint string for the input box, stored as given.
         */
        public Builder setInputHint(String hint) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "467624423")) {
                return (Builder) ipChange.ipc$dispatch("467624423", new Object[]{this, hint});
            }
            this.mIntent.putExtra("me.ele.im.extra.INPUT_HINT_TEXT", hint);
            return this;
        }

        public Builder setShowExtensionIcon(boolean show) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "-669903189")) {
                return (Builder) ipChange.ipc$dispatch("-669903189", new Object[]{this, Boolean.valueOf(show)});
            }
            this.mIntent.putExtra("me.ele.im.extra.SHOW_EXTENSION_ICON", show);
            return this;
        }

        /**
         * Boolean under its own key. It is stored alongside, not in place of, the title from
         * setTitle.
         */
        public Builder setForceShowTitle(boolean forceShow) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "-249104250")) {
                return (Builder) ipChange.ipc$dispatch("-249104250", new Object[]{this, Boolean.valueOf(forceShow)});
            }
            this.mIntent.putExtra("me.ele.im.extra.be.force.show.TITLE", forceShow);
            return this;
        }

        public Builder setForbiddenInvalid(boolean forbiddenInvalid) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "766700088")) {
                return (Builder) ipChange.ipc$dispatch("766700088", new Object[]{this, Boolean.valueOf(forbiddenInvalid)});
            }
            this.mIntent.putExtra("me.ele.im.extra.be.Forbidden.Invalid", forbiddenInvalid);
            return this;
        }

        /**
         * Writes both extras on every call, so enabling with a null disableInfo also stores a null
         * info string, replacing any earlier one.
         */
        public Builder setMessagingEnable(boolean enable, String disableInfo) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "-849670443")) {
                return (Builder) ipChange.ipc$dispatch("-849670443", new Object[]{this, Boolean.valueOf(enable), disableInfo});
            }
            this.mIntent.putExtra("me.ele.im.extra.MESSAGING_ENABLE", enable);
            this.mIntent.putExtra("me.ele.im.extra.MESSAGING_DISABLE_INFO", disableInfo);
            return this;
        }

        /**
         * The only setter that writes the conversation ID extra that build() requires. The user ID
         * and conversation type are stored alongside without checks. Example:
         * setConversation("u1", "", 1) still returns this, but build() then throws because the ID
         * is empty.
         */
        public Builder setConversation(String userId, String conversationId, int conversationType) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "1154595160")) {
                return (Builder) ipChange.ipc$dispatch("1154595160", new Object[]{this, userId, conversationId, Integer.valueOf(conversationType)});
            }
            this.mIntent.putExtra("me.ele.im.extra.EIM_USER_ID", userId);
            this.mIntent.putExtra("me.ele.im.extra.CONVERSATION_ID", conversationId);
            this.mIntent.putExtra("me.ele.im.extra.CONVERSATION_TYPE", conversationType);
            return this;
        }

        /**
         * Industry type string, stored as given.
         */
        public Builder setIndustryType(String industryType) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "-1453056674")) {
                return (Builder) ipChange.ipc$dispatch("-1453056674", new Object[]{this, industryType});
            }
            this.mIntent.putExtra("me.ele.im.extra.INDUSTRY_TYPE", industryType);
            return this;
        }

        @Deprecated
        public Builder setTrackerCallback(Class<? extends EIMTrackerCallback> cls) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "2139185760")) {
                return (Builder) ipChange.ipc$dispatch("2139185760", new Object[]{this, cls});
            }
            this.mIntent.putExtra("me.ele.im.extra.TRACKER_CALLBACK", cls.getName());
            return this;
        }

        /**
         * Class name of the EIMClassLoader implementation, under the CLASS_LOADER key.
         */
        public Builder setClassLoader(Class<? extends EIMClassLoader> cls) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "-1480261870")) {
                return (Builder) ipChange.ipc$dispatch("-1480261870", new Object[]{this, cls});
            }
            this.mIntent.putExtra("me.ele.im.extra.CLASS_LOADER", cls.getName());
            return this;
        }

        /**
         * EIMMenuCallback goes under MENU_CALLBACK, while setLMenuCallback stores an
         * LIMMenuCallback under LMENU_CALLBACK. The two are independent extras.
         */
        public Builder setMenuCallback(Class<? extends EIMMenuCallback> cls) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "-1020814423")) {
                return (Builder) ipChange.ipc$dispatch("-1020814423", new Object[]{this, cls});
            }
            this.mIntent.putExtra("me.ele.im.extra.MENU_CALLBACK", cls.getName());
            return this;
        }

        /**
         * Class name of the phrase callback, under LOAD_PHRASE_CALLBACK.
         */
        public Builder setLoadPhraseCallback(Class<? extends EIMOperatePhraseCallback> cls) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "431123401")) {
                return (Builder) ipChange.ipc$dispatch("431123401", new Object[]{this, cls});
            }
            this.mIntent.putExtra("me.ele.im.extra.LOAD_PHRASE_CALLBACK", cls.getName());
            return this;
        }

        /**
         * LIMMenuCallback is referenced without an import, so it is a type from this activity
         * package.
         */
        public Builder setLMenuCallback(Class<? extends LIMMenuCallback> cls) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "1452562061")) {
                return (Builder) ipChange.ipc$dispatch("1452562061", new Object[]{this, cls});
            }
            this.mIntent.putExtra("me.ele.im.extra.LMENU_CALLBACK", cls.getName());
            return this;
        }

        /**
         * Panel callback class name under its own key.
         */
        public Builder setPanelCallback(Class<? extends EIMPanelCallback> cls) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "1189574932")) {
                return (Builder) ipChange.ipc$dispatch("1189574932", new Object[]{this, cls});
            }
            this.mIntent.putExtra("me.ele.im.extra.PANEL_CALLBACK", cls.getName());
            return this;
        }

        /**
         * Navigation callback class name under its own key.
         */
        public Builder setNavigationCallback(Class<? extends EIMNavigationCallback> cls) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "-527591660")) {
                return (Builder) ipChange.ipc$dispatch("-527591660", new Object[]{this, cls});
            }
            this.mIntent.putExtra("me.ele.im.extra.NAVIGATION_CALLBACK", cls.getName());
            return this;
        }

        /**
         * Basic avatar callback. setAvatarExCallback uses a separate key, so each can be set
         * without the other.
         */
        public Builder setAvatarCallback(Class<? extends EIMAvatarCallback> cls) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "-1976679441")) {
                return (Builder) ipChange.ipc$dispatch("-1976679441", new Object[]{this, cls});
            }
            this.mIntent.putExtra("me.ele.im.extra.AVATAR_CALLBACK", cls.getName());
            return this;
        }

        /**
         * Permission callback class name under the PERMISSION_VIEW_CALLBACK key.
         */
        public Builder setPermissionCallback(Class<? extends EIMPermissionsCallback> cls) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "-882615495")) {
                return (Builder) ipChange.ipc$dispatch("-882615495", new Object[]{this, cls});
            }
            this.mIntent.putExtra("me.ele.im.extra.PERMISSION_VIEW_CALLBACK", cls.getName());
            return this;
        }

        /**
         * Extended avatar callback under AVATAR_CALLBACK_EX, independent of setAvatarCallback.
         */
        public Builder setAvatarExCallback(Class<? extends EIMAvatarExCallback> cls) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "2078149180")) {
                return (Builder) ipChange.ipc$dispatch("2078149180", new Object[]{this, cls});
            }
            this.mIntent.putExtra("me.ele.im.extra.AVATAR_CALLBACK_EX", cls.getName());
            return this;
        }

        /**
         * Class name of the callback for group kick-out and dismissal, under one key.
         */
        public Builder setGroupKickoutAndDissmisCallback(Class<? extends EIMGroupKickoutCallback> cls) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "928165316")) {
                return (Builder) ipChange.ipc$dispatch("928165316", new Object[]{this, cls});
            }
            this.mIntent.putExtra("me.ele.im.extra.GROUP_KICKOUT_CALLBACK", cls.getName());
            return this;
        }

        /**
         * Announcement callback class name. It is separate from the announcement view class stored
         * by setAnnouncementViewImpl.
         */
        public Builder setAnnouncementCallback(Class<? extends EIMAnnouncementCallback> cls) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "510375105")) {
                return (Builder) ipChange.ipc$dispatch("510375105", new Object[]{this, cls});
            }
            this.mIntent.putExtra("me.ele.im.extra.ANNOUNCEMNET_CALLBACK_EX", cls.getName());
            return this;
        }

        /**
         * Custom message callback class name under its own key.
         */
        public Builder setMsgCallback(Class<? extends EIMMsgCallback> cls) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "1631081655")) {
                return (Builder) ipChange.ipc$dispatch("1631081655", new Object[]{this, cls});
            }
            this.mIntent.putExtra("me.ele.im.extra.CUSTOM_MSG_CALLBACK", cls.getName());
            return this;
        }

        /**
         * Forwarding callback class name under the MSG_FORWARD_CALLBACK key.
         */
        public Builder setMessageTransmitCallback(Class<? extends EIMMsgTransmitCallback> cls) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "896447521")) {
                return (Builder) ipChange.ipc$dispatch("896447521", new Object[]{this, cls});
            }
            this.mIntent.putExtra("me.ele.im.extra.MSG_FORWARD_CALLBACK", cls.getName());
            return this;
        }

        /**
         * Class name of the card message click handler. The card's content is set separately with
         * setCardMessageContent.
         */
        public Builder setCardMessageCallBack(Class<? extends EIMCardMessage> cls) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "1420485889")) {
                return (Builder) ipChange.ipc$dispatch("1420485889", new Object[]{this, cls});
            }
            this.mIntent.putExtra("me.ele.im.extra.CARD_MESSAGE_CLICK", cls.getName());
            return this;
        }

        /**
         * The bean is marshalled into the Intent through a Parcelable or Serializable putExtra
         * overload, under the card content key.
         */
        public Builder setCardMessageContent(ReminderMessageBean reminderMessageBean) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "243032174")) {
                return (Builder) ipChange.ipc$dispatch("243032174", new Object[]{this, reminderMessageBean});
            }
            this.mIntent.putExtra("me.ele.im.extra.CARD_MESSAGE_CONTENT", reminderMessageBean);
            return this;
        }

        /**
         * Stored as an int without range checks.
         */
        public Builder setRefreshCount(int count) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "907810931")) {
                return (Builder) ipChange.ipc$dispatch("907810931", new Object[]{this, Integer.valueOf(count)});
            }
            this.mIntent.putExtra("me.ele.im.extra.REFRESH_COUNT", count);
            return this;
        }

        /**
         * A null model is ignored and leaves earlier role extras in place. Otherwise the four
         * getter results overwrite the self name, other name, role name and role type extras
         * together.
         */
        public Builder setRoleInfo(EIMRoleModel eIMRoleModel) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "965144458")) {
                return (Builder) ipChange.ipc$dispatch("965144458", new Object[]{this, eIMRoleModel});
            } else if (eIMRoleModel == null) {
                return this;
            } else {
                this.mIntent.putExtra("me.ele.im.extra.EXTRA_MESSAGE_SELF_SHOW_NAME", eIMRoleModel.getSelfShowName());
                this.mIntent.putExtra("me.ele.im.extra.EXTRA_MESSAGE_OTHER_SHOW_NAME", eIMRoleModel.getOtherShowName());
                this.mIntent.putExtra("me.ele.im.extra.EXTRA_MESSAGE_ROLE_NAME", eIMRoleModel.getRoleName());
                this.mIntent.putExtra("me.ele.im.extra.EXTRA_MESSAGE_ROLE_TYPE", eIMRoleModel.getRoleType());
                return this;
            }
        }

        /**
         * Stored as the String "true" or "false", not a boolean. A reader must use getStringExtra,
         * because getBooleanExtra on this key finds a String and returns its default value.
         */
        public Builder setShowSelfNickname(boolean show) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "-1853909985")) {
                return (Builder) ipChange.ipc$dispatch("-1853909985", new Object[]{this, Boolean.valueOf(show)});
            }
            this.mIntent.putExtra("imsdk_can_self_show_name", show ? "true" : "false");
            return this;
        }

        /**
         * Like setShowSelfNickname, this stores a String "true" or "false", so it must be read as
         * a string.
         */
        public Builder setShowIndicators(boolean show) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "-258517835")) {
                return (Builder) ipChange.ipc$dispatch("-258517835", new Object[]{this, Boolean.valueOf(show)});
            }
            this.mIntent.putExtra("me.ele.im.extra.EXTRA_CAN_SHOW_INDICATORS", show ? "true" : "false");
            return this;
        }

        /**
         * Stored as a long, so a reader must use getLongExtra, because getIntExtra would not find
         * an int under this key.
         */
        public Builder setNoSendNoticeTimeout(long timeout) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "-223655882")) {
                return (Builder) ipChange.ipc$dispatch("-223655882", new Object[]{this, Long.valueOf(timeout)});
            }
            this.mIntent.putExtra("me.ele.im.extra.EXTRA_NO_SEND_NOTICE_TIMEOUT", timeout);
            return this;
        }

        /**
         * Long extra as well, with its own key, separate from the no-send timeout.
         */
        public Builder setNoReplayNoticeTimeout(long timeout) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "2070506133")) {
                return (Builder) ipChange.ipc$dispatch("2070506133", new Object[]{this, Long.valueOf(timeout)});
            }
            this.mIntent.putExtra("me.ele.im.extra.EXTRA_NO_REPLAY_NOTICE_TIMEOUT", timeout);
            return this;
        }

        /**
         * Sharding key string, stored as given.
         */
        public Builder setShardingKey(String shardingKey) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "-2061957263")) {
                return (Builder) ipChange.ipc$dispatch("-2061957263", new Object[]{this, shardingKey});
            }
            this.mIntent.putExtra("me.ele.im.extra.SHARDING_KEY", shardingKey);
            return this;
        }

        /**
         * Class name of the list view adapter, distinct from the message adapter set by
         * setMessageAdapter.
         */
        public Builder setMessageListViewAdapter(Class<? extends EIMMessageListViewAdapter> cls) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "-1648868696")) {
                return (Builder) ipChange.ipc$dispatch("-1648868696", new Object[]{this, cls});
            }
            this.mIntent.putExtra("me.ele.im.extra.MESSAGE_LISTVIEW_ADAPTER ", cls.getName());
            return this;
        }

        /**
         * The shop bean is marshalled into the Intent under the shop info key.
         */
        public Builder setShopInfo(ShopInfoBean shopInfoBean) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "2024731095")) {
                return (Builder) ipChange.ipc$dispatch("2024731095", new Object[]{this, shopInfoBean});
            }
            this.mIntent.putExtra("me.ele.im.extra.SHOPINFO_MESSAGE_CONTENT", shopInfoBean);
            return this;
        }

        /**
         * The order card bean is marshalled into the Intent under its own key.
         */
        public Builder setIMCardOderInfo(IMCardOderInfo iMCardOderInfo) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "-434507833")) {
                return (Builder) ipChange.ipc$dispatch("-434507833", new Object[]{this, iMCardOderInfo});
            }
            this.mIntent.putExtra("me.ele.im.extra.IMCARDODERINFO_MESSAGE_CONTENT", iMCardOderInfo);
            return this;
        }

        /**
         * The template text bean is marshalled into the Intent under its own key.
         */
        public Builder setTemplateTextMessage(TemplateTextBean templateTextBean) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "-108559770")) {
                return (Builder) ipChange.ipc$dispatch("-108559770", new Object[]{this, templateTextBean});
            }
            this.mIntent.putExtra("me.ele.im.extra.TEMPLATE_TEXT_MESSAGE_CONTENT", templateTextBean);
            return this;
        }

        /**
         * Class name of the EIMLeaveInfoPhone implementation.
         */
        public Builder setEIMLeaveInfoPhone(Class<? extends EIMLeaveInfoPhone> cls) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "-1158995957")) {
                return (Builder) ipChange.ipc$dispatch("-1158995957", new Object[]{this, cls});
            }
            this.mIntent.putExtra("me.ele.im.extra.LEAVE_INFO_PHONE", cls.getName());
            return this;
        }

        /**
         * Stored under a bare "url-params" key without the me.ele.im.extra prefix that the other
         * extras use.
         */
        public Builder setExtraParams(String extraParams) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "-1939969940")) {
                return (Builder) ipChange.ipc$dispatch("-1939969940", new Object[]{this, extraParams});
            }
            this.mIntent.putExtra("url-params", extraParams);
            return this;
        }

        /**
         * HashMap is Serializable, so it goes in through putExtra(String, Serializable). Every
         * value in it must also be serializable, or marshalling the Intent fails when the activity
         * is started.
         */
        public Builder setRequestParams(HashMap<String, Object> hashMap) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "54946898")) {
                return (Builder) ipChange.ipc$dispatch("54946898", new Object[]{this, hashMap});
            }
            this.mIntent.putExtra("me.ele.im.extra.EXTRA_REQUEST_PARAMS", hashMap);
            return this;
        }

        /**
         * Kept on the Builder instead of the Intent and read by startActivity at each launch. A
         * null value makes startActivity use the one-argument form.
         */
        public Builder setOptions(Bundle bundle) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "705138568")) {
                return (Builder) ipChange.ipc$dispatch("705138568", new Object[]{this, bundle});
            }
            this.options = bundle;
            return this;
        }

        /**
         * Scroll target given as an id string, under a different key from the message object set
         * by setLocateMsg.
         */
        public Builder setScrollMsgId(String msgId) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "-1591178843")) {
                return (Builder) ipChange.ipc$dispatch("-1591178843", new Object[]{this, msgId});
            }
            this.mIntent.putExtra("me.ele.im.extra.key_scroll_to_msg", msgId);
            return this;
        }

        /**
         * Copies the queued lists into the Intent, then checks for a conversation ID. Each call
         * writes the lists again and returns a new launcher that shares this Builder, so later
         * setter calls affect both.
         */
        public LIMLaunchIntent build() {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "889127635")) {
                return (LIMLaunchIntent) ipChange.ipc$dispatch("889127635", new Object[]{this});
            }
            ArrayList<Bundle> menuItems = this.mMenuItems;
            // mMenuItems is created only when an entry is added, so a non-null list always holds
            // at least one item.
            if (menuItems != null) {
                this.mIntent.putParcelableArrayListExtra("me.ele.im.extra.MENU_ITEMS", menuItems);
            }
            ArrayList<LongClickMenuItem> longClickMenus = this.mLongClickMenus;
            // The size check comes on top of the null check, and an empty long-click list writes
            // no extra.
            if (!(longClickMenus == null || longClickMenus.size() <= 0)) {
                this.mIntent.putParcelableArrayListExtra("me.ele.im.extra.LONG_CLICK_MENU_ITEMS", this.mLongClickMenus);
            }
            ArrayList<Bundle> extraPanelItems = this.mExtraPanelItems;
            if (extraPanelItems != null) {
                this.mIntent.putParcelableArrayListExtra("me.ele.im.extra.PANEL_ITEMS", extraPanelItems);
            }
            // The check reads the Intent, not setConversation's arguments, so an ID that came with
            // an Intent passed to builder(Intent) also satisfies it. The list extras above are
            // already written when this fails.
            if (!TextUtils.isEmpty(this.mIntent.getStringExtra("me.ele.im.extra.CONVERSATION_ID"))) {
                return new LIMLaunchIntent(this);
            }
            // Logs an error and then throws an unchecked RuntimeException, so a caller that never
            // sets a conversation ID fails at build() before any launch.
            LogMsg.buildMsg("conversation Id can not be NULL!!!").e().submit();
            throw new RuntimeException("conversation Id can not be NULL!!!");
        }
    }
}

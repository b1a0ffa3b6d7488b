/*
 * Packs the settings for the brand chat screen into one Intent and starts BrandIMActivity with it.
 * A caller gets a Builder from builder(), and each setter writes one or more extras into the
 * single Intent that Builder owns. build() then adds any menu lists and returns a launcher only
 * when a non-empty conversation id extra is present; otherwise it throws. launch() points that
 * Intent at BrandIMActivity and passes it to Context.startActivity, along with the Builder's
 * options bundle when one was set. A static listener, shared by every instance, lets
 * updateCustomData hand a bundle to whichever listener was registered last.
 */
package me.ele.im.limoo.brand;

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

import me.ele.im.base.EIMRoleModel;
import me.ele.im.base.log.LogMsg;
import me.ele.im.base.material.EIMPreSaleToolBarLoader;
import me.ele.im.base.message.EIMMessage;
import me.ele.im.base.mist.EIMMistParseAdapter;
import me.ele.im.base.rank.EIMUserRankLoader;
import me.ele.im.base.recognizer.EIMSpeechRecognizerLoader;
import me.ele.im.limoo.member.EIMAvatorLoaderAdapter;
import me.ele.im.limoo.messagereply.EIMMessageReplyListener;
import me.ele.im.uikit.BaseIMActivity;
import me.ele.im.uikit.EIMAvatarCallback;
import me.ele.im.uikit.EIMAvatarExCallback;
import me.ele.im.uikit.EIMBitmapLoaderAdapter;
import me.ele.im.uikit.EIMCardMessage;
import me.ele.im.uikit.EIMClassLoader;
import me.ele.im.uikit.EIMGroupKickoutCallback;
import me.ele.im.uikit.EIMImageLoaderAdapter;
import me.ele.im.uikit.EIMLeaveInfoPhone;
import me.ele.im.uikit.EIMMessageListViewAdapter;
import me.ele.im.uikit.EIMNavigationCallback;
import me.ele.im.uikit.EIMPermissionsCallback;
import me.ele.im.uikit.EIMPopUpCallBack;
import me.ele.im.uikit.EIMTrackerCallback;
import me.ele.im.uikit.EIMessageAdapter;
import me.ele.im.uikit.message.callback.EIMMsgCallback;
import me.ele.im.uikit.message.callback.EIMMsgTransmitCallback;
import me.ele.im.uikit.message.model.IMCardOderInfo;
import me.ele.im.uikit.message.model.ReminderMessageBean;
import me.ele.im.uikit.message.model.ShopInfoBean;
import me.ele.im.uikit.message.model.TemplateTextBean;
import me.ele.im.uikit.message.window.LongClickMenuItem;
import me.ele.im.uikit.shortcut.EIMShortCutClickListener;

public class BrandIMLaunchIntent {
    /**
     * Public key under which setMsgReplyListener stores the reply listener's class name. It is the
     * same literal, comma included, so code reading the intent can look the value up with this
     * constant.
     */
    public static final String MESSAGE_REPLY_STATUS = "me.ele,im.msg.extra.reply.status";
    /**
     * Listener that updateCustomData forwards bundles to. It is static, so one registration serves
     * every launcher and replaces any earlier one. Until setUpdateCustonBundleListener stores a
     * value it is null, and updateCustomData then does nothing and returns false.
     */
    private static BaseIMActivity.IUpdateCustonBundleListener mUpdateCustonBundleListener;
    /**
     * Runtime hook checked at the top of every method of this class. When
     * AndroidInstantRuntime.support reports a handler for the method's string key, the arguments
     * are boxed into an Object array, with this first for instance methods, and ipc$dispatch runs
     * in place of the body. A value-returning method returns whatever the handler returns. While
     * the field is unset, each method runs its normal body.
     */
    private static transient /* synthetic */ IpChange $ipChange;
    /**
     * The Builder this launcher reads its Intent and options from. It is held by reference, not
     * copied, so calling setters on the same Builder after build() still changes what launch()
     * sends.
     */
    private Builder mBuilder;

    /**
     * Only Builder.build() calls this, and only after it has checked that a conversation id is
     * present.
     */
    private BrandIMLaunchIntent(Builder builder) {
        this.mBuilder = builder;
    }

    /**
     * Runs intent(context) first, so the target component and any task flag are applied right
     * before the start.
     */
    public void launch(Context context) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-584622744")) {
            ipChange.ipc$dispatch("-584622744", new Object[]{this, context});
            return;
        }
        startActivity(context, intent(context));
    }

    /**
     * When context or intent is null, nothing is started and no error is raised. The options
     * bundle from Builder.setOptions goes to the two-argument startActivity only when it is
     * non-null; otherwise the one-argument overload is used.
     */
    public void startActivity(Context context, Intent intent) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-448552641")) {
            ipChange.ipc$dispatch("-448552641", new Object[]{this, context, intent});
        } else if (context != null && intent != null) {
            if (this.mBuilder.options != null) {
                context.startActivity(intent, this.mBuilder.options);
            } else {
                context.startActivity(intent);
            }
        }
    }

    /**
     * Returns the Builder's own Intent after changing it in place, not a copy, so two calls edit
     * and return the same object. The component is overwritten with BrandIMActivity even when the
     * intent given to builder(Intent) named a different one.
     */
    public Intent intent(Context context) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1319500066")) {
            return (Intent) ipChange.ipc$dispatch("1319500066", new Object[]{this, context});
        }
        Intent intent = this.mBuilder.mIntent;
        // With an Activity context no flag is added, so the chat screen opens in the caller's
        // existing task.
        if (!(context instanceof Activity)) {
            // Needed when launching from a non-Activity context
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        // ComponentName takes its package from the context, so the target is BrandIMActivity
        // inside the caller's own package.
        intent.setComponent(new ComponentName(context, BrandIMActivity.class));
        return intent;
    }

    /**
     * Protected and static, so only code in this package or a subclass can register. Each call
     * replaces the listener for all instances. Passing null unregisters it, and updateCustomData
     * returns false after that.
     */
    protected static void setUpdateCustonBundleListener(BaseIMActivity.IUpdateCustonBundleListener updateCustonBundleListener) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "577576841")) {
            ipChange.ipc$dispatch("577576841", new Object[]{updateCustonBundleListener});
            return;
        }
        mUpdateCustonBundleListener = updateCustonBundleListener;
    }

    /**
     * Returns true only when the bundle was actually handed to the listener. For example, with a
     * listener registered and a non-null bundle, onUpdateIntent(bundle) runs and true is returned.
     * A null bundle, or no listener, returns false without calling anything. Synchronized on the
     * class, so concurrent calls reach the listener one at a time.
     */
    public static synchronized boolean updateCustomData(Bundle bundle) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1424182807")) {
            return ((Boolean) ipChange.ipc$dispatch("-1424182807", new Object[]{bundle})).booleanValue();
        } else if (bundle == null || mUpdateCustonBundleListener == null) {
            return false;
        } else {
            mUpdateCustonBundleListener.onUpdateIntent(bundle);
            return true;
        }
    }

    /**
     * Same as builder(null), so the Builder starts from a fresh empty Intent. The hook test is
     * negated here, which puts the normal path first.
     */
    public static Builder builder() {
        IpChange ipChange = $ipChange;
        if (!AndroidInstantRuntime.support(ipChange, "1568392774")) {
            return builder(null);
        }
        return (Builder) ipChange.ipc$dispatch("1568392774", new Object[0]);
    }

    /**
     * A non-null intent becomes the Builder's Intent itself. Its existing extras are kept, and the
     * setters add to or overwrite them in the caller's own object.
     */
    public static Builder builder(Intent intent) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1242140867")) {
            return (Builder) ipChange.ipc$dispatch("1242140867", new Object[]{intent});
        }
        return new Builder(intent);
    }

    /**
     * Every setter writes into mIntent and returns this, so calls can be chained. A later call
     * that writes the same key overwrites the earlier value, and the order of calls matters only
     * where two setters share a key.
     */
    public static class Builder {
        /**
         * Same hook pattern as the outer class, held in a separate field that the Builder's own
         * methods check.
         */
        private static transient /* synthetic */ IpChange $ipChange;
        /**
         * Final and non-null from construction onward, so every setter, build() and the launcher's
         * intent() all work on this one object.
         */
        private final Intent mIntent;

        /**
         * These three lists are written into the intent only by build(). The menu and panel lists
         * are added whenever they are non-null, even when empty, while the long-click list must
         * hold at least one item.
         */
        private ArrayList<Bundle> mExtraPanelItems;
        private ArrayList<LongClickMenuItem> mLongClickMenus;
        private ArrayList<Bundle> mMenuItems;
        /**
         * Start options kept outside the Intent. Only the outer startActivity reads them, and they
         * are never written as an extra.
         */
        private Bundle options;

        /**
         * A null intent is replaced by a new empty Intent, so mIntent is never null and the
         * setters need no null check.
         */
        private Builder(Intent intent) {
            this.mIntent = intent == null ? new Intent() : intent;
        }

        public Builder setImVersion(int version) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "61697443")) {
                return (Builder) ipChange.ipc$dispatch("61697443", new Object[]{this, version});
            }
            this.mIntent.putExtra("me.ele.im.extra.IM_VERSION", 2);
            return this;
        }

        public Builder setMessageReceiverEnable(boolean enable) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "190687257")) {
                return (Builder) ipChange.ipc$dispatch("190687257", new Object[]{this, new Boolean(enable)});
            }
            // Stored as a boolean extra, so the receiving side must read it as a boolean under
            // this exact key.
            this.mIntent.putExtra("me.ele.im.extra.MESSAGING_RECEIVER_ENABLE", enable);
            return this;
        }

        public Builder setHideInputBarLayout(boolean hide) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "-1568831001")) {
                return (Builder) ipChange.ipc$dispatch("-1568831001", new Object[]{this, new Boolean(hide)});
            }
            this.mIntent.putExtra("me.ele.im.extra.HIDE_INPUT_BAR_LAYOUT", hide);
            return this;
        }

        public Builder setTitle(String title) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "-1544780934")) {
                return (Builder) ipChange.ipc$dispatch("-1544780934", new Object[]{this, title});
            }
            // A null title is still written, as a null String extra under the key, and it replaces
            // any title set before.
            this.mIntent.putExtra("me.ele.im.extra.TITLE", title);
            return this;
        }

        public Builder setForceShowTitle(boolean forceShow) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "-1405772670")) {
                return (Builder) ipChange.ipc$dispatch("-1405772670", new Object[]{this, new Boolean(forceShow)});
            }
            this.mIntent.putExtra("me.ele.im.extra.be.force.show.TITLE", forceShow);
            return this;
        }

        public Builder setShowAtRole(String role) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "-1240383494")) {
                return (Builder) ipChange.ipc$dispatch("-1240383494", new Object[]{this, role});
            }
            // The role string is stored exactly as given; this setter does not check it against
            // any set of roles.
            this.mIntent.putExtra("me.ele.im.extra.SHOW_AT_ROLE", role);
            return this;
        }

        public Builder setShowRoleInNickName(boolean show) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "-1370617064")) {
                return (Builder) ipChange.ipc$dispatch("-1370617064", new Object[]{this, new Boolean(show)});
            }
            this.mIntent.putExtra("me.ele.im.extra.SHOW_ROLE_IN_NICKNAME", show);
            return this;
        }

        public Builder setScene(String scene) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "758745798")) {
                return (Builder) ipChange.ipc$dispatch("758745798", new Object[]{this, scene});
            }
            this.mIntent.putExtra("me.ele.im.extra.SCENE", scene);
            return this;
        }

        public Builder setLimooExt(String ext) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "-1890224017")) {
                return (Builder) ipChange.ipc$dispatch("-1890224017", new Object[]{this, ext});
            }
            this.mIntent.putExtra("me.ele.im.extra.LIMOO_EXT", ext);
            return this;
        }

        public Builder setChatType(String chatType) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "-2021757394")) {
                return (Builder) ipChange.ipc$dispatch("-2021757394", new Object[]{this, chatType});
            }
            this.mIntent.putExtra("me.ele.im.extra.CHAT_TYPE", chatType);
            return this;
        }

        public Builder setLocateMsg(EIMMessage eIMMessage) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "1377572443")) {
                return (Builder) ipChange.ipc$dispatch("1377572443", new Object[]{this, eIMMessage});
            }
            // The message object is written as a single extra, so whatever it holds travels inside
            // the intent to the started activity.
            this.mIntent.putExtra("me.ele.im.extra.key_locate_msg", eIMMessage);
            return this;
        }

        public Builder setOverflowIcon(Bitmap bitmap) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "-1137359545")) {
                return (Builder) ipChange.ipc$dispatch("-1137359545", new Object[]{this, bitmap});
            }
            // The Bitmap is written into the intent's extras, so a large image makes the extras
            // passed to the new activity large as well.
            this.mIntent.putExtra("me.ele.im.extra.OVERFLOW_ICON", bitmap);
            return this;
        }

        public Builder setOverflowCallback(Class<? extends EIMNavigationCallback> cls) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "-1075229470")) {
                return (Builder) ipChange.ipc$dispatch("-1075229470", new Object[]{this, cls});
            }
            // Writes the same NAVIGATION_CALLBACK key as setNavigationCallback, so whichever of
            // the two is called last decides the stored class name. Passing null throws
            // NullPointerException from getName().
            this.mIntent.putExtra("me.ele.im.extra.NAVIGATION_CALLBACK", cls.getName());
            return this;
        }

        public Builder setCustomData(Bundle bundle) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "-1651270899")) {
                return (Builder) ipChange.ipc$dispatch("-1651270899", new Object[]{this, bundle});
            }
            // The bundle is nested as one extra at build time. The static updateCustomData path is
            // separate and does not touch this intent.
            this.mIntent.putExtra("me.ele.im.extra.CUSTOM_DATA", bundle);
            return this;
        }

        public Builder setPopUpCallBack(Class<? extends EIMPopUpCallBack> cls) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "446404698")) {
                return (Builder) ipChange.ipc$dispatch("446404698", new Object[]{this, cls});
            }
            this.mIntent.putExtra("me.ele.im.extra.SHOW_POP", cls.getName());
            return this;
        }

        public Builder setMsgReplyListener(Class<? extends EIMMessageReplyListener> cls) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "1851318712")) {
                return (Builder) ipChange.ipc$dispatch("1851318712", new Object[]{this, cls});
            }
            // Uses the same literal as MESSAGE_REPLY_STATUS above.
            this.mIntent.putExtra("me.ele,im.msg.extra.reply.status", cls.getName());
            return this;
        }

        public Builder setImageLoaderAdapter(Class<? extends EIMImageLoaderAdapter> cls) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "274724572")) {
                return (Builder) ipChange.ipc$dispatch("274724572", new Object[]{this, cls});
            }
            // Like the other class-taking setters, only getName() is stored. The Class object
            // itself does not enter the intent, so the receiving side gets only the fully
            // qualified name.
            this.mIntent.putExtra("me.ele.im.extra.IMAGE_LOADER_ADAPTER", cls.getName());
            return this;
        }

        public Builder setMistLoadAdapter(Class<? extends EIMMistParseAdapter> cls) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "-1092092075")) {
                return (Builder) ipChange.ipc$dispatch("-1092092075", new Object[]{this, cls});
            }
            this.mIntent.putExtra("me.ele.im.extra.MIST_LOADER_ADAPTER", cls.getName());
            return this;
        }

        public Builder setAvatorImageLoaderAdapter(Class<? extends EIMAvatorLoaderAdapter> cls) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "369388103")) {
                return (Builder) ipChange.ipc$dispatch("369388103", new Object[]{this, cls});
            }
            this.mIntent.putExtra("me.ele.im.extra.AVATOR_IMAGE_LOADER_ADAPTER", cls.getName());
            return this;
        }

        public Builder setBitmapLoaderAdapter(Class<? extends EIMBitmapLoaderAdapter> cls) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "-772884586")) {
                return (Builder) ipChange.ipc$dispatch("-772884586", new Object[]{this, cls});
            }
            this.mIntent.putExtra("me.ele.im.extra.BITMAP_LOADER_ADAPTER", cls.getName());
            return this;
        }

        public Builder setShortCutClickListener(Class<? extends EIMShortCutClickListener> cls) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "1565472799")) {
                return (Builder) ipChange.ipc$dispatch("1565472799", new Object[]{this, cls});
            }
            this.mIntent.putExtra("me.ele.im.extra.SHORT_CUT_CLICK_LISTENER", cls.getName());
            return this;
        }

        public Builder setMessageAdapter(Class<? extends EIMessageAdapter> cls) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "-1450592957")) {
                return (Builder) ipChange.ipc$dispatch("-1450592957", new Object[]{this, cls});
            }
            this.mIntent.putExtra("me.ele.im.extra.MESSAGE_ADAPTER", cls.getName());
            return this;
        }

        public Builder setPreSaleToolBarDataLoader(Class<? extends EIMPreSaleToolBarLoader> cls) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "-124249623")) {
                return (Builder) ipChange.ipc$dispatch("-124249623", new Object[]{this, cls});
            }
            this.mIntent.putExtra("me.ele.im.extra.PRESALE_TOOL_BAR_LOADER", cls.getName());
            return this;
        }

        public Builder setSpeechRecognizerDataLoader(Class<? extends EIMSpeechRecognizerLoader> cls) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "-49211554")) {
                return (Builder) ipChange.ipc$dispatch("-49211554", new Object[]{this, cls});
            }
            this.mIntent.putExtra("me.ele.im.extra.SPEECH_RECOGNIZER_LOADER", cls.getName());
            return this;
        }

        public Builder setUserRankDataLoader(Class<? extends EIMUserRankLoader> cls) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "1367161039")) {
                return (Builder) ipChange.ipc$dispatch("1367161039", new Object[]{this, cls});
            }
            this.mIntent.putExtra("me.ele.im.extra.USER_RANK_LOADER", cls.getName());
            return this;
        }

        public Builder setBottomDataLoader(Class<? extends EIMBrandBottomLoader> cls) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "-329241949")) {
                return (Builder) ipChange.ipc$dispatch("-329241949", new Object[]{this, cls});
            }
            // EIMBrandBottomLoader is referenced without an import, so it resolves inside this
            // package.
            this.mIntent.putExtra("me.ele.im.extra.EXTRA_BRAND_BOTTOM_LOADER", cls.getName());
            return this;
        }

        public Builder setMessagingEnable(boolean enable, String disableInfo) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "1159346769")) {
                return (Builder) ipChange.ipc$dispatch("1159346769", new Object[]{this, new Boolean(enable), disableInfo});
            }
            // Both extras are written on every call. With enable set to true, the disable info is
            // still stored, and it may be null.
            this.mIntent.putExtra("me.ele.im.extra.MESSAGING_ENABLE", enable);
            this.mIntent.putExtra("me.ele.im.extra.MESSAGING_DISABLE_INFO", disableInfo);
            return this;
        }

        public Builder setConversation(String userId, String conversationId, int conversationType) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "116486576")) {
                return (Builder) ipChange.ipc$dispatch("116486576", new Object[]{this, userId, conversationId, new Integer(conversationType)});
            }
            // build() later checks the CONVERSATION_ID value written here. A null or empty
            // conversationId makes build() throw. The user id and type are stored but not checked.
            this.mIntent.putExtra("me.ele.im.extra.EIM_USER_ID", userId);
            this.mIntent.putExtra("me.ele.im.extra.CONVERSATION_ID", conversationId);
            this.mIntent.putExtra("me.ele.im.extra.CONVERSATION_TYPE", conversationType);
            return this;
        }

        public Builder setIndustryType(String industryType) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "-910230424")) {
                return (Builder) ipChange.ipc$dispatch("-910230424", new Object[]{this, industryType});
            }
            this.mIntent.putExtra("me.ele.im.extra.INDUSTRY_TYPE", industryType);
            return this;
        }

        public Builder setTrackerCallback(Class<? extends EIMTrackerCallback> cls) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "566550502")) {
                return (Builder) ipChange.ipc$dispatch("566550502", new Object[]{this, cls});
            }
            this.mIntent.putExtra("me.ele.im.extra.TRACKER_CALLBACK", cls.getName());
            return this;
        }

        public Builder setClassLoader(Class<? extends EIMClassLoader> cls) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "729463028")) {
                return (Builder) ipChange.ipc$dispatch("729463028", new Object[]{this, cls});
            }
            this.mIntent.putExtra("me.ele.im.extra.CLASS_LOADER", cls.getName());
            return this;
        }

        public Builder setNavigationCallback(Class<? extends EIMNavigationCallback> cls) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "1361354036")) {
                return (Builder) ipChange.ipc$dispatch("1361354036", new Object[]{this, cls});
            }
            // Shares its key with setOverflowCallback, so calling either one after the other
            // replaces the stored class name.
            this.mIntent.putExtra("me.ele.im.extra.NAVIGATION_CALLBACK", cls.getName());
            return this;
        }

        public Builder setAvatarCallback(Class<? extends EIMAvatarCallback> cls) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "-309494727")) {
                return (Builder) ipChange.ipc$dispatch("-309494727", new Object[]{this, cls});
            }
            this.mIntent.putExtra("me.ele.im.extra.AVATAR_CALLBACK", cls.getName());
            return this;
        }

        public Builder setPermissionCallback(Class<? extends EIMPermissionsCallback> cls) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "-1054450257")) {
                return (Builder) ipChange.ipc$dispatch("-1054450257", new Object[]{this, cls});
            }
            this.mIntent.putExtra("me.ele.im.extra.PERMISSION_VIEW_CALLBACK", cls.getName());
            return this;
        }

        public Builder setAvatarExCallback(Class<? extends EIMAvatarExCallback> cls) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "380436300")) {
                return (Builder) ipChange.ipc$dispatch("380436300", new Object[]{this, cls});
            }
            this.mIntent.putExtra("me.ele.im.extra.AVATAR_CALLBACK_EX", cls.getName());
            return this;
        }

        public Builder setGroupKickoutAndDissmisCallback(Class<? extends EIMGroupKickoutCallback> cls) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "657459972")) {
                return (Builder) ipChange.ipc$dispatch("657459972", new Object[]{this, cls});
            }
            this.mIntent.putExtra("me.ele.im.extra.GROUP_KICKOUT_CALLBACK", cls.getName());
            return this;
        }

        public Builder setMsgCallback(Class<? extends EIMMsgCallback> cls) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "-1603135505")) {
                return (Builder) ipChange.ipc$dispatch("-1603135505", new Object[]{this, cls});
            }
            this.mIntent.putExtra("me.ele.im.extra.CUSTOM_MSG_CALLBACK", cls.getName());
            return this;
        }

        public Builder setMessageTransmitCallback(Class<? extends EIMMsgTransmitCallback> cls) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "1770604357")) {
                return (Builder) ipChange.ipc$dispatch("1770604357", new Object[]{this, cls});
            }
            this.mIntent.putExtra("me.ele.im.extra.MSG_FORWARD_CALLBACK", cls.getName());
            return this;
        }

        public Builder setCardMessageCallBack(Class<? extends EIMCardMessage> cls) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "-985558555")) {
                return (Builder) ipChange.ipc$dispatch("-985558555", new Object[]{this, cls});
            }
            this.mIntent.putExtra("me.ele.im.extra.CARD_MESSAGE_CLICK", cls.getName());
            return this;
        }

        public Builder setCardMessageContent(ReminderMessageBean reminderMessageBean) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "-137749798")) {
                return (Builder) ipChange.ipc$dispatch("-137749798", new Object[]{this, reminderMessageBean});
            }
            // Stored under CARD_MESSAGE_CONTENT, a key separate from the CARD_MESSAGE_CLICK class
            // name written by setCardMessageCallBack, so the content and the click handler are set
            // independently.
            this.mIntent.putExtra("me.ele.im.extra.CARD_MESSAGE_CONTENT", reminderMessageBean);
            return this;
        }

        public Builder setRefreshCount(int count) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "865700469")) {
                return (Builder) ipChange.ipc$dispatch("865700469", new Object[]{this, new Integer(count)});
            }
            // The count is stored as given with no range check, so zero or negative values pass
            // through unchanged.
            this.mIntent.putExtra("me.ele.im.extra.REFRESH_COUNT", count);
            return this;
        }

        public Builder setRoleInfo(EIMRoleModel eIMRoleModel) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "-1452870850")) {
                return (Builder) ipChange.ipc$dispatch("-1452870850", new Object[]{this, eIMRoleModel});
            } else if (eIMRoleModel == null) {
                return this;
            } else {
                // The four role extras are copied from the model's getters at this moment. Later
                // changes to the model do not reach the intent.
                this.mIntent.putExtra("me.ele.im.extra.EXTRA_MESSAGE_SELF_SHOW_NAME", eIMRoleModel.getSelfShowName());
                this.mIntent.putExtra("me.ele.im.extra.EXTRA_MESSAGE_OTHER_SHOW_NAME", eIMRoleModel.getOtherShowName());
                this.mIntent.putExtra("me.ele.im.extra.EXTRA_MESSAGE_ROLE_NAME", eIMRoleModel.getRoleName());
                this.mIntent.putExtra("me.ele.im.extra.EXTRA_MESSAGE_ROLE_TYPE", eIMRoleModel.getRoleType());
                return this;
            }
        }

        public Builder setShowSelfNickname(boolean show) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "-2109836343")) {
                return (Builder) ipChange.ipc$dispatch("-2109836343", new Object[]{this, new Boolean(show)});
            }
            // Stored as the String "true" or "false", not as a boolean, so it has to be read with
            // getStringExtra. getBooleanExtra would not find a boolean under this key and would
            // return its default.
            this.mIntent.putExtra("imsdk_can_self_show_name", show ? "true" : "false");
            return this;
        }

        public Builder setShowIndicators(boolean show) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "-1697593805")) {
                return (Builder) ipChange.ipc$dispatch("-1697593805", new Object[]{this, new Boolean(show)});
            }
            // Same string form as setShowSelfNickname: true becomes "true" and false becomes
            // "false".
            this.mIntent.putExtra("me.ele.im.extra.EXTRA_CAN_SHOW_INDICATORS", show ? "true" : "false");
            return this;
        }

        public Builder setNoSendNoticeTimeout(long timeout) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "-958622896")) {
                return (Builder) ipChange.ipc$dispatch("-958622896", new Object[]{this, new Long(timeout)});
            }
            // Stored as a long with no validation, so zero or negative timeouts are passed on as
            // given.
            this.mIntent.putExtra("me.ele.im.extra.EXTRA_NO_SEND_NOTICE_TIMEOUT", timeout);
            return this;
        }

        public Builder setNoReplayNoticeTimeout(long timeout) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "1579062545")) {
                return (Builder) ipChange.ipc$dispatch("1579062545", new Object[]{this, new Long(timeout)});
            }
            // Kept under its own key, separate from the no-send timeout, so each timeout can be
            // set without affecting the other.
            this.mIntent.putExtra("me.ele.im.extra.EXTRA_NO_REPLAY_NOTICE_TIMEOUT", timeout);
            return this;
        }

        public Builder setShardingKey(String shardingKey) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "1007139127")) {
                return (Builder) ipChange.ipc$dispatch("1007139127", new Object[]{this, shardingKey});
            }
            this.mIntent.putExtra("me.ele.im.extra.SHARDING_KEY", shardingKey);
            return this;
        }

        public Builder setMessageListViewAdapter(Class<? extends EIMMessageListViewAdapter> cls) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "466072480")) {
                return (Builder) ipChange.ipc$dispatch("466072480", new Object[]{this, cls});
            }
            this.mIntent.putExtra("me.ele.im.extra.MESSAGE_LISTVIEW_ADAPTER ", cls.getName());
            return this;
        }

        public Builder setShopInfo(ShopInfoBean shopInfoBean) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "-1813241393")) {
                return (Builder) ipChange.ipc$dispatch("-1813241393", new Object[]{this, shopInfoBean});
            }
            // The bean is written as one extra under its own key, so the shop info, order info and
            // template text setters can all be combined in one launch.
            this.mIntent.putExtra("me.ele.im.extra.SHOPINFO_MESSAGE_CONTENT", shopInfoBean);
            return this;
        }

        public Builder setIMCardOderInfo(IMCardOderInfo iMCardOderInfo) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "-568466721")) {
                return (Builder) ipChange.ipc$dispatch("-568466721", new Object[]{this, iMCardOderInfo});
            }
            this.mIntent.putExtra("me.ele.im.extra.IMCARDODERINFO_MESSAGE_CONTENT", iMCardOderInfo);
            return this;
        }

        public Builder setTemplateTextMessage(TemplateTextBean templateTextBean) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "-1132357598")) {
                return (Builder) ipChange.ipc$dispatch("-1132357598", new Object[]{this, templateTextBean});
            }
            this.mIntent.putExtra("me.ele.im.extra.TEMPLATE_TEXT_MESSAGE_CONTENT", templateTextBean);
            return this;
        }

        public Builder setEIMLeaveInfoPhone(Class<? extends EIMLeaveInfoPhone> cls) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "160190427")) {
                return (Builder) ipChange.ipc$dispatch("160190427", new Object[]{this, cls});
            }
            this.mIntent.putExtra("me.ele.im.extra.LEAVE_INFO_PHONE", cls.getName());
            return this;
        }

        public Builder setExtraParams(String extraParams) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "493778844")) {
                return (Builder) ipChange.ipc$dispatch("493778844", new Object[]{this, extraParams});
            }
            // Stored under "url-params", a key outside the me.ele.im.extra prefix that most other
            // setters use.
            this.mIntent.putExtra("url-params", extraParams);
            return this;
        }

        public Builder setOptions(Bundle bundle) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "-972976386")) {
                return (Builder) ipChange.ipc$dispatch("-972976386", new Object[]{this, bundle});
            }
            // Kept on the Builder rather than in the intent. A later call replaces it, and null
            // brings back the plain startActivity path.
            this.options = bundle;
            return this;
        }

        /**
         * Finishes the intent and returns a launcher that shares this Builder. The Builder is not
         * reset, so calling build() again re-adds the same lists and returns another launcher over
         * the same Intent.
         */
        public BrandIMLaunchIntent build() {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "206543137")) {
                return (BrandIMLaunchIntent) ipChange.ipc$dispatch("206543137", new Object[]{this});
            }
            // The lists are written before the conversation id check, so the intent already
            // carries them even when build() goes on to throw.
            ArrayList<Bundle> menuItems = this.mMenuItems;
            if (menuItems != null) {
                this.mIntent.putParcelableArrayListExtra("me.ele.im.extra.MENU_ITEMS", menuItems);
            }
            ArrayList<LongClickMenuItem> longClickMenus = this.mLongClickMenus;
            // An empty long-click list is skipped, so the intent keeps any long-click extra it
            // already had, for example one from an intent passed to builder(Intent).
            if (longClickMenus != null && longClickMenus.size() > 0) {
                this.mIntent.putParcelableArrayListExtra("me.ele.im.extra.LONG_CLICK_MENU_ITEMS", this.mLongClickMenus);
            }
            ArrayList<Bundle> extraPanelItems = this.mExtraPanelItems;
            if (extraPanelItems != null) {
                this.mIntent.putParcelableArrayListExtra("me.ele.im.extra.PANEL_ITEMS", extraPanelItems);
            }
            // getStringExtra gives null when the id was never set, and TextUtils.isEmpty treats
            // both null and "" as empty. For example, setConversation("u1", "42", 1) stores "42",
            // which is not empty, so a launcher is returned; setConversation("u1", "", 1) falls
            // through to the error.
            if (!TextUtils.isEmpty(this.mIntent.getStringExtra("me.ele.im.extra.CONVERSATION_ID"))) {
                return new BrandIMLaunchIntent(this);
            }
            // The error is logged before the RuntimeException is thrown, so it reaches the log
            // even when a caller catches the exception.
            LogMsg.buildMsg("conversation Id can not be NULL!!!").e().submit();
            throw new RuntimeException("conversation Id can not be NULL!!!");
        }
    }
}

/*
 * Gathers the settings of a chat screen into one Android Intent and starts AIIMActivity, or a
 * class the caller names, with it. A Builder writes each setting straight into its Intent as an
 * extra: strings, booleans, parcelable beans, and the fully qualified names of callback, adapter
 * and loader classes. Menu items, long-click menus and panel items are buffered in lists instead.
 * build() attaches those lists, refuses to go on without a conversation id, and wraps the Builder
 * in an AIIMLaunchIntent, whose intent() methods set the target component and whose launch()
 * starts it with any options Bundle. A static listener lets updateCustomData pass a Bundle to
 * whoever registered it, and every method first offers its call to an $ipChange hook.
 */
package me.ele.im.limoo.ai;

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
import me.ele.im.base.ai.EIMAIOperateLoader;
import me.ele.im.base.ai.EIMAiMenuClick;
import me.ele.im.base.ai.EIMAiToastShow;
import me.ele.im.base.ai.EIMFirstEnterAdapter;
import me.ele.im.base.log.LogMsg;
import me.ele.im.base.material.EIMCommonLoader;
import me.ele.im.base.material.EIMCouponsToolBarLoader;
import me.ele.im.base.material.EIMGroupActivityToolBarLoader;
import me.ele.im.base.material.EIMMaterialLoader;
import me.ele.im.base.material.EIMMembershipToolBarLoader;
import me.ele.im.base.material.EIMPreSaleToolBarLoader;
import me.ele.im.base.message.EIMMessage;
import me.ele.im.base.mist.EIMMistParseAdapter;
import me.ele.im.base.phrase.EIMOperatePhraseCallback;
import me.ele.im.base.rank.EIMUserRankLoader;
import me.ele.im.base.recognizer.EIMSpeechRecognizerLoader;
import me.ele.im.limoo.PhoneMenuManager;
import me.ele.im.limoo.activity.LIMMenuCallback;
import me.ele.im.limoo.member.EIMAvatorLoaderAdapter;
import me.ele.im.limoo.messagereply.EIMMessageReplyListener;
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
import me.ele.im.uikit.EIMessageAdapter;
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
 * An instance holds its Builder rather than a finished Intent. Every intent() call therefore
 * returns the same Intent object, changed in place. Any setter called on the Builder after build()
 * still shows up in later launches through this instance.
 */
public class AIIMLaunchIntent {
    /**
     * Patch hook used by the outer class's methods; no code in this class assigns it. At the top
     * of each method, if AndroidInstantRuntime.support accepts it for that method's string key,
     * ipc$dispatch receives the arguments (receiver first for instance methods). The method then
     * returns at once, giving back dispatch's result where a value is expected, so none of the
     * body below runs.
     */
    private static transient IpChange $ipChange;
    /**
     * Set once by the private constructor. launch, startActivity and both intent overloads read
     * mIntent and options from it when they are called, not when build() ran.
     */
    private Builder mBuilder;
    /**
     * Process-wide, not per instance. setUpdateCustonBundleListener replaces whatever was stored
     * before, and updateCustomData reads it. While it is null, updateCustomData returns false.
     */
    private static BaseIMActivity.IUpdateCustonBundleListener mUpdateCustonBundleListener;

    /**
     * Public copy of the key that setRailViewImpl writes. That setter uses its own string literal,
     * not this constant, so the two must change together or code reading with the constant finds
     * nothing.
     */
    public static final String EXTRA_RAIL_VIEW_IMPL = "me.ele.im.extra.RAIL_VIEW_IMPL";
    /**
     * Public copy of the key setRailCustomData writes its Bundle under, again held as a separate
     * literal in that setter, so both have to be kept identical by hand.
     */
    public static final String EXTRA_RAIL_DATA = "me.ele,im.extra.RAIL_DATA";
    /**
     * Same key that setMsgReplyListener writes the listener's class name under. It is also a
     * separate literal in the setter, so it must be edited in both places at once.
     */
    public static final String MESSAGE_REPLY_STATUS = "me.ele,im.msg.extra.reply.status";

    /**
     * Private, so instances come only from Builder.build(), which has already checked the
     * conversation id before calling this.
     */
    private AIIMLaunchIntent(Builder builder) {
        mBuilder = builder;
    }

    /**
     * Resolves the Intent with the default AIIMActivity target and starts it. To launch a
     * different class, call intent(context, targetClass) and pass the result to startActivity
     * instead.
     */
    public void launch(Context context) {
        // This two-step hook opens every method in the file. The body from the following statement
        // on runs only when support declines the call.
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1202062890")) {
            change.ipc$dispatch("-1202062890", new Object[]{this, context});
            return;
        }
        startActivity(context, intent(context));
    }

    /**
     * Does nothing when either argument is null, with no exception or return value to signal it.
     * The options Bundle from setOptions, if any, goes to Context.startActivity beside the Intent
     * rather than inside it, so it applies only to this one start.
     */
    public void startActivity(Context context, Intent intent) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "259585809")) {
            change.ipc$dispatch("259585809", new Object[]{this, context, intent});
            return;
        }
        if (context != null && intent != null) {
            if (mBuilder.options != null) {
                context.startActivity(intent, mBuilder.options);
            } else {
                context.startActivity(intent);
            }
        }
    }

    /**
     * Points the Builder's single Intent at targetClass and returns that same object, not a copy.
     * A later call to either intent overload overwrites the component, so a caller keeping an
     * earlier result sees it change. For example, intent(app, X) followed by intent(activity)
     * leaves the Intent aimed at AIIMActivity, still carrying FLAG_ACTIVITY_NEW_TASK.
     */
    public Intent intent(Context context, Class<?> targetClass) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "180890485")) {
            return (Intent) change.ipc$dispatch("180890485", new Object[]{this, context, targetClass});
        }
        Intent intent = mBuilder.mIntent;
        // Android will not start an activity from a
        // non-Activity context, such as an Application or Service, unless this flag is set. An
        // Activity context skips it, but a flag added by an earlier call with another context
        // stays on the shared Intent.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }

        // The package name comes from the context and the class name from targetClass. The target
        // therefore has to be an activity declared in the manifest of the context's own package.
        ComponentName component = new ComponentName(context, targetClass);
        intent.setComponent(component);
        return intent;
    }

    /**
     * Same steps as the two-argument overload, with AIIMActivity fixed as the target. launch()
     * goes through this overload.
     */
    public Intent intent(Context context) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "921649396")) {
            return (Intent) change.ipc$dispatch("921649396", new Object[]{this, context});
        }
        Intent intent = mBuilder.mIntent;
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }

        ComponentName component = new ComponentName(context, AIIMActivity.class);
        intent.setComponent(component);
        return intent;
    }

    /**
     * Protected and static, so one listener serves the whole process. A second call replaces the
     * first, and passing null turns updateCustomData off until a new listener is set.
     */
    protected static void setUpdateCustonBundleListener(BaseIMActivity.IUpdateCustonBundleListener updateListener) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "839038583")) {
            change.ipc$dispatch("839038583", new Object[]{updateListener});
            return;
        }
        mUpdateCustonBundleListener = updateListener;
    }

    /**
     * Passes data to the registered listener on the calling thread and reports whether it did.
     * Returns false and does nothing when data is null or no listener is set, so a caller with
     * nobody listening just gets false back. Synchronized on the class, so two concurrent updates
     * reach the listener one after the other.
     */
    public static synchronized boolean updateCustomData(Bundle data) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "967796567")) {
            return (Boolean) change.ipc$dispatch("967796567", new Object[]{data});
        }
        if (data != null && mUpdateCustonBundleListener != null) {
            mUpdateCustonBundleListener.onUpdateIntent(data);
            return true;
        } else {
            return false;
        }
    }

    /**
     * Starts from a fresh empty Intent by passing null on to builder(Intent).
     */
    public static Builder builder() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-658359260")) {
            return (Builder) change.ipc$dispatch("-658359260", new Object[0]);
        }
        return builder((Intent) null);
    }

    /**
     * The given Intent is used as it is, not copied. Extras, flags and component already on it are
     * kept, and every setter then writes into the caller's own object. A conversation id it
     * already carries as a String extra satisfies build() without setConversation.
     */
    public static Builder builder(Intent intent) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-563413407")) {
            return (Builder) change.ipc$dispatch("-563413407", new Object[]{intent});
        }
        return new Builder(intent);
    }

    /**
     * Each setter writes its extra into mIntent at once and returns this for chaining. Putting the
     * same key again replaces the earlier value, so the last call wins. Menu items, long-click
     * menus and panel items instead collect in lists that only build() copies onto the Intent.
     */
    public static class Builder {
        /**
         * The Builder's own hook field, separate from the outer class's one. It is consulted at
         * the top of every Builder method in the same way.
         */
        private static transient IpChange $ipChange;
        /**
         * Final and shared: build() passes the whole Builder to AIIMLaunchIntent, so the Intent
         * that gets launched is this very object.
         */
        private final Intent mIntent;
        /**
         * Created on the first menu add and appended to in call order, with no check for repeated
         * ids. Each entry is a Bundle keyed by me.ele.im.action names. The full addMenuItem fills
         * seven keys, addKeyBoadMenuItem adds an eighth for the keyboard operation, and
         * addPhoneMenuItem leaves out ACTION.
         */
        private ArrayList<Bundle> mMenuItems;
        /**
         * Holds only items that passed addLongClickMenuItem's non-empty check. It stays null until
         * the first such item arrives.
         */
        private ArrayList<LongClickMenuItem> mLongClickMenus;
        /**
         * One Bundle per addExtraPanelItem call, each holding three string values. The list is
         * created on first use.
         */
        private ArrayList<Bundle> mExtraPanelItems;
        /**
         * Kept on the Builder, not in the Intent; startActivity passes it to
         * Context.startActivity. Code that takes the result of intent() and starts it some other
         * way does not get these options.
         */
        private Bundle options;

        /**
         * A null argument, which builder() always passes, gets a new empty Intent.
         */
        private Builder(Intent intent) {
            this.mIntent = (Intent)(intent == null ? new Intent() : intent);
        }

        public Builder setImVersion(int version) {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "953144513")) {
                return (Builder) change.ipc$dispatch("953144513", new Object[]{this, version});
            }
            this.mIntent.putExtra("me.ele.im.extra.IM_VERSION", 2);
            return this;
        }

        public Builder setMessageReceiverEnable(boolean enable) {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "382905015")) {
                return (Builder) change.ipc$dispatch("382905015", new Object[]{this, enable});
            }
            this.mIntent.putExtra("me.ele.im.extra.MESSAGING_RECEIVER_ENABLE", enable);
            return this;
        }

        public Builder setHideInputBarLayout(boolean hide) {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "-1567187479")) {
                return (Builder) change.ipc$dispatch("-1567187479", new Object[]{this, hide});
            }
            this.mIntent.putExtra("me.ele.im.extra.HIDE_INPUT_BAR_LAYOUT", hide);
            return this;
        }

        public Builder setTitle(String title) {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "-1044166468")) {
                return (Builder) change.ipc$dispatch("-1044166468", new Object[]{this, title});
            }
            // A null title is stored as a null String extra, which getStringExtra returns exactly
            // as it would for a missing key.
            this.mIntent.putExtra("me.ele.im.extra.TITLE", title);
            return this;
        }

        public Builder setShowAtRole(String atRole) {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "1386271960")) {
                return (Builder) change.ipc$dispatch("1386271960", new Object[]{this, atRole});
            }
            this.mIntent.putExtra("me.ele.im.extra.SHOW_AT_ROLE", atRole);
            return this;
        }

        public Builder setShowRoleInNickName(boolean need) {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "1885870042")) {
                return (Builder) change.ipc$dispatch("1885870042", new Object[]{this, need});
            }
            this.mIntent.putExtra("me.ele.im.extra.SHOW_ROLE_IN_NICKNAME", need);
            return this;
        }

        public Builder setScene(String scene) {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "1846196488")) {
                return (Builder) change.ipc$dispatch("1846196488", new Object[]{this, scene});
            }
            this.mIntent.putExtra("me.ele.im.extra.SCENE", scene);
            return this;
        }

        public Builder setLimooExt(String ext) {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "1556565133")) {
                return (Builder) change.ipc$dispatch("1556565133", new Object[]{this, ext});
            }
            this.mIntent.putExtra("me.ele.im.extra.LIMOO_EXT", ext);
            return this;
        }

        public Builder setChatType(String chatType) {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "-1924186740")) {
                return (Builder) change.ipc$dispatch("-1924186740", new Object[]{this, chatType});
            }
            this.mIntent.putExtra("me.ele.im.extra.CHAT_TYPE", chatType);
            return this;
        }

        public Builder setLocateMsg(EIMMessage msg) {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "-121918471")) {
                return (Builder) change.ipc$dispatch("-121918471", new Object[]{this, msg});
            }
            this.mIntent.putExtra("me.ele.im.extra.key_locate_msg", msg);
            return this;
        }

        public Builder setSubTitle(String subTitle) {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "-1317182202")) {
                return (Builder) change.ipc$dispatch("-1317182202", new Object[]{this, subTitle});
            }
            this.mIntent.putExtra("me.ele.im.extra.SUB_TITLE", subTitle);
            return this;
        }

        /**
         * The bitmap is wrapped in a Bundle under the same ICON key the menu item Bundles use,
         * while setOverflowIcon puts its bitmap in directly, so a reader must unwrap this one
         * first. Bitmaps travel inside the Intent, so their pixel data counts toward the Binder
         * transaction size that startActivity has to fit within.
         */
        public Builder setCloseButton(Bitmap bitmap) {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "-2056656798")) {
                return (Builder) change.ipc$dispatch("-2056656798", new Object[]{this, bitmap});
            }
            Bundle bundle = new Bundle();
            bundle.putParcelable("me.ele.im.action.ICON", bitmap);
            this.mIntent.putExtra("me.ele.im.extra.CLOSE_BUTTON", bundle);
            return this;
        }

        public Builder setOverflowIcon(Bitmap iconBitmap) {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "1201934537")) {
                return (Builder) change.ipc$dispatch("1201934537", new Object[]{this, iconBitmap});
            }
            this.mIntent.putExtra("me.ele.im.extra.OVERFLOW_ICON", iconBitmap);
            return this;
        }

        /**
         * Shorthand for the full addMenuItem with an empty action and MenuType.OTHER, passing tips
         * through unchanged.
         */
        public Builder addMenuItem(int id, Bitmap icon, String text, boolean overflow, String tips) {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "1153867514")) {
                return (Builder) change.ipc$dispatch("1153867514", new Object[]{this, id, icon, text, overflow, tips});
            }
            return this.addMenuItem(id, "", icon, text, overflow, AIIMLaunchIntent.MenuType.OTHER, tips);
        }

        /**
         * Same as the overload above, with tips set to an empty string.
         */
        public Builder addMenuItem(int id, Bitmap icon, String text, boolean overflow) {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "-732258896")) {
                return (Builder) change.ipc$dispatch("-732258896", new Object[]{this, id, icon, text, overflow});
            }
            return this.addMenuItem(id, "", icon, text, overflow, AIIMLaunchIntent.MenuType.OTHER, "");
        }

        public Builder setTitleBarImageURl(String imageUrl) {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "-857519889")) {
                return (Builder) change.ipc$dispatch("-857519889", new Object[]{this, imageUrl});
            }
            this.mIntent.putExtra("me.ele.im.extra.bar.image.url", imageUrl);
            return this;
        }

        /**
         * Identifies the item by action instead of by id. The full addMenuItem receives -1 as the
         * id, the same value addKeyBoadMenuItem stores, along with MenuType.OTHER and empty tips.
         */
        public Builder addMenuItem(String action, Bitmap icon, String text, boolean overflow) {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "-1646367575")) {
                return (Builder) change.ipc$dispatch("-1646367575", new Object[]{this, action, icon, text, overflow});
            }
            return this.addMenuItem(-1, action, icon, text, overflow, AIIMLaunchIntent.MenuType.OTHER, "");
        }

        /**
         * Builds its Bundle directly instead of calling the full addMenuItem, because it needs one
         * key that method lacks. Overflow is always true, type is always OTHER, tips are empty and
         * the id is -1, since none of these are parameters here.
         */
        public Builder addKeyBoadMenuItem(String action, Bitmap icon, String text, String keyboardOperate) {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "-1188752668")) {
                return (Builder) change.ipc$dispatch("-1188752668", new Object[]{this, action, icon, text, keyboardOperate});
            }
            if (this.mMenuItems == null) {
                this.mMenuItems = new ArrayList<>();
            }

            Bundle bundle = new Bundle();
            bundle.putInt("me.ele.im.action.ID", -1);
            bundle.putString("me.ele.im.action.ACTION", action);
            bundle.putParcelable("me.ele.im.action.ICON", icon);
            bundle.putString("me.ele.im.action.TITLE", text);
            bundle.putBoolean("me.ele.im.action.OVERFLOW", true);
            bundle.putSerializable("me.ele.im.action.TYPE", AIIMLaunchIntent.MenuType.OTHER);
            bundle.putString("me.ele.im.action.TIPS", "");
            // Only Bundles from this method carry this key; the other menu-adding methods never
            // set it.
            bundle.putString("me.ele.im.action.keyboard.oprate", keyboardOperate);
            this.mMenuItems.add(bundle);
            return this;
        }

        /**
         * Adds a non-overflow OTHER item without an ACTION key, and also passes text to the
         * PhoneMenuManager singleton as the menu title. That second step changes process-wide
         * state at once, whether or not build() later succeeds or the Intent is ever launched. A
         * second phone item calls setMenuTitle again with its own text.
         */
        public Builder addPhoneMenuItem(int id, Bitmap icon, String text) {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "138257662")) {
                return (Builder) change.ipc$dispatch("138257662", new Object[]{this, id, icon, text});
            }
            if (this.mMenuItems == null) {
                this.mMenuItems = new ArrayList<>();
            }

            Bundle bundle = new Bundle();
            bundle.putInt("me.ele.im.action.ID", id);
            bundle.putParcelable("me.ele.im.action.ICON", icon);
            bundle.putString("me.ele.im.action.TITLE", text);
            bundle.putBoolean("me.ele.im.action.OVERFLOW", false);
            bundle.putSerializable("me.ele.im.action.TYPE", AIIMLaunchIntent.MenuType.OTHER);
            bundle.putString("me.ele.im.action.TIPS", "");
            this.mMenuItems.add(bundle);
            PhoneMenuManager.getInstance().setMenuTitle(text);
            return this;
        }

        /**
         * Lets the caller choose the MenuType, with an empty action and empty tips.
         */
        public Builder addMenuItem(int id, Bitmap icon, String text, boolean overflow, MenuType menuType) {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "-1089860414")) {
                return (Builder) change.ipc$dispatch("-1089860414", new Object[]{this, id, icon, text, overflow, menuType});
            }
            return this.addMenuItem(id, "", icon, text, overflow, menuType, "");
        }

        /**
         * Every other addMenuItem overload ends here. Entries are appended in call order and never
         * merged, so two calls with id 3 leave two Bundles with id 3 in the list. A null icon,
         * text, action, tips or menuType is stored as a null value rather than rejected.
         */
        public Builder addMenuItem(int id, String action, Bitmap icon, String text, boolean overflow, MenuType menuType, String tips) {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "-2003700010")) {
                return (Builder) change.ipc$dispatch("-2003700010", new Object[]{this, id, action, icon, text, overflow, menuType, tips});
            }
            if (this.mMenuItems == null) {
                this.mMenuItems = new ArrayList<>();
            }

            Bundle bundle = new Bundle();
            bundle.putInt("me.ele.im.action.ID", id);
            bundle.putString("me.ele.im.action.ACTION", action);
            bundle.putParcelable("me.ele.im.action.ICON", icon);
            bundle.putString("me.ele.im.action.TITLE", text);
            bundle.putBoolean("me.ele.im.action.OVERFLOW", overflow);
            // MenuType is an enum and therefore Serializable, which is why it travels through
            // putSerializable rather than a typed getter.
            bundle.putSerializable("me.ele.im.action.TYPE", menuType);
            bundle.putString("me.ele.im.action.TIPS", tips);
            this.mMenuItems.add(bundle);
            return this;
        }

        /**
         * Adds nothing, without any signal, unless all three strings are non-empty;
         * TextUtils.isEmpty counts null as empty. For example, passing an empty action with a
         * valid keyword and title returns the Builder unchanged. Accepted items are kept in call
         * order, and duplicates are not removed.
         */
        public Builder addLongClickMenuItem(String keyWord, String title, String action) {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "1449277897")) {
                return (Builder) change.ipc$dispatch("1449277897", new Object[]{this, keyWord, title, action});
            }
            if (!TextUtils.isEmpty(keyWord) && !TextUtils.isEmpty(title) && !TextUtils.isEmpty(action)) {
                if (this.mLongClickMenus == null) {
                    this.mLongClickMenus = new ArrayList<>();
                }

                this.mLongClickMenus.add(new LongClickMenuItem(keyWord, title, action));
            }

            return this;
        }

        /**
         * Unlike the other class-name setters, this one checks for null. Passing null keeps any
         * name already stored under the key instead of failing.
         */
        public Builder setLongClickMenuItemCallback(Class<? extends LongClickMenuItemCallBack> callBack) {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "-1797783318")) {
                return (Builder) change.ipc$dispatch("-1797783318", new Object[]{this, callBack});
            }
            if (callBack != null) {
                this.mIntent.putExtra("me.ele.im.extra.LONG_CLICK_MENU_ITEM_CALLBACK", callBack.getName());
            }

            return this;
        }

        /**
         * The icon here is a String, not a Bitmap as in the menu items. Nothing is validated, so
         * null text, action or icon values are stored as they are.
         */
        public Builder addExtraPanelItem(String text, String action, String icon) {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "317776908")) {
                return (Builder) change.ipc$dispatch("317776908", new Object[]{this, text, action, icon});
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
         * Places data in the launch Intent only. updateCustomData is a separate static route that
         * sends a Bundle to the registered listener and never touches this extra.
         */
        public Builder setCustomData(Bundle data) {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "-185588465")) {
                return (Builder) change.ipc$dispatch("-185588465", new Object[]{this, data});
            }
            this.mIntent.putExtra("me.ele.im.extra.CUSTOM_DATA", data);
            return this;
        }

        /**
         * Stores only the class's fully qualified name as a String extra, not an instance. A null
         * class throws NullPointerException from getName() before anything is written. The same
         * holds for every Class-taking setter below, since none of them checks for null.
         */
        public Builder setBannerViewImpl(Class<? extends EIMBannerView> viewImpl) {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "2039858094")) {
                return (Builder) change.ipc$dispatch("2039858094", new Object[]{this, viewImpl});
            }
            this.mIntent.putExtra("me.ele.im.extra.BANNER_VIEW_IMPL", viewImpl.getName());
            return this;
        }

        public Builder setPopUpCallBack(Class<? extends EIMPopUpCallBack> popUpCallBack) {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "280646072")) {
                return (Builder) change.ipc$dispatch("280646072", new Object[]{this, popUpCallBack});
            }
            this.mIntent.putExtra("me.ele.im.extra.SHOW_POP", popUpCallBack.getName());
            return this;
        }

        public Builder setRailViewImpl(Class<? extends EIMRailView> viewImpl) {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "685548756")) {
                return (Builder) change.ipc$dispatch("685548756", new Object[]{this, viewImpl});
            }
            this.mIntent.putExtra("me.ele.im.extra.RAIL_VIEW_IMPL", viewImpl.getName());
            return this;
        }

        public Builder setRailCustomData(Bundle data) {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "-190774207")) {
                return (Builder) change.ipc$dispatch("-190774207", new Object[]{this, data});
            }
            this.mIntent.putExtra("me.ele,im.extra.RAIL_DATA", data);
            return this;
        }

        public Builder setMsgReplyListener(Class<? extends EIMMessageReplyListener> replyListener) {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "-768864518")) {
                return (Builder) change.ipc$dispatch("-768864518", new Object[]{this, replyListener});
            }
            // The key matches MESSAGE_REPLY_STATUS, and the value is a class name, the same form
            // the other listener setters use.
            this.mIntent.putExtra("me.ele,im.msg.extra.reply.status", replyListener.getName());
            return this;
        }

        public Builder setImageLoaderAdapter(Class<? extends EIMImageLoaderAdapter> ImageLoaderAdapter) {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "-906280290")) {
                return (Builder) change.ipc$dispatch("-906280290", new Object[]{this, ImageLoaderAdapter});
            }
            this.mIntent.putExtra("me.ele.im.extra.IMAGE_LOADER_ADAPTER", ImageLoaderAdapter.getName());
            return this;
        }

        public Builder setMistLoadAdapter(Class<? extends EIMMistParseAdapter> adapter) {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "1956285811")) {
                return (Builder) change.ipc$dispatch("1956285811", new Object[]{this, adapter});
            }
            this.mIntent.putExtra("me.ele.im.extra.MIST_LOADER_ADAPTER", adapter.getName());
            return this;
        }

        public Builder setAvatorImageLoaderAdapter(Class<? extends EIMAvatorLoaderAdapter> loaderAdapter) {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "-2105967415")) {
                return (Builder) change.ipc$dispatch("-2105967415", new Object[]{this, loaderAdapter});
            }
            this.mIntent.putExtra("me.ele.im.extra.AVATOR_IMAGE_LOADER_ADAPTER", loaderAdapter.getName());
            return this;
        }

        public Builder setBitmapLoaderAdapter(Class<? extends EIMBitmapLoaderAdapter> bitmapLoaderAdapter) {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "677241716")) {
                return (Builder) change.ipc$dispatch("677241716", new Object[]{this, bitmapLoaderAdapter});
            }
            this.mIntent.putExtra("me.ele.im.extra.BITMAP_LOADER_ADAPTER", bitmapLoaderAdapter.getName());
            return this;
        }

        public Builder setShortCutClickListener(Class<? extends EIMShortCutClickListener> listener) {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "1871747901")) {
                return (Builder) change.ipc$dispatch("1871747901", new Object[]{this, listener});
            }
            this.mIntent.putExtra("me.ele.im.extra.SHORT_CUT_CLICK_LISTENER", listener.getName());
            return this;
        }

        public Builder setMessageAdapter(Class<? extends EIMessageAdapter> adapter) {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "748278597")) {
                return (Builder) change.ipc$dispatch("748278597", new Object[]{this, adapter});
            }
            this.mIntent.putExtra("me.ele.im.extra.MESSAGE_ADAPTER", adapter.getName());
            return this;
        }

        /**
         * The list goes in through putStringArrayListExtra, so it has to be read back with
         * getStringArrayListExtra. A null list is stored as null.
         */
        public Builder setFixedPhrases(ArrayList<String> fixedPhrases) {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "-981375888")) {
                return (Builder) change.ipc$dispatch("-981375888", new Object[]{this, fixedPhrases});
            }
            this.mIntent.putStringArrayListExtra("me.ele.im.extra.FIXED_PHRASES", fixedPhrases);
            return this;
        }

        /**
         * This method, setFixedPhrasesLoader and setToolBarDataLoader all accept any
         * EIMMaterialLoader subclass. The compiler therefore cannot stop a loader meant for one of
         * these keys from being passed to another, while the later loader setters each take their
         * own narrower type.
         */
        public Builder setExtensionBoxLoader(Class<? extends EIMMaterialLoader> loader) {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "1993822396")) {
                return (Builder) change.ipc$dispatch("1993822396", new Object[]{this, loader});
            }
            this.mIntent.putExtra("me.ele.im.extra.EXTENSION_BOX_LOADER", loader.getName());
            return this;
        }

        public Builder setFixedPhrasesLoader(Class<? extends EIMMaterialLoader> loader) {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "1940528886")) {
                return (Builder) change.ipc$dispatch("1940528886", new Object[]{this, loader});
            }
            this.mIntent.putExtra("me.ele.im.extra.FIXED_PHRASES_LOADER", loader.getName());
            return this;
        }

        public Builder setFirstEnterLoader(Class<? extends EIMFirstEnterAdapter> clz) {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "1998639992")) {
                return (Builder) change.ipc$dispatch("1998639992", new Object[]{this, clz});
            }
            this.mIntent.putExtra("me.ele.im.extra.FIRST_ENTER_ADAPTER", clz.getName());
            return this;
        }

        public Builder setAiMenuClick(Class<? extends EIMAiMenuClick> clz) {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "1815222728")) {
                return (Builder) change.ipc$dispatch("1815222728", new Object[]{this, clz});
            }
            this.mIntent.putExtra("me.ele.im.extra.AI_MENU_CLICK", clz.getName());
            return this;
        }

        public Builder setAiToastShow(Class<? extends EIMAiToastShow> clz) {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "-1496778717")) {
                return (Builder) change.ipc$dispatch("-1496778717", new Object[]{this, clz});
            }
            this.mIntent.putExtra("me.ele.im.extra.AI_TOAST_SHOW", clz.getName());
            return this;
        }

        public Builder setToolBarDataLoader(Class<? extends EIMMaterialLoader> loader) {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "-1956817921")) {
                return (Builder) change.ipc$dispatch("-1956817921", new Object[]{this, loader});
            }
            this.mIntent.putExtra("me.ele.im.extra.TOOL_BAR_LOADER", loader.getName());
            return this;
        }

        public Builder setPreSaleToolBarDataLoader(Class<? extends EIMPreSaleToolBarLoader> loader) {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "183111147")) {
                return (Builder) change.ipc$dispatch("183111147", new Object[]{this, loader});
            }
            this.mIntent.putExtra("me.ele.im.extra.PRESALE_TOOL_BAR_LOADER", loader.getName());
            return this;
        }

        public Builder setCouponsToolBarDataLoader(Class<? extends EIMCouponsToolBarLoader> loader) {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "-1120670520")) {
                return (Builder) change.ipc$dispatch("-1120670520", new Object[]{this, loader});
            }
            this.mIntent.putExtra("me.ele.im.extra.COUPONS_TOOL_BAR_LOADER", loader.getName());
            return this;
        }

        public Builder setGroupActivityToolBarDataLoader(Class<? extends EIMGroupActivityToolBarLoader> loader) {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "535685383")) {
                return (Builder) change.ipc$dispatch("535685383", new Object[]{this, loader});
            }
            this.mIntent.putExtra("me.ele.im.extra.EXTRA_GROUP_ACTIVITY_TOOL_BAR_LOADER", loader.getName());
            return this;
        }

        public Builder setMembershipToolBarDataLoader(Class<? extends EIMMembershipToolBarLoader> loader) {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "214917257")) {
                return (Builder) change.ipc$dispatch("214917257", new Object[]{this, loader});
            }
            this.mIntent.putExtra("me.ele.im.extra.EXTRA_MEMBERSHIP_TOOL_BAR_LOADER", loader.getName());
            return this;
        }

        public Builder setCommonLoader(Class<? extends EIMCommonLoader> loader) {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "-1854168421")) {
                return (Builder) change.ipc$dispatch("-1854168421", new Object[]{this, loader});
            }
            this.mIntent.putExtra("me.ele.im.extra.EXTRA_COMMON_LOADER", loader.getName());
            return this;
        }

        public Builder setSpeechRecognizerDataLoader(Class<? extends EIMSpeechRecognizerLoader> loader) {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "-1046185312")) {
                return (Builder) change.ipc$dispatch("-1046185312", new Object[]{this, loader});
            }
            this.mIntent.putExtra("me.ele.im.extra.SPEECH_RECOGNIZER_LOADER", loader.getName());
            return this;
        }

        public Builder setAIOperateLoader(Class<? extends EIMAIOperateLoader> loader) {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "1109925558")) {
                return (Builder) change.ipc$dispatch("1109925558", new Object[]{this, loader});
            }
            this.mIntent.putExtra("me.ele.im.extra.AI_OPERATE_LOADER", loader.getName());
            return this;
        }

        public Builder setUserRankDataLoader(Class<? extends EIMUserRankLoader> loader) {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "-220088623")) {
                return (Builder) change.ipc$dispatch("-220088623", new Object[]{this, loader});
            }
            this.mIntent.putExtra("me.ele.im.extra.USER_RANK_LOADER", loader.getName());
            return this;
        }

        /**
         * The count is stored as given, with no range check, so zero or a negative value reaches
         * the Intent unchanged.
         */
        public Builder setCustomPhrasesCount(int count) {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "-842192471")) {
                return (Builder) change.ipc$dispatch("-842192471", new Object[]{this, count});
            }
            this.mIntent.putExtra("me.ele.im.extra.CUSTOM_PHRASES_COUNT", count);
            return this;
        }

        /**
         * This flag and the show flags after it are plain boolean extras. setShowSelfNickname and
         * setShowIndicators instead encode their flag as a String.
         */
        public Builder setShowPhrasePanel(boolean bool) {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "1844697036")) {
                return (Builder) change.ipc$dispatch("1844697036", new Object[]{this, bool});
            }
            this.mIntent.putExtra("me.ele.im.extra.SHOW_PHRASE_PANEL", bool);
            return this;
        }

        public Builder setShowPhraseIcon(boolean bool) {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "-265163069")) {
                return (Builder) change.ipc$dispatch("-265163069", new Object[]{this, bool});
            }
            this.mIntent.putExtra("me.ele.im.extra.SHOW_PHRASE_ICON", bool);
            return this;
        }

        public Builder setShowShortCut(boolean bool) {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "496152087")) {
                return (Builder) change.ipc$dispatch("496152087", new Object[]{this, bool});
            }
            this.mIntent.putExtra("me.ele.im.extra.SHOW_SHORT_CUT_BAR", bool);
            return this;
        }

        public Builder setShowAtPanel(boolean bool) {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "1557636754")) {
                return (Builder) change.ipc$dispatch("1557636754", new Object[]{this, bool});
            }
            this.mIntent.putExtra("me.ele.im.extra.SHOW_AT_PANEL", bool);
            return this;
        }

        public Builder setInputHint(String inputHint) {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "81845059")) {
                return (Builder) change.ipc$dispatch("81845059", new Object[]{this, inputHint});
            }
            this.mIntent.putExtra("me.ele.im.extra.INPUT_HINT_TEXT", inputHint);
            return this;
        }

        public Builder setForceShowTitle(boolean forceShowTitle) {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "1692776900")) {
                return (Builder) change.ipc$dispatch("1692776900", new Object[]{this, forceShowTitle});
            }
            this.mIntent.putExtra("me.ele.im.extra.be.force.show.TITLE", forceShowTitle);
            return this;
        }

        public Builder setForbiddenInvalid(boolean invalid) {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "-1690229742")) {
                return (Builder) change.ipc$dispatch("-1690229742", new Object[]{this, invalid});
            }
            this.mIntent.putExtra("me.ele.im.extra.be.Forbidden.Invalid", invalid);
            return this;
        }

        /**
         * Both extras are always written together, so disableInfo is stored even when enable is
         * true. A null disableInfo replaces any earlier text with null.
         */
        public Builder setMessagingEnable(boolean enable, String disableInfo) {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "1194250735")) {
                return (Builder) change.ipc$dispatch("1194250735", new Object[]{this, enable, disableInfo});
            }
            this.mIntent.putExtra("me.ele.im.extra.MESSAGING_ENABLE", enable);
            this.mIntent.putExtra("me.ele.im.extra.MESSAGING_DISABLE_INFO", disableInfo);
            return this;
        }

        /**
         * Writes the conversation id that build() requires; building without it, or with an empty
         * string, throws. sessionType is stored unchecked as an int.
         */
        public Builder setConversation(String targetId, String conversationId, int sessionType) {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "-51309326")) {
                return (Builder) change.ipc$dispatch("-51309326", new Object[]{this, targetId, conversationId, sessionType});
            }
            this.mIntent.putExtra("me.ele.im.extra.EIM_USER_ID", targetId);
            this.mIntent.putExtra("me.ele.im.extra.CONVERSATION_ID", conversationId);
            this.mIntent.putExtra("me.ele.im.extra.CONVERSATION_TYPE", sessionType);
            return this;
        }

        public Builder setIndustryType(String industry) {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "654661702")) {
                return (Builder) change.ipc$dispatch("654661702", new Object[]{this, industry});
            }
            this.mIntent.putExtra("me.ele.im.extra.INDUSTRY_TYPE", industry);
            return this;
        }

        /**
         * Deprecated but still working: the class name is written exactly as in the other callback
         * setters.
         */
        @Deprecated
        public Builder setTrackerCallback(Class<? extends EIMTrackerCallback> callback) {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "1955294916")) {
                return (Builder) change.ipc$dispatch("1955294916", new Object[]{this, callback});
            }
            this.mIntent.putExtra("me.ele.im.extra.TRACKER_CALLBACK", callback.getName());
            return this;
        }

        public Builder setClassLoader(Class<? extends EIMClassLoader> classLoader) {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "-1896935086")) {
                return (Builder) change.ipc$dispatch("-1896935086", new Object[]{this, classLoader});
            }
            this.mIntent.putExtra("me.ele.im.extra.CLASS_LOADER", classLoader.getName());
            return this;
        }

        /**
         * setMenuCallback and setLMenuCallback write under different keys, so setting one never
         * replaces the other, and both can be present at once.
         */
        public Builder setMenuCallback(Class<? extends EIMMenuCallback> menuClick) {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "-486780031")) {
                return (Builder) change.ipc$dispatch("-486780031", new Object[]{this, menuClick});
            }
            this.mIntent.putExtra("me.ele.im.extra.MENU_CALLBACK", menuClick.getName());
            return this;
        }

        public Builder setLoadPhraseCallback(Class<? extends EIMOperatePhraseCallback> callback) {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "724424993")) {
                return (Builder) change.ipc$dispatch("724424993", new Object[]{this, callback});
            }
            this.mIntent.putExtra("me.ele.im.extra.LOAD_PHRASE_CALLBACK", callback.getName());
            return this;
        }

        public Builder setLMenuCallback(Class<? extends LIMMenuCallback> menuClick) {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "334749111")) {
                return (Builder) change.ipc$dispatch("334749111", new Object[]{this, menuClick});
            }
            this.mIntent.putExtra("me.ele.im.extra.LMENU_CALLBACK", menuClick.getName());
            return this;
        }

        public Builder setPanelCallback(Class<? extends EIMPanelCallback> panelCallback) {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "616104656")) {
                return (Builder) change.ipc$dispatch("616104656", new Object[]{this, panelCallback});
            }
            this.mIntent.putExtra("me.ele.im.extra.PANEL_CALLBACK", panelCallback.getName());
            return this;
        }

        public Builder setNavigationCallback(Class<? extends EIMNavigationCallback> navigationCallback) {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "-1955493130")) {
                return (Builder) change.ipc$dispatch("-1955493130", new Object[]{this, navigationCallback});
            }
            this.mIntent.putExtra("me.ele.im.extra.NAVIGATION_CALLBACK", navigationCallback.getName());
            return this;
        }

        public Builder setAvatarCallback(Class<? extends EIMAvatarCallback> avatarCallBack) {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "-1797027141")) {
                return (Builder) change.ipc$dispatch("-1797027141", new Object[]{this, avatarCallBack});
            }
            this.mIntent.putExtra("me.ele.im.extra.AVATAR_CALLBACK", avatarCallBack.getName());
            return this;
        }

        public Builder setPermissionCallback(Class<? extends EIMPermissionsCallback> permissionCallback) {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "234881969")) {
                return (Builder) change.ipc$dispatch("234881969", new Object[]{this, permissionCallback});
            }
            this.mIntent.putExtra("me.ele.im.extra.PERMISSION_VIEW_CALLBACK", permissionCallback.getName());
            return this;
        }

        public Builder setAvatarExCallback(Class<? extends EIMAvatarExCallback> avatarExCallback) {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "-587535474")) {
                return (Builder) change.ipc$dispatch("-587535474", new Object[]{this, avatarExCallback});
            }
            this.mIntent.putExtra("me.ele.im.extra.AVATAR_CALLBACK_EX", avatarExCallback.getName());
            return this;
        }

        public Builder setGroupKickoutAndDissmisCallback(Class<? extends EIMGroupKickoutCallback> groupKickoutAndDissmisCallback) {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "-1432753722")) {
                return (Builder) change.ipc$dispatch("-1432753722", new Object[]{this, groupKickoutAndDissmisCallback});
            }
            this.mIntent.putExtra("me.ele.im.extra.GROUP_KICKOUT_CALLBACK", groupKickoutAndDissmisCallback.getName());
            return this;
        }

        public Builder setAnnouncementCallback(Class<? extends EIMAnnouncementCallback> announcementCallback) {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "-1386882967")) {
                return (Builder) change.ipc$dispatch("-1386882967", new Object[]{this, announcementCallback});
            }
            this.mIntent.putExtra("me.ele.im.extra.ANNOUNCEMNET_CALLBACK_EX", announcementCallback.getName());
            return this;
        }

        public Builder setMsgCallback(Class<? extends EIMMsgCallback> callback) {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "-324269939")) {
                return (Builder) change.ipc$dispatch("-324269939", new Object[]{this, callback});
            }
            this.mIntent.putExtra("me.ele.im.extra.CUSTOM_MSG_CALLBACK", callback.getName());
            return this;
        }

        public Builder setMessageTransmitCallback(Class<? extends EIMMsgTransmitCallback> transmitCallback) {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "1280981859")) {
                return (Builder) change.ipc$dispatch("1280981859", new Object[]{this, transmitCallback});
            }
            this.mIntent.putExtra("me.ele.im.extra.MSG_FORWARD_CALLBACK", transmitCallback.getName());
            return this;
        }

        public Builder setCardMessageCallBack(Class<? extends EIMCardMessage> cardClickCallback) {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "-533043965")) {
                return (Builder) change.ipc$dispatch("-533043965", new Object[]{this, cardClickCallback});
            }
            this.mIntent.putExtra("me.ele.im.extra.CARD_MESSAGE_CLICK", cardClickCallback.getName());
            return this;
        }

        public Builder setCardMessageContent(ReminderMessageBean content) {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "533956764")) {
                return (Builder) change.ipc$dispatch("533956764", new Object[]{this, content});
            }
            this.mIntent.putExtra("me.ele.im.extra.CARD_MESSAGE_CONTENT", content);
            return this;
        }

        public Builder setRefreshCount(int refreshCount) {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "1347331703")) {
                return (Builder) change.ipc$dispatch("1347331703", new Object[]{this, refreshCount});
            }
            this.mIntent.putExtra("me.ele.im.extra.REFRESH_COUNT", refreshCount);
            return this;
        }

        /**
         * A null model is ignored and leaves any role extras from an earlier call in place.
         * Otherwise all four values are read from the model and written, replacing earlier ones.
         */
        public Builder setRoleInfo(EIMRoleModel eimRoleModel) {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "793854976")) {
                return (Builder) change.ipc$dispatch("793854976", new Object[]{this, eimRoleModel});
            }
            if (eimRoleModel == null) {
                return this;
            }
            this.mIntent.putExtra("me.ele.im.extra.EXTRA_MESSAGE_SELF_SHOW_NAME", eimRoleModel.getSelfShowName());
            this.mIntent.putExtra("me.ele.im.extra.EXTRA_MESSAGE_OTHER_SHOW_NAME", eimRoleModel.getOtherShowName());
            this.mIntent.putExtra("me.ele.im.extra.EXTRA_MESSAGE_ROLE_NAME", eimRoleModel.getRoleName());
            this.mIntent.putExtra("me.ele.im.extra.EXTRA_MESSAGE_ROLE_TYPE", eimRoleModel.getRoleType());
            return this;
        }

        public Builder setShowSelfNickname(boolean enable) {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "198026699")) {
                return (Builder) change.ipc$dispatch("198026699", new Object[]{this, enable});
            }
            // Stored as the String "true" or "false", not as a boolean extra, so it must be read
            // with getStringExtra. getBooleanExtra on this key would find a String and return its
            // default value.
            this.mIntent.putExtra("imsdk_can_self_show_name", enable ? "true" : "false");
            return this;
        }

        public Builder setShowIndicators(boolean enable) {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "181025845")) {
                return (Builder) change.ipc$dispatch("181025845", new Object[]{this, enable});
            }
            // Same String encoding as setShowSelfNickname, so this flag too must be read as a
            // String rather than a boolean.
            this.mIntent.putExtra("me.ele.im.extra.EXTRA_CAN_SHOW_INDICATORS", enable ? "true" : "false");
            return this;
        }

        public Builder setNoSendNoticeTimeout(long timeout) {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "-1407045970")) {
                return (Builder) change.ipc$dispatch("-1407045970", new Object[]{this, timeout});
            }
            // Stored through the long putExtra overload, so it must be read with getLongExtra.
            // getIntExtra on this key would find a Long and return its default.
            this.mIntent.putExtra("me.ele.im.extra.EXTRA_NO_SEND_NOTICE_TIMEOUT", timeout);
            return this;
        }

        public Builder setNoReplayNoticeTimeout(long timeout) {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "338080175")) {
                return (Builder) change.ipc$dispatch("338080175", new Object[]{this, timeout});
            }
            this.mIntent.putExtra("me.ele.im.extra.EXTRA_NO_REPLAY_NOTICE_TIMEOUT", timeout);
            return this;
        }

        public Builder setShardingKey(String shardingKey) {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "196651705")) {
                return (Builder) change.ipc$dispatch("196651705", new Object[]{this, shardingKey});
            }
            this.mIntent.putExtra("me.ele.im.extra.SHARDING_KEY", shardingKey);
            return this;
        }

        public Builder setMessageListViewAdapter(Class<? extends EIMMessageListViewAdapter> adapter) {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "-1987237534")) {
                return (Builder) change.ipc$dispatch("-1987237534", new Object[]{this, adapter});
            }
            this.mIntent.putExtra("me.ele.im.extra.MESSAGE_LISTVIEW_ADAPTER ", adapter.getName());
            return this;
        }

        public Builder setShopInfo(ShopInfoBean shopInfoBean) {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "601428077")) {
                return (Builder) change.ipc$dispatch("601428077", new Object[]{this, shopInfoBean});
            }
            this.mIntent.putExtra("me.ele.im.extra.SHOPINFO_MESSAGE_CONTENT", shopInfoBean);
            return this;
        }

        public Builder setIMCardOderInfo(IMCardOderInfo imCardOderInfo) {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "-51015811")) {
                return (Builder) change.ipc$dispatch("-51015811", new Object[]{this, imCardOderInfo});
            }
            this.mIntent.putExtra("me.ele.im.extra.IMCARDODERINFO_MESSAGE_CONTENT", imCardOderInfo);
            return this;
        }

        public Builder setTemplateTextMessage(TemplateTextBean templateTextBean) {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "-1752627100")) {
                return (Builder) change.ipc$dispatch("-1752627100", new Object[]{this, templateTextBean});
            }
            this.mIntent.putExtra("me.ele.im.extra.TEMPLATE_TEXT_MESSAGE_CONTENT", templateTextBean);
            return this;
        }

        public Builder setEIMLeaveInfoPhone(Class<? extends EIMLeaveInfoPhone> eimLeaveInfoPhone) {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "2048546553")) {
                return (Builder) change.ipc$dispatch("2048546553", new Object[]{this, eimLeaveInfoPhone});
            }
            this.mIntent.putExtra("me.ele.im.extra.LEAVE_INFO_PHONE", eimLeaveInfoPhone.getName());
            return this;
        }

        public Builder setExtraParams(String extraParams) {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "924014814")) {
                return (Builder) change.ipc$dispatch("924014814", new Object[]{this, extraParams});
            }
            // Unlike the other extras, this key has no me.ele.im prefix, so any code reading it
            // must use this plain string.
            this.mIntent.putExtra("url-params", extraParams);
            return this;
        }

        /**
         * Replaces any earlier options; null clears them. With null, startActivity falls back to
         * the single-argument Context.startActivity.
         */
        public Builder setOptions(Bundle options) {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "833567324")) {
                return (Builder) change.ipc$dispatch("833567324", new Object[]{this, options});
            }
            this.options = options;
            return this;
        }

        /**
         * Copies the buffered lists onto the Intent first and validates second. A build that
         * throws has therefore already added them to the Intent, which is the caller's own object
         * when builder(Intent) was used. Each list is created only when an item is added, so a
         * non-null list always holds at least one entry. Calling build() again puts the lists once
         * more, replacing the earlier extras, and returns a new instance over the same Builder.
         */
        public AIIMLaunchIntent build() {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "1299676543")) {
                return (AIIMLaunchIntent) change.ipc$dispatch("1299676543", new Object[]{this});
            }
            if (this.mMenuItems != null) {
                this.mIntent.putParcelableArrayListExtra("me.ele.im.extra.MENU_ITEMS", this.mMenuItems);
            }

            if (this.mLongClickMenus != null && this.mLongClickMenus.size() > 0) {
                this.mIntent.putParcelableArrayListExtra("me.ele.im.extra.LONG_CLICK_MENU_ITEMS", this.mLongClickMenus);
            }

            if (this.mExtraPanelItems != null) {
                this.mIntent.putParcelableArrayListExtra("me.ele.im.extra.PANEL_ITEMS", this.mExtraPanelItems);
            }

            // Reads the value setConversation stored, or one already present in an Intent passed
            // to builder(Intent). getStringExtra gives null for a missing key or one holding a
            // non-String value, and TextUtils.isEmpty treats null and an empty string alike, so
            // each of these ends in the exception below.
            if (TextUtils.isEmpty(this.mIntent.getStringExtra("me.ele.im.extra.CONVERSATION_ID"))) {
                // Logs at error level before throwing, so the failure is recorded even when a
                // caller catches the RuntimeException.
                LogMsg.buildMsg("conversation Id can not be NULL!!!").e().submit();
                throw new RuntimeException("conversation Id can not be NULL!!!");
            } else {
                return new AIIMLaunchIntent(this);
            }
        }
    }

    /**
     * Menu categories stored in each menu item Bundle under the TYPE key. Every addMenuItem
     * overload without a MenuType parameter, as well as addKeyBoadMenuItem and addPhoneMenuItem,
     * uses OTHER.
     */
    public static enum MenuType {
        CALL_USER,
        CALL_KNIGHT,
        CALL_NAPOS,
        CALL_EBAI,
        CALL_SERVICE,
        OTHER;

        private MenuType() {
        }
    }
}

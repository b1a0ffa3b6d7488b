/*
 * Builds the launch Intent for the chat screen. A Builder collects every option as an extra on one
 * Intent it owns. build() attaches the menu list and rejects a missing conversation ID, and the
 * resulting object turns that Intent into one aimed at EbaiIMActivity. Callback and adapter types
 * are passed only as class-name strings. launch() checks two gates before starting the activity: a
 * device ABI check and a per-version switch from EIMGrayConfig; if either fails it logs and
 * returns without starting anything.
 */
package com.baidu.lbs.xinlingshou.im;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;

import java.util.ArrayList;

import me.ele.im.base.EIMGrayConfig;
import me.ele.im.base.EIMRoleModel;
import me.ele.im.base.constant.EIMSdkVer;
import me.ele.im.base.log.LogMsg;
import me.ele.im.base.utils.AppContext;
import me.ele.im.base.utils.DeviceUtil;
import me.ele.im.uikit.EIMAvatarCallback;
import me.ele.im.uikit.EIMBannerView;
import me.ele.im.uikit.EIMCardMessage;
import me.ele.im.uikit.EIMClassLoader;
import me.ele.im.uikit.EIMImageLoaderAdapter;
import me.ele.im.uikit.EIMMemberExtensionListener;
import me.ele.im.uikit.EIMMenuCallback;
import me.ele.im.uikit.EIMMessageListViewAdapter;
import me.ele.im.uikit.EIMTrackerCallback;
import me.ele.im.uikit.EIMemberStatusListener;
import me.ele.im.uikit.EIMessageAdapter;
import me.ele.im.uikit.ServiceNotConnectException;
import me.ele.im.uikit.internal.UI;
import me.ele.im.uikit.message.callback.EIMMsgCallback;
import me.ele.im.uikit.message.model.ReminderMessageBean;
import me.ele.im.uikit.message.model.ShopInfoBean;
import me.ele.im.uikit.message.model.TemplateTextBean;

public class EbaiEIMLaunchIntent {

    /**
     * Holds the Builder rather than a copy of its Intent, so intent() returns and mutates the very
     * Intent the Builder filled; extras set on the Builder after build() still change what is
     * launched.
     */
    private Builder mBuilder;
    /**
     * Keys under which the Builder stores each option in the launch Intent; changing a value
     * changes the key any reader must use.
     */
    public static final String EXTRA_CUSTOM_DATA = "me.ele.im.extra.CUSTOM_DATA";
    public static final String EXTRA_BANNER_VIEW_IMPL = "me.ele.im.extra.BANNER_VIEW_IMPL";
    public static final String EXTRA_CLOSE_BUTTON = "me.ele.im.extra.CLOSE_BUTTON";

    public static final String EXTRA_MENU_ITEMS = "me.ele.im.extra.MENU_ITEMS";
    public static final String EXTRA_OVERFLOW_ICON = "me.ele.im.extra.OVERFLOW_ICON";
    public static final String EXTRA_IMAGE_LOADER_ADAPTER = "me.ele.im.extra.IMAGE_LOADER_ADAPTER";
    public static final String EXTRA_MESSAGE_ADAPTER = "me.ele.im.extra.MESSAGE_ADAPTER";
    public static final String EXTRA_MEMBER_STATUS_ADAPTER = "me.ele.im.extra.MEMBER_STATUS_ADAPTER";
    public static final String EXTRA_CLASS_LOADER = "me.ele.im.extra.CLASS_LOADER";

    public static final String EXTRA_FIXED_PHRASES = "me.ele.im.extra.FIXED_PHRASES";
    public static final String EXTRA_CUSTOM_PHRASES_COUNT = "me.ele.im.extra.CUSTOM_PHRASES_COUNT";
    public static final String EXTRA_SHOW_PHRASE_PANEL = "me.ele.im.extra.SHOW_PHRASE_PANEL";

    public static final String EXTRA_CONVERSATION_ID = "me.ele.im.extra.CONVERSATION_ID";
    public static final String EXTRA_CONVERSATION_TYPE = "me.ele.im.extra.CONVERSATION_TYPE";

    public static final String EXTRA_MESSAGING_ENABLE = "me.ele.im.extra.MESSAGING_ENABLE";
    public static final String EXTRA_MESSAGING_DISABLE_INFO = "me.ele.im.extra.MESSAGING_DISABLE_INFO";

    public static final String EXTRA_TRACKER_CALLBACK = "me.ele.im.extra.TRACKER_CALLBACK";
    public static final String EXTRA_MENU_CALLBACK = "me.ele.im.extra.MENU_CALLBACK";
    public static final String EXTRA_AVATAR_CALLBACK = "me.ele.im.extra.AVATAR_CALLBACK";
    public static final String EXTRA_MSG_SCHEME_CALLBACK = "me.ele.im.extra.CUSTOM_MSG_CALLBACK";
    public static final String EXTRA_CARD_MESSAGE_CLICK = "me.ele.im.extra.CARD_MESSAGE_CLICK";

    public static final String EXTRA_TITLE = "me.ele.im.extra.TITLE";
    public static final String EXTRA_SUB_TITLE = "me.ele.im.extra.SUB_TITLE";

    public static final String EXTRA_CARD_MESSAGE_CONTENT = "me.ele.im.extra.CARD_MESSAGE_CONTENT";
    public static final String EXTRA_SHOPINFO_MESSAGE_CONTENT = "me.ele.im.extra.SHOPINFO_MESSAGE_CONTENT";
    public static final String EXTRA_TEMPLATE_MESSAGE_CONTENT = "me.ele.im.extra.TEMPLATE_TEXT_MESSAGE_CONTENT";
    public static final String EXTRA_REFRESH_COUNT = "me.ele.im.extra.REFRESH_COUNT";

    public static final String EXTRA_IM_VERSION = "me.ele.im.extra.IM_VERSION";
    public static final String EXTRA_MESSAGE_LISTVIEW_ADAPTER = "me.ele.im.extra.MESSAGE_LISTVIEW_ADAPTER ";

    public static final String EXTRA_MESSAGE_SELF_SHOW_NAME = "me.ele.im.extra.EXTRA_MESSAGE_SELF_SHOW_NAME";
    public static final String EXTRA_MESSAGE_OTHER_SHOW_NAME = "me.ele.im.extra.EXTRA_MESSAGE_OTHER_SHOW_NAME";
    public static final String EXTRA_MESSAGE_ROLE_NAME = "me.ele.im.extra.EXTRA_MESSAGE_ROLE_NAME";
    public static final String EXTRA_MESSAGE_ROLE_TYPE = "me.ele.im.extra.EXTRA_MESSAGE_ROLE_TYPE";
    public static final String EXTRA_NO_SEND_NOTICE_TIMEOUT = "me.ele.im.extra.EXTRA_NO_SEND_NOTICE_TIMEOUT";
    public static final String EXTRA_NO_REPLAY_NOTICE_TIMEOUT = "me.ele.im.extra.EXTRA_NO_REPLAY_NOTICE_TIMEOUT";

    public static final String EXTRA_MEMBER_EXTENSION_LISTENER = "me.ele.im.extra.MEMBER_EXTENSION_LISTENER";
    public static final String EXTRA_SHARDING_KEY = "me.ele.im.extra.SHARDING_KEY";
    public static final String EXTRA_EFS_CREDENTIALS_PROVIDER = "me.ele.im.extra.EFS_CREDENTIALS_PROVIDER";
    public static final String EXTRA_URL_PARAMS = "url-params";


    /**
     * Keys inside the per-item Bundles for menu entries and the close button; KEY_ICON is shared
     * by both.
     */
    public static final String KEY_ID = "me.ele.im.action.ID";
    public static final String KEY_ICON = "me.ele.im.action.ICON";
    public static final String KEY_TITLE = "me.ele.im.action.TITLE";
    public static final String KEY_OVERFLOW = "me.ele.im.action.OVERFLOW";
    public static final String KEY_TIPS = "me.ele.im.action.TIPS";

    /**
     * Only the MenuType overloads of addMenuItem set this key; the overload taking tips leaves it
     * absent.
     */
    public static final String KEY_TYPE = "me.ele.im.action.TYPE";

    /**
     * Fluent builder: each setter writes straight into mIntent and returns this, so a later call
     * for the same key overwrites an earlier one.
     */
    public static class Builder {

        /**
         * The single Intent every setter writes into; intent() hands this object out rather than a
         * copy.
         */
        private final Intent mIntent = new Intent();
        /**
         * Created lazily on the first addMenuItem call; it stays null when no item is added, and
         * build() then adds no menu extra.
         */
        private ArrayList<Bundle> mMenuItems;

        private Builder() {
        }

        /**
         * Read back in launch() to pick the version gate; if it is never set, launch() treats it
         * as SDK 1.0.
         */
        public Builder setImVersion(int imVersion) {
            mIntent.putExtra(EXTRA_IM_VERSION, imVersion);
            return this;
        }

        public Builder setTitle(String title) {
            mIntent.putExtra(EXTRA_TITLE, title);
            return this;
        }

        public Builder setSubTitle(String subTitle) {
            mIntent.putExtra(EXTRA_SUB_TITLE, subTitle);
            return this;
        }

        /**
         * Unlike setOverflowIcon, the bitmap is wrapped in a Bundle under KEY_ICON, so this extra
         * is a Bundle rather than a Bitmap.
         */
        public Builder setCloseButton(Bitmap bitmap) {
            Bundle bundle = new Bundle();
            bundle.putParcelable(KEY_ICON, bitmap);
            mIntent.putExtra(EXTRA_CLOSE_BUTTON, bundle);
            return this;
        }

        public Builder setOverflowIcon(Bitmap bitmap) {
            mIntent.putExtra(EXTRA_OVERFLOW_ICON, bitmap);
            return this;
        }

        /**
         * @param menuId   菜单ID
         * @param icon     菜单图标
         * @param title    菜单标题
         * @param overflow 是否显示为溢出项
         * @param tips     气泡提示内容
         */
        public Builder addMenuItem(int menuId, Bitmap icon, String title, boolean overflow, String tips) {
            if (mMenuItems == null) {
                mMenuItems = new ArrayList<>();
            }
            // Each item is its own Bundle appended in call order; nothing stops two items from
            // sharing a menuId.
            Bundle bundle = new Bundle();
            bundle.putInt(KEY_ID, menuId);
            bundle.putParcelable(KEY_ICON, icon);
            bundle.putString(KEY_TITLE, title);
            bundle.putBoolean(KEY_OVERFLOW, overflow);
            bundle.putString(KEY_TIPS, tips);
            mMenuItems.add(bundle);
            return this;
        }

        /**
         * Delegates to the MenuType overload with OTHER, so items added this way carry a type but
         * no tips.
         */
        public Builder addMenuItem(int menuId, Bitmap icon, String title, boolean overflow) {
            return addMenuItem(menuId, icon, title, overflow, MenuType.OTHER);
        }

        /**
         * Mirrors the tips overload but stores the type with putSerializable instead of KEY_TIPS.
         * A literal null as the last argument matches both five-argument overloads and will not
         * compile without a cast.
         */
        public Builder addMenuItem(int menuId, Bitmap icon, String title, boolean overflow, MenuType type) {
            if (mMenuItems == null) {
                mMenuItems = new ArrayList<>();
            }
            Bundle bundle = new Bundle();
            bundle.putInt(KEY_ID, menuId);
            bundle.putParcelable(KEY_ICON, icon);
            bundle.putString(KEY_TITLE, title);
            bundle.putBoolean(KEY_OVERFLOW, overflow);
            bundle.putSerializable(KEY_TYPE, type);
            mMenuItems.add(bundle);
            return this;
        }

        public Builder setCustomData(Bundle bundle) {
            mIntent.putExtra(EXTRA_CUSTOM_DATA, bundle);
            return this;
        }

        /**
         * Class-valued setters store only getName(), the fully qualified name, so the extra is a
         * plain String and no instance is created here; a null class throws NullPointerException
         * at getName().
         */
        public Builder setBannerViewImpl(Class<? extends EIMBannerView> clazz) {
            mIntent.putExtra(EXTRA_BANNER_VIEW_IMPL, clazz.getName());
            return this;
        }

        public Builder setImageLoaderAdapter(Class<? extends EIMImageLoaderAdapter> clazz) {
            mIntent.putExtra(EXTRA_IMAGE_LOADER_ADAPTER, clazz.getName());
            return this;
        }

        public Builder setMessageAdapter(Class<? extends EIMessageAdapter> clazz) {
            mIntent.putExtra(EXTRA_MESSAGE_ADAPTER, clazz.getName());
            return this;
        }

        public Builder setMemberStatusListener(Class<? extends EIMemberStatusListener> clazz) {
            mIntent.putExtra(EXTRA_MEMBER_STATUS_ADAPTER, clazz.getName());
            return this;
        }

        /**
         * 应用层设置固定短语
         */
        public Builder setFixedPhrases(ArrayList<String> fixedPhrases) {
            mIntent.putStringArrayListExtra(EXTRA_FIXED_PHRASES, fixedPhrases);
            return this;
        }

        /**
         * 设置自定义短语的个数
         */
        public Builder setCustomPhrasesCount(int phrasesCount) {
            mIntent.putExtra(EXTRA_CUSTOM_PHRASES_COUNT, phrasesCount);
            return this;
        }

        /**
         * 是否显示快捷短语面板
         */
        public Builder setShowPhrasePanel(boolean isShowPhrasePanel) {
            mIntent.putExtra(EXTRA_SHOW_PHRASE_PANEL, isShowPhrasePanel);
            return this;
        }

        /**
         * Both values are written together, so disableInfo is stored even when enable is true.
         */
        public Builder setMessagingEnable(boolean enable, String disableInfo) {
            mIntent.putExtra(EXTRA_MESSAGING_ENABLE, enable);
            mIntent.putExtra(EXTRA_MESSAGING_DISABLE_INFO, disableInfo);
            return this;
        }

        /**
         * This is the ID that build() requires to be non-empty, so every launch must call this
         * setter.
         */
        public Builder setConversation(String conversationId, int conversationType) {
            mIntent.putExtra(EXTRA_CONVERSATION_ID, conversationId);
            mIntent.putExtra(EXTRA_CONVERSATION_TYPE, conversationType);
            return this;
        }

        @Deprecated
        public Builder setTrackerCallback(Class<? extends EIMTrackerCallback> callback) {
            mIntent.putExtra(EXTRA_TRACKER_CALLBACK, callback.getName());
            return this;
        }

        public Builder setClassLoader(Class<? extends EIMClassLoader> loader) {
            mIntent.putExtra(EXTRA_CLASS_LOADER, loader.getName());
            return this;
        }

        public Builder setMenuCallback(Class<? extends EIMMenuCallback> eimMenuCallback) {
            mIntent.putExtra(EXTRA_MENU_CALLBACK, eimMenuCallback.getName());
            return this;
        }

        public Builder setAvatarCallback(Class<? extends EIMAvatarCallback> eimAvatarCallback) {
            mIntent.putExtra(EXTRA_AVATAR_CALLBACK, eimAvatarCallback.getName());
            return this;
        }

        public Builder setMsgCallback(Class<? extends EIMMsgCallback> eimMsgCallback) {
            mIntent.putExtra(EXTRA_MSG_SCHEME_CALLBACK, eimMsgCallback.getName());
            return this;
        }

        public Builder setCardMessageCallBack(Class<? extends EIMCardMessage> eimCardCallback) {
            mIntent.putExtra(EXTRA_CARD_MESSAGE_CLICK, eimCardCallback.getName());
            return this;
        }

        public Builder setCardMessageContent(ReminderMessageBean cardMesssage) {
            mIntent.putExtra(EXTRA_CARD_MESSAGE_CONTENT, cardMesssage);
            return this;
        }

        public Builder setRefreshCount(int count) {
            mIntent.putExtra(EXTRA_REFRESH_COUNT, count);
            return this;
        }

        public Builder setRoleInfo(EIMRoleModel roleModel) {
            // A null model is a no-op and leaves any earlier role extras in place.
            if (roleModel == null) {
                return this;
            }

            mIntent.putExtra(EXTRA_MESSAGE_SELF_SHOW_NAME, roleModel.getSelfShowName());
            mIntent.putExtra(EXTRA_MESSAGE_OTHER_SHOW_NAME, roleModel.getOtherShowName());
            mIntent.putExtra(EXTRA_MESSAGE_ROLE_NAME, roleModel.getRoleName());
            mIntent.putExtra(EXTRA_MESSAGE_ROLE_TYPE, roleModel.getRoleType());
            return this;
        }

        public Builder setShowSelfNickname(boolean isShow) {
            // Stored under a literal key as the string "true" or "false", not as a boolean, so it
            // has to be read back as a String.
            mIntent.putExtra("imsdk_can_self_show_name", isShow ? "true" : "false");
            return this;
        }

        public Builder setNoSendNoticeTimeout(long timeout) {
            mIntent.putExtra(EXTRA_NO_SEND_NOTICE_TIMEOUT, timeout);
            return this;
        }

        public Builder setNoReplayNoticeTimeout(long timeout) {
            mIntent.putExtra(EXTRA_NO_REPLAY_NOTICE_TIMEOUT, timeout);
            return this;
        }

        public Builder setShardingKey(String key) {
            mIntent.putExtra(EXTRA_SHARDING_KEY, key);
            return this;
        }

        public Builder setMessageListViewAdapter(Class<? extends EIMMessageListViewAdapter> adapter) {
            mIntent.putExtra(EXTRA_MESSAGE_LISTVIEW_ADAPTER, adapter.getName());
            return this;
        }

        public Builder setMemberExtensionListener(Class<? extends EIMMemberExtensionListener> listener) {
            mIntent.putExtra(EXTRA_MEMBER_EXTENSION_LISTENER, listener.getName());
            return this;
        }

        public Builder setShopInfo(ShopInfoBean shopInfo) {
            mIntent.putExtra(EXTRA_SHOPINFO_MESSAGE_CONTENT, shopInfo);
            return this;
        }

        public Builder setTemplateTextMessage(TemplateTextBean templateText) {
            mIntent.putExtra(EXTRA_TEMPLATE_MESSAGE_CONTENT, templateText);
            return this;
        }

        /**
         * Stored under the short key "url-params", unlike the prefixed keys above.
         */
        public Builder setExtraParams(String extraParams) {
            mIntent.putExtra(EXTRA_URL_PARAMS, extraParams);
            return this;
        }

        public EbaiEIMLaunchIntent build() {
            // Menu items are attached only here, so items added after build() never reach the
            // Intent; calling build() again re-puts the same list.
            if (mMenuItems != null) {
                mIntent.putParcelableArrayListExtra(EXTRA_MENU_ITEMS, mMenuItems);
            }
            // Checked after all setters have run; an unset or empty ID is logged and then thrown
            // as RuntimeException, so build() never returns without one.
            if (TextUtils.isEmpty(mIntent.getStringExtra(EXTRA_CONVERSATION_ID))) {
                LogMsg.buildMsg("conversation Id can not be NULL!!!").e().submit();
                throw new RuntimeException("conversation Id can not be NULL!!!");
            }
            return new EbaiEIMLaunchIntent(this);
        }
    }

    /**
     * Stored as a Serializable in each menu item's Bundle under KEY_TYPE.
     */
    public enum MenuType {

        CALL_USER, CALL_KNIGHT, CALL_NAPOS, CALL_EBAI, CALL_SERVICE, OTHER
    }

    private EbaiEIMLaunchIntent(Builder builder) {
        this.mBuilder = builder;
    }

    /**
     * Returns the Builder's own Intent, not a copy. A non-Activity context such as the application
     * context cannot start an activity without a new task, so FLAG_ACTIVITY_NEW_TASK is added.
     * addFlags ORs bits in, so repeated calls have no further effect, and the component is reset
     * to EbaiIMActivity each time.
     */
    public Intent intent(Context context) {
        Intent intent = mBuilder.mIntent;
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.setComponent(new ComponentName(context, EbaiIMActivity.class));
        return intent;
    }

    public void launch(Context context) throws ServiceNotConnectException {
        // The ABI check comes first and ends the launch with a log and a toast; the toast uses the
        // app-wide context, not the caller's.
        if (!DeviceUtil.checkAbiValid()) {
            LogMsg.buildMsg("本机型暂不支持该功能").e().submit();
            UI.showToast(AppContext.singleton().getContext(), "本机型暂不支持该功能");
            return;
        }
        // An Intent without a version extra counts as SDK 1.0. Because && binds tighter than ||,
        // each version is paired with its own switch. Example: version SDK_2_0 with useIM2() false
        // matches the first clause, so the failure is logged and nothing starts. A version equal
        // to neither constant passes.
        final int imVersion = intent(context).getIntExtra(EXTRA_IM_VERSION, EIMSdkVer.SDK_1_0.version);
        if (imVersion == EIMSdkVer.SDK_2_0.version && !EIMGrayConfig.useIM2() ||
            imVersion == EIMSdkVer.SDK_1_0.version && !EIMGrayConfig.useIM1()) {
            LogMsg.buildMsg("enter_conv2_fail version: " + imVersion + ", useIm2: " + EIMGrayConfig.useIM2() + ", useIm1: " + EIMGrayConfig.useIM1()).e().submit();
            return;
        }
        LogMsg.buildMsg("EIMLaunchIntent launch").submit();
        // intent(context) runs a second time here and returns the same Intent, already flagged and
        // targeted by the call above.
        context.startActivity(intent(context));
    }


    /**
     * The only way to get a Builder, since its constructor is private.
     */
    public static Builder builder() {
        return new Builder();
    }
}

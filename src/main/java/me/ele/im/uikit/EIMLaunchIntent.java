/*
 * Builds the Intent that opens the chat screen, LIMActivity, and starts it. Callers get a Builder
 * from builder(), and its setters write options straight into one Intent as extras, keyed by the
 * string constants below. Menu and extra-panel items are instead collected in lists and attached
 * only in build(). build() rejects a missing or empty conversation id and wraps the Builder in an
 * EIMLaunchIntent, then intent() points that same Intent at LIMActivity and launch() starts it
 * unless the device ABI check fails. A separate static listener slot lets updateCustomData pass a
 * fresh Bundle to whatever was registered through setUpdateCustonBundleListener.
 */
package me.ele.im.uikit;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;

import java.util.ArrayList;

import me.ele.im.base.EIMRoleModel;
import me.ele.im.base.log.LogMsg;
import me.ele.im.base.message.EIMMessage;
import me.ele.im.base.utils.AppContext;
import me.ele.im.base.utils.DeviceUtil;
import me.ele.im.limoo.activity.LIMActivity;
import me.ele.im.limoo.activity.LIMMenuCallback;
import me.ele.im.uikit.internal.UI;
import me.ele.im.uikit.message.callback.EIMMsgCallback;
import me.ele.im.uikit.message.callback.EIMMsgTransmitCallback;
import me.ele.im.uikit.message.model.IMCardOderInfo;
import me.ele.im.uikit.message.model.ReminderMessageBean;
import me.ele.im.uikit.message.model.ShopInfoBean;
import me.ele.im.uikit.message.model.TemplateTextBean;

public class EIMLaunchIntent {
    /**
     * Extra keys under which the Builder setters store launch options; the receiving screen must
     * read each one with the same string and the same value type written here. Some keys have no
     * setter in this Builder, for example EXTRA_EIM_USER_ID, EXTRA_IM_SCENE and
     * EXTRA_IM_CHAT_TYPE.
     */
    public static final String EXTRA_EIM_USER_ID = "me.ele.im.extra.EIM_USER_ID";
    public static final String EXTRA_IM_SCENE = "me.ele.im.extra.SCENE";
    public static final String EXTRA_IM_CHAT_TYPE = "me.ele.im.extra.CHAT_TYPE";
    public static final String EXTRA_IM_LIMOO_EXT = "me.ele.im.extra.LIMOO_EXT";
    public static final String EXTRA_IM_VERSION = "me.ele.im.extra.IM_VERSION";
    public static final String EXTRA_MSG_SCHEME_CALLBACK = "me.ele.im.extra.CUSTOM_MSG_CALLBACK";
    public static final String EXTRA_BE_FORCE_SHOW_TITLE = "me.ele.im.extra.be.force.show.TITLE";

    public static final String EXTRA_CONVERSATION_TYPE = "me.ele.im.extra.CONVERSATION_TYPE";
    public static final String EXTRA_CONVERSATION_ID = "me.ele.im.extra.CONVERSATION_ID";
    public static final String EXTRA_INDUSTRY_TYPE = "me.ele.im.extra.INDUSTRY_TYPE";
    public static final String EXTRA_TRACKER_CALLBACK = "me.ele.im.extra.TRACKER_CALLBACK";
    public static final String EXTRA_CLASS_LOADER = "me.ele.im.extra.CLASS_LOADER";
    public static final String EXTRA_MENU_CALLBACK = "me.ele.im.extra.MENU_CALLBACK";
    public static final String EXTRA_PANEL_CALLBACK = "me.ele.im.extra.PANEL_CALLBACK";
    public static final String EXTRA_NAVIGATION_CALLBACK = "me.ele.im.extra.NAVIGATION_CALLBACK";
    public static final String EXTRA_AVATAR_CALLBACK = "me.ele.im.extra.AVATAR_CALLBACK";
    public static final String EXTRA_AVATAR_CALLBACK_EX = "me.ele.im.extra.AVATAR_CALLBACK_EX";
    public static final String EXTRA_ANNOUNCEMNET_CALLBACK = "me.ele.im.extra.ANNOUNCEMNET_CALLBACK_EX";
    public static final String EXTRA_EXTRA_PANEL_ITEMS = "me.ele.im.extra.PANEL_ITEMS";
    public static final String EXTRA_LMAGEX_SCENE_NAME = "me.ele.im.extra.LMAGEX_SCENE_NAME";
    public static final String EXTRA_EFS_CREDENTIALS_PROVIDER = "me.ele.im.extra.EFS_CREDENTIALS_PROVIDER";

    /**
     * EXTRA_MENU_ITEMS and EXTRA_EXTRA_PANEL_ITEMS above are written only in build(), as
     * ArrayLists of Bundles, and never by a setter.
     */
    public static final String EXTRA_MENU_ITEMS = "me.ele.im.extra.MENU_ITEMS";
    public static final String EXTRA_LEGACY_TITLE_BAR = "me.ele.im.extra.LEGACY_TITLE_BAR";
    public static final String EXTRA_MEMBER_STATUS_ADAPTER = "me.ele.im.extra.MEMBER_STATUS_ADAPTER";
    public static final String EXTRA_FIXED_PHRASES = "me.ele.im.extra.FIXED_PHRASES";
    public static final String EXTRA_LOAD_PHRASE_CALLBACK = "me.ele.im.extra.LOAD_PHRASE_CALLBACK";
    public static final String EXTRA_FIXED_PHRASES_LOADER = "me.ele.im.extra.FIXED_PHRASES_LOADER";
    public static final String EXTRA_BRAND_BOTTOM_LOADER = "me.ele.im.extra.EXTRA_BRAND_BOTTOM_LOADER";
    public static final String EXTRA_COMMON_LOADER = "me.ele.im.extra.EXTRA_COMMON_LOADER";
    public static final String EXTRA_ENTER_CONVERSATION_MOMENT_LOADER = "me.ele.im.extra.USER_ENTER_CONVERSATION_MOMENT_LOADER";
    public static final String EXTRA_USER_RANK_LOADER = "me.ele.im.extra.USER_RANK_LOADER";
    public static final String EXTRA_CUSTOM_PHRASES_COUNT = "me.ele.im.extra.CUSTOM_PHRASES_COUNT";
    public static final String EXTRA_GROUP_KICKOUT_CALLBACK = "me.ele.im.extra.GROUP_KICKOUT_CALLBACK";
    public static final String EXTRA_REFRESH_COUNT = "me.ele.im.extra.REFRESH_COUNT";
    public static final String EXTRA_SHOW_PHRASE_PANEL = "me.ele.im.extra.SHOW_PHRASE_PANEL";
    public static final String EXTRA_SHOW_EXTENSION_ICON = "me.ele.im.extra.SHOW_EXTENSION_ICON";
    public static final String EXTRA_SHOW_PHRASE_ICON = "me.ele.im.extra.SHOW_PHRASE_ICON";
    public static final String EXTRA_MESSAGING_ENABLE = "me.ele.im.extra.MESSAGING_ENABLE";
    public static final String EXTRA_MESSAGING_RECEIVER_ENABLE = "me.ele.im.extra.MESSAGING_RECEIVER_ENABLE";
    public static final String EXTRA_MESSAGING_DISABLE_INFO = "me.ele.im.extra.MESSAGING_DISABLE_INFO";
    public static final String EXTRA_MESSAGE_SELF_SHOW_NAME = "me.ele.im.extra.EXTRA_MESSAGE_SELF_SHOW_NAME";
    public static final String EXTRA_MESSAGE_OTHER_SHOW_NAME = "me.ele.im.extra.EXTRA_MESSAGE_OTHER_SHOW_NAME";
    public static final String EXTRA_MESSAGE_ROLE_NAME = "me.ele.im.extra.EXTRA_MESSAGE_ROLE_NAME";
    public static final String EXTRA_MESSAGE_ROLE_TYPE = "me.ele.im.extra.EXTRA_MESSAGE_ROLE_TYPE";
    public static final String EXTRA_NO_SEND_NOTICE_TIMEOUT = "me.ele.im.extra.EXTRA_NO_SEND_NOTICE_TIMEOUT";
    public static final String EXTRA_NO_REPLAY_NOTICE_TIMEOUT = "me.ele.im.extra.EXTRA_NO_REPLAY_NOTICE_TIMEOUT";
    public static final String EXTRA_REQUEST_PARAMS = "me.ele.im.extra.EXTRA_REQUEST_PARAMS";
    public static final String EXTRA_TOOL_BAR_LOADER = "me.ele.im.extra.TOOL_BAR_LOADER";
    public static final String EXTRA_PRESALE_TOOL_BAR_LOADER = "me.ele.im.extra.PRESALE_TOOL_BAR_LOADER";
    public static final String EXTRA_GROUP_ACTIVITY_TOOL_BAR_LOADER = "me.ele.im.extra.EXTRA_GROUP_ACTIVITY_TOOL_BAR_LOADER";
    public static final String EXTRA_COUPONS_TOOL_BAR_LOADER = "me.ele.im.extra.COUPONS_TOOL_BAR_LOADER";
    public static final String EXTRA_MEMBERSHIP_TOOL_BAR_LOADER = "me.ele.im.extra.EXTRA_MEMBERSHIP_TOOL_BAR_LOADER";
    public static final String EXTRA_SHOW_ROLE_IN_NICKNAME = "me.ele.im.extra.SHOW_ROLE_IN_NICKNAME";
    /**
     * setShowIndicators stores the string "true" or "false" here rather than a boolean, so this
     * key must be read with getStringExtra.
     */
    public static final String EXTRA_CAN_SHOW_INDICATORS = "me.ele.im.extra.EXTRA_CAN_SHOW_INDICATORS";
    public static final String EXTRA_SHOW_AT_PANEL = "me.ele.im.extra.SHOW_AT_PANEL";
    public static final String EXTRA_SHOW_AT_ROLE = "me.ele.im.extra.SHOW_AT_ROLE";
    public static final String EXTRA_HIDE_INPUT_BAR_LAYOUT = "me.ele.im.extra.HIDE_INPUT_BAR_LAYOUT";
    public static final String KEY_BOARD_OPERATE_TYPE = "me.ele.im.action.keyboard.oprate";

    /**
     * Keys inside the per-item Bundles, not top-level extras: addMenuItem fills KEY_ID,
     * KEY_ACTION, KEY_ICON, KEY_TITLE, KEY_OVERFLOW, KEY_TYPE and KEY_TIPS, and setCloseButton
     * uses KEY_ICON inside its own Bundle.
     */
    public static final String KEY_ID = "me.ele.im.action.ID";
    public static final String KEY_ICON = "me.ele.im.action.ICON";
    public static final String KEY_TITLE = "me.ele.im.action.TITLE";
    public static final String KEY_TIPS = "me.ele.im.action.TIPS";
    public static final String KEY_TYPE = "me.ele.im.action.TYPE";
    public static final String EXTRA_SHOW_TITLE_BAR_IMAGE_URL = "me.ele.im.extra.bar.image.url";
    public static final String KEY_ACTION = "me.ele.im.action.ACTION";
    public static final String KEY_OVERFLOW = "me.ele.im.action.OVERFLOW";
    /**
     * Keys inside each extra-panel item Bundle built by addExtraPanelItem; all three values are
     * Strings, including the icon.
     */
    public static final String KEY_EXTRA_PANEL_TEXT = "me.ele.im.extra.panel_TEXT";
    public static final String KEY_EXTRA_PANEL_ACTION = "me.ele.im.extra.panel_ACTION";
    public static final String KEY_EXTRA_PANEL_ICON = "me.ele.im.extra.panel_ICON";
    public static final String EXTRA_TITLE = "me.ele.im.extra.TITLE";
    public static final String EXTRA_SUB_TITLE = "me.ele.im.extra.SUB_TITLE";
    public static final String EXTRA_INPUT_HINT_TEXT = "me.ele.im.extra.INPUT_HINT_TEXT";
    public static final String EXTRA_CLOSE_BUTTON = "me.ele.im.extra.CLOSE_BUTTON";
    public static final String EXTRA_OVERFLOW_ICON = "me.ele.im.extra.OVERFLOW_ICON";
    public static final String EXTRA_CUSTOM_DATA = "me.ele.im.extra.CUSTOM_DATA";
    public static final String EXTRA_L_MENU_CALLBACK = "me.ele.im.extra.LMENU_CALLBACK";
    public static final String EXTRA_BE_FORBIDDEN_INVALID = "me.ele.im.extra.be.Forbidden.Invalid";
    /**
     * Unlike the other keys, this one has no package-style prefix; setExtraParams writes a raw
     * String under it.
     */
    public static final String EXTRA_URL_PARAMS = "url-params";
    public static final String KEY_SCROLL_TO_MSG = "me.ele.im.extra.key_scroll_to_msg";
    public static final String KEY_LOCATE_MSG = "me.ele.im.extra.key_locate_msg";

    /**
     * setBannerViewImpl writes a class name under EXTRA_BANNER_VIEW_IMPL; EXTRA_ANNOUNCE_VIEW_IMPL
     * has no setter in this Builder.
     */
    public static final String EXTRA_BANNER_VIEW_IMPL = "me.ele.im.extra.BANNER_VIEW_IMPL";
    public static final String EXTRA_ANNOUNCE_VIEW_IMPL = "me.ele.im.extra.ANNOUNCE_VIEW_IMPL";

    /**
     * setMessageAdapter, setImageLoaderAdapter and setBitmapLoaderAdapter write class names under
     * three of these adapter keys; the rest are not written by this Builder.
     */
    public static final String EXTRA_MESSAGE_ADAPTER = "me.ele.im.extra.MESSAGE_ADAPTER";
    public static final String EXTRA_IMAGE_LOADER_ADAPTER = "me.ele.im.extra.IMAGE_LOADER_ADAPTER";
    public static final String EXTRA_AVATOR_IMAGE_LOADER_ADAPTER = "me.ele.im.extra.AVATOR_IMAGE_LOADER_ADAPTER";
    public static final String EXTRA_BITMAP_LOADER_ADAPTER = "me.ele.im.extra.BITMAP_LOADER_ADAPTER";
    public static final String EXTRA_FIRST_ENTER_ADAPTER = "me.ele.im.extra.FIRST_ENTER_ADAPTER";
    public static final String EXTRA_MIST_LOADER_ADAPTER = "me.ele.im.extra.MIST_LOADER_ADAPTER";
    public static final String EXTRA_PERMISSION_VIEW_CALLBACK = "me.ele.im.extra.PERMISSION_VIEW_CALLBACK";
    public static final String EXTRA_LONG_CLICK_MENU_ITEM_CALLBACK = "me.ele.im.extra.LONG_CLICK_MENU_ITEM_CALLBACK";
    public static final String EXTRA_COMMON_CLICK_ACTION_LISTENER = "me.ele.im.extra.COMMON_CLICK_ACTION_LISTENER";
    public static final String EXTRA_LONG_CLICK_MENU_ITEMS = "me.ele.im.extra.LONG_CLICK_MENU_ITEMS";
    public static final String EXTRA_AI_MENU_CLICK = "me.ele.im.extra.AI_MENU_CLICK";
    public static final String EXTRA_AI_OPERATE_LOADER = "me.ele.im.extra.AI_OPERATE_LOADER";
    public static final String EXTRA_AI_TOAST_SHOW = "me.ele.im.extra.AI_TOAST_SHOW";

    /**
     * The key string ends with a space, so any reader must use this constant rather than retyping
     * the literal.
     */
    public static final String EXTRA_MESSAGE_LISTVIEW_ADAPTER = "me.ele.im.extra.MESSAGE_LISTVIEW_ADAPTER ";

    public static final String EXTRA_SHOW_POP = "me.ele.im.extra.SHOW_POP";
    public static final String EXTRA_MSG_FORWARD_CALLBACK = "me.ele.im.extra.MSG_FORWARD_CALLBACK";

    /**
     * setCardMessageCallBack writes a class name under EXTRA_CARD_MESSAGE_CLICK. The content keys
     * receive bean objects from setCardMessageContent, setShopInfo, setIMCardOderInfo and
     * setTemplateTextMessage.
     */
    public static final String EXTRA_CARD_MESSAGE_CLICK = "me.ele.im.extra.CARD_MESSAGE_CLICK";
    public static final String EXTRA_CARD_MESSAGE_CONTENT = "me.ele.im.extra.CARD_MESSAGE_CONTENT";
    public static final String EXTRA_SHOPINFO_MESSAGE_CONTENT = "me.ele.im.extra.SHOPINFO_MESSAGE_CONTENT";
    public static final String EXTRA_IMCARDODERINFO_MESSAGE_CONTENT = "me.ele.im.extra.IMCARDODERINFO_MESSAGE_CONTENT";
    public static final String EXTRA_TEMPLATE_MESSAGE_CONTENT = "me.ele.im.extra.TEMPLATE_TEXT_MESSAGE_CONTENT";

    /**
     * Of these three keys, only EXTRA_SHOW_SHORT_CUT_BAR has a setter here (setShowShortCut); the
     * loader and listener keys are not written by this Builder.
     */
    public static final String EXTRA_SHOW_SHORT_CUT_BAR = "me.ele.im.extra.SHOW_SHORT_CUT_BAR";
    public static final String EXTRA_SHORT_CUT_DATA_LOADER = "me.ele.im.extra.SHORT_CUT_DATA_LOADER";
    public static final String EXTRA_SHORT_CUT_CLICK_LISTENER = "me.ele.im.extra.SHORT_CUT_CLICK_LISTENER";

    public static final String EXTRA_SPEECH_RECOGNIZER_LOADER = "me.ele.im.extra.SPEECH_RECOGNIZER_LOADER";
    public static final String EXTRA_RAIL_VIEW_IMPL = "me.ele.im.extra.RAIL_VIEW_IMPL";
    public static final String EXTRA_RAIL_DATA = "me.ele.im.extra.RAIL_DATA";
    public static final String EXTRA_LEAVE_INFO_PHONE = "me.ele.im.extra.LEAVE_INFO_PHONE";
    public static final String EXTRA_EXTENSION_BOX_LOADER = "me.ele.im.extra.EXTENSION_BOX_LOADER";
    public static final String EXTRA_SHARDING_KEY = "me.ele.im.extra.SHARDING_KEY";

    /**
     * Holds the Builder whose Intent intent() hands out. The Intent is reached through this
     * reference, not copied, so later calls on the same Builder change what intent() returns.
     */
    private Builder mBuilder;

    private EIMLaunchIntent(Builder builder) {
        mBuilder = builder;
    }

    /**
     * Starts the chat screen from the given context. When DeviceUtil.checkAbiValid() reports the
     * device as unsupported, it logs an error, shows a toast through the application context from
     * AppContext rather than the passed context, and returns without starting anything, so the
     * caller gets no exception in that case.
     */
    public void launch(Context context) throws ServiceNotConnectException {
        if (!DeviceUtil.checkAbiValid()) {
            LogMsg.buildMsg("本机型暂不支持该功能").e().submit();
            UI.showToast(AppContext.singleton().getContext(), "本机型暂不支持该功能");
            return;
        }
        LogMsg.buildMsg("EIMLaunchIntent launch").submit();
        // intent(context) runs here on each launch because the flags it adds depend on whether
        // this particular context is an Activity.
        context.startActivity(intent(context));
    }

    /**
     * Returns the Builder's own Intent, not a copy, after setting the component and, if needed,
     * the new-task flag. Repeated calls keep changing that one object, so a FLAG_ACTIVITY_NEW_TASK
     * added for a non-Activity context stays set on later calls made with an Activity.
     */
    public Intent intent(Context context) {
        Intent intent = mBuilder.mIntent;
        // Starting an activity from a non-Activity context such as an Application or a Service
        // requires FLAG_ACTIVITY_NEW_TASK, or startActivity throws.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        // The target is always LIMActivity, and ComponentName takes the package name from the
        // given context.
        intent.setComponent(new ComponentName(context, LIMActivity.class));
        return intent;
    }

    /**
     * Menu item categories. addMenuItem stores the chosen value with putSerializable under
     * KEY_TYPE, and every overload without a type parameter passes OTHER.
     */
    public enum MenuType {
        CALL_USER,
        CALL_KNIGHT,
        CALL_NAPOS,
        CALL_EBAI,
        CALL_SERVICE,
        OTHER,
    }

    /**
     * Collects launch options and can only be obtained through EIMLaunchIntent.builder(), because
     * its constructor is private. Setters write into mIntent at once, so a second call for the
     * same key keeps only the last value, while menu and panel items pile up in call order until
     * build().
     */
    public static class Builder {
        /**
         * The one Intent that every setter writes into and that build(), intent() and launch()
         * later use.
         */
        private final Intent mIntent = new Intent();
        /**
         * Created on the first addMenuItem or addExtraPanelItem call and left null otherwise, so
         * build() attaches a list only when at least one item was added.
         */
        private ArrayList<Bundle> mMenuItems;
        private ArrayList<Bundle> mExtraPanelItems;

        private Builder() {
        }

        public Builder setImVersion(int imVersion) {
            mIntent.putExtra(EXTRA_IM_VERSION, imVersion);
            return this;
        }

        public Builder setMessageReceiverEnable(boolean enable) {
            mIntent.putExtra(EXTRA_MESSAGING_RECEIVER_ENABLE, enable);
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

        public Builder setLocateMsg(EIMMessage msg) {
            mIntent.putExtra(KEY_LOCATE_MSG, msg);
            return this;
        }

        /**
         * Wraps the bitmap in a Bundle under KEY_ICON before storing it, whereas setOverflowIcon
         * stores the Bitmap directly; readers must unwrap EXTRA_CLOSE_BUTTON as a Bundle.
         */
        public Builder setCloseButton(Bitmap icon) {
            Bundle bundle = new Bundle();
            bundle.putParcelable(KEY_ICON, icon);
            mIntent.putExtra(EXTRA_CLOSE_BUTTON, bundle);
            return this;
        }

        public Builder setOverflowIcon(Bitmap icon) {
            mIntent.putExtra(EXTRA_OVERFLOW_ICON, icon);
            return this;
        }

        /**
         * Only the class name from getName() goes into the Intent, not an instance, and a null
         * argument throws NullPointerException here. Every other Class-taking setter below follows
         * the same pattern.
         */
        public Builder setLMenuCallback(Class<? extends LIMMenuCallback> menuCallback) {
            mIntent.putExtra(EXTRA_L_MENU_CALLBACK, menuCallback.getName());
            return this;
        }

        /**
         * These shorthand overloads all delegate to the seven-argument addMenuItem. The id-based
         * ones pass an empty action, the action-based one passes id -1, and a missing type or tips
         * defaults to MenuType.OTHER or an empty string.
         */
        public Builder addMenuItem(int id, Bitmap icon, String title, boolean overflow, String tips) {
            return addMenuItem(id, "", icon, title, overflow, MenuType.OTHER, tips);
        }

        public Builder addMenuItem(int id, Bitmap icon, String title, boolean overflow) {
            return addMenuItem(id, "", icon, title, overflow, MenuType.OTHER, "");
        }

        public Builder addMenuItem(String action, Bitmap icon, String title, boolean overflow) {
            return addMenuItem(-1, action, icon, title, overflow, MenuType.OTHER, "");
        }

        public Builder addMenuItem(int id, Bitmap icon, String title, boolean overflow, MenuType type) {
            return addMenuItem(id, "", icon, title, overflow, type, "");
        }

        /**
         * Appends one menu item as a Bundle holding all seven values, so every item carries every
         * key even when it was defaulted. For example, addMenuItem("act", icon, "T", false) stores
         * id -1, action "act", type OTHER and tips "".
         */
        public Builder addMenuItem(int id, String action, Bitmap icon, String title, boolean overflow, MenuType type, String tips) {
            if (mMenuItems == null) {
                mMenuItems = new ArrayList<>();
            }
            Bundle bundle = new Bundle();
            bundle.putInt(KEY_ID, id);
            bundle.putString(KEY_ACTION, action);
            bundle.putParcelable(KEY_ICON, icon);
            bundle.putString(KEY_TITLE, title);
            bundle.putBoolean(KEY_OVERFLOW, overflow);
            bundle.putSerializable(KEY_TYPE, type);
            bundle.putString(KEY_TIPS, tips);
            mMenuItems.add(bundle);
            return this;
        }

        /**
         * Appends one extra-panel item; as with menu items, the list reaches the Intent only when
         * build() runs.
         */
        public Builder addExtraPanelItem(String text, String action, String icon) {
            if (mExtraPanelItems == null) {
                mExtraPanelItems = new ArrayList<>();
            }
            Bundle bundle = new Bundle();
            bundle.putString(KEY_EXTRA_PANEL_TEXT, text);
            bundle.putString(KEY_EXTRA_PANEL_ACTION, action);
            bundle.putString(KEY_EXTRA_PANEL_ICON, icon);
            mExtraPanelItems.add(bundle);
            return this;
        }

        public Builder setCustomData(Bundle customData) {
            mIntent.putExtra(EXTRA_CUSTOM_DATA, customData);
            return this;
        }

        public Builder setBannerViewImpl(Class<? extends EIMBannerView> banner) {
            mIntent.putExtra(EXTRA_BANNER_VIEW_IMPL, banner.getName());
            return this;
        }

        public Builder setImageLoaderAdapter(Class<? extends EIMImageLoaderAdapter> imageLoaderAdapterClz) {
            mIntent.putExtra(EXTRA_IMAGE_LOADER_ADAPTER, imageLoaderAdapterClz.getName());
            return this;
        }

        public Builder setBitmapLoaderAdapter(Class<? extends EIMBitmapLoaderAdapter> bitmapLoaderAdapterClz) {
            mIntent.putExtra(EXTRA_BITMAP_LOADER_ADAPTER, bitmapLoaderAdapterClz.getName());
            return this;
        }

        public Builder setMessageAdapter(Class<? extends EIMessageAdapter> messageAdapterClz) {
            mIntent.putExtra(EXTRA_MESSAGE_ADAPTER, messageAdapterClz.getName());
            return this;
        }

        public Builder setMemberStatusListener(Class<? extends EIMemberStatusListener> memberStatusListener) {
            mIntent.putExtra(EXTRA_MEMBER_STATUS_ADAPTER, memberStatusListener.getName());
            return this;
        }

        public Builder setFixedPhrases(ArrayList<String> phrases) {
            mIntent.putStringArrayListExtra(EXTRA_FIXED_PHRASES, phrases);
            return this;
        }

        public Builder setCustomPhrasesCount(int count) {
            mIntent.putExtra(EXTRA_CUSTOM_PHRASES_COUNT, count);
            return this;
        }

        public Builder setShowPhrasePanel(boolean show) {
            mIntent.putExtra(EXTRA_SHOW_PHRASE_PANEL, show);
            return this;
        }

        public Builder setShowShortCut(boolean show) {
            mIntent.putExtra(EXTRA_SHOW_SHORT_CUT_BAR, show);
            return this;
        }


        public Builder setShowAtPanel(boolean show) {
            mIntent.putExtra(EXTRA_SHOW_AT_PANEL, show);
            return this;
        }

        public Builder setForceShowTitle(boolean forceShowTitle) {
            mIntent.putExtra(EXTRA_BE_FORCE_SHOW_TITLE, forceShowTitle);
            return this;
        }

        /**
         * Writes the enable flag and its explanatory text together, so disableInfo is stored even
         * when messagingEnable is true.
         */
        public Builder setMessagingEnable(boolean messagingEnable, String disableInfo) {
            mIntent.putExtra(EXTRA_MESSAGING_ENABLE, messagingEnable);
            mIntent.putExtra(EXTRA_MESSAGING_DISABLE_INFO, disableInfo);
            return this;
        }


        public Builder setHideInputBarLayout(boolean hideInputBar) {
            mIntent.putExtra(EXTRA_HIDE_INPUT_BAR_LAYOUT, hideInputBar);
            return this;
        }

        /**
         * The only setter for EXTRA_CONVERSATION_ID, which build() requires to be non-empty;
         * setConversation("", 1), for example, still makes build() throw.
         */
        public Builder setConversation(String conversationId, int conversationType) {
            mIntent.putExtra(EXTRA_CONVERSATION_ID, conversationId);
            mIntent.putExtra(EXTRA_CONVERSATION_TYPE, conversationType);
            return this;
        }

        public Builder setIndustryType(String industryType) {
            mIntent.putExtra(EXTRA_INDUSTRY_TYPE, industryType);
            return this;
        }

        @Deprecated
        public Builder setTrackerCallback(Class<? extends EIMTrackerCallback> clz) {
            mIntent.putExtra(EXTRA_TRACKER_CALLBACK, clz.getName());
            return this;
        }

        public Builder setClassLoader(Class<? extends EIMClassLoader> clz) {
            mIntent.putExtra(EXTRA_CLASS_LOADER, clz.getName());
            return this;
        }

        public Builder setMenuCallback(Class<? extends EIMMenuCallback> clz) {
            mIntent.putExtra(EXTRA_MENU_CALLBACK, clz.getName());
            return this;
        }

        public Builder setPanelCallback(Class<? extends EIMPanelCallback> clz) {
            mIntent.putExtra(EXTRA_PANEL_CALLBACK, clz.getName());
            return this;
        }

        public Builder setNavigationCallback(Class<? extends EIMNavigationCallback> clz) {
            mIntent.putExtra(EXTRA_NAVIGATION_CALLBACK, clz.getName());
            return this;
        }

        public Builder setAvatarCallback(Class<? extends EIMAvatarCallback> clz) {
            mIntent.putExtra(EXTRA_AVATAR_CALLBACK, clz.getName());
            return this;
        }

        public Builder setAvatarExCallback(Class<? extends EIMAvatarExCallback> clz) {
            mIntent.putExtra(EXTRA_AVATAR_CALLBACK_EX, clz.getName());
            return this;
        }

        public Builder setGroupKickoutAndDissmisCallback(Class<? extends EIMGroupKickoutCallback> clz) {
            mIntent.putExtra(EXTRA_GROUP_KICKOUT_CALLBACK, clz.getName());
            return this;
        }

        public Builder setMsgCallback(Class<? extends EIMMsgCallback> clz) {
            mIntent.putExtra(EXTRA_MSG_SCHEME_CALLBACK, clz.getName());
            return this;
        }

        public Builder setMessageTransmitCallback(Class<? extends EIMMsgTransmitCallback> clz) {
            mIntent.putExtra(EXTRA_MSG_FORWARD_CALLBACK, clz.getName());
            return this;
        }

        public Builder setCardMessageCallBack(Class<? extends EIMCardMessage> clz) {
            mIntent.putExtra(EXTRA_CARD_MESSAGE_CLICK, clz.getName());
            return this;
        }

        public Builder setCardMessageContent(ReminderMessageBean bean) {
            mIntent.putExtra(EXTRA_CARD_MESSAGE_CONTENT, bean);
            return this;
        }

        public Builder setRefreshCount(int count) {
            mIntent.putExtra(EXTRA_REFRESH_COUNT, count);
            return this;
        }

        /**
         * A null model is ignored and leaves any earlier role extras untouched; otherwise all four
         * values are read from the model's getters and overwrite the previous ones.
         */
        public Builder setRoleInfo(EIMRoleModel eimRoleModel) {
            if (eimRoleModel == null) {
                return this;
            }
            mIntent.putExtra(EXTRA_MESSAGE_SELF_SHOW_NAME, eimRoleModel.getSelfShowName());
            mIntent.putExtra(EXTRA_MESSAGE_OTHER_SHOW_NAME, eimRoleModel.getOtherShowName());
            mIntent.putExtra(EXTRA_MESSAGE_ROLE_NAME, eimRoleModel.getRoleName());
            mIntent.putExtra(EXTRA_MESSAGE_ROLE_TYPE, eimRoleModel.getRoleType());
            return this;
        }

        public Builder setShowSelfNickname(boolean show) {
            // Uses a literal key with no constant and stores the string "true" or "false" rather
            // than a boolean, so a reader needs getStringExtra with exactly this key.
            mIntent.putExtra("imsdk_can_self_show_name", show ? "true" : "false");
            return this;
        }

        public Builder setShowIndicators(boolean show) {
            mIntent.putExtra(EXTRA_CAN_SHOW_INDICATORS, show ? "true" : "false");
            return this;
        }

        /**
         * Both notice timeouts are stored as long extras; a reader using getIntExtra on these keys
         * would get its default value instead.
         */
        public Builder setNoSendNoticeTimeout(long timeout) {
            mIntent.putExtra(EXTRA_NO_SEND_NOTICE_TIMEOUT, timeout);
            return this;
        }

        public Builder setNoReplayNoticeTimeout(long timeout) {
            mIntent.putExtra(EXTRA_NO_REPLAY_NOTICE_TIMEOUT, timeout);
            return this;
        }

        public Builder setShardingKey(String shardingKey) {
            mIntent.putExtra(EXTRA_SHARDING_KEY, shardingKey);
            return this;
        }

        public Builder setMessageListViewAdapter(Class<? extends EIMMessageListViewAdapter> messageListViewAdapter) {
            mIntent.putExtra(EXTRA_MESSAGE_LISTVIEW_ADAPTER, messageListViewAdapter.getName());
            return this;
        }

        public Builder setShopInfo(ShopInfoBean bean) {
            mIntent.putExtra(EXTRA_SHOPINFO_MESSAGE_CONTENT, bean);
            return this;
        }

        public Builder setIMCardOderInfo(IMCardOderInfo bean) {
            mIntent.putExtra(EXTRA_IMCARDODERINFO_MESSAGE_CONTENT, bean);
            return this;
        }

        public Builder setTemplateTextMessage(TemplateTextBean bean) {
            mIntent.putExtra(EXTRA_TEMPLATE_MESSAGE_CONTENT, bean);
            return this;
        }

        public Builder setExtraParams(String extraParams) {
            mIntent.putExtra(EXTRA_URL_PARAMS, extraParams);
            return this;
        }

        /**
         * Attaches the menu and panel lists, if either was created, before checking the
         * conversation id. build() may run more than once, and each call returns a new
         * EIMLaunchIntent that shares the same Intent.
         */
        public EIMLaunchIntent build() {
            if (mMenuItems != null) {
                mIntent.putParcelableArrayListExtra(EXTRA_MENU_ITEMS, mMenuItems);
            }
            if (mExtraPanelItems != null) {
                mIntent.putParcelableArrayListExtra(EXTRA_EXTRA_PANEL_ITEMS, mExtraPanelItems);
            }
            // If setConversation was never called, getStringExtra returns null, and
            // TextUtils.isEmpty treats null and "" alike, so both cases log an error and throw
            // RuntimeException.
            if (TextUtils.isEmpty(mIntent.getStringExtra(EXTRA_CONVERSATION_ID))) {
                LogMsg.buildMsg("conversation Id can not be NULL!!!").e().submit();
                throw new RuntimeException("conversation Id can not be NULL!!!");
            }
            return new EIMLaunchIntent(this);
        }
    }

    /**
     * Static slot shared by all instances, filled only through the protected
     * setUpdateCustonBundleListener and null until then.
     */
    private static BaseIMActivity.IUpdateCustonBundleListener mUpdateCustonBundleListener;

    protected static void setUpdateCustonBundleListener(BaseIMActivity.IUpdateCustonBundleListener mUpdateCustonBundleListener) {
        EIMLaunchIntent.mUpdateCustonBundleListener = mUpdateCustonBundleListener;
    }

    /**
     * Passes the new custom-data Bundle to the registered listener and returns true. When data is
     * null or no listener is registered, it does nothing and returns false, so the caller can tell
     * whether the data was delivered. It is synchronized on the EIMLaunchIntent class.
     */
    public static synchronized boolean updateCustomData(Bundle data) {
        if (data != null && mUpdateCustonBundleListener != null) {
            mUpdateCustonBundleListener.onUpdateIntent(data);
            return true;
        }
        return false;
    }

    /**
     * The entry point for callers, since the constructors of both Builder and EIMLaunchIntent are
     * private; each call returns a fresh Builder with its own empty Intent.
     */
    public static Builder builder() {
        return new Builder();
    }
}

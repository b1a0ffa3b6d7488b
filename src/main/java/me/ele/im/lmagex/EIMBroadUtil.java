/*
 * Holds the string values shared by the native IM code and the LMagex page. These are action names
 * that the IApi classes return from getName, notification names for both directions, Intent extra
 * keys and a preference name. It also holds two helpers that post through LocalBroadcastManager.
 * Only the string values travel, so a sender and its receiver must use the same value; the
 * constant names are labels only. beNeedReloadEmotion is process-wide mutable state.
 */
package me.ele.im.lmagex;

import android.content.Context;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

public class EIMBroadUtil {

    /**
     * This is static and unsynchronized, so every caller in the process shares it.
     * LoadEmoticonAction sets it to false right after it has handed emoji data to the page through
     * onSuccess.
     */
    public static boolean beNeedReloadEmotion = false;
    public static final String LIMACTIVITY_INPUT_CONTENT = "limoo_input_content";
    public static final String LIMACTIVITY_INPUT_BE_SHOW_KEYBOARD = "limoo_input_be_show_keyboard";
    /**
     * These are extra keys, not Intent actions, despite the prefix. SendPhraseAction puts the
     * phrase text under the first and SendShopInfoAction puts the goods JSON under the second.
     */
    public static final String ACTION_LIMOO_SEND_PHRASE_DATA = "LIMOO_SEND_PHRASE_DATA";
    public static final String ACTION_LIMOO_SEND_SHOP_INFO_DATA = "LIMOO_SEND_SHOP_INFO_DATA";
    public static final String LIMOO_ClICK_EMOTICON_ID = "id";
    public static final String LIMOO_ClICK_EMOTICON_ICON = "iconName";
    public static final String LIMOO_ClICK_EMOTICON_NAME = "emojiName";
    public static final String PARAMS_SEND_VOICE_FILE = "LIMOO_ON_SEND_VOICE_FILE";
    public static final String PARAMS_SEND_DURATION = "LIMOO_ON_SEND_VOICE_DURATION";

    /*
     *  IMMagex to native actions
     */
    public static final String ACTION_TO_NATIVE_EMOJI_FETCH_DATA     = "LIMM2NA_Emoji_FetchData";
    /**
     * Each ACTION_TO_NATIVE_* value is the name that one IApi class returns from getName. The
     * emoji one belongs to LoadEmoticonAction, and the ones here belong to the phrase,
     * request-params and goods actions.
     */
    public static final String ACTION_TO_NATIVE_FETCH_PHRASE         = "LIMM2NA_Phrase_FetchLocal";
    public static final String ACTION_TO_NATIVE_ADD_PHRASE           = "LIMM2NA_Phrase_AddLocal";
    public static final String ACTION_TO_NATIVE_DELETE_PHRASE        = "LIMM2NA_Phrase_DeleteLocal";
    public static final String ACTION_TO_NATIVE_SEND_PHRASE          = "LIMM2NA_Phrase_Send";
    public static final String ACTION_TO_NATIVE_GET_REQUEST_PARAMS   = "LIMM2NA_Get_ReqParams";
    public static final String ACTION_TO_NATIVE_SEND_SHOP_GOODS      = "LIMM2NA_SendGoodsInfo";





    /*
     *  IMMagex to native notifications
     */
    public static final String NOTIFICATION_TO_NATIVE_CLICK_ANNOUNCE        = "LIMM2NN_Nav_ClickAnnounce";
    public static final String NOTIFICATION_TO_NATIVE_ANNOUNCE_DATA         = "LIMM2NN_Announce_Data";
    public static final String NOTIFICATION_TO_NATIVE_BOTTOM_TOP_CHANGED    = "LIMM2NN_BottomTopLine_Frame";
    public static final String NOTIFICATION_TO_NATIVE_ClICK_EMOTICON        = "LIMM2NN_Emoji_Click";
    public static final String NOTIFICATION_TO_NATIVE_DELETE_EMOTICON       = "LIMM2NN_Emoji_Delete";
    public static final String NOTIFICATION_TO_NATIVE_SEND_EMOTICON         = "LIMM2NN_Emoji_Send";
    public static final String NOTIFICATION_TO_NATIVE_PAGE_CONFIG           = "LIMM2NN_PageConfig";
    public static final String NOTIFICATION_TO_NATIVE_APPDECIDE_INFO        = "LIMM2NN_AppDecide_Info";
    public static final String NOTIFICATION_TO_NATIVE_SEND_TEXT             = "LIMM2NN_text_Send";
    public static final String NOTIFICATION_TO_NATIVE_CLICK_BUTTON          = "LIMM2NN_Click_Button";

    /*
     *  IMMagex panel notifications
     */
    public static final String NOTIFICATION_TO_NATIVE_OPEN_KEYBOARD         = "LIMM2MN_Panel_ClosePanelContainer";
    public static final String NOTIFICATION_TO_NATIVE_SWITCH_OTHER_PANEL    = "LIMM2MN_Panel_ShowPanelContainer";

    

    /*
    *  native to IMMagex notifications
    */
    public static final String NOTIFICATION_TO_MIST_CONVERSATION_UPDATE     = "LIMN2MN_Session_Update";
    public static final String NOTIFICATION_TO_MIST_NAV_CHANGED             = "LIMN2MN_Nav_Change";
    public static final String NOTIFICATION_TO_MIST_APP_DECIDE_RESPONSE     = "LIMN2MN_AppDecide_Response";
    public static final String NOTIFICATION_TO_MIST_INPUT_CLICK             = "LIMN2MN_TextView_Editing";
    public static final String NOTIFICATION_TO_MIST_INPUT_DISABLE           = "LIMN2MN_Session_Enable";
    /**
     * AddLocalPhrase and DeleteLocalPhrase post this through sendBroad after each successful
     * phrase store change.
     */
    public static final String NOTIFICATION_TO_MIST_REFRESH_PHRASE          = "LIMN2MN_Phrase_Refresh";
    public static final String NOTIFICATION_TO_MIST_ANNOUNCE_EXIST          = "LIMN2MN_Announce_Status";
    public static final String NOTIFICATION_TO_MIST_CLOSE_ANNOUNCE          = "LIMN2MN_Announce_ClickClose";
    public static final String NOTIFICATION_TO_MIST_INPUT_TEXT_CHANGED      = "LIMN2MN_Textview_Changed";
    public static final String NOTIFICATION_TO_MIST_INPUT_HEIGHT_CHANGED    = "LIMN2MN_Textview_DiffHeight";

    public static final String NOTIFICATION_TO_MIST_KEYBOARD_CHANGED        = "LIMN2MN_KeyboardHeight_Change";
    public static final String NOTIFICATION_TO_MIST_RESET_PANEL             = "LIMN2MN_Reset_Panel";
    




    /*
    *  notifications from IMMagex cards
    */
    public static final String NOTIFICATION_MIST_CARD_SCROLL_TO_LOCATION    = "IMScrollToMessageLocation";
    public static final String NOTIFICATION_MIST_CARD_UPDATE_ANNOUNCE       = "LIMOO_ClICK_FANSGROUP_BANNER";
    public static final String NOTIFICATION_MIST_CARD_CLOSE_PAGE            = "closeIMPageNotification";
    

    /*
    *  local notifications
    */
    public static final String NOTIFICATION_LOCAL_KEYBOARD_OPENED           = "LIMOO_LOCAL_KEYBOARD_OPENED";
    public static final String NOTIFICATION_LOCAL_KEYBOARD_CLOSED           = "LIMOO_LOCAL_KEYBOARD_CLOSED";
    /**
     * SendPhraseAction and SendShopInfoAction send these two with Context.sendBroadcast limited to
     * the app package, not through sendBroad. A receiver registered only with
     * LocalBroadcastManager therefore does not get them.
     */
    public static final String NOTIFICATION_LOCAL_SEND_PHRASE               = "LIMOO_LOCAL_SEND_SEND_PHRASE";
    public static final String NOTIFICATION_LOCAL_ON_SEND_VOICE             = "LIMOO_LOCAL_ON_SEND_VOICE";
    public static final String NOTIFICATION_LOCAL_ON_BEGIN_RECORD           = "LIMOO_LOCAL_ON_BEGIN_RECORD";
    public static final String NOTIFICATION_LOCAL_INSERT_AT_ROLE            = "LIMOO_LOCAL_INSERT_AT_ROLE";
    public static final String NOTIFICATION_LOCAL_SEND_SHOP_INFO            = "LIMOO_LOCAL_SEND_SHOP_INFO";





    public static final String CONFIG_KEY                                   = "FoldedMessage";

    
    public static final String PREF_NAME                                    = "EIM_Preferences";


    
    /**
     * Posts an Intent carrying only the action, with no extras, to receivers registered with
     * LocalBroadcastManager. Any exception while sending is swallowed, so the caller cannot tell
     * whether the send happened.
     */
    public static void sendBroad(Context context, String action) {
        try {
            Intent intent = new Intent(action);
            LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
        } catch (Exception e) {
        }
    }

    /**
     * Use this overload when extras are needed; the Intent is sent as given and failures are
     * discarded in the same way.
     */
    public static void sendBroad(Context context, Intent intent) {
        try {
            LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
        } catch (Exception e) {
        }
    }
}

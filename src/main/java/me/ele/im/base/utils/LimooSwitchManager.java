/*
 * Keeps feature switches for the whole process in one map keyed by the string constants below. The
 * private constructor seeds the defaults, and the lazily created instance in Holder gives access
 * to them. Each value is either a Boolean or a String, and that type decides which reader sees it.
 * getSwitchValue answers false, and getSwitchString answers the text "null", for an empty key, a
 * missing key or a value of the other type. Each static helper binds one constant to the matching
 * instance setter or getter, so callers flip or read a switch without naming its key.
 */
package me.ele.im.base.utils;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * @des 全局所有的开关进行管理
 */
public class LimooSwitchManager {
    public static final String GALLERY_SWITCH = "Gallery_switch";
    public static final String BAN_VIDEO_SWITCH = "Ban_video_switch"; //视频开关
    public static final String PHOTO_SLIDE = "Photo_slide";//图片列表滑动开关
    public static final String BAN_SEND_VIDEO_SWITCH = "Ban_send_video_switch";
    public static final String PREVENT_VIOLENT_CLICK = "Prevent_Violent_Click"; //防止暴力点击
    public static final String EMOJI_SWITCH = "Emoji_switch";
    public static final String PHRASE_SWITCH = "Phrase_switch";
    public static final String MIST_SWITCH = "mist_switch";
    public static final String NEW_AT_PANEL_SWITCH = "new_at_panel_switch";
    public static final String FIX_PHRASE_SWITCH = "fix_phrase_switch";
    public static final String SHORT_CUP_SWITCH = "short_cup_switch";
    public static final String EXTENSION_BOX_SWITCH = "extension_box_switch";
    public static final String NEW_AT_MEMBER_SWITCH = "new_at_member_switch";
    public static final String NEW_AT_MEMBER_SECOND_SWITCH = "new_at_member_second_switch";
    public static final String SPEECH_RECOGNIZE_SWITCH = "speech_recognize_switch"; //语音识别 录音
    public static final String EXTENSION_PANEL_SWITCH = "extension_panel_switch";
    public static final String USER_RANK_SWITCH = "user_rank_switch";
    public static final String SPEECH_INPUT_SWITCH = "speech_input_switch"; //是否使用语音输入 面板
    public static final String CHAIN_IM_SWITCH = "chain_im_switch"; //链路im消息开关
    public static final String OPEN_NEW_EXTENSION = "open_new_Extension"; //新的扩展功能
    public static final String ORDER_LIST = "order_list";
    public static final String OPEN_BRAND_ACCOUNT = "open_brand_account"; //打开品牌账号
    public static final String OPEN_MESSAGE_CENTER_CHAT = "open_message_center_chat"; //进入新的消息中心
    public static final String OPEN_FOLDED_MESSAGE = "open_folded_message"; //进入 消息折叠
    public static final String OPEN_MIST_TEST_TOOL = "open_mist_test_tool"; //mist调试工具
    public static final String MIST_TEST_TOOL_ENV = "mist_test_tool_env"; //mist调试工具环境
    public static final String FOLDED_MESSAGE_FIRST_SCREEN_NUM = "folded_message_first_screen_num"; //进入 消息折叠first_screen_num
    // 是否开启语音采集 的开关
    public static final String AUDIO_INPUT_ENABLE_SWITCH = "audio_input_enable_switch";


    /**
     * Keys are seeded with a Boolean, except OPEN_MESSAGE_CENTER_CHAT and
     * FOLDED_MESSAGE_FIRST_SCREEN_NUM, which start as strings; writing a key later with the other
     * setter changes its stored type.
     */
    private Map<String, Object> mSwitchMap = new HashMap<>(); //全局map维护所有的开关，通过key 进行区分

    /**
     * Private so that only Holder builds the instance; the values placed here are what the getters
     * return until a setter overwrites them.
     */
    private LimooSwitchManager() {
        mSwitchMap.put(GALLERY_SWITCH, true);
        mSwitchMap.put(BAN_VIDEO_SWITCH, true);//默认 视频不可点开
        mSwitchMap.put(PHOTO_SLIDE, false);
        mSwitchMap.put(BAN_SEND_VIDEO_SWITCH, true);
        mSwitchMap.put(PREVENT_VIOLENT_CLICK, true);
        mSwitchMap.put(EMOJI_SWITCH, true);
        mSwitchMap.put(PHRASE_SWITCH, true);
        mSwitchMap.put(MIST_SWITCH, true);
        mSwitchMap.put(NEW_AT_PANEL_SWITCH, true); //新的@面板
        mSwitchMap.put(FIX_PHRASE_SWITCH, true);
        mSwitchMap.put(SHORT_CUP_SWITCH, true);
        mSwitchMap.put(EXTENSION_BOX_SWITCH, false);
        mSwitchMap.put(NEW_AT_MEMBER_SWITCH, false);
        mSwitchMap.put(NEW_AT_MEMBER_SECOND_SWITCH, true);
        mSwitchMap.put(SPEECH_RECOGNIZE_SWITCH, true); // 默认开启
        mSwitchMap.put(SPEECH_INPUT_SWITCH, true); // 默认开启

        mSwitchMap.put(EXTENSION_PANEL_SWITCH, true);
        mSwitchMap.put(USER_RANK_SWITCH, true);
        mSwitchMap.put(CHAIN_IM_SWITCH, true);
        mSwitchMap.put(OPEN_NEW_EXTENSION, true);
        mSwitchMap.put(OPEN_BRAND_ACCOUNT, true);
        mSwitchMap.put(ORDER_LIST, true);
        // The seeded text equals the sentinel getSwitchString returns for an absent or non-string
        // value, so a reader cannot tell this default apart from an unset key.
        mSwitchMap.put(OPEN_MESSAGE_CENTER_CHAT, "null");
        mSwitchMap.put(OPEN_FOLDED_MESSAGE, true);
        mSwitchMap.put(OPEN_MIST_TEST_TOOL, true);
        mSwitchMap.put(MIST_TEST_TOOL_ENV, false);
        // Stored as text, so getSwitchValue on this key returns false; readers go through
        // getSwitchString and parse the number themselves.
        mSwitchMap.put(FOLDED_MESSAGE_FIRST_SCREEN_NUM, "1"); //进入 消息折叠,折叠第一屏展示个数
        mSwitchMap.put(AUDIO_INPUT_ENABLE_SWITCH,true);  //默认是开的
    }

    /**
     * Holder's static field is created when Holder is first initialized, which the JVM does once
     * under its class initialization lock, so every caller gets the same instance.
     */
    public static LimooSwitchManager getInstance() {
        return LimooSwitchManager.Holder.INSTANCE;
    }

    /**
     * Ignores a null or empty key; otherwise it stores the boolean boxed and replaces whatever the
     * key held, even a String. For example, setSwitchValue(FOLDED_MESSAGE_FIRST_SCREEN_NUM, true)
     * turns its "1" into a Boolean, after which getSwitchString on that key returns "null".
     */
    public void setSwitchValue(String switchKey, boolean switchValue) {
        if (mSwitchMap == null) {
            mSwitchMap = new HashMap<>(10);
        }
        if (TextUtils.isEmpty(switchKey)) {
            return;
        }
        mSwitchMap.put(switchKey, switchValue);
    }

    /**
     * A null value is stored as is; containsKey then succeeds, but the instanceof String test
     * fails, so getSwitchString returns "null" for that key.
     */
    public void setSwitchString(String switchKey, String switchValue) {
        if (mSwitchMap == null) {
            mSwitchMap = new HashMap<>(10);
        }
        if (TextUtils.isEmpty(switchKey)) {
            return;
        }
        mSwitchMap.put(switchKey, switchValue);
    }

    /**
     * The checks run in order: null map or empty key, then absent key, then non-Boolean value, and
     * each gives false. For example, an unknown key gives false at containsKey, and
     * OPEN_MESSAGE_CENTER_CHAT gives false at the type test because its value is the String
     * "null".
     */
    public boolean getSwitchValue(String switchKey) {
        if (mSwitchMap == null || TextUtils.isEmpty(switchKey)) {
            return false;
        }
        if (!mSwitchMap.containsKey(switchKey)) {
            return false;
        }
        Object value = mSwitchMap.get(switchKey);
        if (null != value && value instanceof Boolean) {
            return (Boolean) mSwitchMap.get(switchKey);
        } else {
            return false;
        }
    }

    /**
     * Returns the four-letter text "null", never a Java null, for an empty key, an absent key or a
     * stored value that is not a String, so callers compare against "null" instead of testing for
     * null.
     */
    public String getSwitchString(String switchKey) {
        if (mSwitchMap == null || TextUtils.isEmpty(switchKey)) {
            return "null";
        }
        if (!mSwitchMap.containsKey(switchKey)) {
            return "null";
        } else {
            if (mSwitchMap.get(switchKey) instanceof String){
                return (String) mSwitchMap.get(switchKey);
            }else {
                return "null";
            }
        }
    }


    /**
     * Each static helper below calls getInstance with a fixed key. Setters only change the
     * in-memory map, so values last for the life of the process and begin again from the
     * constructor defaults.
     */
    public static void setAtPanelValue(boolean value) {
        LimooSwitchManager.getInstance().setSwitchValue(NEW_AT_PANEL_SWITCH, value);
    }

    public static boolean beUseNewAtPanel() {
        return LimooSwitchManager.getInstance().getSwitchValue(NEW_AT_PANEL_SWITCH);
    }


    public static void setSpeechRecognizeValue(boolean value) {
        LimooSwitchManager.getInstance().setSwitchValue(SPEECH_RECOGNIZE_SWITCH, value);
    }

    public static boolean beUseSpeechRecognize() {
        return LimooSwitchManager.getInstance().getSwitchValue(SPEECH_RECOGNIZE_SWITCH);
    }


    public static void setUserRankValue(boolean value) {
        LimooSwitchManager.getInstance().setSwitchValue(USER_RANK_SWITCH, value);
    }

    public static boolean beUseUserRank() {
        return LimooSwitchManager.getInstance().getSwitchValue(USER_RANK_SWITCH);
    }

    public static boolean beOpenNewAtMemberSecond() {
        return LimooSwitchManager.getInstance().getSwitchValue(NEW_AT_MEMBER_SECOND_SWITCH);
    }

    public static boolean beOpenNewExtension() {
        return LimooSwitchManager.getInstance().getSwitchValue(OPEN_NEW_EXTENSION);
    }

    public static boolean beOrderList() {
        return LimooSwitchManager.getInstance().getSwitchValue(ORDER_LIST);
    }

    public static void setOrderListValue(boolean value) {
        LimooSwitchManager.getInstance().setSwitchValue(ORDER_LIST, value);
    }

    public static boolean beOpenBrandAccount() {
        return LimooSwitchManager.getInstance().getSwitchValue(OPEN_BRAND_ACCOUNT);
    }


    public static void setOpenMessageCenterChat(String value) {
        LimooSwitchManager.getInstance().setSwitchString(OPEN_MESSAGE_CENTER_CHAT, value);
    }

    public static String getOpenMessageCenterChat() {
        return LimooSwitchManager.getInstance().getSwitchString(OPEN_MESSAGE_CENTER_CHAT);
    }

    /**
     * The Boolean argument is unboxed to call setSwitchValue(String, boolean), so passing null
     * throws NullPointerException; the same holds for the two mist setters below.
     */
    public static void setOpenFolededMessage(Boolean value) {
        LimooSwitchManager.getInstance().setSwitchValue(OPEN_FOLDED_MESSAGE, value);
    }

    public static boolean getOpenFolededMessage() {
        return LimooSwitchManager.getInstance().getSwitchValue(OPEN_FOLDED_MESSAGE);
    }


    public static void setOpenMistTestTool(Boolean value) {
        LimooSwitchManager.getInstance().setSwitchValue(OPEN_MIST_TEST_TOOL, value);
    }

    public static boolean getOpenMistTestTool() {
        return LimooSwitchManager.getInstance().getSwitchValue(OPEN_MIST_TEST_TOOL);
    }


    public static void setMistTestToolEnv(Boolean value) {
        LimooSwitchManager.getInstance().setSwitchValue(MIST_TEST_TOOL_ENV, value);
    }

    public static boolean getMistTestToolEnv() {
        return LimooSwitchManager.getInstance().getSwitchValue(MIST_TEST_TOOL_ENV);
    }


    /**
     * The text is stored without checking, so an empty or non-numeric string is kept and handed
     * back as is by getFoldedMessageFirstScreenNum.
     */
    public static void setFoldedMessageFirstScreenNumNum(String value) {
        LimooSwitchManager.getInstance().setSwitchString(FOLDED_MESSAGE_FIRST_SCREEN_NUM, value);
    }

    public static String getFoldedMessageFirstScreenNum() {
        return LimooSwitchManager.getInstance().getSwitchString(FOLDED_MESSAGE_FIRST_SCREEN_NUM);
    }

    public static void setAudioInputEnableSwitch(boolean value){
        LimooSwitchManager.getInstance().setSwitchValue(AUDIO_INPUT_ENABLE_SWITCH, value);
    }
    public static boolean getAudioInputEnableSwitch(){
        return LimooSwitchManager.getInstance().getSwitchValue(AUDIO_INPUT_ENABLE_SWITCH);
    }


    /**
     * Nested holder whose static field is built only when getInstance first reads INSTANCE.
     */
    public static class Holder {
        private static final LimooSwitchManager INSTANCE = new LimooSwitchManager();
    }
}

/*
 * Input bar for a chat screen that switches among default, keyboard, voice, phrases, extension and
 * emoticon display modes and keeps its buttons and editor in step with the current mode. init
 * inflates the layout, wires each button's click to setDisplayMode or toKeyboardMode, and ends in
 * DEFAULT mode. setDisplayMode alone stores the mode, shows or hides the soft keyboard, notifies
 * the mode listener and reads the Mode bit flags to pick the visible views. A text watcher swaps
 * the extension and phrases buttons for the send button as text appears or empties, and reports a
 * typed "@" to the text-change listener.
 */
package me.ele.im.uikit.widget;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.text.Editable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.baidu.lbs.xinlingshou.R;

import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import me.ele.im.base.BrandColorManager;
import me.ele.im.base.emoji.EmoticonConverter;
import me.ele.im.base.ut.EIMUTManager;
import me.ele.im.base.utils.LimooSwitchManager;
import me.ele.im.limoo.utils.IKeyboardOperate;
import me.ele.im.limoo.utils.KeyboardHelper;
import me.ele.im.limoo.utils.TextViewUndo;
import me.ele.im.uikit.EIMTrackerCallback;
import me.ele.im.uikit.internal.SimpleTextWatcher;
import me.ele.im.uikit.internal.Utils;
import me.ele.im.uikit.negativerating.NegativeRatingManager;
import me.ele.im.uikit.text.TextPanelController;
import me.ele.im.uikit.utils.CursorHelper;
import me.ele.im.uikit.voice.VoiceBoard;

/**
 * Control the display of phrase board and extension board.
 */
public class RichInputBar extends LinearLayout implements IKeyboardOperate {

    private static final String TAG = "RichInputBar";
    private RichEditText inputView;
    private View sendBtn;
    private View audioBtn;
    private View phrasesBtn;
    private View emoticonBtn;
    private View extensionBtn;
    private VoiceBoard voiceBoard;
    private EIMTrackerCallback tracker;
    private Mode mode;
    /**
     * Filled from KeyboardHelper.inputPanelHeight the first time the keyboard opens while this is
     * still zero.
     */
    private int keyboardHeight;
    private TextViewUndo textViewUndo;
    private OnDisplayModeChangedListener modeChangedListener;
    private OnSendTextListener sendTextListener;
    private OnTextChangeListener textChangeListener;

    /**
     * When false, toggleExtension keeps the extension button gone in every mode.
     */
    private boolean isShowExtension = true;

    /**
     * Only hiding takes effect at once; passing true shows the button again at the next
     * toggleExtension call, and only if that call asks for it.
     */
    public void setExtensionShow(boolean isShow) {
        isShowExtension = isShow;
        if (!isShowExtension && extensionBtn != null) {
            extensionBtn.setVisibility(GONE);
        }
    }

    /**
     * When false, toggleExtension and setIsShowPhrases keep the phrases button gone regardless of
     * mode.
     */
    private boolean mIsShowPhrases = true;

    public RichInputBar(Context context) {
        this(context, null);
    }

    public RichInputBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * An empty or null hint is ignored, so the current hint stays.
     */
    public void setHint(String hint) {
        if (inputView != null && !TextUtils.isEmpty(hint)) {
            inputView.setHint(hint);
        }
    }

    private void init(Context context) {
        setFocusable(true);
        setFocusableInTouchMode(true);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.BOTTOM);
        int padding = Utils.dp2px(context, 8);
        setPadding(0, padding, 0, padding);
        // Every findViewById below depends on this layout having been inflated into the bar first.
        View.inflate(context, R.layout.im_view_input_bar, this);
        // The tracker comes from a custom system-service name on the context; the click handlers
        // call it without a null check.
        tracker = (EIMTrackerCallback) context.getSystemService("me.ele.im.service.TRACKER");
        audioBtn = findViewById(R.id.btn_audio);
        if (!LimooSwitchManager.getAudioInputEnableSwitch()) {
            audioBtn.setVisibility(GONE);
        }
        audioBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The audio button toggles: in VOICE mode it returns to the keyboard, otherwise it
                // enters VOICE; each branch logs a click on the shown entry and an exposure of the
                // entry that replaces it.
                if (mode == Mode.VOICE) {
                    toKeyboardMode();
                    UTClickInputBarEntrance(audioBtn, "Click_IM_inputbox_keyboard", "cx89915",
                            "dx88547", "audio");
                    UTExposureInputBarEntrance(audioBtn, "Expo_IM_inputbox_audio", "cx89883",
                            "dx88515", null);
                } else {
                    setDisplayMode(Mode.VOICE);
                    UTClickInputBarEntrance(audioBtn, "Click_IM_inputbox_audio", "cx89883",
                            "dx88515", null);
                    UTExposureInputBarEntrance(audioBtn, "Expo_IM_inputbox_keyboard", "cx89915",
                            "dx88547", "audio");
                }
            }
        });
        inputView = (RichEditText) findViewById(R.id.input_area);
        textViewUndo = new TextViewUndo(inputView);
        inputView.setCustomDeleteFlag("@", TextPanelController.TEXT_END_FLAG);
        CursorHelper.setCursorDrawable(inputView);
        // Gaining focus is how the bar reaches KEYBOARD mode: toKeyboardMode only requests focus
        // and this listener then calls setDisplayMode.
        inputView.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    setDisplayMode(Mode.KEYBOARD);
                    UTClickInputBarEntrance(inputView, "Click_IM_inputbox", "cx81723", "dx76003",
                            null);
                } else {
                    Utils.hideKeyboard(v);
                }
            }
        });
        inputView.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                Log.d(TAG, "onTextChanged: " + String
                        .format("s=%s,start=%d,before=%d,count=%d", s, start, before, count));
                // Only single-character insertions pass: count is 1 and before is 0. Typing "@"
                // after "hi" gives s="hi@", start=2, so substring(2, 3) is "@" and onAddAtText
                // fires; pastes and replacements are skipped.
                if (count == 0 || before > 0) {
                    return;
                }
                if (count > 1) {
                    return;
                }
                if (TextUtils.isEmpty(s)) {
                    return;
                }
                // Guards the substring below against a start past the end of the text.
                if (start >= s.length()) {
                    return;
                }
                try {
                    String inputText = s.toString().substring(start, start + 1);
                    if ("@".equals(inputText) && textChangeListener != null) {
                        textChangeListener.onAddAtText();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // An empty editor shows the extension and phrases buttons; any text swaps them for
                // the send button.
                toggleExtension(TextUtils.isEmpty(s));
                if (textChangeListener != null) {
                    textChangeListener.onChangeText(TextUtils.isEmpty(s));
                }
            }
        });
        voiceBoard = (VoiceBoard) findViewById(R.id.voice_board);
        phrasesBtn = findViewById(R.id.btn_phrases);
        phrasesBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // When NegativeRatingManager reports a negative rating outside Napos, the phrases
                // button toggles between DEFAULT and keyboard instead of opening the phrases
                // panel, and logs nothing.
                if (NegativeRatingManager.getInstance().isNegativeRating() && !NegativeRatingManager.getInstance().isNapos()) {
                    if (mode == Mode.DEFAULT) {
                        toKeyboardMode();
                    } else {
                        setDisplayMode(Mode.DEFAULT);
                    }
                } else {
                    if (mode == Mode.PHRASES) {
                        toKeyboardMode();
                        UTClickInputBarEntrance(audioBtn, "Click_IM_inputbox_keyboard", "cx89915",
                                "dx88547", "shortcut");
                        UTExposureInputBarEntrance(phrasesBtn, "Expo_IM_inputbox_phrase", "cx89899",
                                "dx88531", null);
                    } else {
                        setDisplayMode(Mode.PHRASES);
                        // Tracker event code 4 is also sent by showPhrasesPanel when the phrases
                        // panel opens.
                        tracker.onTracker(v.getContext(), 4, null);
                        UTClickInputBarEntrance(phrasesBtn, "Click_IM_inputbox_phrase", "cx89899",
                                "dx88531", null);
                        UTExposureInputBarEntrance(phrasesBtn, "Expo_IM_inputbox_keyboard",
                                "cx89915", "dx88547", "shortcut");
                    }
                }
            }
        });

        extensionBtn = findViewById(R.id.btn_extension);
        extensionBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mode == Mode.EXTENSION) {
                    toKeyboardMode();
                } else {
                    setDisplayMode(Mode.EXTENSION);
                    UTClickInputBarEntrance(extensionBtn, "Click_IM_inputbox_toolbox",
                            "cx89907", "dx88539", null);
                }
            }
        });
        emoticonBtn = findViewById(R.id.btn_emoticon);
        // The emoticon button's visibility is fixed once here from the "Emoji_switch" value.
        if (LimooSwitchManager.getInstance().getSwitchValue("Emoji_switch")) {
            emoticonBtn.setVisibility(VISIBLE);
        } else {
            emoticonBtn.setVisibility(GONE);
        }
        emoticonBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mode == Mode.EMOTICON) {
                    // Unlike the other buttons, leaving EMOTICON sets KEYBOARD directly rather
                    // than going through a focus change.
                    setDisplayMode(Mode.KEYBOARD);
                    UTClickInputBarEntrance(audioBtn, "Click_IM_inputbox_keyboard", "cx89915",
                            "dx88547", "emoji");
                    UTExposureInputBarEntrance(emoticonBtn, "Expo_IM_inputbox_emoji", "cx89891",
                            "dx88523", null);
                } else {
                    setDisplayMode(Mode.EMOTICON);
                    UTClickInputBarEntrance(emoticonBtn, "Click_IM_inputbox_emoji", "cx89891",
                            "dx88523", null);
                    UTExposureInputBarEntrance(emoticonBtn, "Expo_IM_inputbox_keyboard", "cx89915",
                            "dx88547", "emoji");
                }
            }
        });
        sendBtn = findViewById(R.id.btn_send);
        sendBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is handed to the listener as is, with no empty check and no clearing;
                // without a listener only the tracker event is sent.
                if (sendTextListener != null) {
                    String text = inputView.getText().toString();
                    sendTextListener.onSendText(inputView.getText().toString());
                    UTSendText(true, v, text);
                }
                tracker.onTracker(v.getContext(), 0, null);
            }
        });
        // Sets the initial mode; because mode starts null this call always runs and lays out the
        // buttons for DEFAULT.
        setDisplayMode(Mode.DEFAULT);
    }

    /**
     * Logs a send-button click or exposure, tagging it with the emoji type EmoticonConverter finds
     * in the text.
     */
    private void UTSendText(boolean isClick, View v, String text) {
        String type = EmoticonConverter.getTextEmojiType(text);
        Map<String, String> attr = EIMUTManager.getCurCidDataMap();
        attr.put("limoo_biztype_ext", type);
        if (isClick) {
            EIMUTManager.getInstance().trackClickEvent(v, "IM",
                    "Click_IM_Send_Button",
                    String.format("%s.%s.%s", "bx24059", "cx94139", "dx94291"), attr);
        } else {
            EIMUTManager.getInstance()
                    .trackExposureView(v, "IM", "Expo_IM_Send_Button",
                            String.format("%s.%s.%s", "bx24059", "cx94139", "dx94291"),
                            attr);
        }
    }

    /**
     * Logs a click on an input-bar entry; spmC and spmD are joined after "bx24059" into a dotted
     * three-part id, and a non-empty type is stored under "type".
     */
    private void UTClickInputBarEntrance(View view, String key, String spmC, String spmD,
                                         String type) {
        if (view == null) {
            return;
        }
        Map<String, String> attr = EIMUTManager.getCurCidDataMap();
        if (!TextUtils.isEmpty(type)) {
            attr.put("type", type);
        }
        EIMUTManager.getInstance()
                .trackClickEvent(view, "IM", key, String
                        .format("%s.%s.%s", "bx24059", spmC, spmD), attr);
    }

    /**
     * Exposure counterpart of UTClickInputBarEntrance, but a non-empty type goes under
     * "limoo_biztype_ext" instead of "type".
     */
    public static void UTExposureInputBarEntrance(View view, String key, String spmC, String spmD,
                                                  String type) {
        if (view == null) {
            return;
        }
        Map<String, String> attr = EIMUTManager.getCurCidDataMap();
        if (!TextUtils.isEmpty(type)) {
            attr.put("limoo_biztype_ext", type);
        }
        EIMUTManager.getInstance()
                .trackExposureView(view, "IM", key, String
                        .format("%s.%s.%s", "bx24059", spmC, spmD), attr);
    }

    /**
     * Recolors the send button's existing background with the parsed brand color; the background
     * must be a GradientDrawable or the cast fails.
     */
    public void updateSendBtnColor() {
        GradientDrawable gradientDrawable = (GradientDrawable) sendBtn.getBackground();
        if (gradientDrawable != null) {
            gradientDrawable.setColor(BrandColorManager.getInstance().getParsedBrandColor());
            sendBtn.setBackground(gradientDrawable);
        }
    }

    public void showKeyboard() {
        if (mode == Mode.KEYBOARD) {
            return;
        }
        toKeyboardMode();
    }

    /**
     * Uses the same visibility rule as setDisplayMode so the phrases button matches the current
     * mode right away.
     */
    public void setIsShowPhrases(boolean isShowPhrases) {
        mIsShowPhrases = isShowPhrases;
        if (inputView != null && phrasesBtn != null && mode != null) {
            boolean visible = (mode.toggle & 1) > 0 || TextUtils.isEmpty(inputView.getText());
            phrasesBtn.setVisibility(mIsShowPhrases && visible ? VISIBLE : GONE);
        }
    }

    public void toKeyboardMode() {
        inputView.setVisibility(VISIBLE);
        inputView.requestFocus();
    }

    /**
     * The 150 ms delay gives the focus request time to settle before the soft keyboard is forced
     * open. TimerTask.run executes on the Timer's own thread, and cancelling there ends that
     * thread after the one run.
     */
    public void focusAndShowInput() {
        inputView.findFocus();
        inputView.requestFocus();
        final Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                timer.cancel();
                InputMethodManager m = (InputMethodManager) inputView.getContext()
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                m.showSoftInput(inputView, InputMethodManager.SHOW_FORCED);
                m.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
            }
        }, 150);
    }

    public void setOnDisplayModeChangedListener(OnDisplayModeChangedListener listener) {
        modeChangedListener = listener;
    }

    public void setOnSendTextListener(OnSendTextListener listener) {
        sendTextListener = listener;
    }

    public void setOnTextChangeListener(OnTextChangeListener listener) {
        textChangeListener = listener;
    }

    /**
     * 在选择区域插入文字.
     *
     * @param text         插入文字
     * @param deleteBefore 删除一个字符
     */
    public void addTextInSelection(String text, boolean deleteBefore) {
        if (inputView == null) {
            return;
        }
        try {
            String editText = "";
            if (inputView.getText() != null) {
                editText = inputView.getText().toString();
            }
            int selectionStart = inputView.getSelectionStart();
            // On an empty editor the text simply becomes the content, with the cursor at its end.
            if (TextUtils.isEmpty(editText)) {
                inputView.setText(text);
                inputView.setSelection(text.length());
            } else if (selectionStart <= 0) {
                inputView.setText(text + editText.substring(selectionStart));
                inputView.setSelection(selectionStart + text.length());
            } else if (!deleteBefore) {
                inputView.setText(
                        editText.substring(0, selectionStart) + text + editText.substring(
                                selectionStart));
                inputView.setSelection(selectionStart + text.length());
            } else {
                inputView.setText(editText.substring(0, selectionStart - 1) + text + editText
                        .substring(selectionStart));
                inputView.setSelection(selectionStart + text.length() - 1);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void addText(String text) {
        // Appends at the end regardless of the cursor, then moves the cursor to the end.
        inputView.setText(inputView.getText() + text);
        inputView.setSelection(inputView.getText().length());
    }

    public void clearText() {
        inputView.setText("");
    }

    public String getText() {
        return inputView.getText().toString();
    }

    public boolean hasInputFocus() {
        return inputView.hasFocus();
    }

    public VoiceBoard getVoiceBoard() {
        return voiceBoard;
    }

    public void inputUndo() {
        textViewUndo.undo();
    }

    /**
     * Returns true when an open phrases, extension or emoticon panel was closed, meaning the
     * caller should consume the back press.
     */
    public boolean onBackPressed() {
        if (mode == Mode.PHRASES || mode == Mode.EXTENSION || mode == Mode.EMOTICON) {
            setDisplayMode(Mode.DEFAULT);
            return true;
        }
        return false;
    }

    public void hidePanels() {
        // VOICE and DEFAULT are left unchanged.
        if (mode == Mode.PHRASES || mode == Mode.EXTENSION || mode == Mode.KEYBOARD || mode == Mode.EMOTICON) {
            setDisplayMode(Mode.DEFAULT);
        }
    }

    @Override
    public void onKeyboardClosed() {
        // Only KEYBOARD falls back to DEFAULT, so a panel that replaced the keyboard stays open.
        if (mode == Mode.KEYBOARD) {
            setDisplayMode(Mode.DEFAULT);
        }
    }

    @Override
    public void onKeyboardOpened() {
        if (keyboardHeight == 0) {
            keyboardHeight = KeyboardHelper.inputPanelHeight;
        }
    }

    public void showPhrasesPanel() {
        if (mode != Mode.PHRASES) {
            setDisplayMode(Mode.PHRASES);
            tracker.onTracker(getContext(), 4, null);
        }
    }

    /**
     * 改变输入框的显示模式.
     *
     * @param mode 显示模式
     */
    public void setDisplayMode(Mode mode) {
        // Storing the mode before touching focus matters: requestFocus below re-enters
        // setDisplayMode(KEYBOARD) through the focus listener, and this equality check makes that
        // nested call return at once.
        if (this.mode == mode) {
            return;
        }
        this.mode = mode;
        if (mode != Mode.KEYBOARD) {
            inputView.clearFocus();
            Utils.hideKeyboard(this);
        } else {
            inputView.requestFocus();
            Utils.showKeyboard(inputView);
        }
        if (modeChangedListener != null) {
            modeChangedListener.onDisplayModeChanged(mode);
        }
        audioBtn.setActivated(mode == Mode.VOICE);
        // Bit 0x100 keeps the editor shown and the voice board hidden; only VOICE (0x1001) lacks
        // it, so VOICE alone shows the voice board.
        if ((mode.toggle & 0x100) > 0) {
            inputView.setVisibility(VISIBLE);
            voiceBoard.setVisibility(GONE);
        } else {
            inputView.setVisibility(GONE);
            voiceBoard.setVisibility(VISIBLE);
        }
        phrasesBtn.setActivated(mode == Mode.PHRASES);
        emoticonBtn.setActivated(mode == Mode.EMOTICON);
        // Bit 1 forces the extension and phrases buttons; DEFAULT, VOICE, PHRASES and EXTENSION
        // carry it, while KEYBOARD and EMOTICON show them only when the editor is empty.
        boolean visible = (mode.toggle & 1) > 0 || TextUtils.isEmpty(inputView.getText());
        toggleExtension(visible);
    }

    /**
     * 切换更多和发送按钮.
     *
     * @param showExt 显示更多
     */
    private void toggleExtension(boolean showExt) {
        // Send and extension are mutually exclusive: showExt shows extension and phrases (subject
        // to their flags) and hides send.
        if (isShowExtension) {
            extensionBtn.setVisibility(showExt ? VISIBLE : GONE);
        } else {
            extensionBtn.setVisibility(GONE);
        }

        phrasesBtn.setVisibility((mIsShowPhrases && showExt) ? VISIBLE : GONE);
        // Captured before the change so the exposure below fires only on a gone-to-visible
        // transition with non-empty text.
        boolean beforeShowSend = sendBtn.getVisibility() != GONE;
        sendBtn.setVisibility(showExt ? GONE : VISIBLE);
        // Report exposure only when the send button becomes visible
        if (!beforeShowSend && !showExt && inputView != null
                && !TextUtils.isEmpty(inputView.getText())) {
            UTSendText(false, sendBtn, inputView.getText().toString());
        }
    }

    public enum Mode {
        DEFAULT(0x101),
        VOICE(0x1001),
        KEYBOARD(0x100),
        PHRASES(0x111),
        /**
         * Shares its flag value with DEFAULT, so both lay out the bar the same way and differ only
         * in the mode passed to the listener.
         */
        EXTENSION(0x101),
        EMOTICON(0x1100);

        /**
         * Bit flags read by setDisplayMode and setIsShowPhrases: 0x100 and 1 as described there.
         */
        private final int toggle;

        Mode(int toggle) {
            this.toggle = toggle;
        }
    }

    public interface OnDisplayModeChangedListener {
        void onDisplayModeChanged(Mode mode);
    }

    public interface OnSendTextListener {
        void onSendText(String text);
    }

    public interface OnTextChangeListener {
        void onChangeText(boolean empty);

        void onAddAtText();
    }
}

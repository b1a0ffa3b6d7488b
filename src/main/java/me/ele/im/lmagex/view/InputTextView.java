/*
 * Provides the chat input row: a rich edit text that measures its own wrapped height, reports
 * height and empty or non-empty changes through IMUtils, and answers local and global broadcasts
 * that insert emoji, @-mentions or plain text, send the message, or open and close panels.
 * Broadcast receivers are registered in onAttachedToWindow and removed in onDetachedFromWindow, so
 * the view reacts only while it is in a window. Typing a single '@' in a group chat opens an
 * AtMemberView picker, whose choices come back through addAtModels and are both inserted as text
 * and registered on the MessageController. Sending strips marker sequences, drops @-models whose
 * names no longer appear in the text, and hands the text to the controller. Host data (chat id,
 * group flag, controller) is fetched on each use through custom getSystemService names on the
 * context.
 */
package me.ele.im.lmagex.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.text.Editable;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.baidu.lbs.xinlingshou.R;
import com.lorrezo.android.mist.flex.template.TemplateObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import me.ele.im.base.emoji.ChatEmoji;
import me.ele.im.base.emoji.EmojiMananger;
import me.ele.im.base.user.EIMUserId;
import me.ele.im.base.user.EIMUserManager;
import me.ele.im.base.ut.EIMUTManager;
import me.ele.im.base.utils.CollectionUtils;
import me.ele.im.base.utils.LimooSwitchManager;
import me.ele.im.limoo.activity.member.AtMemberView;
import me.ele.im.limoo.activity.member.IAddAtTextListener;
import me.ele.im.limoo.activity.member.UTTrackUtils;
import me.ele.im.limoo.utils.TextViewUndo;
import me.ele.im.lmagex.EIMBroadUtil;
import me.ele.im.lmagex.utils.IMUtils;
import me.ele.im.location.DimenUtil;
import me.ele.im.uikit.BaseIMActivity;
import me.ele.im.uikit.EIMTrackerCallback;
import me.ele.im.uikit.MessageController;
import me.ele.im.uikit.internal.SimpleTextWatcher;
import me.ele.im.uikit.internal.Utils;
import me.ele.im.uikit.text.TextAtModel;
import me.ele.im.uikit.text.TextPanelController;
import me.ele.im.uikit.utils.CursorHelper;
import me.ele.im.uikit.widget.RichEditText;

public class InputTextView extends LinearLayout {

    /**
     * Shared dispatch hook checked first in each method: when AndroidInstantRuntime.support
     * accepts it for the method's key, the call is forwarded to ipc$dispatch and the body below is
     * skipped.
     */
    private static transient IpChange $ipChange;

    private EIMTrackerCallback trackerCallback;
    /**
     * Single text field that every insert, append, undo and send works on; found in the inflated
     * layout, so it is non-null once initView has run.
     */
    private RichEditText inputEditText;
    private static final String TAG = "InputTextView";

    /**
     * Undo helper bound to the edit text; the emoji delete broadcast calls its undo() instead of
     * deleting a character directly.
     */
    private TextViewUndo textUndo;

    /*** 默认的工具栏高度,dp */
    private static final int DEFAULT_TOOL_BAR_HEIGHT = 36;

    /*** 工具栏的高度,dp */
    public static int toolBarHeight = DEFAULT_TOOL_BAR_HEIGHT;
    /**
     * Last height sent through IMUtils.sendKeyBroadHeight; starting at 0, which no measurement
     * yields, makes the first measured text send a height.
     */
    private int lastToolBarHeight = 0;

    private Context context;

    /**
     * Text seen at the previous measurement, used to notice empty to non-empty transitions and the
     * reverse.
     */
    private String inputText = "";

    /**
     * True while a panel has taken over from the keyboard; blocks the keyboard-closed broadcast
     * from clearing focus and asking for a panel reset.
     */
    private boolean panelReset = false;

    /**
     * Created lazily on the first @ trigger and then reused, so its add-at listener is attached
     * once.
     */
    private AtMemberView atMemberView;

    public InputTextView(Context context) {
        this(context, null);
    }

    /**
     * Both constructors end in initView, which inflates the layout into this LinearLayout before
     * any receiver is registered.
     */
    public InputTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }


    private void initView(Context context) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1480628649")) {
            ipChange.ipc$dispatch("-1480628649", new Object[]{this, context});
            return;
        }
        this.context = context;
        this.setFocusable(true);
        // toolBarHeight is static and shared by all instances, so every new view resets it to the
        // default before measuring.
        toolBarHeight = DEFAULT_TOOL_BAR_HEIGHT;
        this.setFocusableInTouchMode(true);
        this.setOrientation(LinearLayout.HORIZONTAL);
        // Inflating with this as root attaches the layout's children here; findViewById below
        // depends on it.
        View.inflate(context, R.layout.lmagex_view_input_text, this);
        trackerCallback = (EIMTrackerCallback) context.getSystemService("me.ele.im.service.TRACKER");

        inputEditText = this.findViewById(R.id.lmagex_input_area_ret);
        CursorHelper.setCursorDrawable(inputEditText);
        textUndo = new TextViewUndo(inputEditText);
        // Delete handling on the rich edit text is given the @ sign and the text end flag as the
        // marks of a mention unit.
        inputEditText.setCustomDeleteFlag("@", TextPanelController.TEXT_END_FLAG);
        inputEditText.setOnFocusChangeListener(new OnFocusChangeListener() {

            private transient IpChange $ipChange;

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                IpChange ipChange2 = $ipChange;
                if (AndroidInstantRuntime.support(ipChange2, "-1671910479")) {
                    ipChange2.ipc$dispatch("-1671910479", new Object[]{this, v, Boolean.valueOf(hasFocus)});
                } else if (hasFocus) {
                    // Gaining focus shows the keyboard, sends the editing notification and records
                    // a click event; losing focus does nothing here.
                    focusAndShowKeyboard();
                    IMUtils.sendNotificationToMist(InputTextView.this.context, "LIMN2MN_TextView_Editing");
                    trackInputClick(inputEditText, "Click_IM_inputbox", "cx81723", "dx76003", null);
                }
            }

        });

        inputEditText.addTextChangedListener(new SimpleTextWatcher() {

            private transient IpChange $ipChange;

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                IpChange ipChange2 = $ipChange;
                if (AndroidInstantRuntime.support(ipChange2, "-734185298")) {
                    ipChange2.ipc$dispatch("-734185298", new Object[]{this, s, Integer.valueOf(start), Integer.valueOf(before), Integer.valueOf(count)});
                } else if (count != 0 && before <= 0 && count <= 1) {

                    if (TextUtils.isEmpty(s)) return;

                    // Guards substring(start, start + 1) against a start at or past the end of the
                    // current text.
                    if (start >= s.length()) return;

                    try {
                        String insertString = s.toString().substring(start, start + 1);
                        if ("@".equals(insertString)) {
                            showAtMemberView(true);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
                IpChange ipChange2 = $ipChange;
                if (AndroidInstantRuntime.support(ipChange2, "-1442554795")) {
                    ipChange2.ipc$dispatch("-1442554795", new Object[]{this, editable});
                } else {
                    // Runs after every edit, including programmatic setText calls, so inserted
                    // mentions and emoji also re-measure the height.
                    updateToolBarHeight(inputEditText, editable.toString());
                }
            }

        });
    }

    /**
     * Opens the member picker only when the new-at switch is on, the chat is a group and both the
     * current user id and the chat id are non-empty; otherwise it returns silently. The input flag
     * is true when a typed '@' triggered it.
     */
    private void showAtMemberView(boolean input) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1779798942")) {
            ipChange.ipc$dispatch("-1779798942", new Object[]{this, Boolean.valueOf(input)});
        } else if (!LimooSwitchManager.getInstance().getSwitchValue("new_at_member_switch")) {
        } else {
            if (!isGroupChat()) {
                return;
            }
            String cid = getCidFromService();
            EIMUserId currentEimUser = EIMUserManager.INT().getCurrentEIMUserId();
            if (currentEimUser != null) {
                if (!TextUtils.isEmpty(currentEimUser.uid) && !TextUtils.isEmpty(cid)) {
                    // The keyboard is hidden before the picker appears; the dismiss callback below
                    // brings it back.
                    Utils.hideKeyboard(inputEditText);
                    if (atMemberView == null) {
                        atMemberView = new AtMemberView(context, BaseIMActivity.getImageLoader());
                        atMemberView.setOnAddAtTextListener(new IAddAtTextListener() {

                            private transient IpChange $ipChange;

                            @Override
                            public void onAddAtText(List<TextAtModel> atModels, boolean deleteFlag) {
                                IpChange ipChange2 = $ipChange;
                                if (AndroidInstantRuntime.support(ipChange2, "-870296181")) {
                                    ipChange2.ipc$dispatch("-870296181", new Object[]{this, atModels, Boolean.valueOf(deleteFlag)});
                                } else {
                                    // Picker choices go through addAtModels with the picker's
                                    // delete flag, which decides whether the character before the
                                    // cursor, such as the typed '@', is replaced.
                                    addAtModels(atModels, deleteFlag);
                                }
                            }

                        });
                    }
                    if (input) {
                        // The show event is recorded only for typed triggers; the button path
                        // passes false.
                        UTTrackUtils.showUT(this, "大群");
                    }
                    atMemberView.show(currentEimUser.uid, cid, new AtMemberView.onDismissListener() {

                        private transient IpChange $ipChange;

                        @Override
                        public void dismiss() {
                            IpChange ipChange2 = $ipChange;
                            if (AndroidInstantRuntime.support(ipChange2, "1431524305")) {
                                ipChange2.ipc$dispatch("1431524305", new Object[]{this});
                                return;
                            }
                            // On dismiss the field takes focus again at once, but the keyboard is
                            // shown only after the 150 ms delay below.
                            inputEditText.findFocus();
                            inputEditText.requestFocus();
                            final Timer timer = new Timer();
                            timer.schedule(new TimerTask() {

                                private transient IpChange $ipChange;

                                @Override
                                public void run() {
                                    // Cancelling the one-shot Timer inside its own task ends the
                                    // timer thread after this single run.
                                    timer.cancel();
                                    IpChange ipChange3 = $ipChange;
                                    if (AndroidInstantRuntime.support(ipChange3, "-1799425667")) {
                                        ipChange3.ipc$dispatch("-1799425667", new Object[]{this});
                                        return;
                                    }
                                    InputMethodManager imm = (InputMethodManager) inputEditText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                                    // The keyboard is both requested for the field and toggled
                                    // with SHOW_FORCED.
                                    imm.showSoftInput(inputEditText, InputMethodManager.SHOW_FORCED);
                                    imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
                                }

                            }, 150L);
                        }

                    }, input);
                }
            }
        }
    }

    private void addAtModels(List<TextAtModel> atModels, boolean deleteFlag) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1813209300")) {
            ipChange.ipc$dispatch("1813209300", new Object[]{this, atModels, Boolean.valueOf(deleteFlag)});
        } else if (!CollectionUtils.isEmpty(atModels) && inputEditText != null) {
            StringBuilder atNames = new StringBuilder();
            for (TextAtModel textAtModel : atModels) {
                if (textAtModel != null) {
                    atNames.append(textAtModel.getAtNameString());
                }
            }
            addTextInSelection(atNames.toString(), deleteFlag);
            focusAndShowKeyboard();
            // The controller is looked up on each call; when it is null the text is still inserted
            // but no models are recorded.
            MessageController controller = getMessageControllerFromService();
            if (controller != null) {
                for (TextAtModel atModel : atModels) {
                    controller.addAtModel(atModel);
                }
            }
        }
    }

    /**
     * Clears panelReset so a later keyboard-closed broadcast can again reset the panel, then makes
     * the field focusable, focuses it and shows the keyboard.
     */
    private void focusAndShowKeyboard() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1188466736")) {
            ipChange.ipc$dispatch("-1188466736", new Object[]{this});
            return;
        }
        panelReset = false;
        inputEditText.setFocusable(true);
        inputEditText.setFocusableInTouchMode(true);
        inputEditText.requestFocus();
        Utils.showKeyboard(inputEditText);
    }

    /**
     * Lays the text out with the field's paint, inner width and line spacing to find its real
     * wrapped height. One line keeps the 36 dp default; more lines use the measured height capped
     * at five lines plus vertical padding, each converted to dp. Example: 7 lines totalling 140 px
     * give 20 px per line, capped to 100 px, and with 24 px padding the height is px2dip(100) +
     * px2dip(24).
     */
    private void updateToolBarHeight(EditText editText, String text) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "2146361298")) {
            ipChange.ipc$dispatch("2146361298", new Object[]{this, editText, text});
            return;
        }
        try {
            TextPaint paint = editText.getPaint();
            // Before the first layout the width is 0; the max call keeps StaticLayout from getting
            // a negative width, and the availableWidth check below then keeps the default height.
            int availableWidth = (editText.getWidth() - editText.getPaddingLeft()) - editText.getPaddingRight();
            float lineSpacingMultiplier = editText.getLineSpacingMultiplier();
            float lineSpacingExtra = editText.getLineSpacingExtra();
            StaticLayout staticLayout = new StaticLayout(text, paint, Math.max(availableWidth, 0), Layout.Alignment.ALIGN_NORMAL, lineSpacingMultiplier, lineSpacingExtra, false);
            int lineCount = staticLayout.getLineCount();
            int textHeight = staticLayout.getHeight();


            if (lineCount > 0 && textHeight > 0) {
                int newToolHeight = DEFAULT_TOOL_BAR_HEIGHT;
                if (lineCount > 1 && availableWidth > 0) {
                    float padding = (float) (editText.getPaddingTop() + editText.getPaddingBottom());

                    int textLineHeight;
                    // Integer division averages the line height, so the five-line cap is 5 times
                    // that average and can be a few pixels off the real height of five lines.
                    int singleLineHeight = textHeight / lineCount;
                    // at most five lines count towards the height
                    if (lineCount > 5) {
                        textLineHeight = singleLineHeight * 5;
                    } else {
                        textLineHeight = textHeight;
                    }

                    // Padding and text height are converted to dp separately, so rounding happens
                    // twice.
                    newToolHeight = DimenUtil.px2dip(textLineHeight) + DimenUtil.px2dip(padding);
                }
                // Heights are broadcast only on change, so typing within a line sends nothing.
                if (lastToolBarHeight != newToolHeight) {
                    toolBarHeight = newToolHeight;
                    lastToolBarHeight = newToolHeight;
                    IMUtils.sendKeyBroadHeight(context, toolBarHeight);
                }
                // Sends 1 only on the change from empty to non-empty text, and the next check
                // sends 0 only on the change back.
                if (!(TextUtils.isEmpty(text) || !TextUtils.isEmpty(this.inputText))) {
                    IMUtils.sendInputTextChanged(context, 1);
                }
                if (!(TextUtils.isEmpty(this.inputText) || !TextUtils.isEmpty(text))) {
                    IMUtils.sendInputTextChanged(context, 0);
                }
            }
            // Stored even when the layout has no lines, but not when an exception was thrown,
            // since the catch skips this.
            this.inputText = text;
        } catch (Exception e) {
        }
    }

    private void registerReceivers() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "791174827")) {
            ipChange.ipc$dispatch("791174827", new Object[]{this});
            return;
        }
        IntentFilter inputActionFilter = new IntentFilter();
        inputActionFilter.addAction("limoo_input_action");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // From API 33 a runtime receiver must declare whether it is exported; this one is not.
            context.registerReceiver(inputActionReceiver, inputActionFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            context.registerReceiver(inputActionReceiver, inputActionFilter);
        }
        // All other actions arrive through LocalBroadcastManager and go to localActionReceiver.
        IntentFilter localActionFilter = new IntentFilter();
        localActionFilter.addAction("LIMM2NN_Emoji_Delete");
        localActionFilter.addAction("LIMM2NN_Emoji_Click");
        localActionFilter.addAction("LIMM2NN_Emoji_Send");
        localActionFilter.addAction("LIMM2NN_text_Send");
        localActionFilter.addAction("LIMM2MN_Panel_ShowPanelContainer");
        localActionFilter.addAction("LIMM2MN_Panel_ClosePanelContainer");
        localActionFilter.addAction("LIMOO_LOCAL_INSERT_AT_ROLE");
        localActionFilter.addAction("LIMM2NN_Click_Button");
        localActionFilter.addAction("LIMOO_LOCAL_KEYBOARD_CLOSED");
        localActionFilter.addAction("LIMOO_LOCAL_KEYBOARD_OPENED");
        localActionFilter.addAction("LIMN2MN_Reset_Panel");
        LocalBroadcastManager.getInstance(context).registerReceiver(localActionReceiver, localActionFilter);
    }

    private void unregisterReceivers() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1105701404")) {
            ipChange.ipc$dispatch("-1105701404", new Object[]{this});
            return;
        }
        // Unregistering a receiver that is not registered throws, so failures are caught and
        // logged.
        try {
            context.unregisterReceiver(inputActionReceiver);
            LocalBroadcastManager.getInstance(context).unregisterReceiver(localActionReceiver);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }


    public void addTextInSelection(String content2Insert, boolean deleteFlag) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-902526238")) {
            ipChange.ipc$dispatch("-902526238", new Object[]{this, content2Insert, Boolean.valueOf(deleteFlag)});
            return;
        }
        RichEditText editText = inputEditText;
        if (editText != null) {
            try {
                String current = "";
                if (editText.getText() != null) {
                    current = inputEditText.getText().toString();
                }
                int index = inputEditText.getSelectionStart();
                if (TextUtils.isEmpty(current)) {
                    // Each branch rebuilds the whole text with setText and puts the cursor just
                    // after the inserted content.
                    inputEditText.setText(content2Insert);
                    inputEditText.setSelection(content2Insert.length());
                } else if (index <= 0) {
                    inputEditText.setText(content2Insert + current.substring(index));
                    inputEditText.setSelection(content2Insert.length() + index);
                } else if (!deleteFlag) {
                    inputEditText.setText(current.substring(0, index) + content2Insert + current.substring(index));
                    inputEditText.setSelection(content2Insert.length() + index);
                } else {
                    inputEditText.setText(current.substring(0, index - 1) + content2Insert + current.substring(index));
                    inputEditText.setSelection((content2Insert.length() + index) - 1);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 处理表情、发送、面板、键盘和@成员等本地广播
     */
    private final BroadcastReceiver localActionReceiver = new BroadcastReceiver() {

        private transient IpChange $ipChange;

        // Errors in any case, such as a missing extra, a wrong cast or a null action in the
        // switch, are caught and logged at the end.
        public void onReceive(Context context, Intent intent) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "914927219")) {
                ipChange.ipc$dispatch("914927219", new Object[]{this, context, intent});
                return;
            }
            String action = intent.getAction();
            try {
                switch (action) {
                    case "LIMM2NN_Emoji_Click":
                        TemplateObject object = (TemplateObject) intent.getExtras().get("params");
                        String id = (String) object.getValueAt("id");
                        String name = (String) object.getValueAt("emojiName");
                        String iconName = (String) object.getValueAt("iconName");
                        if (!TextUtils.isEmpty(name)) {
                            appendText(name);
                        }
                        // Keeps only the part after the last '/', so "a/b/smile.png" gives
                        // "smile.png"; with no '/' lastIndexOf is -1 and the whole name is kept.
                        String iconFileName = iconName.substring(iconName.lastIndexOf("/") + 1);
                        EmojiMananger.INT().updateRecentlyEmoji(new ChatEmoji(id, name, iconFileName));
                        // Static flag marking that the emoji list should be reloaded after the
                        // recent list changed.
                        EIMBroadUtil.beNeedReloadEmotion = true;
                        return;
                    case "LIMM2NN_Emoji_Send":
                        sendMessage();
                        return;
                    case "LIMM2NN_Emoji_Delete":
                        if (textUndo != null) {
                            textUndo.undo();
                            return;
                        }
                        return;
                    case "LIMM2NN_Click_Button":
                        int actionType = IMUtils.getIntFromParams(intent, "actionType", -1);
                        String msgContent = IMUtils.getStringFromActionData(intent, "msgContent");
                        // Action type 5 is an @ request: the special OTHER content with no uid
                        // opens the picker, a name with a uid is inserted directly and registered,
                        // anything else is ignored. Type 2 appends the content and shows the
                        // keyboard.
                        if (actionType == 5) {
                            String uid = IMUtils.getStringFromActionData(intent, "uid");
                            String domain = IMUtils.getStringFromActionData(intent, "domain");
                            if (TextAtModel.OTHER.equals(msgContent) && TextUtils.isEmpty(uid)) {
                                showAtMemberView(false);
                            } else if (!TextUtils.isEmpty(msgContent) && !TextUtils.isEmpty(uid)) {
                                TextAtModel textAtModel = new TextAtModel(msgContent, new EIMUserId(uid, domain));
                                addAtText(isGroupChat(), textAtModel);
                                MessageController controller = getMessageControllerFromService();
                                if (controller != null) {
                                    controller.addAtModel(textAtModel);
                                    return;
                                }
                                return;
                            } else {
                                return;
                            }
                        } else if (actionType == 2) {
                            appendText(msgContent);
                            focusAndShowKeyboard();
                            return;
                        } else {
                            return;
                        }
                    case "LIMM2NN_text_Send":
                        sendMessage();
                        return;
                    case "LIMM2MN_Panel_ShowPanelContainer":
                        // panelReset is set before the keyboard is hidden so the resulting
                        // keyboard-closed broadcast does not reset the panel just opened.
                        panelReset = true;
                        inputEditText.clearFocus();
                        Utils.hideKeyboard(inputEditText);
                        return;
                    case "LIMM2MN_Panel_ClosePanelContainer":
                        focusAndShowKeyboard();
                        return;
                    case "LIMOO_LOCAL_INSERT_AT_ROLE":
                        String atName = IMUtils.getStringFromActionData(intent, "name");
                        String uid = IMUtils.getStringFromActionData(intent, "uid");
                        String domain = IMUtils.getStringFromActionData(intent, "domain");
                        if (!(TextUtils.isEmpty(atName) || TextUtils.isEmpty(uid))) {
                            TextAtModel textAtModel = new TextAtModel(atName, new EIMUserId(uid, domain));
                            // Inserted like a picker choice but with deleteFlag false, so no
                            // character before the cursor is removed.
                            addAtModels(Collections.singletonList(textAtModel), false);
                            return;
                        }
                        return;
                    case "LIMOO_LOCAL_KEYBOARD_CLOSED":
                        // A keyboard closing while the field has focus and no panel is taking over
                        // clears focus and asks for the panel to be reset.
                        if (!panelReset && inputEditText.hasFocus()) {
                            inputEditText.clearFocus();
                            IMUtils.sendNotificationToMist(InputTextView.this.context, "LIMN2MN_Reset_Panel");
                            return;
                        }
                        return;
                    case "LIMOO_LOCAL_KEYBOARD_OPENED":
                        panelReset = false;
                        return;
                    case "LIMN2MN_Reset_Panel":
                        // Same effect as opening a panel: focus and keyboard go away, and
                        // panelReset keeps the close from being handled again.
                        panelReset = true;
                        inputEditText.clearFocus();
                        Utils.hideKeyboard(inputEditText);
                        return;
                    default:
                        return;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }


    };

    /**
     * Group chats insert the mention at the cursor; other chats append it to the end of the text.
     * Both then refocus and show the keyboard.
     */
    public void addAtText(boolean isGroupChat, TextAtModel atModel) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1665294052")) {
            ipChange.ipc$dispatch("1665294052", new Object[]{this, Boolean.valueOf(isGroupChat), atModel});
            return;
        }
        if (isGroupChat) {
            addTextInSelection(atModel.getAtNameString(), false);
        } else {
            appendText(atModel.getAtNameString());
        }
        focusAndShowKeyboard();
    }

    private void appendText(String name) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1891877211")) {
            ipChange.ipc$dispatch("-1891877211", new Object[]{this, name});
            return;
        }
        // Rebuilds the text from its string form plus the name and moves the cursor to the end,
        // wherever it was before.
        inputEditText.setText(String.format("%s%s", inputEditText.getText(), name));
        inputEditText.setSelection(inputEditText.getText().length());
    }

    /**
     * Rejects blank text with an alert, strips two fixed marker sequences, rejects more than 1000
     * characters after stripping, then sends through the controller and clears the field. If the
     * controller cannot be fetched the text is still cleared without being sent.
     */
    private void sendMessage() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-134638932")) {
            ipChange.ipc$dispatch("-134638932", new Object[]{this});
            return;
        }
        String editStr = inputEditText.getText().toString();
        if (editStr == null || editStr.trim().length() == 0) {
            IMUtils.alertMessage(context, "不能发送空白消息");
            return;
        }
        if (editStr.contains("\\u0737")) {
            editStr = editStr.replace("\\u0737", "");
        }
        if (editStr.contains("\\u0736")) {
            editStr = editStr.replace("\\u0736", "");
        }
        if (editStr.length() > 1000) {
            IMUtils.alertMessage(context, "消息长度超限");
            return;
        }
        MessageController controller = getMessageControllerFromService();
        if (controller != null) {
            // Must run before sendTextMessage so models for mentions the user deleted from the
            // text are not sent with it.
            removeInvalidAtModels(controller, editStr);
            controller.sendTextMessage(editStr);
        }
        inputEditText.setText("");
    }

    public String getText() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "540270618")) {
            return (String) ipChange.ipc$dispatch("540270618", new Object[]{this});
        }
        return inputEditText.getText().toString();
    }

    /**
     * Iterates over a copy of the controller's list because removeAtModel changes the original
     * during the loop. A model is kept only while its exact display name is still a substring of
     * the text.
     */
    private void removeInvalidAtModels(MessageController mcctr, String inputValue) {
        IpChange ipChange = $ipChange;
        if (!AndroidInstantRuntime.support(ipChange, "-1477233088")) {
            List<TextAtModel> atModels = new ArrayList<>(mcctr.getAtList());
            for (TextAtModel atModel : atModels) {
                if (!inputValue.contains(atModel.getAtNameString())) {
                    mcctr.removeAtModel(atModel);
                }
            }
        } else {
            ipChange.ipc$dispatch("-1477233088", new Object[]{this, mcctr, inputValue});
        }
    }

    private void trackInputClick(View view, String name, String pageId, String controlNameSuffix, String type) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1290108007")) {
            ipChange.ipc$dispatch("-1290108007", new Object[]{this, view, name, pageId, controlNameSuffix, type});
        } else if (view != null) {
            // Event parameters start from the current chat's data map; the type key is added only
            // when a type is given.
            Map<String, String> params = EIMUTManager.getCurCidDataMap();
            if (!TextUtils.isEmpty(type)) {
                params.put("type", type);
            }
            // The control name is joined from three dot-separated parts, the fixed prefix, the
            // page id and the suffix, such as "bx24059.cx81723.dx76003" for the input box click.
            EIMUTManager.getInstance().trackClickEvent(view, "IM", name, String.format("%s.%s.%s", "bx24059", pageId, controlNameSuffix), params);
        }
    }

    /**
     * Handles the one global action: appends the given content and, when the extra asks for it,
     * focuses and shows the keyboard. Empty content is ignored and all errors are swallowed.
     */
    private final BroadcastReceiver inputActionReceiver = new BroadcastReceiver() {

        private transient IpChange $ipChange;

        public void onReceive(Context context, Intent intent) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "-1259752878")) {
                ipChange.ipc$dispatch("-1259752878", new Object[]{this, context, intent});
                return;
            }
            try {
                if ("limoo_input_action".equals(intent.getAction())) {
                    String content = intent.getStringExtra("limoo_input_content");
                    if (!TextUtils.isEmpty(content)) {
                        appendText(content);
                        if (intent.getBooleanExtra("limoo_input_be_show_keyboard", false)) {
                            focusAndShowKeyboard();
                        }
                    }
                }
            } catch (Throwable th) {
            }
        }
    };

    /**
     * Receivers are registered on attach and removed on detach, so each attach has a matching
     * detach cleanup.
     */
    protected void onAttachedToWindow() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "34888147")) {
            ipChange.ipc$dispatch("34888147", new Object[]{this});
            return;
        }
        super.onAttachedToWindow();
        registerReceivers();
    }

    protected void onDetachedFromWindow() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1741780938")) {
            ipChange.ipc$dispatch("-1741780938", new Object[]{this});
            return;
        }
        super.onDetachedFromWindow();
        unregisterReceivers();
    }

    /**
     * Reads the group flag from a custom service name on the context; a null or non-Boolean result
     * throws inside the try and yields false.
     */
    private boolean isGroupChat() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1438776245")) {
            return ((Boolean) ipChange.ipc$dispatch("-1438776245", new Object[]{this})).booleanValue();
        }
        try {
            return ((Boolean) context.getSystemService("me.ele.im.service.EIM_SERVICE_GET_CID_GROUP")).booleanValue();
        } catch (Exception e4) {
            return false;
        }
    }

    /**
     * Returns the current chat id from the context, or an empty string on an exception;
     * showAtMemberView treats empty as no chat.
     */
    private String getCidFromService() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-226992006")) {
            return (String) ipChange.ipc$dispatch("-226992006", new Object[]{this});
        }
        try {
            return (String) context.getSystemService("me.ele.im.service.EIM_SERVICE_GET_CID");
        } catch (Exception e4) {
            return "";
        }
    }

    /**
     * Fetched fresh on each use; callers check for null, which is returned when the lookup throws.
     */
    private MessageController getMessageControllerFromService() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "836468457")) {
            return (MessageController) ipChange.ipc$dispatch("836468457", new Object[]{this});
        }
        try {
            return (MessageController) context.getSystemService("me.ele.im.service.EIM_SERVICE_MESSAGE_CONTROLLER");
        } catch (Exception e) {
            return null;
        }
    }
}

/*
 * A chat input bar view made of a text field and a send button, with a display mode that drives
 * focus and the soft keyboard. The constructor inflates the layout, fetches a tracker and an image
 * loader from the context by service key, wires the listeners and settles into DEFAULT mode.
 * setDisplayMode is where the mode changes: any mode other than KEYBOARD clears focus and hides
 * the keyboard, and KEYBOARD requests focus and shows it. Gaining focus on the field switches to
 * KEYBOARD. Back presses, hidePanels and keyboard-closed callbacks fall back to DEFAULT. The send
 * button hands the current text to the send listener and reports a tracking event.
 */
package me.ele.im.limoo.ai;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.baidu.lbs.xinlingshou.R;

import java.util.Timer;
import java.util.TimerTask;

import me.ele.im.limoo.utils.IKeyboardOperate;
import me.ele.im.limoo.utils.KeyboardHelper;
import me.ele.im.uikit.EIMImageLoaderAdapter;
import me.ele.im.uikit.EIMTrackerCallback;
import me.ele.im.uikit.internal.Utils;
import me.ele.im.uikit.utils.CursorHelper;

public class AiRichInputBar extends FrameLayout implements IKeyboardOperate {
    private OnSendTextListener sendTextListener;

    private EditText inputView;
    private ImageView sendBtn;
    /**
     * Null until init calls setDisplayMode(DEFAULT). Because null never equals DEFAULT, that first
     * call always applies.
     */
    private Mode mode;
    /**
     * Zero means no height recorded yet. It is filled once, on the first keyboard open.
     */
    private int keyboardHeight;
    private OnInputFocusListener onFocusListener;
    private EIMTrackerCallback tracker;
    private EIMImageLoaderAdapter mImageLoader;

    public interface OnInputFocusListener {
        void onFocus();
    }

    public AiRichInputBar(Context context) {
        this(context, null);
    }

    public AiRichInputBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);

    }


    public void setHint(String hint) {
        if (inputView != null && !TextUtils.isEmpty(hint)) {
            inputView.setHint(hint);
        }
    }

    private void init(Context context) {

        View.inflate(context, R.layout.im_view_ai_input_bar, this);
        // Both services are cast and later dereferenced without null checks, for the image load
        // and the send click, so the hosting context is expected to provide them.
        tracker = (EIMTrackerCallback) context.getSystemService("me.ele.im.service.TRACKER");
        mImageLoader = (EIMImageLoaderAdapter) context.getSystemService("me.ele.im.service.IMAGE_LOADER");
        inputView = (EditText) findViewById(R.id.input_area);
        CursorHelper.setCursorDrawable(inputView);
        inputView.setOnFocusChangeListener(new OnFocusChangeListener() {

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Focus gain goes through setDisplayMode, so the mode becomes KEYBOARD before the
                // focus listener is told.
                if (hasFocus) {
                    setDisplayMode(Mode.KEYBOARD);
                    if (onFocusListener != null) {
                        onFocusListener.onFocus();
                    }
                } else {
                    Utils.hideKeyboard(v);
                }
            }
        });

        sendBtn = (ImageView) findViewById(R.id.btn_send);
        // The send button starts enabled and fully opaque.
        setDisable(false);
        mImageLoader.loadImage("https://gw.alicdn.com/imgextra/i1/O1CN01QYcKY31fMO1faZXwa_!!6000000003992-2-tps-212-200.png", sendBtn, new EIMImageLoaderAdapter.Quality(106, 100), 1);
        sendBtn.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (sendTextListener != null) {
                    // The raw text is passed even when empty, and the field is not cleared here.
                    // Callers use clearText for that.
                    sendTextListener.onSendText(inputView.getText().toString());
                }
                tracker.onTracker(v.getContext(), 0, null);
            }
        });

        // mode is still null here, so DEFAULT takes effect: focus is cleared and the keyboard is
        // hidden.
        setDisplayMode(Mode.DEFAULT);
    }

    public void showKeyboard() {
        // toKeyboardMode only requests focus. The focus listener then performs the switch to
        // KEYBOARD.
        if (mode == Mode.KEYBOARD) {
            return;
        }
        toKeyboardMode();
    }

    public void setDisable(boolean disable) {
        if (sendBtn != null) {
            sendBtn.setEnabled(!disable);
            // An alpha of 50 out of 255 dims the disabled button. 255 restores full opacity.
            sendBtn.setImageAlpha(disable ? 50 : 255);
        }
    }

    public void toKeyboardMode() {
        inputView.setVisibility(VISIBLE);
        inputView.requestFocus();
    }

    public void focusAndShowInput() {
        inputView.findFocus();
        // findFocus returns a value that is ignored. requestFocus is what moves focus to the
        // field.
        inputView.requestFocus();
        final Timer timer = new Timer();
        // The soft keyboard is requested 150 ms later on the Timer's thread. The task then cancels
        // the timer so its thread ends.
        timer.schedule(new TimerTask() {  // 150 后再执行
            @Override
            public void run() {
                InputMethodManager imm = (InputMethodManager) inputView.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(inputView, InputMethodManager.SHOW_FORCED);
                imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
                timer.cancel();
            }
        }, 150);
    }


    public void setOnFocusListener(OnInputFocusListener listener) {
        this.onFocusListener = listener;
    }

    /**
     * DEFAULT and EXTENSION share the same toggle value but remain distinct constants. Every mode
     * check in this class compares constants, never toggle.
     */
    public enum Mode {
        DEFAULT(257),
        VOICE(4097),
        KEYBOARD(256),
        PHRASES(273),
        EXTENSION(257),
        EMOTICON(4352);

        private final int toggle;

        private Mode(int toggle) {
            this.toggle = toggle;
        }
    }

    public interface OnSendTextListener {
        void onSendText(String text);
    }

    public void setOnSendTextListener(OnSendTextListener sendTextListener) {
        this.sendTextListener = sendTextListener;
    }


    /**
     * Inserts text at the cursor. With old "abcd", cursor 2 and text "X", the result is "abXcd"
     * with the cursor at 3. When isError is true, the character before the cursor is replaced
     * instead, giving "aXcd" with the cursor at 2. If the field is empty, the text replaces it and
     * the cursor goes to its end. Exceptions are printed and swallowed.
     */
    public void addTextInSelection(String text, boolean isError) {
        if (inputView == null) {
            return;
        }
        try {
            String oldText;
            if (inputView.getText() != null) {
                oldText = inputView.getText().toString();
            } else {
                oldText = "";
            }
            int selection = inputView.getSelectionStart();
            if (TextUtils.isEmpty(oldText)) {
                inputView.setText(text);
                inputView.setSelection(text.length());
            } else if (selection <= 0) {
                // With the cursor at 0 the text is prepended, and the cursor lands right after it.
                inputView.setText(text + oldText.substring(selection));
                inputView.setSelection(text.length());
            } else {
                if (!isError) {
                    inputView.setText(oldText.substring(0, selection) + text + oldText.substring(selection));
                    inputView.setSelection(selection + text.length());
                } else {
                    inputView.setText(oldText.substring(0, selection - 1) + text + oldText.substring(selection));
                    inputView.setSelection(selection + text.length() - 1);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void addText(String text) {
        // Appends at the end regardless of the cursor, then moves the cursor to the new end.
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

    public boolean onBackPressed() {
        // Only the three panel modes consume the back press (true). KEYBOARD, VOICE and DEFAULT
        // let the caller handle it.
        if (mode == Mode.PHRASES || mode == Mode.EXTENSION || mode == Mode.EMOTICON) {
            setDisplayMode(Mode.DEFAULT);
            return true;
        }
        return false;
    }

    public void hidePanels() {
        // Unlike onBackPressed, this also closes KEYBOARD. VOICE and DEFAULT are left as they are.
        if (mode == Mode.PHRASES || mode == Mode.EXTENSION || mode == Mode.KEYBOARD || mode == Mode.EMOTICON) {
            setDisplayMode(Mode.DEFAULT);
        }
    }

    @Override
    public void onKeyboardClosed() {
        // When the keyboard is dismissed from outside, the bar returns to DEFAULT, which also
        // clears focus from the field.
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

    public void setDisplayMode(Mode mode) {
        // Besides skipping redundant work, this guards re-entry. requestFocus below fires the
        // focus listener, which calls setDisplayMode(KEYBOARD) again and returns here because
        // this.mode was already assigned.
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
        // Both views end up visible in every mode.
        inputView.setVisibility(View.VISIBLE);
        sendBtn.setVisibility(View.VISIBLE);
    }
}

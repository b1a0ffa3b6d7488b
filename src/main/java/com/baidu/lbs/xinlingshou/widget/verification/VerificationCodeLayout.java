package com.baidu.lbs.xinlingshou.widget.verification;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;

/**
 * The input of an SMS code of CODE_LENGTH digits. The listener hears each change, the code once
 * it is complete, and when the input is emptied. With clipboard monitoring on, a code of
 * CODE_LENGTH digits copied to the clipboard (as from the SMS) is filled in.
 */
public class VerificationCodeLayout extends LinearLayout {
    public static final int CODE_LENGTH = 6;

    private final EditText codeEdit;
    private PwdChangeListener pwdChangeListener;
    private ClipboardManager clipboardManager;
    private final ClipboardManager.OnPrimaryClipChangedListener clipListener = new ClipboardManager.OnPrimaryClipChangedListener() {
        @Override
        public void onPrimaryClipChanged() {
            fillFromClipboard();
        }
    };

    public VerificationCodeLayout(Context context) {
        this(context, null);
    }

    public VerificationCodeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        codeEdit = new EditText(context);
        codeEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
        codeEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(CODE_LENGTH)});
        addView(codeEdit, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        codeEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (pwdChangeListener == null) {
                    return;
                }
                String code = s.toString();
                if (code.isEmpty()) {
                    pwdChangeListener.onNull();
                    return;
                }
                pwdChangeListener.onChange(code);
                if (code.length() == CODE_LENGTH) {
                    pwdChangeListener.onFinished(code);
                }
            }
        });
    }

    public void setPwdChangeListener(PwdChangeListener listener) {
        this.pwdChangeListener = listener;
    }

    /** Clears the code typed so far. */
    public void removeAllPwd() {
        codeEdit.setText("");
    }

    /** Puts the focus on the code and opens the keyboard for it. */
    public void requestLocalRequest() {
        codeEdit.requestFocus();
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(codeEdit, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    public void setMonitorClipboard(boolean monitor) {
        if (clipboardManager == null) {
            clipboardManager = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
            if (clipboardManager == null) {
                return;
            }
        }
        clipboardManager.removePrimaryClipChangedListener(clipListener);
        if (monitor) {
            clipboardManager.addPrimaryClipChangedListener(clipListener);
        }
    }

    public void onDestroy() {
        setMonitorClipboard(false);
        pwdChangeListener = null;
    }

    private void fillFromClipboard() {
        ClipData clip = clipboardManager.getPrimaryClip();
        if (clip == null || clip.getItemCount() == 0 || clip.getItemAt(0).getText() == null) {
            return;
        }
        String text = clip.getItemAt(0).getText().toString().trim();
        if (text.length() == CODE_LENGTH && text.matches("\\d+")) {
            codeEdit.setText(text);
        }
    }

    public interface PwdChangeListener {
        void onFinished(String code);

        void onChange(String code);

        void onNull();
    }
}

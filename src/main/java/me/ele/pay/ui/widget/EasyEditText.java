/*
 * A FrameLayout that inflates an inner EditText with a clear button and a password-reveal
 * checkbox, then configures them from XML attributes. It registers itself as the inner field's
 * text watcher and focus listener, and forwards those callbacks to the one external watcher and
 * focus listener kept by its overridden setters. The clear button shows only when the text is
 * non-empty, the field is focused and the shown flag is set by onShow; losing any of these hides
 * it. For phone input with segmentation on, spaces are inserted to group numbers 3-4-4, and
 * getTextString strips them again.
 */
package me.ele.pay.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.NumberKeyListener;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.baidu.lbs.xinlingshou.R;

import java.util.HashMap;
import java.util.Map;

import me.ele.pay.PayTracker;
import me.ele.pay.ui.util.DimenUtil;

public class EasyEditText extends FrameLayout implements TextWatcher, View.OnFocusChangeListener, TextView.OnEditorActionListener, SoftInputManager.SoftInputListener {

    /**
     * Characters the phone key listener accepts from key input: digits, space and hyphen.
     */
    private static final String ACCEPTED_CHARS = "0123456789 -";

    private View clearButton;
    private EditText editText;

    @Override
    public void onShow() {
        // The flag is set before showClearButton because that method checks it; empty text leaves
        // the button hidden.
        shown = true;
        if (!TextUtils.isEmpty(editText.getText().toString())) {
            showClearButton();
        }
    }

    @Override
    public void onHide() {
        // Hiding ignores focus and text, so the button goes away whenever onHide is called.
        shown = false;
        hideClearButton();
    }

    public EasyEditText(Context context) {
        this(context, null, 0);
    }

    public EasyEditText(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Order matters: the layout must be inflated before the lookup, and editText must be assigned
     * before setup, which reads its current hint color.
     */
    public EasyEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setContextView();
        editText = (EditText) findViewById(R.id.easy_edit_text);
        setup(context, attrs);
    }

    /**
     * Attribute defaults are a 16dp text size, pay_color_4, plain text input, IME_NULL and the
     * field's existing hint color. The watcher is added before setText, but shown is still false
     * here, so initial text cannot reveal the clear button.
     */
    public void setup(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.EasyEditText);
        float textSize = typedArray.getDimension(R.styleable.EasyEditText_android_textSize, DimenUtil.dip2px(getContext(), 16.0F));
        int textColor = typedArray.getColor(R.styleable.EasyEditText_android_textColor, getResources().getColor(R.color.pay_color_4));
        String text = typedArray.getString(R.styleable.EasyEditText_android_text);
        String hint = typedArray.getString(R.styleable.EasyEditText_android_hint);
        int inputType = typedArray.getInt(R.styleable.EasyEditText_android_inputType, InputType.TYPE_CLASS_TEXT);
        // Kept in a field because the editor-action listener compares incoming action ids against
        // it.
        imeAction = typedArray.getInt(R.styleable.EasyEditText_android_imeOptions, EditorInfo.IME_NULL);
        int hintTextColor = typedArray.getColor(R.styleable.EasyEditText_android_textColorHint, editText.getCurrentHintTextColor());
        phoneSegmentation = typedArray.getBoolean(R.styleable.EasyEditText_inputTypePhoneSegmentation, false);
        typedArray.recycle();

        if (getBackground() == null) {
            setBackgroundResource(R.drawable.pay_text_password_background);
        }

        editText.setInputType(inputType);
        // if it's phone
        if (inputType == InputType.TYPE_CLASS_PHONE) {
            editText.setKeyListener(new NumberKeyListener() {
                @Override
                protected char[] getAcceptedChars() {
                    return ACCEPTED_CHARS.toCharArray();
                }

                @Override
                public int getInputType() {
                    return InputType.TYPE_CLASS_PHONE;
                }
            });
        }
        editText.setOnEditorActionListener(this);
        editText.addTextChangedListener(this);
        editText.setText(text);
        editText.setHint(hint);
        editText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        editText.setTextColor(textColor);
        editText.setHintTextColor(hintTextColor);
        editText.setImeOptions(imeAction);
        editText.setOnFocusChangeListener(this);
        // A TextView holds one editor-action listener, so this replaces the one set above. It
        // consumes the action only when the id equals imeAction and a listener is registered;
        // otherwise it returns false and default handling runs.
        editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                if (actionId == imeAction && EasyEditText.this.imeActionClickedListener != null) {
                    EasyEditText.this.imeActionClickedListener.onImeActionClicked();
                    return true;
                }
                return false;
            }
        });
        clearButton = findViewById(R.id.easy_edit_text_clear);
        clearButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the text goes through afterTextChanged, which hides the button again.
                editText.setText("");
            }
        });
        CheckBox openCheckBox = (CheckBox) findViewById(R.id.easy_edit_text_password_open);
        // The toggle is made visible only for exactly TEXT plus PASSWORD.
        if (inputType == (InputType.TYPE_CLASS_TEXT
                | InputType.TYPE_TEXT_VARIATION_PASSWORD)) {
            openCheckBox.setVisibility(VISIBLE);
            openCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    Map<String, Object> argsMap = new HashMap<>();
                    argsMap.put("status", isChecked);
                    // Tracked with the new checked state under the key "status".
                    PayTracker.trackEvent("1486", argsMap);
                    // The caret position is captured before switching input type and restored
                    // afterwards, so toggling visibility keeps the caret in place.
                    int selectionStart = editText.getSelectionStart();
                    if (isChecked) {
                        editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    } else {
                        editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    }
                    editText.setSelection(selectionStart);
                }
            });
        }
    }

    protected void setContextView() {
        LayoutInflater.from(getContext()).inflate(R.layout.password_edit_text_layout, this, true);
    }

    public interface OnImeActionClickedListener {
        void onImeActionClicked();
    }

    private int imeAction;
    private OnImeActionClickedListener imeActionClickedListener;
    private TextWatcher textWatcher;
    private View.OnFocusChangeListener focusChangeListener;
    private boolean shown;
    private boolean phoneSegmentation;

    public void setOnImeActionClickedListener(OnImeActionClickedListener listener) {
        this.imeActionClickedListener = listener;
    }

    /**
     * Unlike EditText, only one watcher is kept: a second call replaces the first, and null stops
     * forwarding.
     */
    public void addTextChangedListener(TextWatcher watcher) {
        this.textWatcher = watcher;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        if (this.textWatcher != null) {
            this.textWatcher.beforeTextChanged(s, start, count, after);
        }
    }

    /**
     * In TextWatcher's order the last two parameters are the removed and added counts, so after >
     * 0 means characters were inserted and deletions never reformat. Example: typing "138" gives
     * length 3 and becomes "138 "; the nested callback sees a trailing space and stops. After
     * deleting back to "138" and typing "5", the length-4 branch turns "1385" into "138 5".
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int count, int after) {
        if (this.textWatcher != null) {
            this.textWatcher.onTextChanged(s, start, count, after);
        }
        // 处理手机号分段显示(3-4-4)
        if (isPhoneSegmentation() && s != null && after > 0) {
            if (s.length() == 3 || s.length() == 8) {
                // setText re-enters this method with the longer text, which the length checks then
                // leave alone.
                editText.setText(s + " ");
                // The caret is moved to the end after each rewrite, since the whole text was
                // replaced.
                editText.setSelection(editText.getText().length());

            } else if (s.length() == 4 || s.length() == 9) {
                if (s.charAt(s.length() - 1) != ' ') {
                    editText.setText(s.subSequence(0, s.length() - 1) + " " + s.charAt(s.length() - 1));
                    editText.setSelection(editText.getText().length());
                }
            }
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        // The button state is updated before the external watcher runs.
        if (s != null && s.length() > 0) {
            showClearButton();
        } else {
            hideClearButton();
        }
        if (this.textWatcher != null) {
            this.textWatcher.afterTextChanged(s);
        }
    }

    private void showClearButton() {
        // All three conditions must hold; failing any one leaves the current visibility unchanged.
        if (clearButton != null && editText.isFocused() && shown) {
            clearButton.setVisibility(VISIBLE);
        }
    }

    private void hideClearButton() {
        if (clearButton != null) {
            clearButton.setVisibility(GONE);
        }
    }

    public EditText getEditText() {
        return editText;
    }

    /**
     * Only spaces are removed, and only while segmentation is active; hyphens are kept.
     */
    public String getTextString() {
        if (isPhoneSegmentation()) {
            return editText.getText().toString().replace(" ", "");
        }
        return editText.getText().toString();
    }

    /**
     * Null is ignored. The caret goes to the end, and segmentation formatting may apply when the
     * new length is 3, 4, 8 or 9.
     */
    public void setText(String text) {
        if (text != null) {
            editText.setText(text);
            editText.setSelection(text.length());
        }
    }

    @Override
    public void setOnFocusChangeListener(View.OnFocusChangeListener listener) {
        this.focusChangeListener = listener;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        // The external focus listener is told about both gaining and losing focus.
        if (!hasFocus) {
            hideClearButton();
        } else {
            if (!TextUtils.isEmpty(editText.getText().toString())) {
                showClearButton();
            }
        }
        if (this.focusChangeListener != null) {
            this.focusChangeListener.onFocusChange(view, hasFocus);
        }
    }

    /**
     * The check reads the inner field's current input type, so changing it through getEditText()
     * turns segmentation off.
     */
    private boolean isPhoneSegmentation() {
        // 手机号分段显示需满足：
        // 1. this.phoneSegmentation为true
        // 2. 输入类型为: Phone
        return editText.getInputType() == InputType.TYPE_CLASS_PHONE && this.phoneSegmentation;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        return false;
    }
}

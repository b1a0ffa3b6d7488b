/*
 * Builds a single-line form row from an inflated layout: a title, a required marker, an EditText,
 * a clear control, a right arrow, a right button and a bottom divider. initView reads the XML
 * attributes once, and the edit-enable attribute decides the mode. An editable field gets focus, a
 * TextWatcher and clear handlers. A non-editable field is meant to be clicked, through
 * setContentClickListener. The editEnable value captured at construction gates both
 * setContentClickListener and setContentTextChangedListener; setEditEnable later changes only
 * focusability. While editable, the watcher shows the clear button whenever the text is non-empty.
 */
package me.ele.kiwimobile.components.textfiled;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.lbs.xinlingshou.R;

/**
 * 单行表单
 */

public class KiwiTextFiledSingleLineView extends LinearLayout {

    private ImageView requiredIcon;
    private TextView leftTitleView;
    private EditText editText;
    private ImageView clearButton;
    private RelativeLayout clearLayout;
    private ImageView rightArrow;
    private TextView rightButton;
    private ImageView bottomLine;
    private KiwiTextChangedListener textChangedListener;
    /**
     * This holds the XML value only. setIsRequired changes the icon but not this field, so
     * getRequired keeps returning the construction-time value.
     */
    private Boolean required = false;
    private Boolean showRightButton = false;
    /**
     * This is captured from XML and never reassigned afterwards, because the setEditEnable
     * parameter shadows it.
     */
    private Boolean editEnable = true;
    private Context context;

    public KiwiTextFiledSingleLineView(Context context) {
        super(context);
        this.context = context;
        initView(null);
    }

    public KiwiTextFiledSingleLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView(attrs);
    }

    public KiwiTextFiledSingleLineView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView(attrs);
    }

    private void initView(AttributeSet attrs) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.kiwi_text_filed_single_line, this);
        requiredIcon = view.findViewById(R.id.is_required);
        leftTitleView = view.findViewById(R.id.left_title_content);
        editText = view.findViewById(R.id.edit_content);
        clearButton = view.findViewById(R.id.clear_edit_content);
        rightArrow = view.findViewById(R.id.arrow_right);
        bottomLine = view.findViewById(R.id.bottom_line);
        clearLayout = view.findViewById(R.id.layout_clear);
        rightButton = view.findViewById(R.id.right_button);

        TypedArray ta = getContext().obtainStyledAttributes(attrs, R.styleable.KiwiTextFiledSingleLineView);
        // On a null array initView stops here, leaving the layout defaults and no listeners.
        if (ta == null) {
            return;
        }
        String leftTitleText = ta.getString(R.styleable.KiwiTextFiledSingleLineView_kiwi_left_titleText);
        if (!TextUtils.isEmpty(leftTitleText)) {
            leftTitleView.setText(leftTitleText);
        }
        editEnable = ta.getBoolean(R.styleable.KiwiTextFiledSingleLineView_kiwi_edit_enable, true);
        // Focus is requested before focusability is set. Non-editable fields are made unfocusable
        // so taps act as clicks.
        if (editEnable) {
            //InputView edit can be request focus
            editText.requestFocus();
        }
        editText.setFocusable(editEnable);
        editText.setFocusableInTouchMode(editEnable);
        // The mapping is the same as the paragraph view: a missing attribute defaults to 2, which
        // is text, and values outside 0 to 2 become datetime.
        int inputType = ta.getInt(R.styleable.KiwiTextFiledSingleLineView_kiwi_editInputType, 2);
        switch (inputType) {
            case 0:
                editText.setInputType(android.text.InputType.TYPE_CLASS_PHONE);
                break;
            case 1:
                editText.setInputType(android.text.InputType.TYPE_CLASS_NUMBER);
                break;
            case 2:
                editText.setInputType(android.text.InputType.TYPE_CLASS_TEXT);
                break;
            default:
                editText.setInputType(android.text.InputType.TYPE_CLASS_DATETIME);
                break;

        }
        String editHintTextString = ta.getString(R.styleable.KiwiTextFiledSingleLineView_kiwi_edit_hintText);
        if (!TextUtils.isEmpty(editHintTextString)) {
            editText.setHint(editHintTextString);
        }
        required = ta.getBoolean(R.styleable.KiwiTextFiledSingleLineView_kiwi_isRequired, false);
        if (required) {
            requiredIcon.setVisibility(VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the icon's space in the row.
            requiredIcon.setVisibility(INVISIBLE);
        }

        //clearBtn
        Boolean showClearButton = ta.getBoolean(R.styleable.KiwiTextFiledSingleLineView_kiwi_isShow_clearBtn, false);
        // This only sets the initial state. When the field is editable, the watcher overrides it
        // on every text change.
        if (showClearButton) {
            clearButton.setVisibility(VISIBLE);
        } else {
            clearButton.setVisibility(GONE);
        }
        //right arrow button
        Boolean showRightArrow = ta.getBoolean(R.styleable.KiwiTextFiledSingleLineView_kiwi_isShow_rightArrow, false);
        if (showRightArrow) {
            rightArrow.setVisibility(VISIBLE);
        } else {
            rightArrow.setVisibility(GONE);
        }

        //支持底部分割线
        Boolean isShowBottomLine = ta.getBoolean(R.styleable.KiwiTextFiledSingleLineView_kiwi_showBottomLine, true);
        if (isShowBottomLine) {
            bottomLine.setVisibility(VISIBLE);
        } else {
            bottomLine.setVisibility(INVISIBLE);
        }
        Boolean enableClick = ta.getBoolean(R.styleable.KiwiTextFiledSingleLineView_kiwi_content_enableClick, true);
        // This is independent of editEnable. false disables both typing and click handling on the
        // EditText.
        editText.setEnabled(enableClick);
        //show right button
        showRightButton = ta.getBoolean(R.styleable.KiwiTextFiledSingleLineView_kiwi_isShowRightBtn, false);
        if (showRightButton) {
            rightButton.setVisibility(VISIBLE);
        } else {
            rightButton.setVisibility(GONE);
        }
        String rightButtonText = ta.getString(R.styleable.KiwiTextFiledSingleLineView_kiwi_rightBtn_text);
        if (!TextUtils.isEmpty(rightButtonText)) {
            rightButton.setText(rightButtonText);
        }
        //edite
        if (editEnable) {
            // The watcher and clear handlers exist only in editable mode, which is why the
            // listener setter below ignores non-editable views.
            editText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    if (textChangedListener != null) {
                        textChangedListener.beforeTextChanged(s, start, count, after);
                    }
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Empty text hides the clear button. Setting "" through a clear tap therefore
                    // hides it again.
                    if (null != s && !TextUtils.isEmpty(s.toString())) {
                        clearButton.setVisibility(VISIBLE);
                    } else {
                        clearButton.setVisibility(GONE);
                    }
                    if (textChangedListener != null) {
                        textChangedListener.onTextChanged(s, start, before, count);

                    }
                }

                @Override
                public void afterTextChanged(Editable s) {
                    if (textChangedListener != null) {
                        textChangedListener.afterTextChanged(s);
                    }
                }
            });
            clearButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    editText.setText("");
                }
            });
            // Tapping the surrounding layout clears the text as well, giving a larger touch target
            // than the icon alone.
            clearLayout.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    editText.setText("");
                }
            });
        }
        ta.recycle();
    }

    //setEditText ClickListener
    public void setContentClickListener(OnClickListener contentClickListener) {
        // In editable mode the listener is silently dropped.
        if (!editEnable) {
            editText.setOnClickListener(contentClickListener);
        }
    }

    //setEditText TextView ChangeListener
    public void setContentTextChangedListener(KiwiTextChangedListener textChangedListener) {
        // Non-editable views have no watcher, so the listener is not stored.
        if (editEnable) {
            this.textChangedListener = textChangedListener;
        }
    }

    //setEditText showString
    public void setContentText(String contentTextString) {
        // Null or empty strings are ignored, so this cannot clear the field. Clearing is left to
        // the clear controls.
        if (!TextUtils.isEmpty(contentTextString)) {
            editText.setText(contentTextString);
        }
    }

    //setEditText inputType
    public void setContentEditInputType(int inputType) {
        editText.setInputType(inputType);
    }

    //setEditText textColor
    public void setContentEditTextColor(int editTextColor) {
        if (editTextColor != 0) {
            editText.setTextColor(editTextColor);
        }
    }

    public void setContentClickEnable(Boolean editTextEnable) {
        // A null argument would throw on unboxing.
        editText.setEnabled(editTextEnable);
    }

    //setting left textView String
    public void setLeftTitle(String stringName) {
        if (!TextUtils.isEmpty(stringName)) {
            leftTitleView.setText(stringName);
        }
    }

    //setting left textView textColor
    public void setLeftTextColor(int color) {
        if (color != 0) {
            leftTitleView.setTextColor(color);
        }
    }

    //edit can Focus
    public void setEditEnable(Boolean editEnable) {
        // The editEnable field is not updated, so the watcher, the clear handlers and the gating
        // in the listener setters stay as they were set at construction.
        if (editEnable) {
            editText.requestFocus();
        }
        editText.setFocusable(editEnable);
        editText.setFocusableInTouchMode(editEnable);
    }

    //setting edit textView String
    public void setEditHintText(String hintText) {
        if (!TextUtils.isEmpty(hintText)) {
            editText.setHint(hintText);
        }
    }

    //Must item
    public void setIsRequired(boolean required) {
        // This updates only the icon, not the required field read by getRequired.
        if (required) {
            requiredIcon.setVisibility(VISIBLE);
        } else {
            requiredIcon.setVisibility(INVISIBLE);
        }
    }

    public Boolean getRequired() {
        return required;
    }

    public void setShowRightArrow(Boolean isShow) {
        if (isShow) {
            rightArrow.setVisibility(VISIBLE);
        } else {
            rightArrow.setVisibility(GONE);
        }
    }

    //right button
    public void setShowRightButton(Boolean isShow, String buttonText) {
        // The stored flag is not read elsewhere in the shown code. Empty text keeps the button's
        // previous label.
        showRightButton = isShow;
        if (showRightButton) {
            rightButton.setVisibility(VISIBLE);
        } else {
            rightButton.setVisibility(GONE);
        }
        setRightButtonText(buttonText);
    }

    public void setIsShowRightButton(Boolean isShow, String buttonText, OnClickListener onRightBtnClick) {
        // The listener is set even when the button is hidden, so it applies once the button is
        // shown.
        setShowRightButton(isShow, buttonText);
        setRightButtonClickListener(onRightBtnClick);
    }

    public void setRightButtonClickListener(OnClickListener rightButtonClick) {
        // Null is ignored, so an existing click listener cannot be removed through this method.
        if (rightButtonClick != null) {
            rightButton.setOnClickListener(rightButtonClick);
        }
    }

    public void setRightButtonText(String buttonText) {
        if (!TextUtils.isEmpty(buttonText)) {
            rightButton.setText(buttonText);
        }
    }

    //底部的分隔线
    public void setShowBottomLine(Boolean isShow) {
        // INVISIBLE keeps the divider's height in the layout when it is hidden.
        if (isShow) {
            bottomLine.setVisibility(VISIBLE);
        } else {
            bottomLine.setVisibility(INVISIBLE);
        }
    }
}

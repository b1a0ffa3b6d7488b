/*
 * Builds a multi-line text input from an inflated layout and configures it once from XML
 * attributes in initView. When a positive limit attribute is given, a length filter caps the input
 * and a TextWatcher keeps a "typed/limit" counter current. The same watcher forwards all three
 * callbacks to the listener set through setContentTextChangedListener, which is read at event
 * time, so it may be set after construction. The public setters change the content afterwards, and
 * most of them ignore zero, negative, empty or null arguments.
 */
package me.ele.kiwimobile.components.textfiled;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.lbs.xinlingshou.R;

/**
 * 多行表单
 */

public class KiwiTextFiledParagraphView extends LinearLayout {

    private EditText editText;
    private LinearLayout paragraphLayout;
    private LinearLayout contentLayout;
    private TextView wordCountView;
    private FrameLayout addBottomLayout;

    private KiwiTextChangedListener textChangedListener;
    /**
     * Zero means no limit. The watcher reads this field on every change, so a later setWordLimit
     * also changes the counter's denominator.
     */
    private int wordLimit = 0;

    public KiwiTextFiledParagraphView(Context context) {
        super(context);
        initView(null);
    }

    public KiwiTextFiledParagraphView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(attrs);
    }

    public KiwiTextFiledParagraphView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(attrs);
    }

    private void initView(AttributeSet attrs) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.kiwi_text_filed_paragraph, this);
        editText = view.findViewById(R.id.textFiled_paragraph_EditText);
        wordCountView = view.findViewById(R.id.textFiled_words_number_limit);
        paragraphLayout = view.findViewById(R.id.layout_textFiled_paragraph);
        contentLayout = view.findViewById(R.id.layout_textFiled_content);
        addBottomLayout = view.findViewById(R.id.textFiled_paragraph_addBottom_view);

        TypedArray ta = getContext().obtainStyledAttributes(attrs, R.styleable.KiwiTextFiledParagraphView);
        String hintText = ta.getString(R.styleable.KiwiTextFiledParagraphView_kiwi_hintText);
        // A missing attribute defaults to 2, which is plain text. Any value outside 0 to 2 falls
        // to the datetime class.
        int inputType = ta.getInt(R.styleable.KiwiTextFiledParagraphView_kiwi_inputType, 2);
        switch (inputType) {
            case 0:
                editText.setInputType(InputType.TYPE_CLASS_PHONE);
                break;
            case 1:
                editText.setInputType(InputType.TYPE_CLASS_NUMBER);
                break;
            case 2:
                editText.setInputType(InputType.TYPE_CLASS_TEXT);
                break;
            default:
                editText.setInputType(InputType.TYPE_CLASS_DATETIME);
                break;
        }
        editText.setHint(hintText);
        // This runs after setInputType because a text-class input type without the multi-line flag
        // switches the view to single-line. This call restores multi-line entry.
        editText.setSingleLine(false);
        int hintTextColor = ta.getColor(R.styleable.KiwiTextFiledParagraphView_kiwi_hintTextColor,
                                        getContext().getResources().getColor(R.color.kiwiHint));
        editText.setHintTextColor(hintTextColor);
        int backBackground = ta.getResourceId(R.styleable.KiwiTextFiledParagraphView_kiwi_background, 0);
        // A resource id of 0 means the attribute is absent, so the background from the layout is
        // kept.
        if (backBackground > 0) {
            paragraphLayout.setBackgroundResource(backBackground);
        }
        int contentBackground = ta.getResourceId(R.styleable.KiwiTextFiledParagraphView_kiwi_contentBackground, 0);
        if (contentBackground > 0) {
            contentLayout.setBackgroundResource(contentBackground);
        }
        wordLimit = ta.getInteger(R.styleable.KiwiTextFiledParagraphView_kiwi_limitNumber, 0);
        if (wordLimit > 0) {
            wordCountView.setVisibility(VISIBLE);
            // The counter starts at zero. For example, a limit of 200 shows "0/200".
            String wordCountText = "0/" + String.valueOf(wordLimit);
            wordCountView.setText(wordCountText);
            // This replaces any filters set in the layout and caps the content at wordLimit
            // characters.
            editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(wordLimit)});
            editText.addTextChangedListener(new TextWatcher() {
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    if (textChangedListener != null) {
                        textChangedListener.onTextChanged(s, start, before, count);
                    }

                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    if (textChangedListener != null) {
                        textChangedListener.beforeTextChanged(s, start, count, after);
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // For example, 12 characters with a limit of 200 gives "12/200". The length
                    // filter keeps the numerator from passing the limit.
                    String wordCountText = String.valueOf(
                            s.length() + "/" + String.valueOf(wordLimit));
                    wordCountView.setText(wordCountText);
                    if (textChangedListener != null) {
                        textChangedListener.afterTextChanged(s);
                    }
                }
            });
        } else {
            // No watcher is attached on this path, so a listener set later never receives
            // callbacks.
            wordCountView.setVisibility(GONE);
        }
        ta.recycle();
    }

    //add TextWatch listener
    public void setContentTextChangedListener(KiwiTextChangedListener textChangedListener) {
        this.textChangedListener = textChangedListener;
    }

    //editText can input of word numbers
    public void setWordLimit(int wordLimit) {
        // This only replaces the length filter. It neither shows the counter nor attaches the
        // watcher when the XML gave no limit, and a non-positive value leaves everything
        // unchanged.
        if (wordLimit > 0) {
            this.wordLimit = wordLimit;
            editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(this.wordLimit)});
        }
    }

    //setContentText
    public void setContentText(String contentTextString) {
        // Null or empty strings are ignored, so this cannot clear the field.
        if (!TextUtils.isEmpty(contentTextString)) {
            editText.setText(contentTextString);
        }
    }

    //set EditText InputType
    public void setContentEditInputType(int inputType) {
        editText.setInputType(inputType);
    }

    //set editeText textColor
    public void setContentEditTextColor(int editTextColor) {
        if (editTextColor != 0) {
            editText.setTextColor(editTextColor);
        }
    }

    //setBackground
    public void setBackBackground(int backBackground) {
        if (backBackground > 0) {
            paragraphLayout.setBackgroundResource(backBackground);
        }
    }

    public void setContentBackground(int contentBackground) {
        if (contentBackground > 0) {
            contentLayout.setBackgroundResource(contentBackground);
        }
    }

    //addBottom
    public void setAddBottomView(View addBottomView) {
        if (addBottomView != null) {
            addBottomLayout.setVisibility(VISIBLE);
            // Each call appends another child to the container, and the container is never hidden
            // again.
            addBottomLayout.addView(addBottomView);
        }
    }
}

/*
 * A number field that keeps what is typed inside an inclusive min–max range. Its TextWatcher,
 * attached in init, reads the text after every change. Empty text is reported through onEmpty. A
 * value outside the range is replaced by the nearer bound and reported as too big or too small. A
 * value inside the range is reported through onOk, together with the suggested number. setSuggest
 * writes the suggestion into the field, so it goes through the same check, and the bounds and
 * listener are read afresh on each edit.
 */
package com.baidu.lbs.widget.autoedit;

import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;

import com.baidu.lbs.util.TypeUtil;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 自动判断输入的最大值和最小值。同时有最适合的值
 */
public class AutoEditText extends EditText {
    /**
     * Robust patch hook: each method below first asks PatchProxy whether a patch is installed for
     * its id, and if so it runs that patch in place of its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    int min = 0;
    /**
     * Both bounds are inclusive, because only values strictly below min or above max are
     * corrected.
     */
    int max = Integer.MAX_VALUE;
    /**
     * Passed unchanged to onOk. setSuggest writes it into the field without checking it first, so
     * the watcher checks it against the range.
     */
    int suggest;
    IAutoEditTextChange iAutoEditTextChange;
    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable editable) {
            if (PatchProxy.isSupport(new Object[]{editable}, this, changeQuickRedirect, false, 6555, new Class[]{Editable.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{editable}, this, changeQuickRedirect, false, 6555, new Class[]{Editable.class}, Void.TYPE);
                return;
            }
            String numStr = editable.toString();
            // Clearing the field is not treated as out of range, and no text is written back.
            if (TextUtils.isEmpty(numStr)) {
                if (iAutoEditTextChange != null) {
                    iAutoEditTextChange.onEmpty();
                }
                return;
            }
            int num = TypeUtil.parseInt(numStr);
            // setCorrectText changes the text, which runs this watcher again. For max 10 and input
            // 15, the nested run calls onOk(10, suggest) first, and only then does onTooBig(15,
            // 10) run here.
            if (num > max) {
                setCorrectText(max);
                if (iAutoEditTextChange != null) {
                    iAutoEditTextChange.onTooBig(num, max);
                }
            } else if (num < min) {
                setCorrectText(min);
                if (iAutoEditTextChange != null) {
                    iAutoEditTextChange.onTooSmall(num, min);
                }
            } else {
                if (iAutoEditTextChange != null) {
                    iAutoEditTextChange.onOk(num, suggest);
                }
            }
        }
    };

    public AutoEditText(Context context) {
        super(context);
        init();
    }

    public AutoEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }


    private void init() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 6556, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 6556, new Class[0], Void.TYPE);
            return;
        }
        // The watcher is attached once, so every later setText passes through it, including its
        // own corrections.
        this.addTextChangedListener(textWatcher);
        this.setInputType(InputType.TYPE_CLASS_NUMBER);
    }

    private void setCorrectText(String text) {
        if (PatchProxy.isSupport(new Object[]{text}, this, changeQuickRedirect, false, 6557, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{text}, this, changeQuickRedirect, false, 6557, new Class[]{String.class}, Void.TYPE);
            return;
        }
        // setText does not keep the cursor at the end, so moving it there lets typing continue
        // after the corrected number.
        this.setText(text);
        this.setSelection(this.getText().length());
    }

    private void setCorrectText(int text) {
        if (PatchProxy.isSupport(new Object[]{new Integer(text)}, this, changeQuickRedirect, false, 6558, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(text)}, this, changeQuickRedirect, false, 6558, new Class[]{Integer.TYPE}, Void.TYPE);
            return;
        }
        this.setText(String.valueOf(text));
        this.setSelection(this.getText().length());
    }

    public void setEndSelection() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 6559, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 6559, new Class[0], Void.TYPE);
            return;
        }
        if (this.getText() != null) {
            this.setSelection(this.getText().length());
        }
    }

    public int getMin() {
        return min;
    }


    public void setMin(int min) {
        this.min = min;
    }


    public int getMax() {
        return max;
    }

    public void setMax(int max) {
        this.max = max;
    }

    public IAutoEditTextChange getiAutoEditTextChange() {
        return iAutoEditTextChange;
    }

    public void setiAutoEditTextChange(IAutoEditTextChange iAutoEditTextChange) {
        this.iAutoEditTextChange = iAutoEditTextChange;
    }

    public TextWatcher getTextWatcher() {
        return textWatcher;
    }

    public void setTextWatcher(TextWatcher textWatcher) {
        this.textWatcher = textWatcher;
    }

    public int getSuggest() {
        return suggest;
    }

    public void setSuggest(int suggest) {
        if (PatchProxy.isSupport(new Object[]{new Integer(suggest)}, this, changeQuickRedirect, false, 6560, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(suggest)}, this, changeQuickRedirect, false, 6560, new Class[]{Integer.TYPE}, Void.TYPE);
            return;
        }
        // Writing the suggestion into the field sends it through the watcher, so a suggestion
        // outside min..max is clamped and reported like typed input. Set the bounds before calling
        // this.
        this.suggest = suggest;
        setCorrectText(suggest);
    }

    public int getValue() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 6561, new Class[0], Integer.TYPE)) {
            return (int) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 6561, new Class[0], Integer.TYPE);
        }
        // Empty text returns 0, and so does text that is not a valid int, such as a number beyond
        // the int range. A result of 0 therefore cannot be told apart from a failed parse.
        try {
            return Integer.parseInt(getText().toString());
        } catch (Exception e) {
            return 0;
        }

    }
    /**
     * Told how a typed number compares with the allowed range.
     */
    public interface IAutoEditTextChange {
        /**
         * value is the parsed input, and min is the bound the field has already been reset to.
         */
        void onTooSmall(int value, int min);

        void onTooBig(int value, int max);

        void onEmpty();

        /**
         * suggestNum is the current suggest field, passed unchanged.
         */
        void onOk(int value, int suggestNum);
    }
}

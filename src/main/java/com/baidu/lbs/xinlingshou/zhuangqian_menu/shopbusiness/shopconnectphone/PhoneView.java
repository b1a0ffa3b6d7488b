/*
 * A compound LinearLayout that inflates a phone-number input row (an EditText, a clear button and
 * a delete icon) and keeps the clear button's visibility in step with the text, the focus and an
 * editable flag. A TextWatcher shows the clear button for non-blank text and forwards the trimmed
 * text to an optional PhoneViewEditChangeListener. The clear button empties the field, which runs
 * the watcher again. setEditEnable switches the EditText and the clear button on or off, and while
 * editing is off onInterceptTouchEvent takes every touch so no child reacts. Callers read the
 * trimmed number with getmPhoneText and set it with setmPhoneText.
 */
package com.baidu.lbs.xinlingshou.zhuangqian_menu.shopbusiness.shopconnectphone;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.baidu.lbs.util.Util;
import com.baidu.lbs.xinlingshou.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class PhoneView extends LinearLayout {
    /**
     * Robust hot-patch slot. Each method below first asks PatchProxy whether a patch replaces it.
     * If one does, the method returns the patch's result and skips its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Optional; while null, text changes are simply not reported.
     */
    PhoneViewEditChangeListener changeListener;
    EditText mEditView;
    ImageView mClearTextView;
    private ImageView mDeleteView;
    private Context context;
    private String mPhoneText;
    /**
     * Starts true, so a newly built view is editable. setmPhoneText and onInterceptTouchEvent both
     * read it.
     */
    private boolean editEnable = true;
    private TextWatcher mTextWatcher = new TextWatcher() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override // android.text.TextWatcher
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override // android.text.TextWatcher
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override // android.text.TextWatcher
        public void afterTextChanged(Editable s) {
            if (PatchProxy.isSupport(new Object[]{s}, this, changeQuickRedirect, false, 9712, new Class[]{Editable.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{s}, this, changeQuickRedirect, false, 9712, new Class[]{Editable.class}, Void.TYPE);
                return;
            }
            // Text of only whitespace counts as empty here.
            if (s.toString().trim().length() > 0) {
                PhoneView.this.mClearTextView.setVisibility(View.VISIBLE);
            } else {
                PhoneView.this.mClearTextView.setVisibility(View.GONE);
            }
            if (PhoneView.this.changeListener != null) {
                // The listener gets the trimmed text, so "  123 " arrives as "123".
                PhoneView.this.changeListener.onEditChange(s.toString().trim());
            }
        }
    };
    private View.OnClickListener mOnClickListener = new View.OnClickListener() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override // android.view.View.OnClickListener
        public void onClick(View v) {
            if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 9713, new Class[]{View.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 9713, new Class[]{View.class}, Void.TYPE);
            } else {
                // Emptying the field runs afterTextChanged, which hides this button and reports an
                // empty string to the listener.
                PhoneView.this.mEditView.setText("");
            }
        }
    };

    /**
     * Called on each edit with the text, leading and trailing whitespace removed.
     */
    public interface PhoneViewEditChangeListener {
        void onEditChange(String text);
    }

    public PhoneView(Context context) {
        super(context);
        init(context);
    }

    public PhoneView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public PhoneView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    /**
     * All three constructors call this. It inflates the layout into this view, then wires the
     * watcher, the focus listener and the clear button. mClearTextView is looked up only after the
     * watcher is attached, so no text change may happen between those two steps.
     */
    private void init(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, 9714, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, 9714, new Class[]{Context.class}, Void.TYPE);
            return;
        }
        this.context = context;
        // With this as the root, the layout is attached here and this view is returned, so
        // findViewById searches only inside this component.
        View view = inflate(context, R.layout.phone_layout, this);
        this.mEditView = (EditText) view.findViewById(R.id.phone_editview);
        this.mEditView.addTextChangedListener(this.mTextWatcher);
        this.mEditView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override // android.view.View.OnFocusChangeListener
            public void onFocusChange(View v, boolean hasFocus) {
                if (PatchProxy.isSupport(new Object[]{v, new Byte(hasFocus ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 9711, new Class[]{View.class, Boolean.TYPE}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{v, new Byte(hasFocus ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 9711, new Class[]{View.class, Boolean.TYPE}, Void.TYPE);
                } else if (hasFocus && PhoneView.this.mEditView.getText().length() != 0) {
                    Util.showView(PhoneView.this.mClearTextView);
                } else {
                    Util.hideView(PhoneView.this.mClearTextView);
                }
            }
        });
        this.mDeleteView = (ImageView) view.findViewById(R.id.phone_deleteview);
        this.mClearTextView = (ImageView) view.findViewById(R.id.clear_text_view);
        this.mClearTextView.setOnClickListener(this.mOnClickListener);
    }

    public void setChangeListener(PhoneViewEditChangeListener changeListener) {
        this.changeListener = changeListener;
    }

    /**
     * Returns the field's text trimmed, so "  123 " gives "123".
     */
    public String getmPhoneText() {
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 9715, new Class[0], String.class) ? (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 9715, new Class[0], String.class) : this.mEditView.getText().toString().trim();
    }

    /**
     * A null value leaves the field untouched. Otherwise setText runs the watcher. When editing is
     * enabled, the field also takes focus and the cursor moves to the end, so "12345" puts it at
     * index 5.
     */
    public void setmPhoneText(String mPhoneText, boolean isShowInput) {
        if (PatchProxy.isSupport(new Object[]{mPhoneText, new Byte(isShowInput ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 9716, new Class[]{String.class, Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{mPhoneText, new Byte(isShowInput ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 9716, new Class[]{String.class, Boolean.TYPE}, Void.TYPE);
            return;
        }
        if (mPhoneText != null) {
            this.mEditView.setText(mPhoneText);
            if (isEditEnable()) {
                this.mEditView.requestFocus();
                this.mEditView.setSelection(mPhoneText.length());
            }
        }
    }

    public EditText getmEditView() {
        return this.mEditView;
    }

    public ImageView getmDeleteView() {
        return this.mDeleteView;
    }

    /**
     * Enabling shows the clear button whatever the current text is, and disabling hides it. The
     * stored flag also stops setmPhoneText from focusing the field and makes onInterceptTouchEvent
     * take all touches.
     */
    public void setEditEnable(boolean editEnable) {
        if (PatchProxy.isSupport(new Object[]{new Byte(editEnable ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 9717, new Class[]{Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(editEnable ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 9717, new Class[]{Boolean.TYPE}, Void.TYPE);
            return;
        }
        this.editEnable = editEnable;
        if (this.editEnable) {
            Util.showView(this.mClearTextView);
            this.mEditView.setEnabled(true);
            return;
        }
        Util.hideView(this.mClearTextView);
        this.mEditView.setEnabled(false);
    }

    public boolean isEditEnable() {
        return this.editEnable;
    }

    public void showSoftInput() {
    }

    @Override // android.view.ViewGroup
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (PatchProxy.isSupport(new Object[]{ev}, this, changeQuickRedirect, false, 9718, new Class[]{MotionEvent.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{ev}, this, changeQuickRedirect, false, 9718, new Class[]{MotionEvent.class}, Boolean.TYPE)).booleanValue();
        }
        // While editing is disabled, keep touches away from the children
        if (!isEditEnable()) {
            return true;
        }
        // When editing is enabled, the default LinearLayout interception applies, so the children
        // receive touches normally.
        return super.onInterceptTouchEvent(ev);
    }
}

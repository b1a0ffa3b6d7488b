/*
 * Builds a phone-number input row from an inflated layout, made of an edit field, a clear button
 * that empties it and a delete image handed to callers. A text watcher and a focus listener on the
 * field decide whether the clear button shows, and each text change is passed, trimmed, to an
 * optional change listener. The editEnabled flag is shared by setEditEnable, setmPhoneText and
 * onInterceptTouchEvent. While it is off, the field is disabled, the clear button is hidden and
 * touches are kept from the children.
 */
package com.baidu.lbs.xinlingshou.business.home.mine.business.view;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.baidu.lbs.xinlingshou.R;
import com.valravel.ebai.util.ViewUtils;

public class PhoneView extends LinearLayout {
    private static transient /* synthetic */ IpChange $ipChange;
    private PhoneViewEditChangeListener changeListener;
    private ImageView clearButton;
    /**
     * Clearing goes through setText, so the text watcher still runs. It hides the clear button and
     * hands a registered listener an empty string.
     */
    private OnClickListener clearClickListener = new OnClickListener() {
        private static transient /* synthetic */ IpChange $ipChange;

        @Override
        public void onClick(View v) {
            IpChange instantPatch = $ipChange;
            if (AndroidInstantRuntime.support(instantPatch, "1873036087")) {
                instantPatch.ipc$dispatch("1873036087", new Object[]{this, v});
                return;
            }
            PhoneView.this.phoneEdit.setText("");
        }
    };
    /**
     * Starts true, and only setEditEnable changes it.
     */
    private boolean editEnabled = true;
    private ImageView deleteView;
    private EditText phoneEdit;
    /**
     * Field initializers run before the constructor body, so this watcher and clearClickListener
     * already exist when initView attaches them.
     */
    private TextWatcher textWatcher = new TextWatcher() {
        private static transient /* synthetic */ IpChange $ipChange;

        @Override
        public void afterTextChanged(Editable s) {
            IpChange instantPatch = $ipChange;
            if (AndroidInstantRuntime.support(instantPatch, "-666661505")) {
                instantPatch.ipc$dispatch("-666661505", new Object[]{this, s});
                return;
            }
            // Text is trimmed first, so whitespace-only input hides the clear button as if the
            // field were empty.
            if (s.toString().trim().length() > 0) {
                PhoneView.this.clearButton.setVisibility(View.VISIBLE);
            } else {
                PhoneView.this.clearButton.setVisibility(View.GONE);
            }
            // The listener is optional. With none set, only the button's visibility changes.
            if (PhoneView.this.changeListener != null) {
                PhoneView.this.changeListener.onEditChange(s.toString().trim());
            }
        }

        // Only afterTextChanged does work. This callback and onTextChanged do nothing beyond the
        // dispatch check.
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            IpChange instantPatch = $ipChange;
            if (AndroidInstantRuntime.support(instantPatch, "712623652")) {
                instantPatch.ipc$dispatch("712623652", new Object[]{this, s, Integer.valueOf(start), Integer.valueOf(count), Integer.valueOf(after)});
            }
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            IpChange instantPatch = $ipChange;
            if (AndroidInstantRuntime.support(instantPatch, "1843670212")) {
                instantPatch.ipc$dispatch("1843670212", new Object[]{this, s, Integer.valueOf(start), Integer.valueOf(before), Integer.valueOf(count)});
            }
        }
    };

    public interface PhoneViewEditChangeListener {
        void onEditChange(String phone);
    }

    public PhoneView(Context context) {
        super(context);
        initView(context);
    }

    public PhoneView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public PhoneView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    /**
     * Each constructor calls this after the superclass is built. inflate attaches the layout as
     * children of this view.
     */
    private void initView(Context context) {
        IpChange instantPatch = $ipChange;
        if (AndroidInstantRuntime.support(instantPatch, "-1218511229")) {
            instantPatch.ipc$dispatch("-1218511229", new Object[]{this, context});
            return;
        }
        View mv = inflate(context, R.layout.phone_view_ly, this);
        this.phoneEdit = (EditText) mv.findViewById(R.id.phone);
        this.phoneEdit.addTextChangedListener(this.textWatcher);
        this.phoneEdit.setOnFocusChangeListener(new OnFocusChangeListener() {
            private static transient /* synthetic */ IpChange $ipChange;

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                IpChange instantPatch = $ipChange;
                if (AndroidInstantRuntime.support(instantPatch, "1903592539")) {
                    instantPatch.ipc$dispatch("1903592539", new Object[]{this, v, Boolean.valueOf(hasFocus)});
                } else if (hasFocus) {
                    // Unlike the text watcher, this tests the untrimmed length. So whitespace-only
                    // text shows the clear button when the field gains focus. Losing focus always
                    // hides the button.
                    if (PhoneView.this.phoneEdit.getText().length() == 0) {
                        ViewUtils.hideView(PhoneView.this.clearButton);
                    } else {
                        ViewUtils.showView(PhoneView.this.clearButton);
                    }
                } else {
                    ViewUtils.hideView(PhoneView.this.clearButton);
                }
            }
        });
        this.deleteView = (ImageView) mv.findViewById(R.id.delete_view);
        // clearButton is assigned after both listeners are registered. Nothing earlier in initView
        // changes the text or focus, so neither listener reads it before this.
        this.clearButton = (ImageView) mv.findViewById(R.id.clear);
        this.clearButton.setOnClickListener(this.clearClickListener);
    }

    public void setChangeListener(PhoneViewEditChangeListener changeListener) {
        IpChange instantPatch = $ipChange;
        if (AndroidInstantRuntime.support(instantPatch, "2116713295")) {
            instantPatch.ipc$dispatch("2116713295", new Object[]{this, changeListener});
            return;
        }
        this.changeListener = changeListener;
    }

    /**
     * A null mPhone leaves the field untouched. Otherwise setText runs the watcher and the
     * listener. When editing is enabled, the field then takes focus with the cursor after the last
     * character, such as index 11 for an 11-character number.
     */
    public void setmPhoneText(String mPhone, boolean focus) {
        IpChange instantPatch = $ipChange;
        if (AndroidInstantRuntime.support(instantPatch, "-831443739")) {
            instantPatch.ipc$dispatch("-831443739", new Object[]{this, mPhone, Boolean.valueOf(focus)});
            return;
        }
        if (mPhone != null) {
            this.phoneEdit.setText(mPhone);
            if (isEditEnable()) {
                this.phoneEdit.requestFocus();
                this.phoneEdit.setSelection(mPhone.length());
            }
        }
    }

    public ImageView getmDeleteView() {
        IpChange instantPatch = $ipChange;
        if (AndroidInstantRuntime.support(instantPatch, "1950757602")) {
            return (ImageView) instantPatch.ipc$dispatch("1950757602", new Object[]{this});
        }
        return this.deleteView;
    }

    /**
     * Enabling shows the clear button even on an empty field. The watcher or focus listener resets
     * it on the next text or focus change.
     */
    public void setEditEnable(boolean enable) {
        IpChange instantPatch = $ipChange;
        if (AndroidInstantRuntime.support(instantPatch, "-1745413842")) {
            instantPatch.ipc$dispatch("-1745413842", new Object[]{this, Boolean.valueOf(enable)});
            return;
        }
        this.editEnabled = enable;
        if (this.editEnabled) {
            ViewUtils.showView(this.clearButton);
            this.phoneEdit.setEnabled(true);
            return;
        }
        ViewUtils.hideView(this.clearButton);
        this.phoneEdit.setEnabled(false);
    }

    public boolean isEditEnable() {
        IpChange instantPatch = $ipChange;
        if (AndroidInstantRuntime.support(instantPatch, "-177462366")) {
            return ((Boolean) instantPatch.ipc$dispatch("-177462366", new Object[]{this})).booleanValue();
        }
        return this.editEnabled;
    }

    /**
     * While editing is disabled this returns true for every event, so the edit field and clear
     * button never get touches. While enabled, the default interception applies.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        IpChange instantPatch = $ipChange;
        if (AndroidInstantRuntime.support(instantPatch, "419361008")) {
            return ((Boolean) instantPatch.ipc$dispatch("419361008", new Object[]{this, event})).booleanValue();
        } else if (isEditEnable()) {
            return super.onInterceptTouchEvent(event);
        } else {
            return true;
        }
    }
}

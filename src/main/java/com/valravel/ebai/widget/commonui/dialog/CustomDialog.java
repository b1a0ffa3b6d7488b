/*
 * Wraps an Android Dialog built from a fixed layout that has a title, OK and Cancel TextViews, and
 * a FrameLayout content area which starts out holding an EditText. The constructor runs init,
 * which creates the dialog and looks up every view once, so the getters and setters work on views
 * that already exist. Taps on the two buttons go through replaceable
 * DialogInterface.OnClickListener fields, and both default listeners just call dismiss. A
 * TextWatcher on the EditText switches OK off while the text is blank or only spaces, and on
 * otherwise. show and dismiss check isShowing first, print and drop any exception, and raise or
 * hide the soft keyboard.
 */
package com.valravel.ebai.widget.commonui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.baidu.lbs.xinlingshou.R;

/**
 * CustomDialog比CustomDialogBuilder更加灵活, 所有的方法都是独立setter或者getter
 * 客户端可以自定义灵活布局
 */
public class CustomDialog {
    /**
     * Checked at the top of each method: when AndroidInstantRuntime.support reports a replacement
     * for that method's key, the call and its arguments go to ipc$dispatch and the local body is
     * skipped.
     */
    private static transient IpChange $ipChange;
    protected Context mContext;
    private EditText mEditText;
    private Dialog mDialog = null;
    private TextView mTitleView;
    private TextView mOkView;
    private TextView mCancelView;
    private FrameLayout mContainerView;
    /**
     * Only show reads this, so it must be set before show opens the dialog; changing it while the
     * dialog is visible has no effect until it is shown again.
     */
    private boolean autoShowInput = false;

    /**
     * Attached to mEditText in init, so it follows only the default edit field and stops mattering
     * once setContent replaces that field.
     */
    TextWatcher textWatcher = new TextWatcher() {
        private transient IpChange $ipChange;

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            if (AndroidInstantRuntime.support($ipChange, "698821860")) {
                $ipChange.ipc$dispatch("698821860", new Object[]{this, s, start, count, after});
            }
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (AndroidInstantRuntime.support($ipChange, "-481102972")) {
                $ipChange.ipc$dispatch("-481102972", new Object[]{this, s, start, before, count});
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
            if (AndroidInstantRuntime.support($ipChange, "-1434390849")) {
                $ipChange.ipc$dispatch("-1434390849", new Object[]{this, s});
                return;
            }
            // isInputEmpty treats only the plain space as blank: "   " disables OK, while " a" or
            // a tab character enables it.
            String text = s.toString();
            boolean inputNotFilled = isInputEmpty(text);
            if (inputNotFilled) {
                disableOkBtn();
            } else {
                enableOkBtn();
            }
        }
    };

    /**
     * Builds the whole view tree right away, so every getter and setter below works on views that
     * already exist.
     */
    public CustomDialog(Context context) {
        this.mContext = context;
        init();
    }
    /**
     * 是否自动展示输入法
     */
    public void enableSoftInputAutoShow(boolean autoShowInput) {
        if (AndroidInstantRuntime.support($ipChange, "-1851656887")) {
            $ipChange.ipc$dispatch("-1851656887", new Object[]{this, new Boolean(autoShowInput)});
            return;
        }
        this.autoShowInput = autoShowInput;
    }

    /**
     * Does nothing while already showing, so repeated calls never stack windows.
     */
    public void show() {
        if (AndroidInstantRuntime.support($ipChange, "-1519928903")) {
            $ipChange.ipc$dispatch("-1519928903", new Object[]{this});
            return;
        }
        if (!mDialog.isShowing()) {
            try {
                mDialog.show();
                if (autoShowInput) {
                    // Runs only after mDialog.show, so the keyboard request targets a dialog
                    // window that is already displayed; toggleSoftInput asks for the keyboard at
                    // once instead of waiting for focus.
                    mDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
                    InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, InputMethodManager.HIDE_NOT_ALWAYS);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Both default click listeners end up here. It does nothing when the dialog is not showing, so
     * a second call is harmless.
     */
    public void dismiss() {
        if (AndroidInstantRuntime.support($ipChange, "-1490123094")) {
            $ipChange.ipc$dispatch("-1490123094", new Object[]{this});
            return;
        }
        if (mDialog.isShowing()) {
            try {
                // The keyboard is hidden while the dialog window still exists, before dismiss.
                InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
                // Flag 0 means the keyboard is hidden however it was opened, including the toggle
                // done in show.
                imm.hideSoftInputFromWindow(mDialog.getWindow().getDecorView().getWindowToken(), 0);
                mDialog.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Returned so callers can relabel or restyle the button; its click handling stays with the
     * listener set through setCancelClickListener.
     */
    public TextView getCancelView() {
        if (AndroidInstantRuntime.support($ipChange, "-1203172013")) {
            return (TextView) $ipChange.ipc$dispatch("-1203172013", new Object[]{this});
        }
        return mCancelView;
    }

    public TextView getOkView() {
        if (AndroidInstantRuntime.support($ipChange, "720842289")) {
            return (TextView) $ipChange.ipc$dispatch("720842289", new Object[]{this});
        }
        return mOkView;
    }

    /**
     * 设置Dialog内容区的内容
     */
    public void setContent(View content) {
        if (AndroidInstantRuntime.support($ipChange, "1979763315")) {
            $ipChange.ipc$dispatch("1979763315", new Object[]{this, content});
            return;
        }
        // Null is ignored, which keeps the current content (initially the default EditText).
        if (content == null) {
            return;
        }
        // Removes everything in the area, including the default EditText; getEditText still
        // returns that EditText afterwards, even though it is no longer on screen.
        mContainerView.removeAllViews();
        mContainerView.addView(content);
    }

    public EditText getEditText() {
        if (AndroidInstantRuntime.support($ipChange, "650119734")) {
            return (EditText) $ipChange.ipc$dispatch("650119734", new Object[]{this});
        }
        return mEditText;
    }

    public Dialog getDialog() {
        if (AndroidInstantRuntime.support($ipChange, "-1381274087")) {
            return (Dialog) $ipChange.ipc$dispatch("-1381274087", new Object[]{this});
        }
        return mDialog;
    }

    /**
     * Default Cancel action: dismiss, which also hides the keyboard. It stays in place until a
     * non-null listener replaces it.
     */
    private DialogInterface.OnClickListener mOnCancelClickListener = new DialogInterface.OnClickListener() {
        private transient IpChange $ipChange;

        @Override
        public void onClick(DialogInterface dialog, int which) {
            if (AndroidInstantRuntime.support($ipChange, "-1567999592")) {
                $ipChange.ipc$dispatch("-1567999592", new Object[]{this, dialog, new Integer(which)});
                return;
            }
            dismiss();
        }
    };

    /**
     * Default OK action: the same dismiss as Cancel, so a caller must supply its own listener to
     * act on the input.
     */
    private DialogInterface.OnClickListener mOnOkClickListener = new DialogInterface.OnClickListener() {
        private transient IpChange $ipChange;

        @Override
        public void onClick(DialogInterface dialog, int which) {
            if (AndroidInstantRuntime.support($ipChange, "402939865")) {
                $ipChange.ipc$dispatch("402939865", new Object[]{this, dialog, new Integer(which)});
                return;
            }
            dismiss();
        }
    };

    /**
     * Null is ignored, so the default dismiss stays. A supplied listener replaces the default
     * completely, so it must call dismiss itself if the dialog should close.
     */
    public void setCancelClickListener(DialogInterface.OnClickListener listener) {
        if (AndroidInstantRuntime.support($ipChange, "-2146284745")) {
            $ipChange.ipc$dispatch("-2146284745", new Object[]{this, listener});
            return;
        }
        if (listener != null) {
            this.mOnCancelClickListener = listener;
        }
    }

    public void setOkClickListener(DialogInterface.OnClickListener listener) {
        if (AndroidInstantRuntime.support($ipChange, "2087161493")) {
            $ipChange.ipc$dispatch("2087161493", new Object[]{this, listener});
            return;
        }
        if (listener != null) {
            this.mOnOkClickListener = listener;
        }
    }

    /**
     * Always makes the title visible, even for a resource holding an empty string, unlike the
     * String overload.
     */
    public void setTitleText(int strResId) {
        if (AndroidInstantRuntime.support($ipChange, "-1300077360")) {
            $ipChange.ipc$dispatch("-1300077360", new Object[]{this, new Integer(strResId)});
            return;
        }
        mTitleView.setVisibility(View.VISIBLE);
        mTitleView.setText(strResId);
    }

    /**
     * Null or "" hides the title with GONE, so it takes no space in the layout.
     */
    public void setTitleText(String title) {
        if (AndroidInstantRuntime.support($ipChange, "-1055560803")) {
            $ipChange.ipc$dispatch("-1055560803", new Object[]{this, title});
            return;
        }
        if (TextUtils.isEmpty(title)) {
            mTitleView.setVisibility(View.GONE);
        } else {
            mTitleView.setVisibility(View.VISIBLE);
            mTitleView.setText(title);
        }
    }

    /**
     * init 第一次需要初始化
     */
    private void init() {
        if (AndroidInstantRuntime.support($ipChange, "-1638886714")) {
            $ipChange.ipc$dispatch("-1638886714", new Object[]{this});
            return;
        }
        // Runs once, from the constructor; every view field used elsewhere is assigned here.
        mDialog = new Dialog(mContext, R.style.dialog);
        mDialog.setContentView(R.layout.dialog_custom);
        // Full width, with the height following the content; set after setContentView on the
        // dialog's own window.
        mDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Touches outside the window do not close the dialog, so it closes through the buttons or
        // Dialog's own back-key handling.
        mDialog.setCanceledOnTouchOutside(false);
        mTitleView = (TextView) mDialog.findViewById(R.id.title);
        mOkView = (TextView) mDialog.findViewById(R.id.ok);
        mCancelView = (TextView) mDialog.findViewById(R.id.cancel);
        mOkView.setOnClickListener(new View.OnClickListener() {
            private transient IpChange $ipChange;

            @Override
            public void onClick(View v) {
                if (AndroidInstantRuntime.support($ipChange, "-26142118")) {
                    $ipChange.ipc$dispatch("-26142118", new Object[]{this, v});
                    return;
                }
                // The field is read at click time rather than captured here, so a listener set by
                // setOkClickListener after init still takes effect; which is always passed as 0.
                if (mOnOkClickListener != null) {
                    mOnOkClickListener.onClick(mDialog, 0);
                }
            }
        });
        mCancelView.setOnClickListener(new View.OnClickListener() {
            private transient IpChange $ipChange;

            @Override
            public void onClick(View v) {
                if (AndroidInstantRuntime.support($ipChange, "-2036245959")) {
                    $ipChange.ipc$dispatch("-2036245959", new Object[]{this, v});
                    return;
                }
                // Same late lookup as OK, so setCancelClickListener can be called at any time
                // before the tap.
                if (mOnCancelClickListener != null) {
                    mOnCancelClickListener.onClick(mDialog, 0);
                }
            }
        });
        // Default content: an inflated edit layout placed in the content area, which setContent
        // may later replace.
        View viewEdit = View.inflate(mContext, R.layout.dialog_default_edit, null);
        mContainerView = (FrameLayout) mDialog.findViewById(R.id.custom_view);
        mContainerView.addView(viewEdit);
        mEditText = (EditText) viewEdit.findViewById(R.id.suggestion_et);
        // The watcher reacts only to later edits, so OK keeps the enabled state the layout gives
        // it until the text first changes.
        mEditText.addTextChangedListener(textWatcher);
    }

    private void enableOkBtn() {
        if (AndroidInstantRuntime.support($ipChange, "-1909803593")) {
            $ipChange.ipc$dispatch("-1909803593", new Object[]{this});
            return;
        }
        if (mOkView != null) {
            mOkView.setEnabled(true);
        }
    }

    private void disableOkBtn() {
        if (AndroidInstantRuntime.support($ipChange, "-1814710018")) {
            $ipChange.ipc$dispatch("-1814710018", new Object[]{this});
            return;
        }
        if (mOkView != null) {
            mOkView.setEnabled(false);
        }
    }

    /**
     * 获取title话框TextView对象
     *
     * @return 对话框的mTitleView对象
     */
    public TextView getTitleView() {
        if (AndroidInstantRuntime.support($ipChange, "203737219")) {
            return (TextView) $ipChange.ipc$dispatch("203737219", new Object[]{this});
        }
        return mTitleView;
    }

    /**
     * Returns true for null, "" or text made only of ' '. Any other character, including tab or
     * newline, counts as input: "  " gives true, " \n" gives false.
     */
    private boolean isInputEmpty(String s) {
        if (AndroidInstantRuntime.support($ipChange, "-1380405545")) {
            return ((Boolean) $ipChange.ipc$dispatch("-1380405545", new Object[]{this, s})).booleanValue();
        }
        if (TextUtils.isEmpty(s)) {
            return true;
        }
        for (int i = 0; i < s.length(); i++) {
            if (s.charAt(i) != ' ') {
                return false;
            }
        }
        return true;
    }
}

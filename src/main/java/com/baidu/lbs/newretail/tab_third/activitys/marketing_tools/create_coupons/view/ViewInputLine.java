/*
 * Draws a single form row: left text with an optional icon, an editable input, and right text with
 * an optional icon. Construction runs initAttrs and then initView. initAttrs takes the text,
 * colour, icon and enable settings from built-in defaults when there are no XML attributes, or
 * from the ViewInputLine styleable when there are. initView inflates the row, applies those
 * settings to the children and attaches a watcher to the input. showError switches the input to
 * the error colour, and the watcher switches it back on the next edit, so the error colour lasts
 * only until the text changes. Callers read and change the row through the getters and setters.
 */
package com.baidu.lbs.newretail.tab_third.activitys.marketing_tools.create_coupons.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.lbs.xinlingshou.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ViewInputLine extends LinearLayout {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * These view fields are package-private so the view binder in the same package can assign and
     * clear them.
     */
    TextView mTvLeft;
    RelativeLayout mRlLeftIcon;
    ImageView mIvIconLeft;
    EditText mEtInput;
    TextView mTvRight;
    ImageView mIvIconRight;


    /**
     * Normal input text colour, which the text watcher also restores after showError.
     */
    int mInputColor;
    private Context mContext;
    private String mLeftText;
    private String mRight;
    private String mInputText;
    private String mHint;
    private int mLeftColor;
    private int mRightColor;
    private int mInputErrColor;

    /**
     * When false, the input is hidden, and hint, initial text, colour and watcher setup are all
     * skipped.
     */
    private boolean mEnableInput;
    /**
     * Drawable resource ids for the side icons. -1 means no icon, and that ImageView is hidden.
     */
    private int mLeftSrc;
    private int mRightSrc;


    public ViewInputLine(Context context) {
        super(context);
        mContext = context;
        init(null);
    }

    public ViewInputLine(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        init(attrs);
    }

    private void init(AttributeSet attrs) {
        if (PatchProxy.isSupport(new Object[]{attrs}, this, changeQuickRedirect, false, 4921, new Class[]{AttributeSet.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{attrs}, this, changeQuickRedirect, false, 4921, new Class[]{AttributeSet.class}, Void.TYPE);
        } else {
            // initAttrs must finish first, because initView reads every field it sets.
            initAttrs(attrs);
            initView();
        }
    }

    private void initAttrs(AttributeSet attrs) {
        if (PatchProxy.isSupport(new Object[]{attrs}, this, changeQuickRedirect, false, 4922, new Class[]{AttributeSet.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{attrs}, this, changeQuickRedirect, false, 4922, new Class[]{AttributeSet.class}, Void.TYPE);
        } else if (attrs == null) {
            // Defaults for the single-argument constructor: empty strings, colours from app
            // resources, input enabled and both icons absent.
            mLeftText = "";
            mRight = "";
            mInputText = "";
            mHint = "";
            mLeftColor = mContext.getResources().getColor(2131558554);
            mRightColor = mContext.getResources().getColor(2131558554);
            mInputColor = mContext.getResources().getColor(2131558419);
            mInputErrColor = mContext.getResources().getColor(2131558645);

            mEnableInput = true;
            mLeftSrc = -1;
            mRightSrc = -1;
        } else {
            // Styleable indices read below: 0 left text, 1 right text, 2 and 3 their colours, 4
            // hint, 5 enable flag, 6 initial input, 7 and 8 input and error colours, 9 and 10 icon
            // ids. Text attributes missing from the XML come back as null, unlike the empty
            // strings of the default branch.
            TypedArray typedArray = mContext.obtainStyledAttributes(attrs, R.styleable.ViewInputLine, 0, 0);
            mLeftText = (String) typedArray.getText(0);
            mRight = (String) typedArray.getText(1);
            mInputText = (String) typedArray.getText(6);
            mHint = (String) typedArray.getText(4);
            // The fallbacks are opaque ARGB colours. For example, 0xff333333 is used when the left
            // colour attribute is absent.
            mLeftColor = typedArray.getColor(2, 0xff333333);
            mRightColor = typedArray.getColor(3, 0xff333333);
            mInputColor = typedArray.getColor(7, 0xff007aff);
            mInputErrColor = typedArray.getColor(8, 0xffff3333);
            mLeftSrc = typedArray.getResourceId(9, -1);
            mRightSrc = typedArray.getResourceId(10, -1);
            mEnableInput = typedArray.getBoolean(5, true);
            // Releases the TypedArray. Nothing is read from it after this point.
            typedArray.recycle();
        }
    }

    private void initView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 4923, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 4923, new Class[0], Void.TYPE);
            return;
        }
        // Inflating with this as the root attaches the row's children to this layout, so the
        // lookups below search within it.
        View view = inflate(mContext, 2130903632, this);
        mTvLeft = (TextView) view.findViewById(R.id.tv_item_left);
        mRlLeftIcon = (RelativeLayout) view.findViewById(R.id.rl_item_left_wrapper);
        mIvIconLeft = (ImageView) view.findViewById(R.id.iv_item_left_icon);
        mEtInput = (EditText) view.findViewById(R.id.et_input);
        mTvRight = (TextView) view.findViewById(R.id.tv_item_right);
        mIvIconRight = (ImageView) view.findViewById(R.id.iv_item_right_icon);
        mTvLeft.setText(mLeftText);
        mTvLeft.setTextColor(mLeftColor);
        mTvRight.setText(mRight);
        mTvRight.setTextColor(mRightColor);

        // With -1 the icon is GONE and takes no space. Otherwise its image is set from the
        // resource id.
        if (mLeftSrc == -1) {
            mIvIconLeft.setVisibility(View.GONE);
        } else {
            mIvIconLeft.setImageResource(mLeftSrc);
        }
        if (mRightSrc == -1) {
            mIvIconRight.setVisibility(View.GONE);
        } else {
            mIvIconRight.setImageResource(mRightSrc);
        }
        if (!mEnableInput) {
            // INVISIBLE rather than GONE, so the unused input still takes up its space in the
            // layout.
            mEtInput.setVisibility(INVISIBLE);
        } else {
            // TextUtils.isEmpty treats null as empty, so a hint or initial text missing from the
            // XML leaves the EditText unchanged.
            if (!TextUtils.isEmpty(mHint)) {
                mEtInput.setHint(mHint);
            }
            if (!TextUtils.isEmpty(mInputText)) {
                mEtInput.setText(mInputText);
            }
            mEtInput.setTextColor(mInputColor);

            // Editing resets the error colour set by showError()
            mEtInput.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    if (PatchProxy.isSupport(new Object[]{s}, this, changeQuickRedirect, false, 4920, new Class[]{Editable.class}, Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[]{s}, this, changeQuickRedirect, false, 4920, new Class[]{Editable.class}, Void.TYPE);
                    } else {
                        // Any change to the text, including one made through setInputText,
                        // restores the normal colour after showError.
                        mEtInput.setTextColor(mInputColor);
                    }
                }
            });
        }
    }

    public EditText getInputView() {
        return mEtInput;
    }

    public TextView getLeftText() {
        return mTvLeft;
    }

    public TextView getRightText() {
        return mTvRight;
    }

    public RelativeLayout getLeftWrapper() {
        return mRlLeftIcon;
    }

    public ImageView getLeftImage() {
        return mIvIconLeft;
    }

    public ImageView getRightImage() {
        return mIvIconRight;
    }

    /**
     * Applies focusability to the input field instead of to this layout, and does not call the
     * superclass. true also shows the cursor and requests focus on the input, while false hides
     * the cursor. When input is disabled, the field is INVISIBLE but still receives these calls.
     */
    @Override
    public void setFocusable(boolean focusable) {
        if (PatchProxy.isSupport(new Object[]{new Byte(focusable ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 4924, new Class[]{Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(focusable ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 4924, new Class[]{Boolean.TYPE}, Void.TYPE);
            return;
        }
        mEtInput.setCursorVisible(focusable);
        mEtInput.setFocusable(focusable);
        mEtInput.setFocusableInTouchMode(focusable);
        if (focusable) {
            mEtInput.requestFocus();
        }
    }

    /**
     * The error colour stays until the next text change, when the watcher restores mInputColor.
     */
    public void showError() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 4925, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 4925, new Class[0], Void.TYPE);
        } else {
            mEtInput.setTextColor(mInputErrColor);
        }
    }

    public void setLeftText(String leftText) {
        if (PatchProxy.isSupport(new Object[]{leftText}, this, changeQuickRedirect, false, 4926, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{leftText}, this, changeQuickRedirect, false, 4926, new Class[]{String.class}, Void.TYPE);
        } else {
            mTvLeft.setText(leftText);
        }
    }

    /**
     * Fires the text watcher, so any error colour from showError is cleared.
     */
    public void setInputText(String text) {
        if (PatchProxy.isSupport(new Object[]{text}, this, changeQuickRedirect, false, 4927, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{text}, this, changeQuickRedirect, false, 4927, new Class[]{String.class}, Void.TYPE);
        } else {
            mEtInput.setText(text);
        }
    }

    /**
     * Returns the input's current text as a String, which is empty when nothing has been entered.
     */
    public String getInput() {
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 4928, new Class[0], String.class) ? (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 4928, new Class[0], String.class) : mEtInput.getText().toString();
    }
}

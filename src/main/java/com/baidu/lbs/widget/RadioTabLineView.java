package com.baidu.lbs.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.baidu.lbs.xinlingshou.widget.TitleTabView;

/**
 * A form line: its title (android:text) and one radio tab per entry of android:entries. Choosing a
 * tab tells the listener its position (and text); getSelection is -1 while none is chosen.
 */
public class RadioTabLineView extends LinearLayout {
    private final RadioGroup mGroup;
    private CharSequence[] mTabs = new CharSequence[0];
    private int mSelection = -1;
    private OnRadioTabLineLisener mRadioListener;
    private TitleTabView.OnTabCheckListener mCheckListener;

    public RadioTabLineView(Context context) {
        this(context, null);
    }

    public RadioTabLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        TextView title = new TextView(context);
        mGroup = new RadioGroup(context);
        mGroup.setOrientation(HORIZONTAL);
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.entries, android.R.attr.text});
            title.setText(a.getText(1));
            CharSequence[] tabs = a.getTextArray(0);
            if (tabs != null) {
                mTabs = tabs;
            }
            a.recycle();
        }
        addView(title, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(mGroup);
        for (int i = 0; i < mTabs.length; i++) {
            RadioButton tab = new RadioButton(context);
            tab.setId(i + 1);
            tab.setText(mTabs[i]);
            mGroup.addView(tab);
        }
        mGroup.setOnCheckedChangeListener((group, checkedId) -> {
            mSelection = checkedId - 1;
            if (mSelection < 0) {
                return;
            }
            if (mRadioListener != null) {
                mRadioListener.onRadioLineTabChanged(mSelection, String.valueOf(mTabs[mSelection]));
            }
            if (mCheckListener != null) {
                mCheckListener.onCheck(mSelection);
            }
        });
    }

    public void setOnTabChnageListener(OnRadioTabLineLisener listener) {
        mRadioListener = listener;
    }

    public void setOnTabChnageListener(TitleTabView.OnTabCheckListener listener) {
        mCheckListener = listener;
    }

    /** Chooses the tab at this position (-1 for none), telling the listeners as a tap does. */
    public void setSelection(int position) {
        if (position >= 0 && position < mTabs.length) {
            mGroup.check(position + 1);
        } else {
            mGroup.clearCheck();
            mSelection = -1;
        }
    }

    public int getSelection() {
        return mSelection;
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        for (int i = 0; i < mGroup.getChildCount(); i++) {
            mGroup.getChildAt(i).setEnabled(enabled);
        }
    }

    public interface OnRadioTabLineLisener {
        void onRadioLineTabChanged(int position, String content);
    }
}

/*
 * Adds single selection to a PopWindowList: init registers a click listener that moves the current
 * index to the previous one and stores the clicked position, unless that position is disabled.
 * Clicks do not restyle rows. show() resets the previous row and styles the current one before
 * opening, so a selection appears the next time the window opens. Disabling needs both
 * setDisable(true) and setDisablePos(pos).
 */
package com.baidu.lbs.xinlingshou.widget.popwindow.poplist;

import android.view.View;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.widget.popwindow.SingleTextView;

public class PopSelectWindowList {
    private static transient IpChange $ipChange;

    protected PopWindowList mPopList;
    /**
     * 多个view，初始化时默认第一个选中
     */
    private int mCurrentPos = 0;
    /**
     * 选中的上一个view索引
     */
    private int mPrePos = 0;
    /**
     * 默认不禁用，禁用pos
     */
    private int disablePos = -1;
    /**
     * 是否禁用选中项
     */
    private boolean isDisable = false;

    /**
     * A null list returns early, so mPopList stays null and no listener is registered.
     */
    public PopSelectWindowList(PopWindowList popWindowList) {
        if (popWindowList == null) {
            return;
        }

        mPopList = popWindowList;

        init();
    }
    /**
     * Starts with pos selected; mPrePos stays 0, so the first show() resets row 0 and styles row
     * pos.
     */
    public PopSelectWindowList(PopWindowList popWindowList,int pos) {
        if (popWindowList == null) {
            return;
        }

        mPopList = popWindowList;
        mCurrentPos = pos;

        init();
    }
    /**
     * 初始化
     */
    private void init() {
        // When the runtime reports support for this id, the call goes to $ipChange and the body is
        // skipped; most other methods here repeat this check.
        if (AndroidInstantRuntime.support($ipChange, "1712490334")) {
            $ipChange.ipc$dispatch("1712490334", new Object[]{this});
            return;
        }
        mPopList.addOnItemClickListener(mOnListItemClickListener);
    }

    /**
     * 根据索引设置选中样式
     *
     * @param pos
     * @param view
     */
    public void customItem(int pos, View view) {
        if (AndroidInstantRuntime.support($ipChange, "-154686727")) {
            $ipChange.ipc$dispatch("-154686727", new Object[]{this, pos, view});
            return;
        }
        // If disabling is on and the current selection equals disablePos, both indices go back to
        // 0 and the view is not restyled.
        if (isDisable && mCurrentPos == disablePos) {
            onDisableMatch();
            return;
        }

        ((SingleTextView) view).setTextColor(2131100067);
    }

    /**
     * 恢复item状态(选中前状态)
     *
     * @param view
     */
    private void resetItem(View view) {
        if (AndroidInstantRuntime.support($ipChange, "-1920497992")) {
            $ipChange.ipc$dispatch("-1920497992", new Object[]{this, view});
            return;
        }
        ((SingleTextView) view).setTextColor(R.color.font_color_main_n);
    }

    protected void onDisableMatch() {
        if (AndroidInstantRuntime.support($ipChange, "504079986")) {
            $ipChange.ipc$dispatch("504079986", new Object[]{this});
            return;
        }
        mCurrentPos = 0;
        mPrePos = 0;
    }


    /**
     * 显示窗口
     */
    public void show() {
        if (AndroidInstantRuntime.support($ipChange, "1831448145")) {
            $ipChange.ipc$dispatch("1831448145", new Object[]{this});
            return;
        }
        refreshList();
        mPopList.show();
    }

    /**
     * 隐藏窗口
     */
    public void dismiss() {
        if (AndroidInstantRuntime.support($ipChange, "-1426248942")) {
            $ipChange.ipc$dispatch("-1426248942", new Object[]{this});
            return;
        }
        mPopList.dismiss();
    }

    /**
     * 列表刷新
     */
    private void refreshList() {
        if (AndroidInstantRuntime.support($ipChange, "-7986781")) {
            $ipChange.ipc$dispatch("-7986781", new Object[]{this});
            return;
        }
        // Reset runs before styling, so when mPrePos equals mCurrentPos the row ends styled.
        // Example: row 0 is selected and the user taps 2, giving mPrePos 0 and mCurrentPos 2; the
        // next show() resets row 0 and styles row 2.
        resetItem(mPopList.getView(mPrePos));
        customItem(mCurrentPos, mPopList.getView(mCurrentPos));
    }

    /**
     * 获取列表
     */
    public View getItem(int pos) {
        // PopWindowList.getItem builds a new row view for pos and appends it to the list's view
        // cache; rows already shown come from mPopList.getView.
        return AndroidInstantRuntime.support($ipChange, "-571584526")
                ? (View) $ipChange.ipc$dispatch("-571584526", new Object[]{this, pos})
                : mPopList.getItem(pos);
    }

    /**
     * Checked only while setDisable(true) is on; positions start at 0, so the default -1 matches
     * no row.
     */
    public void setDisablePos(int disablePos) {
        if (AndroidInstantRuntime.support($ipChange, "3296053")) {
            $ipChange.ipc$dispatch("3296053", new Object[]{this, disablePos});
            return;
        }
        this.disablePos = disablePos;
    }

    public void setDisable(boolean isDisable) {
        if (AndroidInstantRuntime.support($ipChange, "369158668")) {
            $ipChange.ipc$dispatch("369158668", new Object[]{this, isDisable});
            return;
        }
        this.isDisable = isDisable;
    }

    private PopWindowList.OnListItemClickListener mOnListItemClickListener = new PopWindowList.OnListItemClickListener() {
        private static transient IpChange $ipChange;

        @Override
        public void onItemClick(int pos, View view) {
            if (AndroidInstantRuntime.support($ipChange, "-1370574334")) {
                $ipChange.ipc$dispatch("-1370574334", new Object[]{this, pos, view});
                return;
            }
            //如果包含禁用项
            if (isDisable) {
                // A click on the disabled row is dropped: neither index changes and onSelect is
                // not called.
                if (disablePos == pos) {
                    return;
                }
            }

            mPrePos = mCurrentPos;
            mCurrentPos = pos;

            onSelect(pos, view);
        }
    };

    /**
     * Empty hook for subclasses, called after each accepted click with both indices already
     * updated.
     */
    protected void onSelect(int pos, View view) {
        if (AndroidInstantRuntime.support($ipChange, "-387958334")) {
            $ipChange.ipc$dispatch("-387958334", new Object[]{this, pos, view});
        }
    }
}

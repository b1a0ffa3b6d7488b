/*
 * Builds a title bar from the title_view layout with a DotTextView on each side, a middle TextView
 * and a divider. init, run by both constructors, inflates the layout into this view and caches the
 * four children, which every other method uses. The side methods only delegate to the matching
 * DotTextView, so its count, background and text rules apply unchanged. The getters let callers
 * style the children directly.
 */
package com.valravel.ebai.widget.commonui.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.baidu.lbs.xinlingshou.R;

public class TitleView extends FrameLayout {
    private Context      mContext;
    private DotTextView  mLeftView, mRightView;
    private TextView mMidView;
    private View         mDividerView;

    public TitleView(Context context) {
        super(context);
        mContext = context;
        init();
    }

    public TitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        init();
    }

    public DotTextView getmLeftView() {
        return mLeftView;
    }

    public TextView getmMidView() {
        return mMidView;
    }

    public DotTextView getmRightView() {
        return mRightView;
    }

    public View getmDividerView() {
        return mDividerView;
    }

    public void setMidText(String title) {
        mMidView.setText(title);
    }

    public void setMidText(int id) {
        mMidView.setText(id);
    }

    /**
     * Uses the same encoding as DotTextView.setCount: 0 hides the badge, -1 shows a dot, and other
     * values show the number, capped at "99+".
     */
    public void setLeftCount(int count){
        mLeftView.setCount(count);
    }

    public void setLeftText(String text) {
        mLeftView.setText(text);
    }

    public void setLeftText(int id) {
        mLeftView.setText(id);
    }

    public void setLeftTextColor(int color) {
        mLeftView.setTextColor(color);
    }

    public void setLeftTextBg(int id) {
        mLeftView.setTextBg(id);
    }

    public void setRightCount(int count){
        mRightView.setCount(count);
    }

    public void setRightText(String text) {
        mRightView.setText(text);
    }

    public void setRightText(int id) {
        mRightView.setText(id);
    }

    public void setRightTextColor(int color) {
        mRightView.setTextColor(color);
    }

    public void setRightTextBg(int id) {
        mRightView.setTextBg(id);
    }

    /**
     * These enable/disable pairs only toggle visibility. Disabled parts become INVISIBLE and keep
     * their space in the layout.
     */
    public void enableTitleLeftBg(){
        mLeftView.enableTextBg();
    }

    public void disableTitleLeftBg(){
        mLeftView.disableTextBg();
    }

    public void enableTitleLeftText(){
        mLeftView.enableText();
    }

    public void disableTitleLeftText(){
        mLeftView.disableText();
    }

    public void enableTitleRightBg(){
        mRightView.enableTextBg();
    }

    public void disableTitleRightBg(){
        mRightView.disableTextBg();
    }

    public void enableTitleRightText(){
        mRightView.enableText();
    }

    public void disableTitleRightText(){
        mRightView.disableText();
    }

    /**
     * The listener goes on the whole side DotTextView container rather than on its inner text
     * view.
     */
    public void setLeftClickListener(OnClickListener listener) {
        mLeftView.setOnClickListener(listener);
    }

    public void setRightClickListener(OnClickListener listener) {
        mRightView.setOnClickListener(listener);
    }

    private void init() {
        // Passing this as the root attaches the layout's children directly to this view and
        // returns this view. The lookups below therefore search its own hierarchy.
        View v = View.inflate(mContext, R.layout.title_view, this);
        mLeftView = (DotTextView) v.findViewById(R.id.left);
        mMidView = (TextView) v.findViewById(R.id.mid);
        mRightView = (DotTextView) v.findViewById(R.id.right);
        mDividerView = v.findViewById(R.id.divider);
    }

}

/*
 * Binds one marketing activity bean into a card: inflating fills the child views, and setData
 * clears the info rows, sets the icon and title, then calls handleInfoList. That method adds a
 * creator row and picks one of five state methods, each of which adds a time row, sets or clears a
 * marker drawable on the right of the title, and shows or hides the marketing info line. All state
 * methods read the shared mData field, so they must only run after setData has stored a non-null
 * bean.
 */
package com.baidu.lbs.newretail.tab_third.activitys.marketing_tools.create_coupons.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.lbs.R;
import com.baidu.lbs.net.type.MarketingListBean;
import com.baidu.lbs.newretail.common_view.bargainitem.BargainItem;
import com.baidu.lbs.util.Utils;

public class ViewBargainCard extends LinearLayout {

    /**
     * Container for the BargainItem rows built by addLine and addLineBySpan; setData empties it
     * first so rows from an earlier binding do not pile up when the card is reused.
     */
    LinearLayout mLlInfoList;
    TextView mTvTitle;
    ViewMarketingInfoLine mViewMarketingInfoLine;
    ImageView mIvDelete;
    ImageView mIvType;
    ImageView mIvQrcode;
    View mLinearMarketing;
    /**
     * Most recent bean passed to setData; the state methods dereference it without checks, relying
     * on handleInfoList having tested it for null first.
     */
    private MarketingListBean mData;
    private Context mContext;

    public ViewBargainCard(Context context) {
        super(context);
        mContext = context;
        init();
    }

    public ViewBargainCard(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        init();
    }

    private void init() {
        // Inflating with this as the root attaches the layout's children directly to this card, so
        // the returned view is the card itself and the lookups below search its own tree.
        View view = View.inflate(mContext, R.layout.view_bargaincard, this);
        mLinearMarketing = view.findViewById(R.id.view_container);
        mIvType = (ImageView) view.findViewById(R.id.iv_type);
        mTvTitle = (TextView) view.findViewById(R.id.tv_left_desc);
        mIvQrcode = (ImageView) view.findViewById(R.id.iv_qrcode);
        mIvDelete = (ImageView) view.findViewById(R.id.iv_delete);
        mLlInfoList = (LinearLayout) view.findViewById(R.id.ll_info_list);
        mViewMarketingInfoLine = (ViewMarketingInfoLine) view.findViewById(R.id.view_marketing_info_line);

    }

    public void setData(MarketingListBean data) {
        // A null bean returns before anything is cleared, so the card keeps showing whatever the
        // previous call bound.
        if(data == null) {
            return;
        }
        mData = data;

        mLlInfoList.removeAllViews();
        mIvType.setImageResource(R.drawable.icon_marketingtool_prefer);
        mTvTitle.setText(mData.getActivityName());

        handleInfoList();
    }

    private void handleInfoList() {
        // With a null state the icon and title are already updated, but no rows are added and the
        // title marker and view visibilities stay as the previous binding left them.
        if (mData == null || mData.getActivityState() == null) {
            return;
        }
        // Added before the state switch so the creator row, when present, is always the first row
        // in the list.
        if(!TextUtils.isEmpty(mData.getCreateUserName())) {
            addLine("创建角色：", mData.getCreateUserName());
        }

        //0：未开始；1：运行中；2：暂停；3：已结束；4：人为终止
        switch (mData.getActivityState()) {
            case "0":
                setUnstartActivityData();
                break;
            case "1":
                setDoingActivityData();
                break;
            case "2":
                setSuspendActivityData();
                break;
            case "3":
                setPreStopActivityData();
                break;
            case "4":
                setStopActivityData();
                break;
            // An unknown state adds nothing beyond the creator row and, like a null state, leaves
            // the marker and visibilities unchanged.
            default:
                break;
        }
    }

    private void setStopActivityData() {
        String label = "";
        // A non-empty stop_desc replaces the computed range; otherwise the range row appears only
        // when both start and end times are present.
        if (Utils.isEmpty(mData.getStop_desc())) {
            if (mData.getStartTime() != null && mData.getEndTime() != null) {
                label = mData.getStartTime() + "至" + mData.getEndTime();
            }
            if (!TextUtils.isEmpty(label)) {
                addLine("活动实际起止时间：", label);
            }
        } else {
            addLine("活动实际起止时间：", mData.getStop_desc());

        }
        mViewMarketingInfoLine.setVisibility(View.VISIBLE);
        mLinearMarketing.setVisibility(View.VISIBLE);
        mViewMarketingInfoLine.setData(mData);

        Drawable catDo = getResources().getDrawable(R.drawable
                .icon_camera_text_mark);
        // setCompoundDrawables uses the bounds already on the drawable, so they are set to its
        // intrinsic size here to draw it at its natural size.
        catDo.setBounds(0, 0, catDo.getIntrinsicWidth(), catDo.getIntrinsicHeight());
        mTvTitle.setCompoundDrawables(null, null, catDo, null);
    }

    private void setPreStopActivityData() {
        String label = "";
        if (Utils.isEmpty(mData.getStop_desc())) {
            if (mData.getStartTime() != null && mData.getEndTime() != null) {
                label = mData.getStartTime() + "至" + mData.getEndTime();
            }
            if (!TextUtils.isEmpty(label)) {
                addLine("活动实际起止时间：", label);
            }
        } else {
            addLine("活动实际起止时间：", mData.getStop_desc());
        }

        Drawable catDo = getResources().getDrawable(R.drawable
                .icon_text_mark);
        catDo.setBounds(0, 0, catDo.getIntrinsicWidth(), catDo.getIntrinsicHeight());
        mTvTitle.setCompoundDrawables(null, null, catDo, null);

        mViewMarketingInfoLine.setVisibility(View.VISIBLE);
        mLinearMarketing.setVisibility(View.VISIBLE);
        mViewMarketingInfoLine.setData(mData);
    }

    private void setSuspendActivityData() {

        String label = "";
        if (Utils.isEmpty(mData.getStop_desc())) {
            if (mData.getStartTime() != null && mData.getEndTime() != null) {
                label = mData.getStartTime() + "至" + mData.getEndTime();
            }
            // The remaining days are appended even when the times are missing, in which case the
            // label consists only of the leading-space days text.
            if (mData.getReaminDays() != null) {
                label += " 还剩" + mData.getReaminDays() + "天";
            }
            if (!TextUtils.isEmpty(label)) {
                addLine("活动时间：", label);
            }
        } else {
            addLine("活动时间", mData.getStop_desc());
        }

        Drawable catDo = getResources().getDrawable(R.drawable
                .icon_text_mark_yellow);
        catDo.setBounds(0, 0, catDo.getIntrinsicWidth(), catDo.getIntrinsicHeight());
        mTvTitle.setCompoundDrawables(null, null, catDo, null);

        mViewMarketingInfoLine.setVisibility(View.VISIBLE);
        mLinearMarketing.setVisibility(View.VISIBLE);
        mViewMarketingInfoLine.setData(mData);
    }

    private void setDoingActivityData() {
        String label = "";
        // Unlike the other states, a running activity with no stop_desc and a missing start or end
        // time gets no time row at all.
        if (!Utils.isEmpty(mData.getStop_desc())) {
            addLine("活动时间：", mData.getStop_desc());

        } else {
            if (mData.getStartTime() != null && mData.getEndTime() != null && mData.getReaminDays() == null) {
                label = mData.getStartTime() + "至" + mData.getEndTime();
                addLine("活动时间：", label);
            } else if (mData.getStartTime() != null && mData.getEndTime() != null && mData.getReaminDays() != null) {
                label = mData.getStartTime() + "至" + mData.getEndTime() + " 还剩" + mData.getReaminDays() + "天";
                // The span covers exactly the days number: the label is start, one-character
                // separator, end, then a three-character prefix, so the number begins at
                // start.length() + end.length() + 4. With 10-character start and end times and
                // days "5", the span runs from 24 to 25, coloring only "5".
                SpannableString spannableString = new SpannableString(label);
                // highlight the remaining-days number
                spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.day_has_left)),
                        mData.getStartTime().length() + mData.getEndTime().length() +
                                (3 + 1),
                        mData.getStartTime().length() + mData.getEndTime().length() +
                                (3) +
                                mData.getReaminDays().length() + 1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                addLineBySpan("活动时间：", spannableString);
            }
        }
        // Clears any marker a previous binding in another state may have put on the reused title
        // view.
        mTvTitle.setCompoundDrawables(null, null, null, null);

        mViewMarketingInfoLine.setVisibility(View.VISIBLE);
        mLinearMarketing.setVisibility(View.VISIBLE);
        mViewMarketingInfoLine.setData(mData);
    }

    private void setUnstartActivityData() {
        String label = "";
        if (Utils.isEmpty(mData.getStop_desc())) {
            if (mData.getStartTime() != null && mData.getEndTime() != null) {
                label = mData.getStartTime() + "至" + mData.getEndTime();
            }

            if (!TextUtils.isEmpty(label)) {
                addLine("活动时间：", label);
            }
        } else {
            addLine("活动时间", mData.getStop_desc());
        }
        mTvTitle.setCompoundDrawables(null, null, null, null);

        // A not-yet-started activity hides the marketing info line and its container and never
        // passes the bean to it.
        mViewMarketingInfoLine.setVisibility(View.GONE);
        mLinearMarketing.setVisibility(View.GONE);
    }

    private void addLine(String tvTitleStr, String tvContentStr) {
        final BargainItem bargainItem = new BargainItem
                (mContext);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        // Converts a 20dp left margin to pixels for the current screen, truncated by the int cast;
        // at density 1.5 this gives 30 px.
        layoutParams.setMargins((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20, getResources().getDisplayMetrics()), 0, 0, 0);
        bargainItem.setLayoutParams(layoutParams);
        bargainItem.getmTvTitle().setText(tvTitleStr);
        bargainItem.getmTvContent().setText(tvContentStr);
        // Only the creator row shows the item's extra image, chosen by matching the exact title
        // text passed from handleInfoList.
        if (tvTitleStr.equals("创建角色：")) {
            bargainItem.getmImgContent().setVisibility(View.VISIBLE);
        }
        mLlInfoList.addView(bargainItem);
    }

    /**
     * Same row construction as addLine, but takes a SpannableString so color spans in the content
     * survive setText.
     */
    private void addLineBySpan(String tvTitleStr, SpannableString tvContentStr) {
        final BargainItem bargainItem = new BargainItem
                (mContext);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20, getResources().getDisplayMetrics()), 0, 0, 0);
        bargainItem.setLayoutParams(layoutParams);
        bargainItem.getmTvTitle().setText(tvTitleStr);
        bargainItem.getmTvContent().setText(tvContentStr);
        if (tvTitleStr.equals("创建角色：")) {
            bargainItem.getmImgContent().setVisibility(View.VISIBLE);
        }
        mLlInfoList.addView(bargainItem);
    }
}

/*
 * Renders one of three kinds of timeline list into the same row layout: reminder records, order
 * timeline entries, or refund-order timeline beans. The mTimeLineType field picks which list
 * getItemCount counts and onBindViewHolder reads, and each setData variant stores its list,
 * sometimes the type, then refreshes the whole list. Within a list, each row's position decides
 * which connector lines show, the dot's size and drawable, and the bottom padding, so the rows
 * join into one vertical line that starts at the first row and ends at the last. The holder
 * records the inflated layout's default dot size and text styles, so a recycled row can be reset
 * before a bind restyles it. Click listeners are set separately and are read only when a click
 * happens.
 */
package com.baidu.lbs.xinlingshou.business.detail.component.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.im.utils.StringUtil;
import com.baidu.lbs.xinlingshou.services.ut.UTUtil;
import com.valravel.ebai.baselib.model.OrderInfo;
import com.valravel.ebai.baselib.model.RefundOrderInfo;
import com.valravel.ebai.data.DataUtils;
import com.valravel.ebai.erouter.ERouter;
import com.valravel.ebai.util.DisplayUtils;
import com.valravel.ebai.util.ViewUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TimeLineFeedAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    /**
     * Reminder records shown when mTimeLineType is 0.
     */
    private List<OrderInfo.OrderRemind.RemindList> list;
    /**
     * Order timeline entries shown when mTimeLineType is 1.
     */
    private List<OrderInfo.OrderBasic.OrderTimeLine> mRefundList;
    /**
     * Refund-order timeline beans shown when mTimeLineType is 2.
     */
    private List<RefundOrderInfo.RefundOrderTimeLineListBean> refundOrderTimeLineListBeans;
    private OnNoticeClickListener noticeClickListener;
    private OnActionClickListener mOnActionClickListener;
    private Context mContext;
    /**
     * Selects which of the three lists is counted and bound; starts at 0, so the reminder list is
     * used until a setter that takes a type changes it.
     */
    private int mTimeLineType = 0;
    /**
     * Order type code compared against "9" and "10" when binding reminders; a match suppresses the
     * quick-reply action.
     */
    private String mOrderType;

    /**
     * The context is kept for resource lookups, drawables and routing when an action is clicked.
     */
    public TimeLineFeedAdapter(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * Stores the reminder list and order type but leaves mTimeLineType unchanged, so the rows
     * appear only while the type is still 0.
     */
    public void setData(List<OrderInfo.OrderRemind.RemindList> list, String orderType) {
        this.list = list;
        this.mOrderType = orderType;
        notifyDataSetChanged();
    }

    /**
     * Caller-supplied type is used as given; any value other than 0, 1 or 2 makes getItemCount
     * return 0.
     */
    public void setData(List<OrderInfo.OrderBasic.OrderTimeLine> refundList, int type) {
        this.mRefundList = refundList;
        this.mTimeLineType = type;
        notifyDataSetChanged();
    }

    /**
     * Same contract as the order-timeline setter, but fills the refund-bean list that type 2
     * reads.
     */
    public void setDataTwo(List<RefundOrderInfo.RefundOrderTimeLineListBean> refundList, int type) {
        this.refundOrderTimeLineListBeans = refundList;
        this.mTimeLineType = type;
        notifyDataSetChanged();
    }

    /**
     * Sets the order type first, then delegates, so the single refresh in setDataTwo already sees
     * the new order type.
     */
    public void setData(List<RefundOrderInfo.RefundOrderTimeLineListBean> refundList, int type, String orderType) {
        this.mOrderType = orderType;
        setDataTwo(refundList, type);
    }

    /**
     * Every view type uses the same row layout; binding alone tells the three list kinds apart.
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_time_line_feed, parent, false);
        return new ViewHolder(view);
    }

    /**
     * Each branch reads only the list for the current type, relying on getItemCount having counted
     * that same list, so a position is always in range for it.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {

        if (holder instanceof TimeLineFeedAdapter.ViewHolder) {
            if (mTimeLineType == 0) {

                // Type 0 branch: reminder rows.
                OrderInfo.OrderRemind.RemindList remindList = list.get(position);
                if (remindList.remindTime != null) {
                    // Reminders from today show only the hour/minute text; other reminders put
                    // that time on the first line and the timeMDPoint text on a second line.
                    if (StringUtil.isToday(remindList.remindTime)) {
                        String todayTime = StringUtil.timeHMColon(remindList.remindTime);
                        ((TimeLineFeedAdapter.ViewHolder) holder).mTvtime.setText(todayTime);
                    } else {
                        String dateTime = StringUtil.timeMDPoint(remindList.remindTime);
                        String todayTime = StringUtil.timeHMColon(remindList.remindTime);
                        ((TimeLineFeedAdapter.ViewHolder) holder).mTvtime.setText(todayTime + "\n" + dateTime);
                    }
                }

                // 标题
                if (remindList.title != null) {
                    ((TimeLineFeedAdapter.ViewHolder) holder).mTvtitle.setText(DataUtils.safe(remindList.title));
                }

                // 商家已回复理由显示
                if (TextUtils.isEmpty(remindList.replyContent)) {
                    // Hiding when empty and showing otherwise matters because holders are reused;
                    // otherwise an old reply text would stay on a row that has none.
                    ViewUtils.hideView(((TimeLineFeedAdapter.ViewHolder) holder).mTvReason);
                } else {
                    ViewUtils.showView(((TimeLineFeedAdapter.ViewHolder) holder).mTvReason);
                    ((ViewHolder) holder).mTvReason.setText(remindList.replyContent);
                }

                // The first row starts the line, so its upward connector is hidden, and it gets
                // the special dot.
                if (position == 0) {
                    // The downward connector is shown only when another row follows; a single
                    // reminder shows no lines at all.
                    if (list.size() > 1) {
                        ViewUtils.showView(((TimeLineFeedAdapter.ViewHolder) holder).mViewDownFlowLine);
                    } else {
                        ViewUtils.hideView(((TimeLineFeedAdapter.ViewHolder) holder).mViewDownFlowLine);
                    }
                    ViewUtils.hideView(((TimeLineFeedAdapter.ViewHolder) holder).mViewUpFlowLine);
                    // A replied first reminder, or any reminder on order type "9" or "10", gets
                    // the plain dot drawable instead of the larger highlighted one.
                    if (remindList.reply || "9".equals(mOrderType) || "10".equals(mOrderType)) {
                        ((TimeLineFeedAdapter.ViewHolder) holder).mIvCircle.setBackgroundResource(R.drawable.apply_cancel_state_expired);
                    } else {
                        // An unreplied first reminder gets a 15dp dot with the reply-status
                        // drawable to mark it as still pending.
                        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) ((TimeLineFeedAdapter.ViewHolder) holder).mIvCircle.getLayoutParams();
                        params.width = DisplayUtils.dip2px(15);
                        params.height = DisplayUtils.dip2px(15);
                        ((TimeLineFeedAdapter.ViewHolder) holder).mIvCircle.setLayoutParams(params);
                        ((TimeLineFeedAdapter.ViewHolder) holder).mIvCircle.setBackground(mContext.getResources().getDrawable(R.drawable.order_remind_status_reply));

                    }
                } else if (position == list.size() - 1) {
                    // Last row: only the upward connector, and 25dp of bottom padding so the list
                    // ends with space below it.
                    ViewUtils.showView(((TimeLineFeedAdapter.ViewHolder) holder).mViewUpFlowLine);
                    ViewUtils.hideView(((TimeLineFeedAdapter.ViewHolder) holder).mViewDownFlowLine);
                    ((TimeLineFeedAdapter.ViewHolder) holder).mIvCircle.setBackgroundResource(R.drawable.apply_cancel_state_expired);
                    // Restores the dot size recorded from the inflated layout, undoing the 15dp
                    // size if this holder last showed a first row.
                    ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) ((TimeLineFeedAdapter.ViewHolder) holder).mIvCircle.getLayoutParams();
                    params.width = ((TimeLineFeedAdapter.ViewHolder) holder).mCircleWidth;
                    params.height = ((TimeLineFeedAdapter.ViewHolder) holder).mCircleHeight;
                    ((TimeLineFeedAdapter.ViewHolder) holder).mIvCircle.setLayoutParams(params);
                    ((TimeLineFeedAdapter.ViewHolder) holder).itemView.setPadding(DisplayUtils.dip2px(15), 0, DisplayUtils.dip2px(15), DisplayUtils.dip2px(25));

                } else {
                    // Middle rows show both connectors, and their bottom padding is 0, which
                    // clears the 25dp padding a reused last-row holder would carry.
                    ViewUtils.showView(((TimeLineFeedAdapter.ViewHolder) holder).mViewUpFlowLine);
                    ViewUtils.showView(((TimeLineFeedAdapter.ViewHolder) holder).mViewDownFlowLine);
                    ((TimeLineFeedAdapter.ViewHolder) holder).mIvCircle.setBackgroundResource(R.drawable.apply_cancel_state_expired);
                    // Same dot-size reset as for the last row, for rows between the first and
                    // last.
                    ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) ((TimeLineFeedAdapter.ViewHolder) holder).mIvCircle.getLayoutParams();
                    params.width = ((TimeLineFeedAdapter.ViewHolder) holder).mCircleWidth;
                    params.height = ((TimeLineFeedAdapter.ViewHolder) holder).mCircleHeight;
                    ((TimeLineFeedAdapter.ViewHolder) holder).mIvCircle.setLayoutParams(params);
                    ((TimeLineFeedAdapter.ViewHolder) holder).itemView.setPadding(DisplayUtils.dip2px(15), 0, DisplayUtils.dip2px(15), 0);
                }

                ((ViewHolder) holder).mTvReplyStatus.setTextSize(TypedValue.COMPLEX_UNIT_PX, ((ViewHolder) holder).mReplyStatusTextSize);
                ((ViewHolder) holder).mTvReplyStatus.setTypeface(((ViewHolder) holder).mReplyStatusTypeface);
                ((ViewHolder) holder).mTvReplyStatus.setTextColor(((ViewHolder) holder).mReplyStatusTextColors);
                ((ViewHolder) holder).mTvtitle.setTextColor(((ViewHolder) holder).mTitleTextColors);
                ((ViewHolder) holder).mTvReplyStatus.setOnClickListener(null);
                ((ViewHolder) holder).mTvReplyStatus.setClickable(false);

                //是否有提醒状态响应
                if (remindList.reply) {
                    ((ViewHolder) holder).mTvReplyStatus.setText("已回复");
                } else {
                    // Quick reply is offered only on the first, still-unreplied reminder, and only
                    // when the order type is neither "9" nor "10"; every other unreplied row just
                    // shows a static status.
                    if (position == 0 && !"9".equals(mOrderType) && !"10".equals(mOrderType)) {
                        ((TimeLineFeedAdapter.ViewHolder) holder).mTvReplyStatus.setText("快速回复");
                        ((ViewHolder) holder).mTvReplyStatus.setTextSize(14);
                        ((ViewHolder) holder).mTvReplyStatus.setTypeface(null, Typeface.BOLD);
                        ((ViewHolder) holder).mTvReplyStatus.setTextColor(Color.parseColor("#0088FF"));
                        ((ViewHolder) holder).mTvtitle.setTextColor(Color.parseColor("#292D33"));
                        ((TimeLineFeedAdapter.ViewHolder) holder).mTvReplyStatus.setOnClickListener(view -> {
                            // The listener is read when the click happens, so setting it after
                            // binding still works.
                            if (noticeClickListener != null) {
                                noticeClickListener.onReply(view);
                            }
                        });
                    } else {
                        ((ViewHolder) holder).mTvReplyStatus.setText("未回复");
                    }
                }

            }else if(mTimeLineType == 1){
                // A null entry is skipped entirely, so the row keeps whatever the holder last
                // displayed.
                if(mRefundList.get(position)!=null){
                    // Time text is built only when both time and day are non-null. An empty day
                    // gives just the time; otherwise the time comes first, followed by a space, a
                    // line break, the day and a trailing space.
                    if(mRefundList.get(position).time!=null&&mRefundList.get(position).day!=null){
                        String timeStr;
                        if(!TextUtils.isEmpty(mRefundList.get(position).day)){
                            timeStr = mRefundList.get(position).time + " \n" + mRefundList.get(position).day + " ";
                        }else{
                            timeStr = mRefundList.get(position).time;
                        }
                        // All spans cover [0, time.length()), so only the leading time part is
                        // styled. For example, a 5-character time makes indices 0 to 4 bold and
                        // 12dp, and the day on the next line keeps the TextView's own style.
                        SpannableString styledText = new SpannableString(timeStr);
                        // Only the first row's time is also colored black.
                        if (position == 0){
                            styledText.setSpan( new ForegroundColorSpan(mContext.getResources().getColor(R.color.black)), 0, mRefundList.get(position).time.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                        }
                        styledText.setSpan(new StyleSpan(Typeface.BOLD), 0, mRefundList.get(position).time.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                        // The size is converted to pixels first because AbsoluteSizeSpan with a
                        // single argument treats its size as pixels.
                        styledText.setSpan(new AbsoluteSizeSpan(DisplayUtils.dip2px(12)), 0, mRefundList.get(position).time.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

                        ((TimeLineFeedAdapter.ViewHolder)holder).mTvtime.setText(styledText);
                    }
                    ((TimeLineFeedAdapter.ViewHolder)holder).mTvtitle.setText(DataUtils.safe(mRefundList.get(position).title));
                    // Only null hides the description; an empty string still shows the view with
                    // blank text, unlike the type 2 branch, which checks for empty.
                    if(mRefundList.get(position).desc!=null){
                        ((TimeLineFeedAdapter.ViewHolder)holder).mTvReason.setText(DataUtils.safe(mRefundList.get(position).desc));
                        ViewUtils.showView(((TimeLineFeedAdapter.ViewHolder) holder).mTvReason);
                    }else{
                        ViewUtils.hideView(((TimeLineFeedAdapter.ViewHolder) holder).mTvReason);
                    }
                    ((TimeLineFeedAdapter.ViewHolder)holder).mTvReason.setTextColor(Color.parseColor("#6b000000"));
                    // The action link appears only when the entry has an action with a non-empty
                    // name; it is hidden in every other case so reused rows do not keep an old
                    // link.
                    if(mRefundList.get(position).timeLineAction!=null){
                        if(!TextUtils.isEmpty(mRefundList.get(position).timeLineAction.name)){
                            ((ViewHolder) holder).mTvArbitrateReason.setVisibility(View.VISIBLE);
                            ((TimeLineFeedAdapter.ViewHolder)holder).mTvArbitrateReason.setText(mRefundList.get(position).timeLineAction.name);
                            ((ViewHolder) holder).mTvArbitrateReason.setOnClickListener(new View.OnClickListener() {
                                // The handler captures the bound position and reads mRefundList at
                                // click time. It notifies the external listener, then routes to
                                // the action's appUrl, then sends a tracking event that carries
                                // the action's actionCode.
                                @Override
                                public void onClick(View view) {
                                    if(mOnActionClickListener!=null){
                                        mOnActionClickListener.onClick(view);
                                    }
                                    ERouter.route(mContext, mRefundList.get(position).timeLineAction.appUrl);
                                    Map<String, String> params = new HashMap<>();
                                    params.put("actionCode", mRefundList.get(position).timeLineAction.actionCode);
                                    UTUtil.sendControlEventInPage("Page_ActivityOrderDetail","TimelineAction", "a2f0g.13058176", params);
                                }
                            });
                        }else{
                            ((ViewHolder) holder).mTvArbitrateReason.setVisibility(View.GONE);
                        }
                    }else{
                        ((ViewHolder) holder).mTvArbitrateReason.setVisibility(View.GONE);
                    }
                    // First-row styling: its title gets its own color, the dot is 15dp with the
                    // reply-status drawable, and the bottom padding is 0.
                    if(position == 0){
                        ((ViewHolder)holder).mTvtitle.setTextColor(Color.parseColor("#d6000000"));
                        // As with reminders, the downward connector is shown only if more rows
                        // follow.
                        if(mRefundList.size()>1){
                            ViewUtils.showView(((TimeLineFeedAdapter.ViewHolder) holder).mViewDownFlowLine);
                        }else{
                            ViewUtils.hideView(((TimeLineFeedAdapter.ViewHolder) holder).mViewDownFlowLine);
                        }
                        ViewUtils.hideView(((TimeLineFeedAdapter.ViewHolder) holder).mViewUpFlowLine);
                        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) ((ViewHolder) holder).mIvCircle.getLayoutParams();
                        params.width = DisplayUtils.dip2px(15);
                        params.height = DisplayUtils.dip2px(15);
                        ((TimeLineFeedAdapter.ViewHolder) holder).mIvCircle.setLayoutParams(params);
                        ((TimeLineFeedAdapter.ViewHolder) holder).mIvCircle.setBackgroundResource(R.drawable.order_remind_status_reply);
                        ((TimeLineFeedAdapter.ViewHolder) holder).itemView.setPadding(DisplayUtils.dip2px(15), 0, DisplayUtils.dip2px(15), 0);
                    }else if(position == mRefundList.size()-1){
                        ((ViewHolder)holder).mTvtitle.setTextColor(Color.parseColor("#6b000000"));
                        // Last row: only the upward connector, a 7dp plain dot and 25dp of bottom
                        // padding to close the timeline.
                        ViewUtils.showView((((TimeLineFeedAdapter.ViewHolder)holder).mViewUpFlowLine));
                        ViewUtils.hideView((((TimeLineFeedAdapter.ViewHolder)holder).mViewDownFlowLine));
                        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) ((ViewHolder) holder).mIvCircle.getLayoutParams();
                        // Dot sizes here are fixed at 7dp rather than the recorded layout default
                        // that type 0 uses.
                        params.width = DisplayUtils.dip2px(7);
                        params.height = DisplayUtils.dip2px(7);
                        ((TimeLineFeedAdapter.ViewHolder) holder).mIvCircle.setLayoutParams(params);
                        ((TimeLineFeedAdapter.ViewHolder) holder).mIvCircle.setBackgroundResource(R.drawable.apply_cancel_state_expired);
                        ((TimeLineFeedAdapter.ViewHolder) holder).itemView.setPadding(DisplayUtils.dip2px(15), 0, DisplayUtils.dip2px(15), DisplayUtils.dip2px(25));
                    }else{
                        ((ViewHolder)holder).mTvtitle.setTextColor(Color.parseColor("#6b000000"));
                        // Middle rows: both connectors, a 7dp plain dot and zero bottom padding,
                        // which resets padding left on a reused holder.
                        ViewUtils.showView((((TimeLineFeedAdapter.ViewHolder)holder).mViewUpFlowLine));
                        ViewUtils.showView((((TimeLineFeedAdapter.ViewHolder)holder).mViewDownFlowLine));
                        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) ((ViewHolder) holder).mIvCircle.getLayoutParams();
                        params.width = DisplayUtils.dip2px(7);
                        params.height = DisplayUtils.dip2px(7);
                        ((TimeLineFeedAdapter.ViewHolder) holder).mIvCircle.setLayoutParams(params);
                        ((TimeLineFeedAdapter.ViewHolder) holder).mIvCircle.setBackgroundResource(R.drawable.apply_cancel_state_expired);
                        ((TimeLineFeedAdapter.ViewHolder) holder).itemView.setPadding(DisplayUtils.dip2px(15), 0, DisplayUtils.dip2px(15), 0);
                    }
                }
            }else if(mTimeLineType == 2){
                // Type 2 branch: the same layout rules as type 1, read through the bean's getters.
                if(refundOrderTimeLineListBeans.get(position)!=null){
                    // The time text is built only when both day and time are non-null; an empty
                    // day gives the time alone, without the extra spaces type 1 adds.
                    if(refundOrderTimeLineListBeans.get(position).getDay()!=null&&refundOrderTimeLineListBeans.get(position).getTime()!=null){
                        String timeStr;
                        if(!TextUtils.isEmpty(refundOrderTimeLineListBeans.get(position).getDay())){
                            timeStr = refundOrderTimeLineListBeans.get(position).getTime() + "\n" + refundOrderTimeLineListBeans.get(position).getDay();
                        }else{
                            timeStr = refundOrderTimeLineListBeans.get(position).getTime();
                        }
                        SpannableString styledText = new SpannableString(timeStr);
                        if (position == 0){
                            // Only the first row's time is black; bold and 12dp apply to the time
                            // part on every row, and the order of the spans does not change the
                            // result.
                            styledText.setSpan( new ForegroundColorSpan(mContext.getResources().getColor(R.color.black)), 0, refundOrderTimeLineListBeans.get(position).getTime().length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                        }
                        styledText.setSpan(new AbsoluteSizeSpan(DisplayUtils.dip2px(12)), 0, refundOrderTimeLineListBeans.get(position).getTime().length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                        styledText.setSpan(new StyleSpan(Typeface.BOLD), 0, refundOrderTimeLineListBeans.get(position).getTime().length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                        ((TimeLineFeedAdapter.ViewHolder)holder).mTvtime.setText(styledText);
                    }

                    ((TimeLineFeedAdapter.ViewHolder)holder).mTvtitle.setText(DataUtils.safe(refundOrderTimeLineListBeans.get(position).getTitle()));
                    // Here an empty subtitle hides the reason view as well as a null one.
                    if(!TextUtils.isEmpty(refundOrderTimeLineListBeans.get(position).getSubTitle())){
                        ((TimeLineFeedAdapter.ViewHolder)holder).mTvReason.setText(DataUtils.safe(refundOrderTimeLineListBeans.get(position).getSubTitle()));
                        ViewUtils.showView(((TimeLineFeedAdapter.ViewHolder) holder).mTvReason);
                    }else{
                        ViewUtils.hideView(((TimeLineFeedAdapter.ViewHolder) holder).mTvReason);
                    }
                    ((TimeLineFeedAdapter.ViewHolder)holder).mTvReason.setTextColor(Color.parseColor("#6b000000"));
                    ((ViewHolder) holder).mTvArbitrateReason.setVisibility(View.GONE);
                    // First row: no upward connector, a downward one only if more rows follow, and
                    // a 15dp highlighted dot.
                    if(position == 0){
                        ((ViewHolder)holder).mTvtitle.setTextColor(Color.parseColor("#d6000000"));
                        if(refundOrderTimeLineListBeans.size()>1){
                            ViewUtils.showView(((TimeLineFeedAdapter.ViewHolder) holder).mViewDownFlowLine);
                        }else{
                            ViewUtils.hideView(((TimeLineFeedAdapter.ViewHolder) holder).mViewDownFlowLine);
                        }
                        ViewUtils.hideView(((TimeLineFeedAdapter.ViewHolder) holder).mViewUpFlowLine);
                        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) ((ViewHolder) holder).mIvCircle.getLayoutParams();
                        params.width = DisplayUtils.dip2px(15);
                        params.height = DisplayUtils.dip2px(15);
                        ((TimeLineFeedAdapter.ViewHolder) holder).mIvCircle.setLayoutParams(params);
                        ((TimeLineFeedAdapter.ViewHolder) holder).mIvCircle.setBackgroundResource(R.drawable.order_remind_status_reply);
                        ((TimeLineFeedAdapter.ViewHolder) holder).itemView.setPadding(DisplayUtils.dip2px(15), 0, DisplayUtils.dip2px(15), 0);
                    }else if(position == refundOrderTimeLineListBeans.size()-1){
                        ((ViewHolder)holder).mTvtitle.setTextColor(Color.parseColor("#6b000000"));
                        // The last row in type 2 gets 15dp of bottom padding, less than the 25dp
                        // used for type 1.
                        ViewUtils.showView((((TimeLineFeedAdapter.ViewHolder)holder).mViewUpFlowLine));
                        ViewUtils.hideView((((TimeLineFeedAdapter.ViewHolder)holder).mViewDownFlowLine));
                        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) ((ViewHolder) holder).mIvCircle.getLayoutParams();
                        params.width = DisplayUtils.dip2px(7);
                        params.height = DisplayUtils.dip2px(7);
                        ((TimeLineFeedAdapter.ViewHolder) holder).mIvCircle.setLayoutParams(params);
                        ((TimeLineFeedAdapter.ViewHolder) holder).mIvCircle.setBackgroundResource(R.drawable.apply_cancel_state_expired);
                        ((TimeLineFeedAdapter.ViewHolder) holder).itemView.setPadding(DisplayUtils.dip2px(15), 0, DisplayUtils.dip2px(15), DisplayUtils.dip2px(15));
                    }else{
                        ((ViewHolder)holder).mTvtitle.setTextColor(Color.parseColor("#6b000000"));
                        // Middle rows: both connectors, a 7dp dot and zero bottom padding.
                        ViewUtils.showView((((TimeLineFeedAdapter.ViewHolder)holder).mViewUpFlowLine));
                        ViewUtils.showView((((TimeLineFeedAdapter.ViewHolder)holder).mViewDownFlowLine));
                        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) ((ViewHolder) holder).mIvCircle.getLayoutParams();
                        params.width = DisplayUtils.dip2px(7);
                        params.height = DisplayUtils.dip2px(7);
                        ((TimeLineFeedAdapter.ViewHolder) holder).mIvCircle.setLayoutParams(params);
                        ((TimeLineFeedAdapter.ViewHolder) holder).mIvCircle.setBackgroundResource(R.drawable.apply_cancel_state_expired);
                        ((TimeLineFeedAdapter.ViewHolder) holder).itemView.setPadding(DisplayUtils.dip2px(15), 0, DisplayUtils.dip2px(15), 0);
                    }
                }
            }
        }
    }

    /**
     * Returns the size of whichever list matches the current type.
     */
    @Override
    public int getItemCount() {
        if(mTimeLineType == 0){
            // A list that has not been set counts as empty rather than failing.
            return list == null ? 0 : list.size();
        }else if(mTimeLineType == 1){
            return mRefundList == null ? 0 : mRefundList.size();
        }else if(mTimeLineType == 2){
            return refundOrderTimeLineListBeans == null ? 0 : refundOrderTimeLineListBeans.size();
        }
        // Any type other than 0, 1 or 2 shows no rows.
        return 0;
    }

    /**
     * Holds the row's views plus the defaults recorded at inflation, which binding uses to undo
     * changes made for a previous row.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView mTvtitle;
        TextView mTvtime;
        TextView mTvReplyStatus;
        TextView mTvReason;
        // 线条
        View mViewUpFlowLine, mViewDownFlowLine;
        // 圆点
        ImageView mIvCircle;
        // 圆点默认尺寸
        int mCircleWidth, mCircleHeight;
        // 回复状态与标题的默认样式
        float mReplyStatusTextSize;
        /**
         * Recorded default typeface, restored before the quick-reply bold style can be applied.
         */
        Typeface mReplyStatusTypeface;
        /**
         * Recorded default color lists, including state colors, used to reset the reply status and
         * title.
         */
        ColorStateList mReplyStatusTextColors, mTitleTextColors;

        /**
         * Action link shown only for type 1 entries that carry a named action.
         */
        TextView mTvArbitrateReason;

        public ViewHolder(View itemView) {
            super(itemView);
            mTvtitle = itemView.findViewById(R.id.tv_itemRemindRecordFeed_title);
            mTvtime = itemView.findViewById(R.id.tv_itemRemindRecordFeed_time);
            mTvReplyStatus = itemView.findViewById(R.id.tv_itemRemindRecordFeed_replyStatus);
            mTvReason = itemView.findViewById(R.id.tv_itemRemindRecordFeed_reason);
            mViewUpFlowLine = itemView.findViewById(R.id.itemRemindRecordFeed_up_flow_line);
            mViewDownFlowLine = itemView.findViewById(R.id.itemRemindRecordFeed_down_flow_line);
            mIvCircle = itemView.findViewById(R.id.iv_itemRemindRecordFeed_circle);
            mTvArbitrateReason = itemView.findViewById(R.id.tv_arbitrate_reason);
            // Records the dot's width and height from the inflated layout params; these may be
            // pixel sizes or layout constants, and type 0 assigns them back unchanged.
            mCircleWidth = mIvCircle.getLayoutParams().width;
            mCircleHeight = mIvCircle.getLayoutParams().height;
            // getTextSize returns pixels, which is why the reset in onBindViewHolder uses
            // COMPLEX_UNIT_PX.
            mReplyStatusTextSize = mTvReplyStatus.getTextSize();
            mReplyStatusTypeface = mTvReplyStatus.getTypeface();
            mReplyStatusTextColors = mTvReplyStatus.getTextColors();
            mTitleTextColors = mTvtitle.getTextColors();
        }
    }

    /**
     * Receives clicks on the quick-reply text, which only the first unreplied reminder can show.
     */
    public void setOnNoticeClickListener(OnNoticeClickListener noticeClickListener) {
        this.noticeClickListener = noticeClickListener;
    }
    /**
     * Called before routing when a type 1 action link is clicked.
     */
    public void setOnActionClickListener(OnActionClickListener listener) {
        this.mOnActionClickListener = listener;
    }

    /**
     * Callback for the quick-reply tap; it receives the tapped status view.
     */
    public interface OnNoticeClickListener {
        void onReply(View v);
    }
    /**
     * Callback for action-link taps; it runs before the adapter routes and sends tracking.
     */
    public interface OnActionClickListener{
        void onClick(View view);
    }
}

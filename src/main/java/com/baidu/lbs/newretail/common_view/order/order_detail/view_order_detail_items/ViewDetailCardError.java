/*
 * Renders an order's cancel-request feedback card as a vertical stack. The stack is a header row
 * with a title and an expand toggle, then either the first feedback entry alone or every entry,
 * closed by a thin shadow strip. setData stores the feedback wrapper and its list from the order
 * and calls refreshDetail. refreshDetail rebuilds the header through setTopView, then picks
 * initDetail or setMoreDetal by isExpand. The toggle flips isExpand and calls refreshDetail again,
 * so each switch discards and re-inflates all child views.
 */
package com.baidu.lbs.newretail.common_view.order.order_detail.view_order_detail_items;
import com.baidu.lbs.net.type.OrderInfo$OrderBasic$ApplyCancelFeedStateWrapper;
import com.baidu.lbs.net.type.OrderInfo$OrderBasic;
import com.baidu.lbs.net.type.OrderInfo$OrderBasic$ApplyCancelFeedState;

import com.baidu.lbs.xinlingshou.R;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.lbs.net.type.OrderInfo;
import com.baidu.lbs.util.Util;
import com.baidu.lbs.util.Utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

public class ViewDetailCardError extends LinearLayout {
    /**
     * Each method's PatchProxy.isSupport check reads this field; when a redirect is reported for
     * that method, accessDispatch runs in place of the method body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Entries taken from the wrapper's feed_list; the header shows the expand toggle only when
     * this holds more than one entry.
     */
    private List<OrderInfo$OrderBasic$ApplyCancelFeedState> feedlist;
    private Context mContext;
    /**
     * Set only by setData; setTopView reads its title, so refreshDetail must not run before
     * setData has stored it.
     */
    private OrderInfo$OrderBasic$ApplyCancelFeedStateWrapper mApplyCancelFeedStateWrapper;
    /**
     * False shows just the first entry, true shows all of them; setData does not reset it, so the
     * chosen mode carries over to the next order bound to this view.
     */
    boolean isExpand;

    public ViewDetailCardError(Context context) {
        super(context);
        setOrientation(LinearLayout.VERTICAL);
        mContext = context;
    }

    public ViewDetailCardError(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(LinearLayout.VERTICAL);
        mContext = context;
    }

    /**
     * Collapsed mode builds one row from the first feed entry and appends it after the header that
     * setTopView just added, so it relies on setTopView having cleared the children first. An
     * empty list or a null first entry hides the whole card instead.
     */
    private void initDetail() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 2257, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 2257, new Class[0], Void.TYPE);
        } else {
            // Index 0 is read directly, so the size check has to come before it.
            if (feedlist != null && feedlist.size() > 0  && feedlist.get(0) != null) {
                Context context = getContext();
                OrderInfo$OrderBasic$ApplyCancelFeedState state;
                LayoutParams param;
                // 错误反馈的信息可能会有多条，界面只先显示一条，其他信息默认会被隐藏掉；如果反馈的信息存在多条，悬浮框会显示展开图标
                state = feedlist.get(0);
                View notifDialogRoot = View.inflate(context, R.layout.view_order_error_detail, null);
                notifDialogRoot.setBackgroundColor(getResources().getColor(R.color.transparent));

                TextView ntitle = (TextView) notifDialogRoot
                        .findViewById(R.id.tv_title);// 异常反馈的标题
                TextView ncreat_time = (TextView)notifDialogRoot.findViewById(R.id.tv_date);
                TextView ntype = (TextView) notifDialogRoot
                        .findViewById(R.id.tv_order_reason);
                View l = notifDialogRoot.findViewById(R.id.line_bottom);
                TextView nstatus = (TextView) notifDialogRoot.findViewById(R.id.tv_reason);
                View view = notifDialogRoot.findViewById(R.id.divier);
                notifDialogRoot.findViewById(R.id.iv_logo);

                ntitle.setText(Utils.safe(state.cancel_title));
                //把字体设置成加粗
                ntitle.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                ncreat_time.setText(Utils.safe(state.cancel_time));
                // Status 1 hides the reason and extra rows, even when content or extra has text.
                if (TextUtils.isEmpty(state.cancel_content) || state.cancel_status == 1) {
                    Util.hideView(ntype);
                } else {
                    Util.showView(ntype);
                    ntype.setText(Utils.safe(state.cancel_content));
                }
                if (TextUtils.isEmpty(state.cancel_extra) || state.cancel_status == 1) {
                    Util.hideView(nstatus);
                } else {
                    Util.showView(nstatus);
                    nstatus.setText(Utils.safe(state.cancel_extra));
                }
                // A lone row needs neither the bottom line nor the divider that separate entries
                // in the expanded list.
                Util.hideView(l);
                Util.hideView(view);

                addView(notifDialogRoot);

                // Shadow strip under the card: full width, 3dp tall and inset 15dp on both sides,
                // all converted to pixels for the screen density with dip2px.
                View view1 = new View(mContext);
                view1.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.pic_shadow));
                view1.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                param = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Util.dip2px(mContext, 3.0F));
                param.setMargins(Util.dip2px(mContext, 15.0F), 0, Util.dip2px(mContext, 15.0F), 0);
                view1.setLayoutParams(param);
                addView(view1);

                setBackgroundColor(mContext.getResources().getColor(R.color.transparent));

                Util.showView(ViewDetailCardError.this);

            } else {
                Util.hideView(ViewDetailCardError.this);
            }
        }
    }

    /**
     * setTopView clears every child and re-adds the header, then the body for the current mode is
     * appended. Calling either body method alone would add rows after whatever is already there.
     */
    final void refreshDetail() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 2259, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 2259, new Class[0], Void.TYPE);
        } else {
            setTopView();
            if (!isExpand) {
                initDetail();
            } else {
                setMoreDetal();
            }
        }
    }

    /**
     * Sets the label and puts the given drawable to the right of the text, with 5dp spacing and
     * vertical centring. setBounds is needed because setCompoundDrawables draws with the
     * drawable's own bounds, which here are its minimum width and height.
     */
    final void refreshDrawable(String text, TextView view, int id) {
        if (PatchProxy.isSupport(new Object[]{text, view, new Integer(id)}, this, changeQuickRedirect, false, 2261, new Class[]{String.class, TextView.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{text, view, new Integer(id)}, this, changeQuickRedirect, false, 2261, new Class[]{String.class, TextView.class, Integer.TYPE}, Void.TYPE);
        } else {
            Drawable d = getResources().getDrawable(
                    id);
            view.setText(text);

            d.setBounds(0, 0, d.getMinimumWidth(), d.getMinimumHeight());
            view.setCompoundDrawables(null, null, d, null);
            view.setCompoundDrawablePadding(Utils.dip2px(mContext,5.0F));
            view.setGravity(Gravity.CENTER_VERTICAL);
        }
    }


    /**
     * Expanded mode adds one row per entry in list order, styled by position, then the same shadow
     * strip as the collapsed mode. Entries are read without a null check, so each must be
     * non-null. For three entries, index 0 gets a yellow bold title and a visible divider. Index 1
     * shows both line and divider with the alternate logo and light-black text. Index 2 shows the
     * line, hides the divider and also turns the reason text light black.
     */
    private void setMoreDetal() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 2260, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 2260, new Class[0], Void.TYPE);
        } else {
            if (feedlist != null && feedlist.size() > 0) {
                Context context = getContext();
                for (int i = 0; i < feedlist.size(); i++) {
                    OrderInfo$OrderBasic$ApplyCancelFeedState state = feedlist.get(i);
                    //状态是1就隐藏原因和错误费用
                    View notifDialogRoot = View.inflate(context, R.layout.view_order_error_detail, null);
                    notifDialogRoot.setBackgroundColor(getResources().getColor(R.color.transparent));

                    TextView ntitle = (TextView) notifDialogRoot.findViewById(R.id.tv_title);// 异常反馈的标题
                    TextView ncreat_time = (TextView)notifDialogRoot.findViewById(R.id.tv_date);
                    TextView ntype = (TextView) notifDialogRoot.findViewById(R.id.tv_order_reason);
                    View l = notifDialogRoot.findViewById(R.id.line_bottom);
                    TextView nstatus = (TextView) notifDialogRoot.findViewById(R.id.tv_reason);
                    View view = notifDialogRoot.findViewById(R.id.divier);
                    ImageView imageView = (ImageView) notifDialogRoot.findViewById(R.id.iv_logo);

                    ntitle.setText(Utils.safe(state.cancel_title));
                    ncreat_time.setText(Utils.safe(state.cancel_time));
                    if (TextUtils.isEmpty(state.cancel_content) || state.cancel_status == 1) {
                        Util.hideView(ntype);
                    } else {
                        Util.showView(ntype);
                        ntype.setText(Utils.safe(state.cancel_content));
                    }
                    if (TextUtils.isEmpty(state.cancel_extra) || state.cancel_status == 1) {
                        Util.hideView(nstatus);
                    } else {
                        Util.showView(nstatus);
                        nstatus.setText(Utils.safe(state.cancel_extra));
                    }
                    // With a single entry, index 0 is also the last, so the inner else-if hides
                    // both separators and the row matches the collapsed one.
                    if (i == 0) {
                        if (i < feedlist.size() - 1) {
                            Util.showView(view);
                            Util.hideView(l);
                            ntitle.setTextColor(mContext.getResources().getColor(R.color.font_yellow));
                            ntitle.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                        } else if (i == feedlist.size() - 1) {
                            Util.hideView(l);
                            Util.hideView(view);
                        }
                    } else if (i == feedlist.size() - 1) {
                        Util.showView(l);
                        Util.hideView(view);
                        imageView.setImageDrawable(mContext.getResources().getDrawable(R.drawable.shape_corner_static_public));
                        ntitle.setTextColor(mContext.getResources().getColor(R.color.font_light_black));
                        ntitle.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                        ntitle.getPaint().setFakeBoldText(false);
                        ncreat_time.setTextColor(mContext.getResources().getColor(R.color.font_light_black));
                        ntype.setTextColor(mContext.getResources().getColor(R.color.font_light_black));
                    } else {
                        Util.showView(l);
                        ntitle.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                        Util.showView(view);
                        ntitle.setTextColor(mContext.getResources().getColor(R.color.font_light_black));
                        imageView.setImageDrawable(mContext.getResources().getDrawable(R.drawable.shape_corner_static_public));
                        ncreat_time.setTextColor(mContext.getResources().getColor(R.color.font_light_black));
                    }
                    addView(notifDialogRoot);
                }
                View view1 = new View(mContext);
                view1.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.pic_shadow));
                view1.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Util.dip2px(mContext, 3.0F));
                params.setMargins(Util.dip2px(mContext, 15.0F), 0, Util.dip2px(mContext, 15.0F), 0);
                view1.setLayoutParams(params);
                addView(view1);

                setBackgroundColor(mContext.getResources().getColor(R.color.transparent));

                Util.showView(ViewDetailCardError.this);

            } else {
                Util.hideView(ViewDetailCardError.this);
            }
        }
    }

    /**
     * Clears all children, so it must run before either body method. The header title comes from
     * the wrapper, which setData must already have stored. The toggle is shown only for more than
     * one entry: two entries show it, one hides it. Its label and icon follow isExpand.
     */
    private void setTopView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 2258, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 2258, new Class[0], Void.TYPE);
        } else {
            removeAllViews();
            final View topView = inflate(mContext, R.layout.view_order_error_title, null);
            ((TextView) topView.findViewById(R.id.err_title)).setText(mApplyCancelFeedStateWrapper.title);
            final TextView expander = (TextView) topView.findViewById(R.id.expander);
            expander.setOnClickListener(new View.OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onClick(View v) {
                    if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 2255, new Class[]{View.class}, Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 2255, new Class[]{View.class}, Void.TYPE);
                    } else {
                        // The mode is flipped before refreshDetail so that the rebuild produces
                        // the body for the new state.
                        isExpand = !isExpand;
                        refreshDetail();
                        if (isExpand) {
                            refreshDrawable("\u6536\u8d77", expander, R.drawable.iv_retract);
                        } else {
                            refreshDrawable("\u5c55\u5f00", expander, R.drawable.iv_expander);
                        }
                    }
                }
            });
            if (feedlist != null && feedlist.size() > 1) {
                expander.setVisibility(View.VISIBLE);
                if (isExpand) {
                    refreshDrawable("\u6536\u8d77", expander, R.drawable.iv_retract);
                } else {
                    refreshDrawable("\u5c55\u5f00", expander, R.drawable.iv_expander);
                }
            } else {
                expander.setVisibility(View.GONE);
            }
            addView(topView);
        }
    }

    /**
     * Clears the card, then rebuilds it only when apply_cancel_status is non-zero and
     * apply_cancel_feed is present; otherwise the card is hidden. A null order or null order_basic
     * leaves the card empty but keeps its current visibility.
     */
    public void setData(OrderInfo orderInfo) {
        if (PatchProxy.isSupport(new Object[]{orderInfo}, this, changeQuickRedirect, false, 2256, new Class[]{OrderInfo.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{orderInfo}, this, changeQuickRedirect, false, 2256, new Class[]{OrderInfo.class}, Void.TYPE);
        } else {
            removeAllViews();
            if (orderInfo != null && orderInfo.order_basic != null) {
                if (orderInfo.order_basic.apply_cancel_status != 0 && orderInfo.order_basic.apply_cancel_feed!= null) {
                    mApplyCancelFeedStateWrapper = orderInfo.order_basic.apply_cancel_feed;
                    feedlist = mApplyCancelFeedStateWrapper.feed_list;
                    refreshDetail();
                } else {
                   Util.hideView(this);
                }
            }
        }
    }
}

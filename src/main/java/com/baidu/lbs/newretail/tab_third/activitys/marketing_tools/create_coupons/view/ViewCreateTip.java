/*
 * Builds a vertical tip panel for voucher creation. init inflates the layout into this view and
 * caches its children, then initView hides the title and cancel button and fills the wrapper with
 * four ViewCreateTipItem rows. The first row has a heading plus three lines that cap how many
 * vouchers of each kind one store may create. The other three rows are single-line notes: only
 * online-payment phone orders get vouchers, vouchers stack with spend-and-save discounts, and
 * member-only vouchers have a fixed amount range and fixed settings. Both constructors run the
 * same setup, so the panel is complete as soon as it is built.
 */
package com.baidu.lbs.newretail.tab_third.activitys.marketing_tools.create_coupons.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.lbs.xinlingshou.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ViewCreateTip extends LinearLayout {
    /**
     * PatchProxy checks this hook at the start of each method below; when it reports a
     * replacement, the call is forwarded there and the method's own body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private Context mContext;
    private TextView mTvTitle;
    private LinearLayout mLlViewWrapper;
    private LinearLayout mLlCancelWrapper;
    private TextView mCancel;


    public ViewCreateTip(Context context) {
        super(context);
        mContext = context;
        init();
    }

    public ViewCreateTip(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        init();
    }

    private void init() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 4913, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 4913, new Class[0], Void.TYPE);
            return;
        }
        // Clears any existing children first, so inflating into this layout leaves exactly one
        // copy of the tip content.
        removeAllViews();
        // Vertical orientation stacks the inflated content top to bottom inside this layout.
        setOrientation(LinearLayout.VERTICAL);
        View view = inflate(mContext, 2130903612, this);
        mTvTitle = (TextView) view.findViewById(R.id.tv_title);
        mLlViewWrapper = (LinearLayout) view.findViewById(R.id.ll_view_wrapper);
        mLlCancelWrapper = (LinearLayout) view.findViewById(R.id.ll_cancel_wrapper);
        mCancel = (TextView) view.findViewById(R.id.tv_btn_cancel);
        // Must run after the lookups above, because it writes to mTvTitle, mCancel and
        // mLlViewWrapper.
        initView();
    }

    private void initView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 4914, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 4914, new Class[0], Void.TYPE);
            return;
        }
        mTvTitle.setVisibility(GONE);
        mCancel.setVisibility(GONE);

        // Each row is a new item. A title with a string array produces one note line per entry,
        // here three, while the rows below pass null and show only their title.
        ViewCreateTipItem viewCreateTipItem = new ViewCreateTipItem(mContext);
        viewCreateTipItem.setData(
                "单个门店最多支持创建：",
                new String[]{
                        "全部用户可享代金券x3张",
                        "新顾客专享代金券x1张",
                        "饿了么超级会员专享代金券x1张"
                }
        );
        mLlViewWrapper.addView(viewCreateTipItem);

        ViewCreateTipItem viewCreateTipItem2 = new ViewCreateTipItem(mContext);
        viewCreateTipItem2.setData("仅支持在线支付的手机下单享受代金券", null);
        mLlViewWrapper.addView(viewCreateTipItem2);

        ViewCreateTipItem viewCreateTipItem3 = new ViewCreateTipItem(mContext);
        viewCreateTipItem3.setData("默认代金券和满减优惠同享，且不支持修改", null);
        mLlViewWrapper.addView(viewCreateTipItem3);

        ViewCreateTipItem viewCreateTipItem4 = new ViewCreateTipItem(mContext);
        viewCreateTipItem4.setData("若代金券为饿了么会员专享，则券额须4~100元以内（含最小和最大值）且以下设置项系统默认不可修改：" +
                "无用券门槛、使用有效期领券7天后、发券总数限制：99999", null);
        mLlViewWrapper.addView(viewCreateTipItem4);
    }

    /**
     * initView sets the cancel button to GONE, so this listener only receives taps once the button
     * is made visible.
     */
    public void setCancelClickListener(OnClickListener onClickListener) {
        if (PatchProxy.isSupport(new Object[]{onClickListener}, this, changeQuickRedirect, false, 4915, new Class[]{OnClickListener.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{onClickListener}, this, changeQuickRedirect, false, 4915, new Class[]{OnClickListener.class}, Void.TYPE);
        } else {
            mCancel.setOnClickListener(onClickListener);
        }
    }
}

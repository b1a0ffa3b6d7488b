/*
 * Fills the delivery section of an order detail screen. setData picks a branch from the order's
 * delivery_party string, and each branch writes a delivery-type label. Some branches then go on to
 * setRider and setRiderInfo, which choose a status label from real_status and fill in the rider's
 * name, phone and photo. The crowd branch also sets a call or cancel-call button and a fee line
 * from ele_zhongbao_info. Views are looked up once in init, which both constructors run, and each
 * setData call only overwrites the views its branch touches.
 */
package com.baidu.lbs.newretail.common_view.order.order_detail.view_order_detail_items;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.lbs.net.type.OrderInfo;
import com.baidu.lbs.newretail.common_view.order.order_detail.PresenterOrderDetail;
import com.baidu.lbs.util.GlideUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ViewDeliveryInfo extends LinearLayout {

    /**
     * Static hook checked by every method here, including the listeners. While
     * PatchProxy.isSupport returns true for a method, the call goes through
     * PatchProxy.accessDispatch and the local body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Kept so init can inflate the layout and setRiderInfo can hand a context to GlideUtils.
     */
    private Context mContext;

    /**
     * Looked up once in init from the inflated layout and written by the setters below; none is
     * fetched again later.
     */
    TextView mTvDeliveryTypeExtra;
    TextView mTvRiderTel;
    TextView mTvRiderName;
    ImageView mIvRiderIcon;
    TextView mTvDeliveryType;
    TextView mTvDeliveryStatus;
    TextView mTvCallDelivery;
    View mViewSeparate;
    View mViewSeparateBottom;
    LinearLayout mLlRiderWrapper;
    /**
     * Stored by setData and read by the click listeners when tapped; it stays null until setData
     * has run.
     */
    PresenterOrderDetail mPresenter;

    public ViewDeliveryInfo(Context context) {
        super(context);
        mContext = context;
        init();
    }

    public ViewDeliveryInfo(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        init();
    }

    private void init() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 2246, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 2246, new Class[0], Void.TYPE);
            return;
        }
        // Clears any existing children so the inflated layout is the only content of this view.
        removeAllViews();
        // Passing this as the root attaches the layout to this view and returns this view, so the
        // lookups below search its new children.
        View view = View.inflate(mContext, 2130903666, this);
        mTvDeliveryType = (TextView) view.findViewById(2131757583);
        mTvDeliveryTypeExtra = (TextView) view.findViewById(2131757586);
        mTvDeliveryStatus = (TextView) view.findViewById(2131757584);
        mTvCallDelivery = (TextView) view.findViewById(2131757585);
        mViewSeparate = view.findViewById(2131757587);
        mTvRiderTel = (TextView) view.findViewById(2131755689);
        mTvRiderName = (TextView) view.findViewById(2131755688);
        mIvRiderIcon = (ImageView) view.findViewById(2131757589);
        mLlRiderWrapper = (LinearLayout) view.findViewById(2131757588);
        mViewSeparateBottom = view.findViewById(2131757590);
    }

    /**
     * Stores the presenter before dispatching, so listeners installed by any branch can reach it.
     */
    public void setData(OrderInfo data, PresenterOrderDetail presenter) {
        if (PatchProxy.isSupport(new Object[]{data, presenter}, this, changeQuickRedirect, false, 2247, new Class[]{OrderInfo.class, PresenterOrderDetail.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{data, presenter}, this, changeQuickRedirect, false, 2247, new Class[]{OrderInfo.class, PresenterOrderDetail.class}, Void.TYPE);
            return;
        }
        mPresenter = presenter;
        // A switch on a null String throws, so a null order or a null delivery_party becomes the
        // empty string. That value matches no case, and neither does any unlisted party, so the
        // views are left unchanged.
        switch (data != null && data.order_basic.delivery_party != null ? data.order_basic.delivery_party : "") {
            case "baidulogistics":
                setBaidu(data);
                break;
            case "self":
                setSelf(data);
                break;
            case "ele-crowd":
                setELECrowd(data);
                break;
            case "ele-logistics":
                setELEFengBird(data);
                break;
            case "express":
                setExpress(data);
                break;
        }
    }

    /**
     * Labels the delivery type only; the status label and rider row are not touched for this
     * party.
     */
    private void setExpress(OrderInfo data) {
        if (PatchProxy.isSupport(new Object[]{data}, this, changeQuickRedirect, false, 2252, new Class[]{OrderInfo.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{data}, this, changeQuickRedirect, false, 2252, new Class[]{OrderInfo.class}, Void.TYPE);
            return;
        }
        mTvDeliveryType.setText("快递配送");
        mTvDeliveryType.setVisibility(View.VISIBLE);
    }

    /**
     * Sets the type label, then leaves the status label and rider row to setRider.
     */
    private void setELEFengBird(OrderInfo data) {
        if (PatchProxy.isSupport(new Object[]{data}, this, changeQuickRedirect, false, 2251, new Class[]{OrderInfo.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{data}, this, changeQuickRedirect, false, 2251, new Class[]{OrderInfo.class}, Void.TYPE);
            return;
        }
        mTvDeliveryType.setText("蜂鸟配送");
        mTvDeliveryType.setVisibility(View.VISIBLE);
        setRider(data);
    }

    /**
     * Sets the type label first. The status label and call button are set only when order_basic
     * and ele_zhongbao_info are both present.
     */
    private void setELECrowd(OrderInfo data) {
        if (PatchProxy.isSupport(new Object[]{data}, this, changeQuickRedirect, false, 2250, new Class[]{OrderInfo.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{data}, this, changeQuickRedirect, false, 2250, new Class[]{OrderInfo.class}, Void.TYPE);
            return;
        }
        mTvDeliveryType.setText("饿了么众包");
        mTvDeliveryType.setVisibility(View.VISIBLE);
        if (data != null && data.order_basic != null && data.order_basic.ele_zhongbao_info != null) {
            // For "7", "75", "8" and "9" a label is set here and then setRider runs, which
            // rewrites the label from its own mapping. For "9", for example, the text left showing
            // is 已送达 rather than 已完成. For "10", setRiderInfo is called directly and the label
            // stays hidden.
            if (data.order_basic.real_status.equals("7")) {
                mTvDeliveryStatus.setText("已分配");
                mTvDeliveryStatus.setVisibility(View.VISIBLE);
                setRider(data);
            } else if (data.order_basic.real_status.equals("75")) {
                mTvDeliveryStatus.setText("已到店");
                mTvDeliveryStatus.setVisibility(View.VISIBLE);
                setRider(data);
            } else if (data.order_basic.real_status.equals("8")) {
                mTvDeliveryStatus.setText("配送中");
                mTvDeliveryStatus.setVisibility(View.VISIBLE);
                setRider(data);
            } else if (data.order_basic.real_status.equals("9")) {
                mTvDeliveryStatus.setText("已完成");
                mTvDeliveryStatus.setVisibility(View.VISIBLE);
                setRider(data);
            } else if (data.order_basic.real_status.equals("10")) {
                mTvDeliveryStatus.setVisibility(View.GONE);
                setRiderInfo(data);
            } else {
                mTvDeliveryStatus.setVisibility(View.GONE);
            }

            // op_status: "0" no action, "1" rider can be called, "2" call can be cancelled
            if (data.order_basic.ele_zhongbao_info.op_status != null &&
                    !data.order_basic.ele_zhongbao_info.op_status.equals("0")) {
                if (data.order_basic.ele_zhongbao_info.op_status.equals("1")) {
                    mTvCallDelivery.setText("呼叫骑手");
                    mTvCallDelivery.setOnClickListener(onCallClick);
                    mTvCallDelivery.setVisibility(View.VISIBLE);
                } else if (data.order_basic.ele_zhongbao_info.op_status.equals("2")) {
                    // Status "5" takes the else branch above, which hid the label. When a cancel
                    // is offered, the label is shown again here with the calling-in-progress text.
                    if (data.order_basic.real_status.equals("5")) {
                        mTvDeliveryStatus.setText("呼叫骑手中");
                        mTvDeliveryStatus.setVisibility(View.VISIBLE);
                    }
                    mTvCallDelivery.setText("取消呼叫");
                    mTvCallDelivery.setOnClickListener(onCancelClick);
                    mTvCallDelivery.setVisibility(View.VISIBLE);
                }
            }
        }

        // The extra line appears only when is_show is true. A null delivery_fee is shown as
        // "0.00", so the format always gets a string; for example, a fee of "5.00" shows as
        // 收费5.00元.
        if (data != null && data.order_basic != null && data.order_basic.ele_zhongbao_info != null) {
            if (data.order_basic.ele_zhongbao_info.is_show) {
                mTvDeliveryTypeExtra.setVisibility(View.VISIBLE);
                if (data.order_basic.ele_zhongbao_info.delivery_fee != null) {
                    mTvDeliveryTypeExtra.setText(String.format("本单可呼叫饿了么众包骑士，收费%s元", data.order_basic.ele_zhongbao_info.delivery_fee));
                } else {
                    mTvDeliveryTypeExtra.setText(String.format("本单可呼叫饿了么众包骑士，收费%s元", "0.00"));
                }
            }
        }
    }

    /**
     * Labels the delivery type only, with no status label or rider row for this party.
     */
    private void setSelf(OrderInfo data) {
        if (PatchProxy.isSupport(new Object[]{data}, this, changeQuickRedirect, false, 2248, new Class[]{OrderInfo.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{data}, this, changeQuickRedirect, false, 2248, new Class[]{OrderInfo.class}, Void.TYPE);
            return;
        }
        mTvDeliveryType.setText("商家自配送");
        mTvDeliveryType.setVisibility(View.VISIBLE);
    }

    /**
     * Same flow as setELEFengBird: sets the type label, then setRider.
     */
    private void setBaidu(OrderInfo data) {
        if (PatchProxy.isSupport(new Object[]{data}, this, changeQuickRedirect, false, 2249, new Class[]{OrderInfo.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{data}, this, changeQuickRedirect, false, 2249, new Class[]{OrderInfo.class}, Void.TYPE);
            return;
        }
        mTvDeliveryType.setText("百度专送");
        mTvDeliveryType.setVisibility(View.VISIBLE);
        setRider(data);
    }

    /**
     * Maps real_status to a status label. "7", "75", "8", "9" and "10" also fill the rider row
     * through setRiderInfo, with "10" hiding the label. Any other value shows 未分配 and leaves the
     * rider row unchanged.
     */
    private void setRider(OrderInfo data) {
        if (PatchProxy.isSupport(new Object[]{data}, this, changeQuickRedirect, false, 2253, new Class[]{OrderInfo.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{data}, this, changeQuickRedirect, false, 2253, new Class[]{OrderInfo.class}, Void.TYPE);
            return;
        }
        if (data.order_basic.real_status.equals("7")) {
            mTvDeliveryStatus.setText("已分配");
            mTvDeliveryStatus.setVisibility(View.VISIBLE);
            setRiderInfo(data);
        } else if (data.order_basic.real_status.equals("75")) {
            mTvDeliveryStatus.setText("已到店");
            mTvDeliveryStatus.setVisibility(View.VISIBLE);
            setRiderInfo(data);
        } else if (data.order_basic.real_status.equals("8")) {
            mTvDeliveryStatus.setText("配送中");
            mTvDeliveryStatus.setVisibility(View.VISIBLE);
            setRiderInfo(data);
        } else if (data.order_basic.real_status.equals("9")) {
            mTvDeliveryStatus.setText("已送达");
            mTvDeliveryStatus.setVisibility(View.VISIBLE);
            setRiderInfo(data);
        } else if (data.order_basic.real_status.equals("10")) {
            mTvDeliveryStatus.setVisibility(View.GONE);
            setRiderInfo(data);
        } else {
            mTvDeliveryStatus.setText("未分配");
            mTvDeliveryStatus.setVisibility(View.VISIBLE);
        }
    }

    private void setRiderInfo(OrderInfo data) {
        if (PatchProxy.isSupport(new Object[]{data}, this, changeQuickRedirect, false, 2254, new Class[]{OrderInfo.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{data}, this, changeQuickRedirect, false, 2254, new Class[]{OrderInfo.class}, Void.TYPE);
            return;
        }

        // The phone number decides the rider row, and TextUtils.isEmpty treats null as empty. With
        // no phone the wrapper is hidden and the bottom separator shown, so exactly one of the two
        // is visible after this call.
        if (!TextUtils.isEmpty(data.order_basic.delivery_staff_phone)) {
            mLlRiderWrapper.setVisibility(View.VISIBLE);
            mViewSeparateBottom.setVisibility(View.GONE);
            mTvRiderName.setText(data.order_basic.delivery_name);
            mTvRiderTel.setText(data.order_basic.delivery_staff_phone);
            // A new listener is installed on each call. It reads mPresenter at tap time and skips
            // the call when no presenter is set.
            mTvRiderTel.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 2243, new Class[]{View.class}, Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 2243, new Class[]{View.class}, Void.TYPE);
                        return;
                    }
                    if (mPresenter != null) {
                        mPresenter.showRiderCallDialog();
                    }
                }
            });
            mViewSeparate.setVisibility(View.VISIBLE);
            mTvRiderName.setVisibility(View.VISIBLE);
            mTvRiderTel.setVisibility(View.VISIBLE);
            // Without a photo URL the icon is neither loaded nor hidden, so it keeps whatever
            // visibility the layout or an earlier call gave it.
            if (data.order_basic.delivery_photo != null) {
                GlideUtils.glideLoader(mContext, data.order_basic.delivery_photo, mIvRiderIcon);
                mIvRiderIcon.setVisibility(View.VISIBLE);
            }
        } else {
            mLlRiderWrapper.setVisibility(View.GONE);
            mViewSeparateBottom.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Installed by setELECrowd when op_status is "1". It forwards the tap to the presenter that
     * setData stored in the same call that installed it.
     */
    private View.OnClickListener onCallClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 2244, new Class[]{View.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 2244, new Class[]{View.class}, Void.TYPE);
            } else {
                mPresenter.onCallDeliveryClick();
            }
        }
    };

    /**
     * Installed by setELECrowd when op_status is "2". It forwards the tap to the presenter's
     * cancel handler.
     */
    private View.OnClickListener onCancelClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 2245, new Class[]{View.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 2245, new Class[]{View.class}, Void.TYPE);
            } else {
                mPresenter.onCancelDeliveryCallClick();
            }
        }
    };
}

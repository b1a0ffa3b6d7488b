/*
 * Shows who delivers an order: the delivery method, the courier's progress status, the rider's
 * photo, name and phone, and, for crowd delivery, a call or cancel button and a fee notice.
 * setData needs a non-null order; it hides the view when order_basic or delivery_party is missing,
 * and otherwise stores the presenter and branches on delivery_party. The self and express branches
 * only set the type text, while the three courier branches also call setDeliveryStatus and
 * setDeliveryRiderInfo. Taps on the call, cancel and rider-phone controls are passed back to the
 * stored presenter and are not handled in this view.
 */
package com.baidu.lbs.newretail.common_view.order.order_detail.view_order_detail_items;

import com.baidu.lbs.xinlingshou.R;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.lbs.net.type.OrderInfo;
import com.baidu.lbs.newretail.common_view.order.order_detail.PresenterOrderDetail;
import com.baidu.lbs.util.Util;
import com.baidu.lbs.util.GlideUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ViewDetailDelivery extends LinearLayout {
    /**
     * Robust patch redirect; each PatchProxy guard below routes the call to a registered patch for
     * that method and skips the method body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Presenter from the last setData call; the listeners read this field when tapped, not when
     * attached, so they use whichever presenter was stored most recently.
     */
    PresenterOrderDetail mPresenter;
    private ImageView mIvRiderIcon;
    private TextView mTvRiderTel;
    private TextView mTvRiderName;
    private LinearLayout deliveryRiderLayout;
    private TextView mTvDeliveryType;
    private TextView tvDeliveryTypeExtra;
    private Context mContext;
    private TextView tvCallDelivery;
    private TextView tvDeliveryStatus;
    public ViewDetailDelivery(Context context) {
        // Delegates with null attributes so that both constructors inflate and bind the same
        // layout.
        this(context, null);
    }


    public ViewDetailDelivery(Context mContext, AttributeSet attrs) {
        super(mContext, attrs);
        this.mContext = mContext;
        // View.inflate with this view as root attaches the layout and returns this view, so the
        // lookups below find its children.
        View view = View.inflate(this.mContext, R.layout.view_order_basic_delivery_taker, this);
        mTvDeliveryType = ((TextView) view.findViewById(R.id.tv_delivery_type));
        tvDeliveryStatus = ((TextView) view.findViewById(R.id.tv_order_delivery_status));
        tvCallDelivery = ((TextView) view.findViewById(R.id.tv_contact_delivery));
        tvDeliveryTypeExtra = ((TextView) view.findViewById(R.id.tv_delivery_type_extra));
        deliveryRiderLayout = ((LinearLayout) view.findViewById(R.id.ll_delivery_rider));
        mTvRiderTel = ((TextView) view.findViewById(R.id.tv_rider_tel));
        mTvRiderName = ((TextView) view.findViewById(R.id.tv_rider_name));
        mIvRiderIcon = ((ImageView) view.findViewById(R.id.iv_rider_icon));
    }

    public void setData(OrderInfo data,  PresenterOrderDetail presenter) {
        if (PatchProxy.isSupport(new Object[]{data, presenter}, this, changeQuickRedirect, false, 2585, new Class[]{OrderInfo.class, PresenterOrderDetail.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{data, presenter}, this, changeQuickRedirect, false, 2585, new Class[]{OrderInfo.class, PresenterOrderDetail.class}, Void.TYPE);
            return;
        }
        // Only order_basic and delivery_party are checked; data itself is dereferenced first, so
        // callers must pass a non-null order.
        if (data.order_basic == null || data.order_basic.delivery_party == null) {
            Util.hideView(this);
            return;
        }
        // Stored before any branch attaches listeners that call the presenter.
        mPresenter = presenter;
        // String switch: a delivery_party that matches no case leaves every field as the layout or
        // an earlier call left it. For example, "self" only sets the type text and skips the
        // status and rider rows.
        switch (data.order_basic.delivery_party){
            case "self":
                mTvDeliveryType.setText("商家自配送");
                break;
            case "express":
                mTvDeliveryType.setText("快递配送");
                break;
            case "baidulogistics":
                    mTvDeliveryType.setText("蜂鸟");
                // The fallback text is shown only when real_status matches none of the known
                // codes.
                setDeliveryStatus(data, "未分配");
                setDeliveryRiderInfo(data);
                break;
            case "ele-crowd":
                mTvDeliveryType.setText("饿了么众包");
                // A null fallback means an unknown status hides the status text in this branch,
                // unlike in the two logistics branches.
                setDeliveryStatus(data, null);
                setDeliveryRiderInfo(data);
                // op_status chooses the button: "1" shows the call action and "2" the cancel
                // action, while other values leave the button as it was. ele_zhongbao_info is read
                // without a check, so this branch needs it to be present.
                if ("1".equals(data.order_basic.ele_zhongbao_info.op_status)) {
                    tvCallDelivery.setVisibility(VISIBLE);
                    tvCallDelivery.setText("呼叫骑手");
                    tvCallDelivery.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 2582, new Class[]{View.class}, Void.TYPE)) {
                                PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 2582, new Class[]{View.class}, Void.TYPE);
                            } else {
                                mPresenter.onCallDeliveryClick();
                            }
                        }
                    });
                } else if ("2".equals(data.order_basic.ele_zhongbao_info.op_status)) {
                    tvCallDelivery.setVisibility(VISIBLE);
                    tvCallDelivery.setText("取消呼叫");
                    tvCallDelivery.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 2583, new Class[]{View.class}, Void.TYPE)) {
                                PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 2583, new Class[]{View.class}, Void.TYPE);
                            } else {
                                mPresenter.onCancelDeliveryCallClick();
                            }
                        }
                    });
                }
                if (data.order_basic.ele_zhongbao_info.is_show) {
                    tvDeliveryTypeExtra.setVisibility(View.VISIBLE);
                    // A null or empty delivery_fee becomes 0.00; for example, an empty fee fills
                    // the %s in the notice with 0.00.
                    String fee = TextUtils.isEmpty(data.order_basic.ele_zhongbao_info
                            .delivery_fee) ? "0.00" : data.order_basic.ele_zhongbao_info
                            .delivery_fee;
                    tvDeliveryTypeExtra.setText(String.format("本单可呼叫饿了么众包骑士，收费%s元", fee));
                }
                break;
            case "ele-logistics":
                mTvDeliveryType.setText("蜂鸟配送");
                setDeliveryStatus(data, "未分配");
                setDeliveryRiderInfo(data);
                break;
        }
    }


    /**
     * Maps real_status to status text; codes 5 and 7 also set the color to gray, while 75, 8 and 9
     * keep the current color. The text argument is used only for codes that match no case.
     */
    private void setDeliveryStatus(OrderInfo data, String text) {
        if(PatchProxy.isSupport(new Object[]{data,text}, this, changeQuickRedirect, false, 2586, new Class[]{OrderInfo.class, String.class}, Void.TYPE)){
            PatchProxy.accessDispatch(new Object[]{data,text}, this, changeQuickRedirect, false, 2586, new Class[]{OrderInfo.class,String.class}, Void.TYPE);
            return;
        }
        // Null or empty becomes an empty string, because switching on a null String throws
        // NullPointerException; the empty string then falls to the default case.
        String realStatus = TextUtils.isEmpty(data.order_basic.real_status) ? "" : data.order_basic.real_status;


        switch (realStatus){
            case "5":
                tvDeliveryStatus.setText("正在呼叫骑手");
                tvDeliveryStatus.setTextColor(mContext.getResources().getColor(R.color.normal_gray));
                tvDeliveryStatus.setVisibility(VISIBLE);
                break;

            case "7":
                tvDeliveryStatus.setText("已分配");
                tvDeliveryStatus.setTextColor(mContext.getResources().getColor(R.color.normal_gray));
                tvDeliveryStatus.setVisibility(VISIBLE);
                break;
            case "75":
                tvDeliveryStatus.setText("已到店");
                tvDeliveryStatus.setVisibility(VISIBLE);
                break;
            case "8":
                tvDeliveryStatus.setText("配送中");
                tvDeliveryStatus.setVisibility(VISIBLE);

                break;
            case "9":
                tvDeliveryStatus.setText("已送达");
                tvDeliveryStatus.setVisibility(VISIBLE);
                break;
            case "10":
                // Code 10 shows text only when no_delivery is 1; ele_fengniao_info is read without
                // a null check, so it must be present whenever real_status is 10.
                if(data.order_basic.ele_fengniao_info.no_delivery == 1){
                    tvDeliveryStatus.setVisibility(VISIBLE);
                    tvDeliveryStatus.setText("骑士未取餐");
                }else{
                    tvDeliveryStatus.setVisibility(GONE);
                }
                break;
            default:
                // When text is null or empty the status is hidden, as in the crowd branch, which
                // passes null; otherwise the fallback, such as the unassigned label, is shown.
                tvDeliveryStatus.setText(TextUtils.isEmpty(text) ? "" : text);
                tvDeliveryStatus.setVisibility(TextUtils.isEmpty(text) ? GONE : VISIBLE);
                break;
        }
    }

    private void setDeliveryRiderInfo(OrderInfo data) {
        if(PatchProxy.isSupport(new Object[]{data}, this, changeQuickRedirect, false, 2587, new Class[]{OrderInfo.class}, Void.TYPE)){
            PatchProxy.accessDispatch(new Object[]{data},this,changeQuickRedirect,false,2587,new Class[]{OrderInfo.class},Void.TYPE);
            return;
        }
        String photo = data.order_basic.delivery_photo;
        String name = data.order_basic.delivery_name;
        String phone = data.order_basic.delivery_staff_phone;
        // The rider row is hidden only when photo, name and phone are all empty; any one non-empty
        // value shows it.
        if(TextUtils.isEmpty(photo) && TextUtils.isEmpty(name) && TextUtils.isEmpty(phone)){
            deliveryRiderLayout.setVisibility(GONE);
        }else{
            deliveryRiderLayout.setVisibility(VISIBLE);
            // GlideUtils.glideLoader is called only with a non-empty photo, so the icon keeps its current image
            // otherwise.
            if (!TextUtils.isEmpty(photo)) {
                GlideUtils.glideLoader(mContext,photo,mIvRiderIcon);
            }
            // Missing values become empty text, so a rider with only a photo still clears any name
            // and phone left from an earlier order.
            mTvRiderName.setText(TextUtils.isEmpty(name) ? "" : name);
            mTvRiderTel.setText(TextUtils.isEmpty(phone) ? "": phone);
            mTvRiderTel.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 2584, new Class[]{View.class}, Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 2584, new Class[]{View.class}, Void.TYPE);
                    } else {
                        // mPresenter is read at tap time, and the tap does nothing when it is
                        // null.
                        if (mPresenter != null) {
                            mPresenter.showRiderCallDialog();
                        }
                    }
                }
            });
        }
    }
}

/*
 * Customer block inside the order header. setData fills name, sex, phone and address from the
 * order's basic info, and wires the phone and map icons to the presenter through two listeners.
 * Every completed bind also hides three payment views. The presenter is stored only after all null
 * checks pass, so incomplete data leaves the icons without listeners.
 */
package com.baidu.lbs.newretail.common_view.order.order_detail.view_order_detail_items;

import com.baidu.lbs.xinlingshou.R;

import android.content.Context;
import android.support.constraint.ConstraintLayout;

import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.lbs.net.type.OrderInfo;
import com.baidu.lbs.net.type.OrderInfo$OrderBasic;
import com.baidu.lbs.newretail.common_view.order.order_detail.PresenterOrderDetail;
import com.baidu.lbs.util.Utils;

public class ViewDetailUserInfo extends ConstraintLayout {
    private Context mContext;
    TextView mTvName;
    TextView mTvSex;
    TextView mTvPhone;
    ImageView mIvPhone;
    ImageView mIvMap;
    TextView mTvAddress;
    TextView mTvpayTips;
    ImageView imgPayLogo;
    TextView mTvPay;

    PresenterOrderDetail mPresenter;

    public ViewDetailUserInfo(Context context) {
        super(context);
        mContext = context;
        init();
    }

    public ViewDetailUserInfo(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        init();
    }

    private void init() {
        // Sets full width and content height on itself, so a parent that adds it without params,
        // as ViewDetailTitle does, starts from these sizes.
        ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.WRAP_CONTENT);
        setLayoutParams(params);
        View root = View.inflate(mContext, R.layout.view_order_detail_user_info, this);
        mTvName = root.findViewById(R.id.tv_name);
        mTvSex = root.findViewById(R.id.tv_sex);
        mTvPhone = root.findViewById(R.id.tv_phone);
        mIvPhone = root.findViewById(R.id.iv_icon_phone);
        mIvMap = root.findViewById(R.id.iv_icon_map);
        mTvAddress = root.findViewById(R.id.tv_address);
        mTvpayTips = root.findViewById(R.id.tv_pay_tip);
        imgPayLogo = root.findViewById(R.id.img_pay_logo);
        mTvPay = root.findViewById(R.id.tv_pay);
    }

    public void setData(OrderInfo data, PresenterOrderDetail presenter) {
        if (data == null || data.order_basic == null) {
            return;
        }
        // A null order_list_type also returns before anything is bound, which leaves earlier
        // content in place and no listeners attached.
        if (data.order_basic.order_list_type == null) {
            return;
        }
        mPresenter = presenter;
        OrderInfo$OrderBasic operations = data.order_basic;
        String phone;
        // evoip_order 1 selects the starred phone field, and any other value selects the plain
        // one. Either value then goes through Utils.addStarFonPhone and is wrapped in full-width
        // parentheses.
        if (operations.evoip_order == 1) {//启用加密通话
            phone = operations.user_phone_star;
        } else {
            phone = operations.user_phone;
        }
        mTvPhone.setText("（" + Utils.addStarFonPhone(phone) + "）");
        mTvName.setText(Utils.safe(operations.user_real_name));
        mTvSex.setText(Utils.safe(operations.sex));
        StringBuilder address = new StringBuilder();
        // A null or empty address shows a placeholder and skips the distance. Otherwise a
        // non-empty distance is appended with no separator, so address A and distance 1.2km give
        // A1.2km.
        if (TextUtils.isEmpty(operations.user_address)) {
            address.append("未知地址...");
        } else {
            address.append(operations.user_address);
            if (!TextUtils.isEmpty(operations.shop_user_distance)) {
                address.append(operations.shop_user_distance);
            }
        }
        mTvAddress.setText(address.toString());
        mIvPhone.setOnClickListener(new ViewDetailUserInfo$1(this));
        mIvMap.setOnClickListener(new ViewDetailUserInfo$2(this));

        // These three payment views are hidden on every completed bind, whatever the data holds.
        mTvpayTips.setVisibility(GONE);
        mTvPay.setVisibility(GONE);
        imgPayLogo.setVisibility(GONE);
    }
}

/*
 * Bottom-anchored popup that lists a partial refund's products through UserPartRefundAdapter and
 * shows the refund total. The constructor builds the window and adapter once; setData then feeds
 * both the adapter and the total text. show dims the host window to half alpha and displays the
 * popup at the bottom of the anchor. The dismiss listener restores full alpha however the popup
 * closes. The context must be an Activity, because backGroundAlpha casts it.
 */
package com.baidu.lbs.xinlingshou.business.detail.goods;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.business.detail.OrderDetailPresenter;
import com.valravel.ebai.baselib.model.OrderInfo;
import com.valravel.ebai.data.DataUtils;

public class UserPartRefundPopWindow {

    private Context mContext;
    private View mAnchor;
    private PopupWindow mPopWindow;
    private OrderDetailPresenter mPresenter;

    private View v_bg;

    private TextView tv_total;

    private UserPartRefundAdapter adapter;

    public UserPartRefundPopWindow(Context context, View anchor, OrderDetailPresenter presenter){
        mPresenter = presenter;
        mContext = context;
        mAnchor = anchor;
        init();
    }

    private void init(){
        // Full width, height wraps the content. Being focusable and outside-touchable lets taps
        // outside the popup or the back key dismiss it.
        mPopWindow = new PopupWindow(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopWindow.setBackgroundDrawable(new ColorDrawable(0x7F000000));
        mPopWindow.setFocusable(true);
        mPopWindow.setOutsideTouchable(true);

        View contentView = View.inflate(mContext, R.layout.popupwindow_user_part_refund, null);

        tv_total = contentView.findViewById(R.id.tv_total);
        v_bg = contentView.findViewById(R.id.v_bg);
        RecyclerView rv = contentView.findViewById(R.id.rv);
        ImageView iv_close = contentView.findViewById(R.id.iv_close);

        adapter = new UserPartRefundAdapter(mContext);

        rv.setAdapter(adapter);
        rv.setLayoutManager(new LinearLayoutManager(mContext));

        mPopWindow.setContentView(contentView);
        // The pull-up animation is set on the content view, not through a PopupWindow animation
        // style.
        contentView.setAnimation(AnimationUtils.loadAnimation(mContext, R.anim.pop_pull_up));

        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // Restores full alpha whether the popup closed through the close icon, an outside tap or
        // dismiss().
        mPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backGroundAlpha(mContext, 1.0f);
            }
        });
    }

    public void setData(OrderInfo.PartRefundInfo partRefundInfo){
        // Data without refund_detail is ignored, leaving the adapter and total as they were.
        if (partRefundInfo.refund_detail != null){
            adapter.setData(partRefundInfo, mPresenter);

            tv_total.setText(String.format("¥%s", DataUtils.safe(partRefundInfo.refund_detail.refund_price)));
        }
    }

    public void show(){
        // Closes any open instance first so repeated calls do not stack dimming or windows.
        dismiss();
        backGroundAlpha(mContext, 0.5f);
        mPopWindow.showAtLocation(mAnchor, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    public void dismiss() {
        if (mPopWindow.isShowing()) {
            mPopWindow.dismiss();
        }
    }

    /**
     * Shows or hides the v_bg view inside the popup's content.
     */
    public void setBackground(boolean open){
        v_bg.setVisibility(open ? View.VISIBLE : View.GONE);
    }

    private void backGroundAlpha(Context context, float bgAlpha) {
        // Throws ClassCastException if the context is not an Activity.
        Activity activity = (Activity) context;
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        params.alpha = bgAlpha;
        // FLAG_DIM_BEHIND is added on every call, so the flag stays set even when alpha is
        // restored to 1.0.
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        activity.getWindow().setAttributes(params);
    }

}

/*
 * A full-width bottom popup that lists contact phones through DeliveryPhoneAdapter. init builds
 * the PopupWindow and adapter once; setData feeds the adapter, show dims the activity window to
 * half alpha before displaying, and the dismiss listener restores full alpha. Row taps reach
 * SelectListener.onSelect with the position and phone number.
 */
package com.baidu.lbs.xinlingshou.business.detail.goods;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.model.StationMasterMo;
import com.valravel.ebai.baselib.model.OrderInfo;

public class DeliveryPhonePopWindow {
    private Activity mActivity;
    private DeliveryPhoneAdapter adapter;
    private PopupWindow mPopWindow;

    private DeliveryPhonePopWindow.SelectListener mListener;

    public interface SelectListener {
        void onSelect(int position, String phone);
    }


    public DeliveryPhonePopWindow(Activity activity, DeliveryPhonePopWindow.SelectListener listener) {
        mListener = listener;
        mActivity = activity;
        init();
    }

    private void init() {
        mPopWindow = new PopupWindow(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // A non-null background plus focusable and outside-touchable lets outside taps and the
        // back key close the popup.
        mPopWindow.setBackgroundDrawable(new ColorDrawable(0x7f000000));
        mPopWindow.setFocusable(true);
        mPopWindow.setOutsideTouchable(true);
        View view = View.inflate(mActivity, R.layout.popupwindow_delivery_phone, null);
        RecyclerView rv = view.findViewById(R.id.rv);
        adapter = new DeliveryPhoneAdapter(mActivity);
        rv.setAdapter(adapter);
        rv.setLayoutManager(new LinearLayoutManager(mActivity));
        TextView tv_cancel = view.findViewById(R.id.tv_cancel);
        mPopWindow.setContentView(view);
        Animation loadAnimation = AnimationUtils.loadAnimation(mActivity, R.anim.pop_pull_up);
        view.setAnimation(loadAnimation);
        tv_cancel.setOnClickListener(v -> dismiss());
        mPopWindow.setOnDismissListener(() -> backGroundAlpha(mActivity, 1f));
        // The phone arrives as the first element of the varargs payload and is cast back to
        // String; mListener must be non-null by the time a row is tapped.
        adapter.setOnItemActionListener((context, position, o) -> mListener.onSelect(position, (String) o[0]));
    }

    public void setData(StationMasterMo phoneMo, OrderInfo.OrderBasic orderBasic) {
        // With a rider phone on the order, a "骑手" entry is inserted at index 0 of
        // getContact_info(), so it lists first and gets the adapter's blue color.
        if (orderBasic != null && !TextUtils.isEmpty(orderBasic.delivery_staff_phone) && phoneMo != null) {
            StationMasterMo.DataBean dataBean = new StationMasterMo.DataBean();
            dataBean.setName("骑手");
            dataBean.setValue(orderBasic.delivery_staff_phone);
            phoneMo.getContact_info().add(0, dataBean);
        }
        // A null phoneMo leaves the adapter's earlier list in place.
        if (phoneMo != null)
            adapter.setData(phoneMo.getContact_info());
    }

    public void show() {
        // A finishing activity is skipped because its window is going away.
        if (mActivity != null && !mActivity.isFinishing()) {
            // Dismissing first fires the dismiss listener, which resets alpha to 1, before dimming
            // again to 0.5, so repeated show calls dim only once.
            dismiss();
            backGroundAlpha(mActivity, 0.5f);
            mPopWindow.showAtLocation(mActivity.getWindow().getDecorView(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);///设置显示的位置
        }
    }

    public void dismiss() {
        if (mPopWindow.isShowing()) {
            mPopWindow.dismiss();
        }
    }

    /**
     * Changes the alpha of the whole activity window: 0.5 while shown, 1 after dismiss.
     * FLAG_DIM_BEHIND is added on each call and not cleared here.
     */
    private void backGroundAlpha(Activity mActivity, float v) {
        WindowManager.LayoutParams lp = mActivity.getWindow().getAttributes();
        lp.alpha = v;
        mActivity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        mActivity.getWindow().setAttributes(lp);
    }
}

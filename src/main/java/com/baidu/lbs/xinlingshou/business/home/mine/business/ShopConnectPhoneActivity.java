/*
 * Lets the user edit the list of takeout contact phone numbers and save it. onCreate injects
 * alternatePhoneBean from the intent, and init builds an AddRemoveView with one PhoneView row per
 * number; the bean's isglobal flag decides whether the rows can be edited. Tapping the right-hand
 * title text sends addRemoveView's current data through MtopService. On success, netCallback
 * returns that list to the caller under "result" and finishes the activity.
 */
package com.baidu.lbs.xinlingshou.business.home.mine.business;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.base.BaseTitleActivity;
import com.baidu.lbs.xinlingshou.business.home.mine.business.view.PhoneView;
import com.baidu.lbs.xinlingshou.business.home.mine.qualification.utils.ResUtil;
import com.baidu.lbs.xinlingshou.business.home.shop.operate.marketing_tools.manjian.AddRemoveView;
import com.baidu.lbs.xinlingshou.model.ShopSettingDetailNew;
import com.baidu.lbs.xinlingshou.mtop.MtopService;
import com.baidu.lbs.xinlingshou.mtop.callback.MtopNetCallback;
import com.baidu.lbs.xinlingshou.utils.Util;
import com.valravel.ebai.erouter.ERouter;
import com.valravel.ebai.util.AlertMessage;

import java.util.ArrayList;
import java.util.List;

import mtopsdk.mtop.domain.MtopResponse;

@Route(path = "/mine/phoneconn")
public class ShopConnectPhoneActivity extends BaseTitleActivity {

    private LinearLayout phoneViewContainer;
    private AddRemoveView<String> addRemoveView;
    private TextView addView;

    /**
     * Marked required, but the injector only logs when the value is absent, so this can still be
     * null.
     */
    @Autowired(name = "alternatePhoneInfo", required = true)
    public ShopSettingDetailNew.TakeoutAlternatePhoneBean alternatePhoneBean;

    /**
     * Copied from the bean; 0 makes the rows editable through isFirstPhoneEnable.
     */
    public int isGlobal;
    public List<String> phoneList;
    private boolean isFirstPhoneEnable;
    /**
     * Guards the one-time focus move in the layout listener.
     */
    private boolean isFistInited = false;
    private MtopNetCallback<Void> netCallback = new MtopNetCallback<Void>() {
        @Override
        public void onRequestSuccess(String apiName, String apiVersion, Void data) {
            AlertMessage.show("保存成功");
            Util.dismissInputMethod(ShopConnectPhoneActivity.this, phoneViewContainer);
            // The data is copied into a new ArrayList because putStringArrayListExtra needs an
            // ArrayList; null or empty data gives an empty list, not a missing extra.
            List<String> data1 = addRemoveView.getData();
            Intent intent = new Intent();
            ArrayList<String> newList = new ArrayList<>();
            if (data1 != null && data1.size() > 0) {
                newList.addAll(data1);
            }
            intent.putStringArrayListExtra("result", newList);
            setResult(RESULT_OK, intent);
            finish();
        }

        @Override
        public void onCallError(int code, MtopResponse response, String msg, Object args) {
            // Base error handling runs first. The activity stays open, so the user can tap save
            // again.
            super.onCallError(code, response, msg, args);
            AlertMessage.show("保存失败");
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Injection runs before super.onCreate, so alternatePhoneBean is set before any base-class
        // setup runs.
        ERouter.getInstance().inject(this);
        super.onCreate(savedInstanceState);
    }


    @Override
    protected View createContentView() {
        View view = View.inflate(this, R.layout.activity_shop_connect_phone, null);
        phoneViewContainer = view.findViewById(R.id.container_phone);
        addView = view.findViewById(R.id.add_tv);
        // init needs phoneViewContainer and addView, so it must come after the two lookups above.
        init();
        initTitle();
        return view;
    }

    private void initTitle() {
        mTitle.setRightText("保存");
    }


    private void init() {
        // With no bean, addRemoveView stays null and onRightClick returns without sending
        // anything.
        if (alternatePhoneBean == null) {
            return;
        }
        this.isGlobal = alternatePhoneBean.isglobal;
        phoneList = alternatePhoneBean.value;

        addRemoveView = new AddRemoveView<String>(this, this.phoneViewContainer) {

            @Override
            public View getView(String data, int position) {
                PhoneView phoneView = new PhoneView(ShopConnectPhoneActivity.this);
                phoneView.setChangeListener(that -> {
                    // Each change is passed to updateData together with the position this row was
                    // built for.
                    updateData(that, position);
                });
                int count = getCount();
                refreshRemoveState(phoneView.getmDeleteView(), position, data);
                // The second argument is true only for the last row, e.g. position 2 when count is
                // 3.
                phoneView.setmPhoneText(data, position == count - 1);
                // If editable, the delete button is hidden only when one row is left, so the last
                // number can't be removed. If not editable, every row is read-only with delete
                // hidden, and a tap shows the head-office notice.
                if (isFirstPhoneEnable) {
                    if (count == 1) {
                        phoneView.getmDeleteView().setVisibility(View.INVISIBLE);
                    }
                } else {
                    phoneView.getmDeleteView().setVisibility(View.INVISIBLE);
                    phoneView.setEditEnable(false);
                    phoneView.setOnClickListener(v -> AlertMessage.show("已由总部统一设置，如若修改请联系总部"));
                }
                return phoneView;
            }

            @Override
            public View getAddView() {
                return addView;
            }

            @Override
            public void onAddClick() {
                super.onAddClick();
            }

            @Override
            public void onRemoveClick(View view, int position, String data) {
                // By position: the row's tag keeps the number it was built with, not the one typed since.
                remove(position);

            }

            @Override
            public String createData() {
                // A newly added row starts as an empty number.
                return "";
            }

            @Override
            public void reSetState() {

            }


            @Override
            public void refreshAddState() {
                // Once the count reaches maxline, the add text turns grey and shows the limit
                // message instead of "+ 添加".
                boolean isFull = getCount() >= maxline;
                addView.setTextColor(ResUtil.getColor(isFull ? R.color.font_color_main_m : R.color.main_blue));
                addView.setText(isFull ? "最多添加3个电话" : "+ 添加");
            }
        };

        // This is set after the adapter object is built but before setData creates rows, so
        // getView already reads the right value.
        isFirstPhoneEnable = isGlobal == 0;

        try {
            addRemoveView.setData(phoneList);
            phoneViewContainer.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop,
                                           int oldRight, int oldBottom) {
                    // Only on the first layout pass does focus move to the container, so the
                    // screen does not open with a phone field focused.
                    if (!isFistInited) {
                        phoneViewContainer.requestFocus();
                        phoneViewContainer.setFocusableInTouchMode(true);
                    }
                    isFistInited = true;
                }
            });
        } catch (Exception e) {
            // If setData or adding the listener throws, one row is added through add() so the list
            // is not left empty.
            addRemoveView.add();
            e.printStackTrace();
        }

    }


    @Override
    protected void onLeftClick() {
        Util.imitateSystemBack();
    }


    @Override
    public void onRightClick() {
        // addRemoveView is null when init returned early for a missing bean.
        if (addRemoveView == null) {
            return;
        }
        // The outcome comes back through netCallback: a toast and finish on success, a toast only
        // on error.
        MtopService.modifyShopOrderSetUpdateShopPhone(addRemoveView.getData(), netCallback);
    }

    @Override
    protected String getMidText() {
        return "外卖联系电话";
    }
}

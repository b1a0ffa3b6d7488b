/*
 * Screen for filing a compensation claim on an order. onCreate reads the order id, release id and
 * JSON claim data from the intent, and draws the price plus one radio button and divider per
 * reason. Tapping a reason stores its key in mKey. The confirm button is enabled only while a key
 * is picked and the description is non-empty, and the description is capped at 100 characters with
 * a live counter. Confirm sends order id, key, description and release id through
 * NetInterface.applyOrderCompensation and closes the screen on code 0. Every method first asks
 * PatchProxy and hands off to a registered patch.
 */
package com.baidu.lbs.newretail.tab_second;
import com.baidu.lbs.net.type.CompensationInfo$CompensationReason;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import com.baidu.lbs.comwmlib.net.callback.JsonDataCallback;
import com.baidu.lbs.net.http.NetInterface;
import com.baidu.lbs.net.type.CompensationInfo;
import com.baidu.lbs.util.AlertMessage;
import com.baidu.lbs.util.Utils;
import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.base.BaseTitleActivity;
import com.baidu.lbs.xinlingshou.login.LoginManager;
import com.ralbevo.jinyuaniwm.lqlibrary.util.DensityUtils;
import com.google.gson.Gson;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.IOException;

import okhttp3.Call;

public class ActivityClaimIndemnity extends BaseTitleActivity {

    /**
     * Static hook passed to every PatchProxy check in this class and its listeners.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
	TextView tvPrice;
	RadioGroup itemReasonContainer;//原因容器
	Button bnConfirmingRejectOrder;
	LinearLayout llConfirming;
	EditText etDescipation;
	String mOrderId;
	String mReleaseId;
	String mDesc;
	/**
	 * Key of the last tapped reason. It stays null until a reason is clicked and is never cleared,
	 * and it gates enabling the confirm button.
	 */
	String mKey;
	/**
	 * Shows the "count/max" label that addTextNumWatcher refreshes on each edit.
	 */
	TextView tv_edit_sum;
	private ScrollView mSrcollview;

	@Override
	public View createContentView() {
        // When PatchProxy reports a patch for this method, the patch builds and returns the view
        // instead; the same check opens every method below.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 4531, new Class[0], View.class)) {
            return (View) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 4531, new Class[0], View.class);
        }
		// reSetView and the listeners use the fields bound here, so this must have run before
		// initData fills them.
		View view = View.inflate(ActivityClaimIndemnity.this, R.layout.activity_claim_indemnity_earlier, null);
		tvPrice = (TextView) view.findViewById(R.id.tvPrice);
		itemReasonContainer = (RadioGroup) view.findViewById(R.id.itemRejectContainer);
		bnConfirmingRejectOrder = (Button) view.findViewById(R.id.bnConfirmingRejectOrder);
		llConfirming = (LinearLayout) view.findViewById(R.id.llConfirming);
		etDescipation = (EditText) view.findViewById(R.id.etDescipation);
		mSrcollview = (ScrollView)view.findViewById(R.id.main_scrollView);
		tv_edit_sum = (TextView)view.findViewById(R.id.tv_edit_sum);
        addEditWatcher();//文字键盘检测
        // This only registers the click listener; no request is sent until the button is pressed.
        commitData();
		return view;

	}
    private boolean overMaxTextSize = false;
    /**
     * Character cap for the description: addTextNumWatcher truncates to it, and the counter shows
     * it after the slash.
     */
    private int maxStingSize = 100;
    private void addEditWatcher() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 4532, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 4532, new Class[0], Void.TYPE);
            return;
        }
        etDescipation.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (PatchProxy.isSupport(new Object[]{s, new Integer(start), new Integer(before), new Integer(count)}, this, changeQuickRedirect, false, 4524, new Class[]{CharSequence.class, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{s, new Integer(start), new Integer(before), new Integer(count)}, this, changeQuickRedirect, false, 4524, new Class[]{CharSequence.class, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE);
                } else if (!TextUtils.isEmpty(s)) {
                    if (mKey != null) {
                        bnConfirmingRejectOrder.setEnabled(true);
                    } else {
                        bnConfirmingRejectOrder.setEnabled(false);
                    }
                } else {
                    bnConfirmingRejectOrder.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (PatchProxy.isSupport(new Object[]{s}, this, changeQuickRedirect, false, 4525, new Class[]{Editable.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{s}, this, changeQuickRedirect, false, 4525, new Class[]{Editable.class}, Void.TYPE);
                } else {
                    // Runs on every edit, including the edit made by addTextNumWatcher's own
                    // truncation.
                    addTextNumWatcher(s);
                }
            }
        });
    }

    /**检测输入字符数量变化**/
    final void addTextNumWatcher(Editable s) {
        if (PatchProxy.isSupport(new Object[]{s}, this, changeQuickRedirect, false, 4533, new Class[]{Editable.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{s}, this, changeQuickRedirect, false, 4533, new Class[]{Editable.class}, Void.TYPE);
            return;
        }
        // Reads the field's current text rather than s, so the truncation works on what the
        // EditText shows.
        Editable editable = etDescipation.getText();
        int len = editable.length();
        // If a paste brings the text to 105 characters with the cursor at 105, the first 100 are
        // kept and the cursor is clamped to 100. setText fires this watcher again, which then
        // finds 100 characters and only refreshes the counter.
        if (len > maxStingSize) {
            int selEndIndex = Selection.getSelectionEnd(editable);
            String text = editable.toString();
            //截取新字符串
            String newStr = text.substring(0, maxStingSize);
            etDescipation.setText(newStr);
            editable = etDescipation.getText();

            //新字符串的长度
            int newLen = editable.length();
            //旧光标位置超过字符串长度
            if (selEndIndex > newLen) {
                selEndIndex = editable.length();
            }
            //设置新光标所在的位置
            Selection.setSelection(editable, selEndIndex);

        }
        // The counter is built from the length after any truncation, so it never shows more than
        // maxStingSize.
        String char_num = editable.length() + "/" + maxStingSize;
        // 创建一个 SpannableStringBuilder对象
        SpannableStringBuilder style = new SpannableStringBuilder(char_num);
        // 设置字体前景色
        ForegroundColorSpan fCS = new ForegroundColorSpan(Color.parseColor("#007AFF"));
        // Compares the passed Editable with the literal 100, not with maxStingSize, so the two
        // limits have to be changed together.
        if (s.length() > 100){
            AlertMessage.show("超过最大输入字符数字限制");
        }
        // Colours only the count: the -4 drops the "/100" suffix, so "37/100" colours "37" and
        // "100/100" colours "100". This holds only while maxStingSize has three digits.
        style.setSpan(fCS, 0, char_num.length()-4, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        tv_edit_sum.setText(style);
    }

    private void commitData() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 4534, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 4534, new Class[0], Void.TYPE);
            return;
        }
        bnConfirmingRejectOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 4529, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 4529, new Class[]{View.class}, Void.TYPE);
                    return;
                }
                // The description is read when the button is clicked; mKey holds the reason tapped
                // last.
                mDesc = etDescipation.getText().toString();
                NetInterface.applyOrderCompensation(mOrderId, mKey, mDesc, mReleaseId, new JsonDataCallback() {
                    @Override
                    public void onRequestComplete(int code, String msg, Object data) {
                        if (PatchProxy.isSupport(new Object[]{new Integer(code), msg, data}, this, changeQuickRedirect, false, 4526, new Class[]{Integer.TYPE, String.class, Object.class}, Void.TYPE)) {
                            PatchProxy.accessDispatch(new Object[]{new Integer(code), msg, data}, this, changeQuickRedirect, false, 4526, new Class[]{Integer.TYPE, String.class, Object.class}, Void.TYPE);
                            return;
                        }
                        // The server message is shown on every reply. Only code 0 closes the
                        // screen; any other code leaves it open so the user can try again.
                        AlertMessage.show(Utils.safe(msg));
                        if (code == 0){
                            ActivityClaimIndemnity.this.finish();
                        }
                        // The shop id header is reapplied after a reply, a cancel and a failure
                        // alike, which is why all three callbacks repeat this call.
                        NetInterface.addShopIdOrLocationToHeaders(LoginManager.getInstance().getShopId());

                    }

                    @Override
                    public void onCallCancel(Call call) {
                        if (PatchProxy.isSupport(new Object[]{call}, this, changeQuickRedirect, false, 4527, new Class[]{Call.class}, Void.TYPE)) {
                            PatchProxy.accessDispatch(new Object[]{call}, this, changeQuickRedirect, false, 4527, new Class[]{Call.class}, Void.TYPE);
                        } else {
                            NetInterface.addShopIdOrLocationToHeaders(LoginManager.getInstance().getShopId());
                        }
                    }

                    @Override
                    public void onCallFailure(Call call, IOException e) {
                        if (PatchProxy.isSupport(new Object[]{call, e}, this, changeQuickRedirect, false, 4528, new Class[]{Call.class, IOException.class}, Void.TYPE)) {
                            PatchProxy.accessDispatch(new Object[]{call, e}, this, changeQuickRedirect, false, 4528, new Class[]{Call.class, IOException.class}, Void.TYPE);
                        } else {
                            NetInterface.addShopIdOrLocationToHeaders(LoginManager.getInstance().getShopId());
                        }
                    }
                });

            }
        });

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 4535, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 4535, new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        super.onCreate(savedInstanceState);
        // initData writes into views that createContentView assigns, so those must already be
        // bound when it runs after super.onCreate.
        initData();
    }

    private void initData() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 4536, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 4536, new Class[0], Void.TYPE);
            return;
        }
        Intent intent = getIntent();
        mOrderId = intent.getStringExtra("key_order_id");
        mReleaseId = intent.getStringExtra("key_waimai_release_id");
        // key_claim_data holds a JSON CompensationInfo. If the extra is missing, Gson returns null
        // and reSetView draws nothing.
        String data = intent.getStringExtra("key_claim_data");
        CompensationInfo info = new Gson().fromJson(data, CompensationInfo.class);
        reSetView(info);
    }

    private void reSetView(final CompensationInfo data) {
        if (PatchProxy.isSupport(new Object[]{data}, this, changeQuickRedirect, false, 4537, new Class[]{CompensationInfo.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{data}, this, changeQuickRedirect, false, 4537, new Class[]{CompensationInfo.class}, Void.TYPE);
        } else if (data != null) {
            // Prefixes the yuan sign to the price given in the claim data.
            tvPrice.setText("￥" + Utils.safe(data.price));
            // Clears earlier options so a repeat call does not add them twice.
            itemReasonContainer.removeAllViews();
            if (data.compensationReason != null && data.compensationReason.size() > 0) {
                // Each reason adds two children, a radio button and a 1dp divider, so the
                // container holds twice as many children as there are reasons.
                for (final CompensationInfo$CompensationReason item2 : data.compensationReason) {
                    RadioButton radioButton = new RadioButton(ActivityClaimIndemnity.this);
                    RadioGroup.LayoutParams mRadioLP = new RadioGroup.LayoutParams(
                            RadioGroup.LayoutParams.MATCH_PARENT,
                            RadioGroup.LayoutParams.WRAP_CONTENT);
                    mRadioLP.gravity = Gravity.TOP | Gravity.LEFT;
                    Drawable imageRight = getResources().getDrawable(R.drawable.ic_select_dish_right_icon);
                    radioButton.setButtonDrawable(null);
                    // setTextSize with a plain number uses sp units.
                    radioButton.setTextSize(14);
                    // setCompoundDrawables draws nothing without bounds, so the icon's minimum
                    // size is set first. With the default radio circle removed above, this left
                    // icon is the only selection mark.
                    imageRight.setBounds(0, 0, imageRight.getMinimumWidth(), imageRight.getMinimumHeight());
                    radioButton.setCompoundDrawables(imageRight, null, null, null);
                    radioButton.setCompoundDrawablePadding(DensityUtils.dp2px(this, 10));
                    String str = Utils.safe(item2.compensationDesc);
                    radioButton.setText(str);
                    radioButton.setPadding(DensityUtils.dp2px(this, 15), DensityUtils.dp2px(this, 15), DensityUtils.dp2px(this, 15), DensityUtils.dp2px(this, 15));
                    radioButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 4530, new Class[]{View.class}, Void.TYPE)) {
                                PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 4530, new Class[]{View.class}, Void.TYPE);
                                return;
                            }
                            // Captures this reason's key. The button is enabled here only if a
                            // description is already typed; otherwise the text watcher enables it
                            // once text appears.
                            mKey = item2.compensationkey;
                            if (!TextUtils.isEmpty(etDescipation.getText().toString())) {
                                bnConfirmingRejectOrder.setEnabled(true);
                            }
                        }
                    });
                    itemReasonContainer.addView(radioButton, mRadioLP);//添加这个选项
                    View line = new View(this);
                    RadioGroup.LayoutParams lineMRadioLP = new RadioGroup.LayoutParams(
                            RadioGroup.LayoutParams.MATCH_PARENT,
                            DensityUtils.dp2px(this, 1));
                    // Divider below each option, with the full width and a height of 1dp.
                    line.setBackgroundColor(getResources().getColor(R.color.light_gray_99));
                    itemReasonContainer.addView(line, lineMRadioLP);
                }
            }
        }
    }

	@Override
	public String getMidText() {
		return "我要索赔";
	}

}

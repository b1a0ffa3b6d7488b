/*
 * Builds a claim form for one order from values passed in the starting Intent. The amount and the
 * list of reasons in a CompensationMo fill the price label and a radio list, and the user types a
 * description capped at 100 characters. Picking a reason stores its key in mKey. Both the reason
 * click listener and the text watcher enable the confirm button only when a key has been set and
 * the description is non-empty. Confirming sends the order id, reason key, description and release
 * id through MtopService.applyCompensation, then toasts the reply message and closes the page on a
 * SUCCESS code or null data.
 */
package com.baidu.lbs.xinlingshou.business.home.order.record.ui;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.Selection;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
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

import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.base.BaseTitleActivity;
import com.baidu.lbs.xinlingshou.business.common.login.LoginManager;
import com.baidu.lbs.xinlingshou.business.home.mine.qualification.utils.CollectionUtil;
import com.baidu.lbs.xinlingshou.business.home.mine.qualification.utils.NumberUtil;
import com.baidu.lbs.xinlingshou.model.CompensationMo;
import com.baidu.lbs.xinlingshou.mtop.MtopService;
import com.baidu.lbs.xinlingshou.mtop.callback.MtopDataCallback;
import com.baidu.lbs.xinlingshou.net.interceptor.ShardKeyInterceptor;
import com.valravel.ebai.data.DataUtils;
import com.valravel.ebai.util.AlertMessage;
import com.valravel.ebai.util.DisplayUtils;

import java.text.DecimalFormat;
import java.util.Locale;

import me.ele.map.assembly.utils.ToastUtil;

import mtopsdk.mtop.domain.MtopResponse;

/**
 * 外卖订单我要索赔页
 */
public class ClaimIndemnityActivity extends BaseTitleActivity {
    private ScrollView mSrcollview;
    private String mOrderId;
    private String mReleaseId;
    /**
     * Key of the last tapped reason row; it stays null until a row is clicked, and the text
     * watcher will not enable the confirm button while it is null.
     */
    private String mKey;
    /**
     * Snapshot of the description taken when confirm is tapped and sent with the claim.
     */
    private String mDesc;

    private boolean overMaxTextSize = false;
    /**
     * Character cap for the description; the counter span below leaves the last four characters
     * uncoloured, which matches "/100" only while this value has three digits.
     */
    private int maxStingSize = 100;

    /**
     * Keeps the confirm button in step with the description: onTextChanged enables it for
     * non-empty text only when a reason key is present, and afterTextChanged enforces the length
     * cap and redraws the counter.
     */
    private void addEditWatcher() {
        etDescipation.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!TextUtils.isEmpty(s)) {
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
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                addTextNumWatcher(s);
            }


        });
    }


    /**
     * Truncates the description to maxStingSize and redraws the "n/100" counter. Calling setText
     * here fires the watcher again; that second pass finds the text within the cap and only
     * redraws the counter.
     */
    private void addTextNumWatcher(Editable s) {
        // 当输入字符个数超过限制的大小时，进行截断操作
        Editable editable = etDescipation.getText();
        if (editable.length() > maxStingSize) {
            // The caret position is read before setText, because replacing the text resets the
            // selection.
            int selEndIndex = Selection.getSelectionEnd(editable);
            String text = editable.toString();
            // 截取新字符串
            String newStr = text.substring(0, maxStingSize);
            etDescipation.setText(newStr);
            editable = etDescipation.getText();

            // 新字符串的长度
            int newLen = editable.length();
            // 旧光标位置超过字符串长度
            if (selEndIndex > newLen) {
                selEndIndex = editable.length();
            }
            // 设置新光标所在的位置
            Selection.setSelection(editable, selEndIndex);
        }
        // Example: 37 characters gives "37/100", and the span from 0 to length - 4 = 2 colours
        // only "37".
        String textSum = editable.length() + "/" + maxStingSize;
        SpannableStringBuilder builder = new SpannableStringBuilder(textSum);

        ForegroundColorSpan colorSpanNum = new ForegroundColorSpan(Color.parseColor("#007AFF"));

        if (s.length() > 100) {
            AlertMessage.showLong(this, "超过最大输入字符数字限制");
        }
        builder.setSpan(colorSpanNum, 0, textSum.length() - 4, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        tv_edit_sum.setText(builder);
    }

    RadioGroup itemReasonContainer;
    LinearLayout llConfirming;
    TextView tvPrice;
    EditText etDescipation;
    Button bnConfirmingRejectOrder;
    TextView tv_edit_sum;
    @Override
    protected View createContentView() {
        View view = View.inflate(this,R.layout.activity_claim_indemnity,null);
        tvPrice = (TextView) view.findViewById(R.id.tv_price);
        itemReasonContainer = (RadioGroup) view.findViewById(R.id.item_reason_container);
        bnConfirmingRejectOrder = (Button) view.findViewById(R.id.bn_confirming_reject_order);
        llConfirming = (LinearLayout) view.findViewById(R.id.ll_confirming);
        etDescipation = (EditText) view.findViewById(R.id.et_descipation);
        mSrcollview = (ScrollView) view.findViewById(R.id.msrcollview);
        tv_edit_sum = (TextView) view.findViewById(R.id.tv_edit_sum);
        addEditWatcher();
        commitData();

        return view;
    }


    /**
     * Only wires the confirm button; nothing is sent until it is tapped, and the description and
     * mKey are read at tap time.
     */
    private void commitData() {
        bnConfirmingRejectOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mDesc = etDescipation.getText().toString();
                MtopService.applyCompensation(mOrderId, mKey, mDesc, mReleaseId, new MtopDataCallback<Object>() {
                    @Override
                    public void onRequestComplete(String retCode, String retMsg, Object data) {
                        ToastUtil.showToast(mContext, DataUtils.safe(retMsg), true);
                        // The page closes on a SUCCESS code or when no data object came back;
                        // otherwise it stays open after the toast.
                        if ("SUCCESS".equals(retCode) || data == null) {
                            finish();
                        }
                        // The current shop id is registered with ShardKeyInterceptor after each
                        // completed reply, and the error path does the same, so both outcomes
                        // leave it set.
                        ShardKeyInterceptor.addShardKey(LoginManager.getInstance().getShopId());
                    }

                    @Override
                    public void onCallError(int i, MtopResponse mtopResponse, String s, Object o) {
                        super.onCallError(i, mtopResponse, s, o);
                        ShardKeyInterceptor.addShardKey(LoginManager.getInstance().getShopId());
                        // On error the message comes from the raw MtopResponse rather than a
                        // retMsg argument.
                        ToastUtil.showToast(mContext, mtopResponse.getRetMsg(), true);

                    }

                });
            }
        });


    }


    @Override
    protected String getMidText() {
        return "我要索赔";

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initData();


    }

    /**
     * Reads the extras key_order_id, key_waimai_release_id and key_claim_data; the first two are
     * kept for the request, and the third drives reSetView.
     */
    private void initData() {
        Intent intent = getIntent();
        mOrderId = intent.getStringExtra("key_order_id");
        mReleaseId = intent.getStringExtra("key_waimai_release_id");
        CompensationMo data = (CompensationMo) intent.getSerializableExtra("key_claim_data");
        reSetView(data);
    }

    /**
     * Fills the price and the reason list. It does nothing when data is null, and it writes to
     * views bound in createContentView, so it only works after that method has run.
     */
    private void reSetView(final CompensationMo data) {
        if (data != null) {
            // amount is parsed as an integer in hundredths, with 0 when parsing fails. Example:
            // "1250" becomes 1250, then 1250 / 100 = 12.5, shown as "¥12.50".
            final float price = NumberUtil.String2Int(data.amount, 0);
            DecimalFormat df = new DecimalFormat("0.00");
            String valueStr = df.format(price / 100);
            tvPrice.setText(String.format(Locale.getDefault(), "¥%s", valueStr));
            // Old rows are cleared first so a repeated call does not duplicate the reasons.
            itemReasonContainer.removeAllViews();
            if (!CollectionUtil.isEmpty(data.labels)) {

                // Each reason adds two children to the group: a RadioButton and a 1dp divider View
                // beneath it.
                for (final CompensationMo.Reason reason : data.labels) {
                    RadioButton rbReason = new RadioButton(this);
                    RadioGroup.LayoutParams layoutParams = new RadioGroup.LayoutParams(RadioGroup
                            .LayoutParams.MATCH_PARENT, RadioGroup.LayoutParams
                            .WRAP_CONTENT);
                    layoutParams.gravity = Gravity.TOP | Gravity.LEFT;
                    Drawable checkBoxDrawable = getResources().getDrawable(R.drawable.checkbox_claim);
                    // The default radio mark is removed and checkbox_claim is drawn on the left
                    // instead; it needs explicit bounds because setCompoundDrawables does not size
                    // the drawable.
                    rbReason.setButtonDrawable(null);
                    rbReason.setTextSize(14);
                    checkBoxDrawable.setBounds(0, 0, checkBoxDrawable.getMinimumWidth(), checkBoxDrawable.getMinimumHeight());
                    rbReason.setCompoundDrawables(checkBoxDrawable, null, null, null);
                    rbReason.setCompoundDrawablePadding(DisplayUtils.dip2px(10));
                    rbReason.setText(DataUtils.safe(reason.value));
                    rbReason.setPadding(DisplayUtils.dip2px(15), DisplayUtils.dip2px(15), DisplayUtils.dip2px(15), DisplayUtils.dip2px(15));
                    rbReason.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // A click records this reason's key and enables confirm if a
                            // description is already typed; with an empty description the watcher
                            // enables it later.
                            mKey = reason.key;
                            if (!TextUtils.isEmpty(etDescipation.getText().toString())) {
                                bnConfirmingRejectOrder.setEnabled(true);
                            }
                        }
                    });
                    itemReasonContainer.addView(rbReason, layoutParams);

                    View view = new View(this);
                    RadioGroup.LayoutParams border = new RadioGroup.LayoutParams(RadioGroup.LayoutParams.MATCH_PARENT, DisplayUtils.dip2px(1));
                    view.setBackgroundColor(getResources().getColor(R.color.gray_F5F7FA));
                    itemReasonContainer.addView(view, border);
                }
            }
        }
    }
}

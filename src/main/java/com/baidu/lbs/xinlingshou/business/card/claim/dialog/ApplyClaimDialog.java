/*
 * Builds and shows a bottom-anchored claim dialog for one order. showRefundDetail stores the order
 * and reverse-order ids, starts a fresh BatchApplyCompensationCommand, wires the inflated layout
 * through bindContent and then opens a NiceDialog. The command is the state the views share:
 * firstReason pre-fills its compensationReason from the reason map, and the reason picker
 * overwrites it. The confirm button adds the typed description and sends the command, wrapped in a
 * one-element list and serialized to JSON, through MtopService.batchApply. Success shows a toast,
 * closes the dialog and raises GlobalEvent.refreshOrderClaim; failure goes to the base callback
 * and also closes the dialog.
 */
package com.baidu.lbs.xinlingshou.business.card.claim.dialog;

import android.app.Activity;
import android.content.Context;
import android.text.Editable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.text.style.AbsoluteSizeSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.business.card.claim.model.BatchApplyCompensationCommand;
import com.baidu.lbs.xinlingshou.business.detail.confirm.CancelOrRefuseOnChooseCallback;
import com.baidu.lbs.xinlingshou.mtop.MtopService;
import com.baidu.lbs.xinlingshou.mtop.callback.MtopDataCallback;
import com.baidu.lbs.xinlingshou.services.ut.UTUtil;
import com.baidu.lbs.xinlingshou.utils.Util;
import com.valravel.ebai.baselib.GlobalEvent;
import com.valravel.ebai.data.DataUtils;
import com.valravel.ebai.niceuilib.dialog.NiceDialog;
import com.valravel.ebai.niceuilib.dialog.OnDismissListener;
import com.valravel.ebai.niceuilib.dialog.ViewHolder;
import com.valravel.ebai.util.DisplayUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import me.ele.im.base.utils.GsonUtils;

import mtopsdk.mtop.domain.MtopResponse;

public class ApplyClaimDialog {
    private static transient IpChange $ipChange;
    private BatchApplyCompensationCommand command;
    /**
     * This list is cleared before the command is added on each confirm tap, so it holds at most
     * one entry.
     */
    private ArrayList<BatchApplyCompensationCommand> commands = new ArrayList<>();
    private Context context;
    /**
     * The dialog currently shown, or null. It is set in showRefundDetail and cleared by the
     * dismiss listener, not by dismissDialog.
     */
    private NiceDialog dialog;
    private String orderId;
    private OrderClaimPopWindow popWindow;
    private String reverseOrderId;

    /**
     * context must be an Activity because it is cast for the tracking call at the end. A new
     * command is created on every call, so a reason or description from an earlier showing is not
     * carried over.
     */
    public void showRefundDetail(Context context, String orderId, String reverseOrderId, String afterSalePay, Map<String, String> refusedReasonDescList) {
        // When AndroidInstantRuntime.support reports a handler for this id, ipc$dispatch takes the
        // call and the body is skipped; each method and callback here opens with the same guard.
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1873077940")) {
            ipChange.ipc$dispatch("1873077940", new Object[]{this, context, orderId, reverseOrderId, afterSalePay, refusedReasonDescList});
            return;
        }
        this.context = context;
        this.orderId = orderId;
        this.reverseOrderId = reverseOrderId;
        this.command = new BatchApplyCompensationCommand();
        this.command.reverseOrderId = this.reverseOrderId;
        View contentView = View.inflate(context, R.layout.dialog_apply_claim, null);
        // bindContent already reads this.command (through firstReason) and this.context (for the
        // typeface), which is why both are set above this line.
        bindContent(contentView, afterSalePay, refusedReasonDescList);
        // Closes a dialog left over from an earlier call before the field is pointed at the new
        // one.
        dismissDialog();
        this.dialog = NiceDialog.newDialog(context).setContentHolder(new ViewHolder(contentView)).setCancelable(true).setContentBackgroundResource(R.drawable.drawable_white_bg_top_radius_24dp_bg).setOnDismissListener(new OnDismissListener() {
            private static transient IpChange $ipChange;

            @Override // com.valravel.ebai.niceuilib.dialog.OnDismissListener
            public void onDismiss(NiceDialog niceDialog) {
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "1124212282")) {
                    ipChange.ipc$dispatch("1124212282", new Object[]{this, niceDialog});
                    return;
                }
                // Ignores the dismissal of a dialog that is no longer the current one, so a late
                // callback from a replaced dialog cannot null out the newer reference.
                if (ApplyClaimDialog.this.dialog != niceDialog) {
                    return;
                }
                if (!(ApplyClaimDialog.this.dialog == null || !ApplyClaimDialog.this.dialog.isShowing())) {
                    ApplyClaimDialog.this.dialog.dismiss();
                }
                // Clearing the field here is how dismissDialog and later calls learn that nothing
                // is shown.
                ApplyClaimDialog.this.dialog = null;
            }
        }).setPadding(0, 0, 0, 0).setGravity(Gravity.BOTTOM).create();
        this.dialog.show();
        UTUtil.sendActivityComPageProperties((Activity) context, "Page_ConverseGoodsPop", "a2f0g.b89777546");
    }

    private void bindContent(final View contentView, String afterSalePay, final Map<String, String> refusedReasonDescList) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1063167220")) {
            ipChange.ipc$dispatch("-1063167220", new Object[]{this, contentView, afterSalePay, refusedReasonDescList});
            return;
        }
        // Caps the sheet at 86.2% of the display height. For example, on a 2000-pixel display
        // showHeight is 1724: content measuring 1500 keeps wrap_content, while content measuring
        // 1900 is fixed at 1724.
        final int showHeight = (int) (((double) DisplayUtils.getDisplayHeight()) * 0.862d);
        // The height check is posted rather than run now because the content has not been measured
        // at this point; it reads getMeasuredHeight when the posted task runs.
        contentView.post(new Runnable() {
            private static transient IpChange $ipChange;

            @Override // java.lang.Runnable
            public void run() {
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "2037497202")) {
                    ipChange.ipc$dispatch("2037497202", new Object[]{this});
                } else if (contentView.getMeasuredHeight() < showHeight) {
                    contentView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
                } else {
                    contentView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, showHeight));
                }
            }
        });
        AppCompatButton confirmButton = (AppCompatButton) contentView.findViewById(R.id.bn_apply_claim);
        TextView priceView = (TextView) contentView.findViewById(R.id.tv_claim_price);
        TextView claimFlagView = (TextView) contentView.findViewById(R.id.tv_claim_flag);
        final TextView tvClaimReason = (TextView) contentView.findViewById(R.id.tv_claim_reason);
        final EditText etClaim = (EditText) contentView.findViewById(R.id.et_claim);
        ImageView closeButton = (ImageView) contentView.findViewById(R.id.tv_claim_dialog_close);
        final TextView tvClaimReasonPrintCount = (TextView) contentView.findViewById(R.id.tv_claim_reason_print_count);
        // Only afterTextChanged does any work. It keeps the counter in step with every edit, so 12
        // characters show 12/100; the 100 is only displayed, and no length limit is applied here.
        etClaim.addTextChangedListener(new TextWatcher() {
            private static transient IpChange $ipChange;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "-917162135")) {
                    ipChange.ipc$dispatch("-917162135", new Object[]{this, s, Integer.valueOf(start), Integer.valueOf(count), Integer.valueOf(after)});
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "667748489")) {
                    ipChange.ipc$dispatch("667748489", new Object[]{this, s, Integer.valueOf(start), Integer.valueOf(before), Integer.valueOf(count)});
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "1235068186")) {
                    ipChange.ipc$dispatch("1235068186", new Object[]{this, s});
                    return;
                }
                tvClaimReasonPrintCount.setText("" + s.length() + "/100");
            }
        });
        claimFlagView.setVisibility(View.GONE);
        // afterSalePay passes through DataUtils.safe before formatting. For 12.50 the text is
        // ￥12.50, which setSizedText draws with ￥ at 10dp and 12.50 at 14dp.
        setSizedText(priceView, String.format("￥%s", DataUtils.safe(afterSalePay)), 10, 14);
        Util.setTextTypeface(this.context, priceView, "fonts/AlibabaSans102-Bd.otf");
        // Without a reason map, the label keeps its layout text and command.compensationReason
        // stays unset until the picker's onNext supplies a code.
        if (refusedReasonDescList != null) {
            tvClaimReason.setText(firstReason(refusedReasonDescList));
        }
        confirmButton.setOnClickListener(new View.OnClickListener() {
            private static transient IpChange $ipChange;

            @Override
            public void onClick(View v) {
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "1356131260")) {
                    ipChange.ipc$dispatch("1356131260", new Object[]{this, v});
                    return;
                }
                // If the edit field is missing, no description is set and commands keeps whatever
                // it held before, which is empty on the first tap.
                EditText editText = etClaim;
                if (editText != null) {
                    ApplyClaimDialog.this.command.description = editText.getText().toString();
                    ApplyClaimDialog.this.commands.clear();
                    ApplyClaimDialog.this.commands.add(ApplyClaimDialog.this.command);
                }
                // The order id travels as its own argument, while the command list is sent as a
                // JSON array string.
                MtopService.batchApply(ApplyClaimDialog.this.orderId, GsonUtils.singleton().toJson(ApplyClaimDialog.this.commands), new MtopDataCallback<Void>() {
                    private static transient IpChange $ipChange;

                    @Override
                    public void onRequestComplete(String apiName, String version, Void data) {
                        IpChange ipChange = $ipChange;
                        if (AndroidInstantRuntime.support(ipChange, "-649028354")) {
                            ipChange.ipc$dispatch("-649028354", new Object[]{this, apiName, version, data});
                            return;
                        }
                        // On success the toast appears, the dialog closes and refreshOrderClaim is
                        // raised, in that order.
                        Toast.makeText(ApplyClaimDialog.this.context, "申请索赔成功", Toast.LENGTH_SHORT).show();
                        ApplyClaimDialog.this.dismissDialog();
                        GlobalEvent.refreshOrderClaim();
                    }

                    @Override
                    public void onCallError(int rtnCode, MtopResponse mtopResponse, String rtnDesc, Object obj) {
                        IpChange ipChange = $ipChange;
                        if (AndroidInstantRuntime.support(ipChange, "-2127950611")) {
                            ipChange.ipc$dispatch("-2127950611", new Object[]{this, Integer.valueOf(rtnCode), mtopResponse, rtnDesc, obj});
                            return;
                        }
                        // The base callback handles the error first, then the dialog closes; the
                        // next showRefundDetail starts a new command, so the typed description is
                        // not kept.
                        super.onCallError(rtnCode, mtopResponse, rtnDesc, obj);
                        ApplyClaimDialog.this.dismissDialog();
                    }
                });
            }
        });
        closeButton.setOnClickListener(new View.OnClickListener() {
            private static transient IpChange $ipChange;

            @Override
            public void onClick(View v) {
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "-653972581")) {
                    ipChange.ipc$dispatch("-653972581", new Object[]{this, v});
                } else {
                    ApplyClaimDialog.this.dismissDialog();
                }
            }
        });
        tvClaimReason.setOnClickListener(new View.OnClickListener() {
            private static transient IpChange $ipChange;

            @Override
            public void onClick(View v) {
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "1630890874")) {
                    ipChange.ipc$dispatch("1630890874", new Object[]{this, v});
                    return;
                }
                // Opens the reason picker with the current label text and the same reason map.
                // Only onNext changes state: it writes the chosen code into the command and the
                // reason text into the label. The two onChoose variants and onCancel do nothing
                // beyond their guard.
                new ApplyClaimReasonDialog().showDialog(ApplyClaimDialog.this.context, "索赔原因", new CancelOrRefuseOnChooseCallback() {
                    private static transient IpChange $ipChange;

                    @Override // com.baidu.lbs.xinlingshou.business.detail.confirm.CancelOrRefuseOnChooseCallback
                    public void onChoose(String reasonId, String reasonText) {
                        IpChange ipChange = $ipChange;
                        if (AndroidInstantRuntime.support(ipChange, "764092250")) {
                            ipChange.ipc$dispatch("764092250", new Object[]{this, reasonId, reasonText});
                        }
                    }

                    @Override // com.baidu.lbs.xinlingshou.business.detail.confirm.CancelOrRefuseOnChooseCallback
                    public void onChoose(String reasonId, String reasonText, List orderGoodsReqMoS) {
                        IpChange ipChange = $ipChange;
                        if (AndroidInstantRuntime.support(ipChange, "1343469643")) {
                            ipChange.ipc$dispatch("1343469643", new Object[]{this, reasonId, reasonText, orderGoodsReqMoS});
                        }
                    }

                    @Override // com.baidu.lbs.xinlingshou.business.detail.confirm.CancelOrRefuseOnChooseCallback
                    public void onNext(String code, String reason) {
                        IpChange ipChange = $ipChange;
                        if (AndroidInstantRuntime.support(ipChange, "1012317438")) {
                            ipChange.ipc$dispatch("1012317438", new Object[]{this, code, reason});
                            return;
                        }
                        ApplyClaimDialog.this.command.compensationReason = code;
                        tvClaimReason.setText(reason);
                    }

                    @Override // com.baidu.lbs.xinlingshou.business.detail.confirm.CancelOrRefuseOnChooseCallback
                    public void onCancel() {
                        IpChange ipChange = $ipChange;
                        if (AndroidInstantRuntime.support(ipChange, "-85991933")) {
                            ipChange.ipc$dispatch("-85991933", new Object[]{this});
                        }
                    }
                }, tvClaimReason.getText().toString(), refusedReasonDescList);
            }
        });
    }

    /**
     * Walks the map in its iteration order, writing each key into command.compensationReason, and
     * returns the first non-null value. For example, {A=null, B=Damaged} sets the code to B and
     * returns Damaged. If every value is null, the last key stays set and null is returned. An
     * empty map returns null and leaves the code untouched.
     */
    private String firstReason(Map<String, String> refusedReasonDescList) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1030359060")) {
            return (String) ipChange.ipc$dispatch("-1030359060", new Object[]{this, refusedReasonDescList});
        }
        String reason = null;
        for (String key : refusedReasonDescList.keySet()) {
            reason = refusedReasonDescList.get(key);
            this.command.compensationReason = key;
            if (reason != null) {
                return reason;
            }
        }
        return reason;
    }

    /**
     * Draws the first character at smallSize and the rest at bigSize, both in dip because of the
     * true argument. text must hold at least one character because the first span covers index 0
     * to 1; the ￥ prefix from the caller ensures this.
     */
    private void setSizedText(TextView target, String text, int smallSize, int bigSize) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "689439802")) {
            ipChange.ipc$dispatch("689439802", new Object[]{this, target, text, Integer.valueOf(smallSize), Integer.valueOf(bigSize)});
            return;
        }
        SpannableString span = new SpannableString(text);
        span.setSpan(new AbsoluteSizeSpan(smallSize, true), 0, 1, 17);
        span.setSpan(new AbsoluteSizeSpan(bigSize, true), 1, span.length(), 18);
        target.setText(span);
    }

    /**
     * Does nothing when no dialog exists or it is not showing. The field itself is nulled by the
     * OnDismissListener, not here.
     */
    private void dismissDialog() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1786999855")) {
            ipChange.ipc$dispatch("1786999855", new Object[]{this});
        } else if (this.dialog != null && this.dialog.isShowing()) {
            this.dialog.dismiss();
        }
    }
}

/*
 * Shows a form for asking to end the shop's cooperation: the reason list arrives as a JSON string
 * in the launching intent, the user picks one reason in a bottom dialog, may type up to 100
 * characters of extra text, and confirms in a reminder dialog that sends the request through
 * MtopService.applyOffline. Reason choice is tracked in two steps: tempIndex is the row marked
 * inside the open dialog, and selectedReasonIndex is the row committed by its confirm button.
 * Marking is done by flipping each reason item's isSelect flag, which the adapter reads when it
 * redraws.
 */
package com.baidu.lbs.xinlingshou.business.home.mine.business;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.base.BaseTitleActivity;
import com.baidu.lbs.xinlingshou.business.home.mine.business.adapter.ShopCancellationAdapter;
import com.baidu.lbs.xinlingshou.model.ApplyOfflineStatusMo;
import com.baidu.lbs.xinlingshou.mtop.MtopService;
import com.baidu.lbs.xinlingshou.mtop.callback.MtopDataCallback;
import com.baidu.lbs.xinlingshou.rn.modules.Screen;
import com.valravel.ebai.niceuilib.dialog.NiceDialog;
import com.valravel.ebai.niceuilib.dialog.NiceDialogBuilder;
import com.valravel.ebai.niceuilib.dialog.OnDismissListener;
import com.valravel.ebai.niceuilib.dialog.ViewHolder;
import com.valravel.ebai.util.AlertMessage;
import com.valravel.ebai.util.AppUtils;
import com.valravel.ebai.util.DisplayUtils;
import com.google.gson.Gson;

import java.util.Map;

import mtopsdk.mtop.domain.MtopResponse;

/**
 * @Description 解除合作页
 */
public class ShopCancellationActivity extends BaseTitleActivity implements View.OnClickListener, ShopCancellationAdapter.onItemClickListener {
    private View contentView;
    private EditText inputEdit;
    private TextView textNum, selectText;
    private Button cancelButton;
    private RelativeLayout reasonLayout;
    private NiceDialog reasonDialog, reminderDialog;
    private ShopCancellationAdapter adapter;
    /**
     * Parsed from the intent extra in initData; its offline reason list is shared with the
     * adapter, so flag changes made here show up after notifyDataSetChanged.
     */
    ApplyOfflineStatusMo applyOfflineStatusMo;

    /**
     * Index of the confirmed reason, or -1 while none is confirmed; the submit button checks it
     * before opening the reminder dialog.
     */
    private int selectedReasonIndex = -1;
    /**
     * Index marked in the reason dialog but not yet confirmed, or -1; it is also the one item
     * whose isSelect flag has been set by onItemClick.
     */
    private int tempIndex = -1;
    private boolean itemChanged = false;

    @Override
    protected View createContentView() {
        contentView = View.inflate(this, R.layout.activity_cancellation, null);
        return contentView;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initData attaches its watcher to inputEdit, so the views must be looked up first.
        initViews();
        initData();
    }

    private void initViews() {
        inputEdit = (EditText) contentView.findViewById(R.id.et_input);
        textNum = (TextView) contentView.findViewById(R.id.tv_text_num);
        selectText = (TextView) contentView.findViewById(R.id.tv_select);
        reasonLayout = (RelativeLayout) contentView.findViewById(R.id.rl_reason);
        cancelButton = (Button) contentView.findViewById(R.id.bt_cancellation);
        reasonLayout.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
    }

    private void initData() {
        String applyDetail = getIntent().getStringExtra("applyOfflineStatusMo");
        // Gson maps the JSON text written by fromReactNative onto the model.
        applyOfflineStatusMo = new Gson().fromJson(applyDetail, ApplyOfflineStatusMo.class);
        inputEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Text over 100 characters is cut back to the first 100 and the cursor moved to
                // the end; for example a 120-character paste leaves 100 characters and the counter
                // shows "100/100". The setText call runs this watcher again, which then only
                // refreshes the counter.
                if (inputEdit.getText().toString().length() != 0 && inputEdit.getText().toString().length() > 100) {
                    AlertMessage.showLong(ShopCancellationActivity.this, "最多只能输入100字");
                    inputEdit.setText(inputEdit.getText().toString().substring(0, 100));
                    inputEdit.setSelection(inputEdit.getText().toString().length());
                }
                textNum.setText(inputEdit.getText().toString().length() + "/100");
            }
        });

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_reason:
                showReasonDialog();
                break;
            case R.id.bt_cancellation:
                // Submitting needs a confirmed reason whose key is non-empty, because the key is
                // later parsed as the integer sent to the server.
                if (selectedReasonIndex == -1 || TextUtils.isEmpty(applyOfflineStatusMo.getOfflineReasonList().get(selectedReasonIndex).getKey())) {
                    AlertMessage.show("请选择一项下线申请原因");
                } else {
                    showReminderDialog();
                }
                break;
            default:
                break;
        }
    }

    private void showReminderDialog() {
        // The reminder dialog asks for a final confirmation: bn1 only closes it, bn2 sends the
        // request.
        View dialogView = View.inflate(AppUtils.getApplicationContext(), R.layout.dialog_cancel_reminder, null);
        dialogView.findViewById(R.id.bn1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                reminderDialog.dismiss();
            }
        });
        dialogView.findViewById(R.id.bn2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The reason key is sent as an int, so a key that is not a decimal integer makes
                // parseInt throw before the request starts.
                MtopService.applyOffline(Integer.parseInt(applyOfflineStatusMo.getOfflineReasonList().get(selectedReasonIndex).getKey()), inputEdit.getText().toString(), new MtopDataCallback() {
                    @Override
                    public void onRequestComplete(String actionName, String headerData, Object bodyData) {
                        // On success the activity closes; on error below, only the dialog closes,
                        // so the user stays on the form and can send again.
                        AlertMessage.show("提交解除合作申请成功");
                        reminderDialog.dismiss();
                        finish();
                    }

                    @Override
                    public void onCallError(int actionType, MtopResponse response, String errorCodeMsg, Object bodyData) {
                        super.onCallError(actionType, response, errorCodeMsg, bodyData);
                        AlertMessage.show("提交解除合作申请失败");
                        reminderDialog.dismiss();
                    }
                });

            }
        });
        ViewHolder holder = new ViewHolder(dialogView);
        NiceDialogBuilder builder = NiceDialog.newDialog(mContext);
        builder.setContentHolder(holder).setCancelable(true).setContentBackgroundResource(2131100582)
                .setPadding(0, 0, 0, 0)
                .setMargin(DisplayUtils.dip2px(20f), 0, DisplayUtils.dip2px(20f), 0)
                .setGravity(Gravity.CENTER).setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(NiceDialog dialog) {

            }
        });
        // The dialog is created once and reused; later calls build a new builder and view but keep
        // showing the first dialog, whose buttons still read the current fields.
        if (reminderDialog == null) {
            reminderDialog = builder.create();
        }
        reminderDialog.show();
    }

    private void showReasonDialog() {
        // Reopening undoes the flag set by the last click, even one that was confirmed, so the
        // list opens with no row marked while selectedReasonIndex keeps the committed choice.
        if (tempIndex != -1) {
            applyOfflineStatusMo.getOfflineReasonList().get(tempIndex).isSelect = !applyOfflineStatusMo.getOfflineReasonList().get(tempIndex).isSelect;
            tempIndex = -1;
        }
        adapter = new ShopCancellationAdapter(mContext);
        adapter.setListener(this);

        View dialogView = View.inflate(AppUtils.getApplicationContext(), R.layout.dialog_shop_cancellation, null);
        RecyclerView reason_list = (RecyclerView) dialogView.findViewById(R.id.rv_shop_cancellation);
        TextView confirm = (TextView) dialogView.findViewById(R.id.tv_confirm);
        ImageView close = (ImageView) dialogView.findViewById(R.id.iv_cancellation_close);
        ViewHolder holder = new ViewHolder(dialogView);
        NiceDialogBuilder builder = NiceDialog.newDialog(mContext);
        builder.setContentHolder(holder).setCancelable(true).setContentBackgroundResource(2131100582)
                .setPadding(0, 0, 0, 0)
                .setMargin(DisplayUtils.dip2px(52f), 0, DisplayUtils.dip2px(52f), 0)
                .setGravity(Gravity.BOTTOM).setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(NiceDialog dialog) {

            }
        });
        // Unlike the reminder dialog, this one is rebuilt with a fresh adapter each time it opens.
        reasonDialog = builder.create();
        reasonDialog.show();
        reason_list.setLayoutManager(new LinearLayoutManager(mContext));
        adapter.setdata(applyOfflineStatusMo.getOfflineReasonList());
        reason_list.setAdapter(adapter);

        Window window = reasonDialog.getmDialog().getWindow();
        DisplayMetrics dm = mContext.getResources().getDisplayMetrics();

        WindowManager.LayoutParams p = window.getAttributes();
        // The dialog window gets 40% of the screen height, applied after show(); on a
        // 2000-pixel-tall screen that is 800 pixels.
        p.height = (int) (dm.heightPixels * 0.4); //高度设置为屏幕的0.4
        window.setAttributes(p);
        adapter.notifyDataSetChanged();

        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Confirm commits the marked row only when its text is non-empty and shows that
                // text on the form; otherwise it shows a prompt, and both paths close the dialog.
                if (tempIndex != -1 && !TextUtils.isEmpty(applyOfflineStatusMo.getOfflineReasonList().get(tempIndex).getValue())) {
                    selectedReasonIndex = tempIndex;
                    selectText.setText(applyOfflineStatusMo.getOfflineReasonList().get(selectedReasonIndex).getValue());
                    reasonDialog.dismiss();
                } else {
                    AlertMessage.show("请选择一项下线申请原因");
                    reasonDialog.dismiss();
                }
            }
        });


        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                reasonDialog.dismiss();
            }
        });
    }

    @Override
    public void onItemClick(int position) {
        // Only a missing list is checked here; position comes from the adapter rows built from
        // that same list.
        if (applyOfflineStatusMo.getOfflineReasonList() == null) {
            AlertMessage.show("数据出错，请退出重试");
            return;
        }

        // With no marked row, the clicked row is just flipped on. Otherwise the old row is flipped
        // off before the new one is flipped on: clicking row 2 then row 5 leaves only row 5
        // marked, and clicking row 2 twice flips it off and back on, so it stays marked.
        if (tempIndex == -1) {
            itemChanged = true;
            applyOfflineStatusMo.getOfflineReasonList().get(position).isSelect = !applyOfflineStatusMo.getOfflineReasonList().get(position).isSelect;
            tempIndex = position;
        } else {
            itemChanged = true;
            applyOfflineStatusMo.getOfflineReasonList().get(tempIndex).isSelect = !applyOfflineStatusMo.getOfflineReasonList().get(tempIndex).isSelect;
            tempIndex = position;
            applyOfflineStatusMo.getOfflineReasonList().get(position).isSelect = !applyOfflineStatusMo.getOfflineReasonList().get(position).isSelect;
        }
        // A full refresh redraws both the row flipped off and the row flipped on.
        adapter.notifyDataSetChanged();
    }


    @Screen.IntentBuilder
    public static Intent fromReactNative(Context context, Map<String, Object> map) {
        Intent intent = new Intent(context, ShopCancellationActivity.class);
        intent.putExtra("applyOfflineStatusMo", (String) map.get("applyOfflineStatus"));
        return intent;
    }

    @Override
    protected String getMidText() {
        // Text shown in the title bar.
        return "申请解除合作";
    }
}

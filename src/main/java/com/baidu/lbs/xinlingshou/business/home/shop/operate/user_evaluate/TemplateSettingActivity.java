/*
 * Lists a shop's reply templates for one review level and lets the user create, edit and delete
 * them. onCreate builds prefManager and wires the list and the new button, then reads type and
 * shopId from the intent. Those values set the title, typeName and evaluateLevel and start the
 * first loadTemplates. Create and edit both open a TemplateDialog set up with the type and a
 * new-type flag (0 for new, 1 for edit, plus the id when editing); its OK listener dismisses it
 * and reloads. Delete asks for confirmation and reloads on success, but when auto reply is on and
 * only one template is left, a tip dialog blocks the delete. The templates list is replaced on
 * every load and is what the ten-template cap and that last-template check both read.
 */
package com.baidu.lbs.xinlingshou.business.home.shop.operate.user_evaluate;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.base.BaseTitleActivity;
import com.baidu.lbs.xinlingshou.business.home.mine.qualification.utils.CollectionUtil;
import com.baidu.lbs.xinlingshou.business.home.shop.operate.user_evaluate.View.dialog.TemplateDialog;
import com.baidu.lbs.xinlingshou.business.home.shop.operate.user_evaluate.adapter.ReplySettingAdapter;
import com.baidu.lbs.xinlingshou.mtop.MtopService;
import com.baidu.lbs.xinlingshou.mtop.callback.MtopDataListCallback;
import com.baidu.lbs.xinlingshou.mtop.callback.MtopNetCallback;
import com.baidu.lbs.xinlingshou.mtop.model.AutoReplyTemplates;
import com.baidu.lbs.xinlingshou.services.ut.UTUtil;
import com.valravel.ebai.data.SharedPrefManager;
import com.valravel.ebai.niceuilib.dialog.DialogSimpleContentView;
import com.valravel.ebai.niceuilib.dialog.NiceDialog;
import com.valravel.ebai.niceuilib.dialog.NiceDialogBuilder;
import com.valravel.ebai.niceuilib.dialog.OnOkClickListener;
import com.valravel.ebai.niceuilib.dialog.ViewHolder;
import com.valravel.ebai.util.AlertMessage;
import com.valravel.ebai.util.AppUtils;
import com.valravel.ebai.widget.commonui.dialog.ComDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import mtopsdk.mtop.domain.MtopResponse;

public class TemplateSettingActivity extends BaseTitleActivity {
    private static transient IpChange $ipChange;

    private RecyclerView recyclerView;
    private RecyclerView.LayoutManager layoutManager;
    private ReplySettingAdapter adapter;
    private String evaluateType;
    private String shopId;
    private List<AutoReplyTemplates> templates = new ArrayList<>();
    private TextView newButton;
    /**
     * 1, 2 or 3 from the type extra, or 0 when the type matches none of them; sent with every
     * load.
     */
    private int evaluateLevel;
    /**
     * Prefixed with 编辑 or 新建 to form the dialog titles.
     */
    private String typeName;
    /**
     * A single field shared by create and edit; each click replaces it, and the OK listeners
     * dismiss whichever dialog the field holds at that moment.
     */
    private TemplateDialog dialog;
    private SharedPrefManager prefManager;
    /**
     * Built on the first blocked delete and reused on later ones.
     */
    private NiceDialog tipDialog;

    @Override
    protected View createContentView() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "751582586")) {
            return (View) change.ipc$dispatch("751582586", new Object[]{this});
        }
        final View view = View.inflate(this, R.layout.activity_template_setting, null);
        recyclerView = (RecyclerView) view.findViewById(R.id.rv);
        newButton = (TextView) view.findViewById(R.id.tv_new);
        return view;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1224795551")) {
            change.ipc$dispatch("1224795551", new Object[]{this, savedInstanceState});
            return;
        }
        super.onCreate(savedInstanceState);
        // Created before setupViews because the delete handler reads the auto-reply flag from it.
        prefManager = new SharedPrefManager(AppUtils.getApplicationContext());
        // Must precede initFromIntent, because the load it starts calls adapter.setData.
        setupViews();
        initFromIntent();
    }

    private void initFromIntent() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-416144490")) {
            change.ipc$dispatch("-416144490", new Object[]{this});
            return;
        }
        if (getIntent() != null) {
            evaluateType = getIntent().getStringExtra("type");
            shopId = getIntent().getStringExtra("shopId");
            // The raw type string is kept in evaluateType and passed as-is to the dialogs and the
            // analytics events.
            if (TextUtils.equals(evaluateType, "好评")) {
                mTitle.setMidText("好评模板设置");
                typeName = "好评模板";
                evaluateLevel = 1;
            } else if (TextUtils.equals(evaluateType, "中评")) {
                mTitle.setMidText("中评模板设置");
                typeName = "中评模板";
                evaluateLevel = 2;
            } else if (TextUtils.equals(evaluateType, "差评")) {
                mTitle.setMidText("差评模板设置");
                typeName = "差评模板";
                evaluateLevel = 3;
            }
            loadTemplates();
        }
    }

    private void setupViews() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1405111621")) {
            change.ipc$dispatch("-1405111621", new Object[]{this});
            return;
        }
        adapter = new ReplySettingAdapter(this);
        layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        adapter.setOnClickListener(new ReplySettingAdapter.onClickListener() {
            private static transient IpChange $ipChange;

            @Override
            public void OnEditClick(int position, final int id, String content) {
                IpChange change = $ipChange;
                if (AndroidInstantRuntime.support(change, "-248858798")) {
                    change.ipc$dispatch("-248858798", new Object[]{this, position, id, content});
                    return;
                }
                // A fresh dialog for each edit; a null content becomes an empty string, so the
                // dialog is never given null text.
                dialog = new TemplateDialog(TemplateSettingActivity.this, shopId);
                dialog.setTitleText("编辑" + typeName).setContentText(content != null ? content : "").show();
                // Type, id and new-type 1 mark the dialog as editing that template id; they are
                // set after show, so they are in place before OK can be pressed.
                dialog.setType(evaluateType);
                dialog.setId(id);
                dialog.setNewType(1);
                dialog.setOkClickListener(new View.OnClickListener() {
                    private static transient IpChange $ipChange;

                    @Override
                    public void onClick(View v) {
                        IpChange change = $ipChange;
                        if (AndroidInstantRuntime.support(change, "2112211143")) {
                            change.ipc$dispatch("2112211143", new Object[]{this, v});
                            return;
                        }
                        // Reloads so the list shows the server's state after the edit.
                        dialog.dismiss();
                        loadTemplates();
                    }
                });
                HashMap<String, String> args = new HashMap<>();
                args.put("evaluate_type", evaluateType);
                UTUtil.sendControlEventInPage("Page_UserEvaluate", "EditTemplate", "a2f0g.13070847", args);
            }

            @Override
            public void OnDeleteClick(final int id) {
                IpChange change = $ipChange;
                if (AndroidInstantRuntime.support(change, "-328493926")) {
                    change.ipc$dispatch("-328493926", new Object[]{this, id});
                    return;
                }
                // The flag stored under auto_reply_is_checked counts as on only when it equals 1.
                // With the flag on and one template left, the tip dialog shows and nothing is
                // deleted; with two templates, or with the flag off even for the last template,
                // the confirmation appears.
                int autoState = prefManager.getInt("auto_reply_is_checked");
                if (autoState == 1 && !CollectionUtil.isEmpty(templates) && templates.size() == 1) {
                    showTipDialog(id);
                } else {
                    // A new confirmation dialog is made for each delete tap and captures the
                    // template id.
                    final ComDialog deleteConfirmDialog = new ComDialog(TemplateSettingActivity.this);
                    deleteConfirmDialog.getContentView().setText("确认删除此模板？");
                    deleteConfirmDialog.setOkClickListener(new DialogInterface.OnClickListener() {
                        private static transient IpChange $ipChange;

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            IpChange change = $ipChange;
                            if (AndroidInstantRuntime.support(change, "294319881")) {
                                change.ipc$dispatch("294319881", new Object[]{this, dialog, which});
                                return;
                            }
                            deleteConfirmDialog.dismiss();
                            // Dismisses first, then sends the delete for the captured id.
                            deleteTemplate(id);
                        }
                    });
                    deleteConfirmDialog.show();
                    // This event is sent when the confirmation is shown, not when the user
                    // confirms.
                    HashMap<String, String> args = new HashMap<>();
                    args.put("evaluate_type", evaluateType);
                    UTUtil.sendControlEventInPage("Page_UserEvaluate", "DelTemplate", "a2f0g.13070847", args);
                }
            }
        });

        newButton.setOnClickListener(new View.OnClickListener() {
            private static transient IpChange $ipChange;

            @Override
            public void onClick(View view) {
                IpChange change = $ipChange;
                if (AndroidInstantRuntime.support(change, "-1355269485")) {
                    change.ipc$dispatch("-1355269485", new Object[]{this, view});
                    return;
                }
                // Creation is allowed while the list is null or holds fewer than 10 templates; at
                // 10 or more an alert is shown instead. For example, 9 loaded templates open the
                // dialog and 10 show 模板上限为10个.
                if (templates == null || templates.size() < 10) {
                    dialog = new TemplateDialog(TemplateSettingActivity.this, shopId);
                    dialog.setTitleText("新建" + typeName).setContentText("").show();
                    dialog.setType(evaluateType);
                    // New-type 0 and no id mark the dialog as creating a new template.
                    dialog.setNewType(0);
                    dialog.setOkClickListener(new View.OnClickListener() {
                        private static transient IpChange $ipChange;

                        @Override
                        public void onClick(View v) {
                            IpChange change = $ipChange;
                            if (AndroidInstantRuntime.support(change, "-1157264154")) {
                                change.ipc$dispatch("-1157264154", new Object[]{this, v});
                                return;
                            }
                            dialog.dismiss();
                            loadTemplates();
                        }
                    });
                    HashMap<String, String> args = new HashMap<>();
                    args.put("evaluate_type", evaluateType);
                    UTUtil.sendControlEventInPage("Page_UserEvaluate", "NewTemplate", "a2f0g.13070847", args);
                } else {
                    AlertMessage.show("模板上限为10个");
                }
            }
        });
    }

    private void deleteTemplate(int id) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "413760446")) {
            change.ipc$dispatch("413760446", new Object[]{this, id});
            return;
        }
        // Only success is handled here: the list is reloaded so the deleted row disappears and the
        // count used by the cap and the last-template check drops.
        MtopService.delAutoReplyTemplates(this, shopId, id, new MtopNetCallback<Void>() {
            private static transient IpChange $ipChange;

            @Override
            public void onRequestSuccess(String retCode, String retMsg, Void data) {
                IpChange change = $ipChange;
                if (AndroidInstantRuntime.support(change, "-544112471")) {
                    change.ipc$dispatch("-544112471", new Object[]{this, retCode, retMsg, data});
                    return;
                }
                loadTemplates();
            }
        });
    }

    private void showTipDialog(int id) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1546547796")) {
            change.ipc$dispatch("1546547796", new Object[]{this, id});
            return;
        }
        // The dialog's text does not depend on the template, so one instance is enough.
        if (tipDialog == null) {
            DialogSimpleContentView chooseDeliveryView = new DialogSimpleContentView(mContext);
            chooseDeliveryView.setData("提示", "已开启自动回复，需至少保留一个模板");
            ViewHolder holder = new ViewHolder(chooseDeliveryView);
            NiceDialogBuilder builder = NiceDialog.newDialog(mContext);
            // Not cancelable, so only the OK button closes it.
            builder.setContentHolder(holder)
                    .setCancelable(false)
                    .setOnOkClickListener("确认", 2131100067, new OnOkClickListener() {
                        private static transient IpChange $ipChange;

                        @Override
                        public void onOkClick(NiceDialog dialog, View view) {
                            IpChange change = $ipChange;
                            if (AndroidInstantRuntime.support(change, "-438811124")) {
                                change.ipc$dispatch("-438811124", new Object[]{this, dialog, view});
                                return;
                            }
                            dialog.dismiss();
                        }
                    }).setGravity(Gravity.CENTER);
            tipDialog = builder.create();
        }
        tipDialog.show();
    }

    private void loadTemplates() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-130713786")) {
            change.ipc$dispatch("-130713786", new Object[]{this});
            return;
        }
        showLoading();
        // The same request as the choose screen, filtered by shopId and evaluateLevel.
        MtopService.getAutoReplyTemplates(this, shopId, evaluateLevel, new MtopDataListCallback<AutoReplyTemplates>() {
            private static transient IpChange $ipChange;

            @Override
            public void onRequestComplete(String retCode, String retMsg, List<AutoReplyTemplates> list, int total) {
                IpChange change = $ipChange;
                if (AndroidInstantRuntime.support(change, "1278446876")) {
                    change.ipc$dispatch("1278446876", new Object[]{this, retCode, retMsg, list, total});
                    return;
                }
                hideLoading();
                // Replacing templates here keeps the ten-template cap and the last-template check
                // in step with the latest server count.
                templates = list;
                adapter.setData(list);
            }

            @Override
            public void onCallError(int i, MtopResponse mtopResponse, String s, Object o) {
                IpChange change = $ipChange;
                if (AndroidInstantRuntime.support(change, "1195497550")) {
                    change.ipc$dispatch("1195497550", new Object[]{this, i, mtopResponse, s, o});
                    return;
                }
                super.onCallError(i, mtopResponse, s, o);
                hideLoading();
            }
        });
    }

    @Override
    protected String getMidText() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1891875983")) {
            return (String) change.ipc$dispatch("1891875983", new Object[]{this});
        }
        // Default title, shown until initFromIntent sets a level-specific one.
        return "模板设置";
    }
}

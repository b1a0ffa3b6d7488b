/*
 * Lets the user pick one busy-status auto-reply option, add or edit custom templates, delete them,
 * and save the choice. onCreate keeps the title and fetches options. A non-empty reply is stored
 * in optionsBean; updateOptions rebuilds the shared options list and selectedData from it, then
 * setupTitle shows the title and save text and binds the list. Add, edit and delete each call the
 * server and then reload the list through refreshList. Saving sends the chosen option's id, tells
 * the React Native side, and returns the reply text as the result; leaving also returns the
 * current choice.
 */
package com.baidu.lbs.xinlingshou.im;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.base.BaseTitleActivity;
import com.baidu.lbs.xinlingshou.business.common.login.LoginManager;
import com.baidu.lbs.xinlingshou.im.model.IMGetBusyAutoReplyOptionsBean;
import com.baidu.lbs.xinlingshou.mtop.MtopService;
import com.baidu.lbs.xinlingshou.mtop.api.im.MtopEleNewretailMerchantNoticeImSaveShopImSettingRequest;
import com.baidu.lbs.xinlingshou.mtop.callback.MtopDataCallback;
import com.baidu.lbs.xinlingshou.mtop.callback.MtopDataCallbackV2;
import com.baidu.lbs.xinlingshou.rn.event.RNEvent;
import com.baidu.lbs.xinlingshou.rn.modules.Screen;
import com.baidu.lbs.xinlingshou.services.ut.UTUtil;
import com.baidu.lbs.xinlingshou.widget.IMAutoReplyItem;
import com.baidu.lbs.xinlingshou.widget.recyclerview.ComRecyclerViewAdapter;
import com.baidu.lbs.xinlingshou.widget.recyclerview.ComViewHolder;
import com.valravel.ebai.niceuilib.dialog.NiceDialog;
import com.valravel.ebai.niceuilib.dialog.ViewHolder;
import com.valravel.ebai.util.AlertMessage;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableMap;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import mtopsdk.mtop.domain.MtopResponse;

/**
 * Acts as click listener only for the save text. The title's left and right buttons arrive through
 * the base class hooks onLeftClick and onRightClick.
 */
public class IMAutoBusyReplySettingActivity extends BaseTitleActivity implements View.OnClickListener {
    private static transient IpChange $ipChange;
    /**
     * Rows are drawn and tapped by indexing this list with the view position, and the adapter is
     * given it through setGroup. It is refilled in place by updateOptions, so its order must match
     * the adapter's rows.
     */
    private List<IMGetBusyAutoReplyOptionsBean.OptionListBean> options = new ArrayList<>();
    private TextView okText;
    /**
     * Last server reply that had at least one option; updateOptions derives the list and the
     * selection from it.
     */
    private IMGetBusyAutoReplyOptionsBean optionsBean;
    private ComRecyclerViewAdapter<IMGetBusyAutoReplyOptionsBean.OptionListBean> replyAdapter;
    private RecyclerView replyRecyclerView;
    /**
     * Current choice, either matched from the server's selected id or set by tapping a row. It is
     * null until one is found; saving and leaving both read it.
     */
    public IMGetBusyAutoReplyOptionsBean.OptionListBean selectedData;
    /**
     * Read from the "titleTest" extra, but only shown once options have loaded.
     */
    private String titleText;

    /**
     * Opens the screen for a result with request code 1015. The bean goes into the intent, but
     * onCreate reads only the title extra and fetches the options itself.
     */
    public static void startSingleTextActivity(Activity activity, String titleTest, IMGetBusyAutoReplyOptionsBean bean) {
        if (AndroidInstantRuntime.support($ipChange, "-171312413")) {
            $ipChange.ipc$dispatch("-171312413", new Object[]{activity, titleTest, bean});
            return;
        }
        Intent intent = new Intent(activity, IMAutoBusyReplySettingActivity.class);
        intent.putExtra("titleTest", titleTest);
        intent.putExtra("bean", bean);
        activity.startActivityForResult(intent, 1015);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // As in most methods here, a patch registered under this key takes the call and the body
        // is skipped.
        if (AndroidInstantRuntime.support($ipChange, "-450302651")) {
            $ipChange.ipc$dispatch("-450302651", new Object[]{this, savedInstanceState});
            return;
        }
        super.onCreate(savedInstanceState);
        // The title is kept for later because setupTitle applies it only after a non-empty option
        // list arrives.
        this.titleText = getIntent().getStringExtra("titleTest");
        loadOptions();
    }

    private void loadOptions() {
        if (AndroidInstantRuntime.support($ipChange, "-324918432")) {
            $ipChange.ipc$dispatch("-324918432", new Object[]{this});
            return;
        }
        UTUtil.sendControlEventInPage("Page_IMSetting", "IMReplyTag", "a2f0g.b89671508");
        showLoading();
        // The reply arrives asynchronously. A missing or empty list builds nothing, so the title,
        // save text and list stay in their initial state.
        MtopService.imGetBusyAutoReplyOptions(new MtopDataCallback<IMGetBusyAutoReplyOptionsBean>() {
            private static transient IpChange $ipChange;

            @Override
            public void onRequestComplete(String retType, String msg, IMGetBusyAutoReplyOptionsBean bean) {
                Object[] objArr = {this, retType, msg, bean};
                if (AndroidInstantRuntime.support($ipChange, "199181637")) {
                    $ipChange.ipc$dispatch("199181637", objArr);
                    return;
                }
                IMAutoBusyReplySettingActivity.this.hideLoading();
                if (bean != null && bean.getOptionList() != null && bean.getOptionList().size() > 0) {
                    IMAutoBusyReplySettingActivity.this.optionsBean = bean;
                    // updateOptions must run first, because setupTitle goes on to setupAdapter,
                    // which binds the options list it fills.
                    IMAutoBusyReplySettingActivity.this.updateOptions();
                    IMAutoBusyReplySettingActivity.this.setupTitle();
                }
            }

            @Override
            public void onCallError(int errCode, MtopResponse response, String retType, Object data) {
                Object[] objArr = {this, errCode, response, retType, data};
                if (AndroidInstantRuntime.support($ipChange, "470569964")) {
                    $ipChange.ipc$dispatch("470569964", objArr);
                    return;
                }
                // On failure only the loading indicator is removed; the screen stays without
                // options.
                super.onCallError(errCode, response, retType, data);
                IMAutoBusyReplySettingActivity.this.hideLoading();
            }
        });
    }

    private void updateOptions() {
        if (AndroidInstantRuntime.support($ipChange, "-1609001737")) {
            $ipChange.ipc$dispatch("-1609001737", new Object[]{this});
            return;
        }
        // Clearing both first keeps a reload from leaving stale rows or an old selection. For
        // example, selectedId "7" with ids "3" and "7" selects the second entry and flags it.
        this.options.clear();
        this.selectedData = null;
        IMGetBusyAutoReplyOptionsBean currentBean = this.optionsBean;
        if (currentBean != null) {
            String selectId = currentBean.getSelectedId();
            List<IMGetBusyAutoReplyOptionsBean.OptionListBean> list = this.optionsBean.getOptionList();
            // Both callers set optionsBean only after checking that its list is non-empty, so list
            // is not null here.
            this.options.addAll(list);
            for (int i = 0; i < this.options.size(); i++) {
                IMGetBusyAutoReplyOptionsBean.OptionListBean bean = this.options.get(i);
                // Null ids are skipped. If several ids match, the last one wins. If none match,
                // selectedData stays null.
                if (bean.getId() != null && bean.getId().equals(selectId)) {
                    this.selectedData = this.options.get(i);
                    bean.setSelected(true);
                }
            }
        }
    }

    @Override
    protected View createContentView() {
        if (AndroidInstantRuntime.support($ipChange, "610090784")) {
            return (View) $ipChange.ipc$dispatch("610090784", new Object[]{this});
        }
        // The list is left empty here; it gets its adapter only when setupTitle runs after
        // loading.
        View view = View.inflate(this, R.layout.activity_im_auto_reply_confirm, null);
        this.replyRecyclerView = (RecyclerView) view.findViewById(R.id.rv);
        this.okText = (TextView) view.findViewById(R.id.tv_ok);
        this.okText.setOnClickListener(this);
        return view;
    }

    private void setupTitle() {
        if (AndroidInstantRuntime.support($ipChange, "147356730")) {
            $ipChange.ipc$dispatch("147356730", new Object[]{this});
            return;
        }
        // The right title text becomes the add button, handled by onRightClick.
        this.mTitle.setMidText(this.titleText);
        this.mTitle.setRightText("添加");
        this.mTitle.setRightTextColor(getResources().getColor(R.color.font_color_main_l));
        // The save text becomes usable only once options have loaded.
        this.okText.setVisibility(View.VISIBLE);
        this.okText.setEnabled(true);
        setupAdapter();
    }

    @Override
    protected void onResume() {
        if (AndroidInstantRuntime.support($ipChange, "1391899230")) {
            $ipChange.ipc$dispatch("1391899230", new Object[]{this});
        } else {
            super.onResume();
        }
    }

    @Override
    protected void onRightClick() {
        if (AndroidInstantRuntime.support($ipChange, "856371807")) {
            $ipChange.ipc$dispatch("856371807", new Object[]{this});
            return;
        }
        super.onRightClick();
        // id 0 and position -1 mark an add. -1 fails the range check in showEditDialog, so the
        // field starts empty, and 0 is the id sent by saveTemplate.
        showEditDialog(true, 0, -1);
    }

    private void showEditDialog(final boolean isAdd, final long id, final int position) {
        if (AndroidInstantRuntime.support($ipChange, "1849984505")) {
            $ipChange.ipc$dispatch("1849984505", new Object[]{this, isAdd, id, position});
            return;
        }
        View view = View.inflate(this.mContext, R.layout.dialog_auto_reply_edit_view, null);
        final EditText et = (EditText) view.findViewById(R.id.et_auto_reply_edit);
        // The field is prefilled only for a valid index. With 3 options, position 2 shows the
        // third option's text, while -1 or 3 leave it empty.
        if (!(this.options == null || this.options.size() <= position || position < 0)) {
            et.setText(this.options.get(position).getContent());
        }
        ((TextView) view.findViewById(R.id.tv_auto_reply_edit)).setText("忙碌状态自动回复");
        ViewHolder holder = new ViewHolder(view);
        // Save goes to saveTemplate and cancel goes to cancelDialog. Both lambdas capture the
        // EditText so the typed text is read when the button is pressed.
        NiceDialog.newDialog(this.mContext).setContentHolder(holder).setCancelable(true)
                .setOnOkClickListener("保存", 2131100067, (dialog, v) -> saveTemplate(et, isAdd, id, dialog, v))
                .setOnCancelClickListener("取消", (dialog, v) -> cancelDialog(dialog, v)).setGravity(Gravity.CENTER).create().show();
    }

    private void saveTemplate(EditText et, final boolean isAdd, long id, NiceDialog dialog, View v) {
        // The dialog closes before the text is checked, so an empty field just closes it, with no
        // request and no message.
        dialog.dismiss();
        // Only a completely empty field is skipped; text of only spaces is still sent.
        if (!TextUtils.isEmpty(et.getText().toString())) {
            if (isAdd) {
                UTUtil.sendControlEventInPage("Page_busyAutoReply_setting", "add", "a2f0g.b64204286");
            } else {
                UTUtil.sendControlEventInPage("Page_busyAutoReply_setting", "edit", "a2f0g.b64204286");
            }
            showLoading();
            // id is 0 for an add and the row's parsed id for an edit. On success a toast confirms
            // it and the list is fetched again.
            MtopService.saveBusyReplyTemplate(id, et.getText().toString(), new MtopDataCallback<Void>() {
                private static transient IpChange $ipChange;

                @Override
                public void onRequestComplete(String retType, String msg, Void data) {
                    Object[] objArr = {this, retType, msg, data};
                    if (AndroidInstantRuntime.support($ipChange, "2006584928")) {
                        $ipChange.ipc$dispatch("2006584928", objArr);
                        return;
                    }
                    IMAutoBusyReplySettingActivity.this.hideLoading();
                    if (isAdd) {
                        Toast.makeText(IMAutoBusyReplySettingActivity.this.mContext, "添加成功", Toast.LENGTH_LONG).show();
                    } else {
                        Toast.makeText(IMAutoBusyReplySettingActivity.this.mContext, "编辑成功", Toast.LENGTH_LONG).show();
                    }
                    IMAutoBusyReplySettingActivity.this.refreshList();
                }

                @Override
                public void onCallError(int errCode, MtopResponse response, String retType, Object data) {
                    Object[] objArr = {this, errCode, response, retType, data};
                    if (AndroidInstantRuntime.support($ipChange, "2120706763")) {
                        $ipChange.ipc$dispatch("2120706763", objArr);
                        return;
                    }
                    // On failure the loading indicator is hidden and the list is unchanged; the
                    // typed text is gone because the dialog is already closed.
                    super.onCallError(errCode, response, retType, data);
                    IMAutoBusyReplySettingActivity.this.hideLoading();
                }
            });
        }
    }

    /**
     * Logs an event and closes the dialog without any request.
     */
    private static void cancelDialog(NiceDialog dialog, View v) {
        UTUtil.sendControlEventInPage("Page_busyAutoReply_setting", "delete", "a2f0g.b64204286");
        dialog.dismiss();
    }

    private void setupAdapter() {
        if (AndroidInstantRuntime.support($ipChange, "-593055785")) {
            $ipChange.ipc$dispatch("-593055785", new Object[]{this});
            return;
        }
        this.replyAdapter = new ComRecyclerViewAdapter<IMGetBusyAutoReplyOptionsBean.OptionListBean>(this, new IMAutoReplyItem(this)) {
            private static transient IpChange $ipChange;

            @Override
            public void convert(ComViewHolder viewHolder, final IMGetBusyAutoReplyOptionsBean.OptionListBean data, int dataPosition, final int viewPosition) {
                if (AndroidInstantRuntime.support($ipChange, "1995665492")) {
                    $ipChange.ipc$dispatch("1995665492", new Object[]{this, viewHolder, data, dataPosition, viewPosition});
                    return;
                }
                // Each row is the IMAutoReplyItem view created for the adapter.
                IMAutoReplyItem item = (IMAutoReplyItem) viewHolder.getmConvertView();
                item.setText(data.getContent());
                int i = 0;
                // Hides the divider under the last row. INVISIBLE keeps its space, so the row keeps
                // its height either way.
                item.setLineVisiableState(viewPosition == IMAutoBusyReplySettingActivity.this.options.size() - 1 ? View.INVISIBLE : View.VISIBLE);
                // The selection mark and the edit and delete states read options at viewPosition,
                // not data, so options must line up with the adapter's rows.
                item.setTextDrawable(IMAutoBusyReplySettingActivity.this.options.get(viewPosition).isSelected());
                item.setOnClickListener(new View.OnClickListener() {
                    private static transient IpChange $ipChange;

                    @Override
                    public void onClick(View v) {
                        if (AndroidInstantRuntime.support($ipChange, "242704287")) {
                            $ipChange.ipc$dispatch("242704287", new Object[]{this, v});
                            return;
                        }
                        // Exactly one flag ends up true. Tapping row 1 of 3 gives false, true,
                        // false; then the whole list is redrawn to move the mark.
                        for (int i = 0; i < IMAutoBusyReplySettingActivity.this.options.size(); i++) {
                            if (i == viewPosition) {
                                IMAutoBusyReplySettingActivity.this.options.get(i).setSelected(true);
                            } else {
                                IMAutoBusyReplySettingActivity.this.options.get(i).setSelected(false);
                            }
                        }
                        IMAutoBusyReplySettingActivity.this.selectedData = data;
                        IMAutoBusyReplySettingActivity.this.replyAdapter.notifyDataSetChanged();
                    }
                });
                // Edit and delete are only shown when sourceType is "1".
                item.setEditState("1".equals(IMAutoBusyReplySettingActivity.this.options.get(viewPosition).getSourceType()) ? View.VISIBLE : View.GONE);
                item.setEditClick(v -> editTemplate(viewPosition, v));
                // 8 is View.GONE and the initial 0 is View.VISIBLE, so delete follows the same
                // sourceType rule as edit.
                if (!"1".equals(IMAutoBusyReplySettingActivity.this.options.get(viewPosition).getSourceType())) {
                    i = 8;
                }
                item.setDeleteState(i);
                item.setDeleteClick(v -> deleteTemplate(viewPosition, v));
            }

            private void editTemplate(int viewPosition, View v) {
                // The id must be a decimal string, since Long.parseLong throws
                // NumberFormatException otherwise. Edit is only shown on rows whose sourceType is
                // "1".
                IMAutoBusyReplySettingActivity.this.showEditDialog(false, Long.parseLong(IMAutoBusyReplySettingActivity.this.options.get(viewPosition).getId()), viewPosition);
            }

            private void deleteTemplate(int viewPosition, View v) {
                // Deletes at once without asking, shows loading, and on success shows a toast and
                // reloads the list.
                IMAutoBusyReplySettingActivity.this.showLoading();
                MtopService.removeBusyReplyTemplate(Long.parseLong(IMAutoBusyReplySettingActivity.this.options.get(viewPosition).getId()), new MtopDataCallback<Void>() {
                    private static transient IpChange $ipChange;

                    @Override
                    public void onRequestComplete(String retType, String msg, Void data) {
                        Object[] objArr = {this, retType, msg, data};
                        if (AndroidInstantRuntime.support($ipChange, "2134982127")) {
                            $ipChange.ipc$dispatch("2134982127", objArr);
                            return;
                        }
                        IMAutoBusyReplySettingActivity.this.hideLoading();
                        Toast.makeText(mContext, "删除成功", Toast.LENGTH_SHORT).show();
                        IMAutoBusyReplySettingActivity.this.refreshList();
                    }

                    @Override
                    public void onCallError(int errCode, MtopResponse response, String retType, Object data) {
                        Object[] objArr = {this, errCode, response, retType, data};
                        if (AndroidInstantRuntime.support($ipChange, "1091058588")) {
                            $ipChange.ipc$dispatch("1091058588", objArr);
                            return;
                        }
                        super.onCallError(errCode, response, retType, data);
                        IMAutoBusyReplySettingActivity.this.hideLoading();
                    }
                });
            }
        };
        // The adapter is given the same options list that rows index by view position.
        this.replyAdapter.setGroup(this.options);
        this.replyRecyclerView.setAdapter(this.replyAdapter);
        this.replyRecyclerView.setLayoutManager(new LinearLayoutManager(this));
    }

    public void refreshList() {
        if (AndroidInstantRuntime.support($ipChange, "-1149747897")) {
            $ipChange.ipc$dispatch("-1149747897", new Object[]{this});
            return;
        }
        // Reloads without a loading indicator. onCallError is not overridden here, so failures get
        // only the callback's own handling and the old rows stay.
        MtopService.imGetBusyAutoReplyOptions(new MtopDataCallback<IMGetBusyAutoReplyOptionsBean>() {
            private static transient IpChange $ipChange;

            @Override
            public void onRequestComplete(String retType, String msg, IMGetBusyAutoReplyOptionsBean bean) {
                Object[] objArr = {this, retType, msg, bean};
                if (AndroidInstantRuntime.support($ipChange, "1286770376")) {
                    $ipChange.ipc$dispatch("1286770376", objArr);
                } else if (bean != null && bean.getOptionList() != null && bean.getOptionList().size() > 0) {
                    IMAutoBusyReplySettingActivity.this.optionsBean = bean;
                    IMAutoBusyReplySettingActivity.this.updateOptions();
                    // updateOptions takes the selection from the server's selected id again, so a
                    // row tapped but not saved loses its mark.
                    IMAutoBusyReplySettingActivity.this.replyAdapter.setGroup(IMAutoBusyReplySettingActivity.this.options);
                }
            }
        });
    }

    @Override
    protected void onLeftClick() {
        if (AndroidInstantRuntime.support($ipChange, "1102477342")) {
            $ipChange.ipc$dispatch("1102477342", new Object[]{this});
            return;
        }
        // Leaving returns the current selection as the result even if it was never saved, with
        // RESULT_OK. With no selection, no result is set.
        IMGetBusyAutoReplyOptionsBean.OptionListBean optionListBean = this.selectedData;
        if (optionListBean != null) {
            Intent data = new Intent();
            data.putExtra("content", optionListBean.getContent());
            setResult(RESULT_OK, data);
        }
        finish();
    }

    @Override
    public void onBackPressed() {
        if (AndroidInstantRuntime.support($ipChange, "1869912036")) {
            $ipChange.ipc$dispatch("1869912036", new Object[]{this});
            return;
        }
        // Same result handling as onLeftClick, but it ends through the system back handling
        // instead of finish.
        IMGetBusyAutoReplyOptionsBean.OptionListBean optionListBean = this.selectedData;
        if (optionListBean != null) {
            Intent data = new Intent();
            data.putExtra("content", optionListBean.getContent());
            setResult(RESULT_OK, data);
        }
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        if (AndroidInstantRuntime.support($ipChange, "-2122502277")) {
            $ipChange.ipc$dispatch("-2122502277", new Object[]{this, v});
            return;
        }
        // Only the save text is handled here.
        if (v.getId() == R.id.tv_ok) {
            saveSelected();
        }
    }

    private void saveSelected() {
        if (AndroidInstantRuntime.support($ipChange, "-826061421")) {
            $ipChange.ipc$dispatch("-826061421", new Object[]{this});
            return;
        }
        // With no selection, tapping save does nothing and shows no message.
        IMGetBusyAutoReplyOptionsBean.OptionListBean optionListBean = this.selectedData;
        if (optionListBean != null) {
            showLoading();
            MtopEleNewretailMerchantNoticeImSaveShopImSettingRequest request = new MtopEleNewretailMerchantNoticeImSaveShopImSettingRequest();
            request.setEleId(Long.parseLong(LoginManager.getInstance().getEleId()));
            try {
                // If the option id cannot be parsed, the exception is ignored and the request goes
                // out without a busy option id.
                request.setBusyAutoReplyOptionId(Long.parseLong(optionListBean.getId()));
            } catch (Exception e) {
            }
            // On success the screen tells React Native, shows a message, returns the text and
            // closes. On failure it shows a message and stays open with the selection kept.
            MtopService.imSaveShopImSetting(request, new MtopDataCallbackV2<Object>() {
                private static transient IpChange $ipChange;

                @Override
                public void onRequestComplete(String retType, String msg, Object data) {
                    Object[] objArr = {this, retType, msg, data};
                    if (AndroidInstantRuntime.support($ipChange, "-530736808")) {
                        $ipChange.ipc$dispatch("-530736808", objArr);
                        return;
                    }
                    IMAutoBusyReplySettingActivity.this.hideLoading();
                    WritableMap writableMap = Arguments.createMap();
                    // Tells the React Native side the new reply text, then returns the same text
                    // to the caller with RESULT_OK and closes.
                    writableMap.putString("content", IMAutoBusyReplySettingActivity.this.selectedData.getContent());
                    RNEvent.sendEventToRnNew(IMAutoBusyReplySettingActivity.this.mContext, "na_to_rn_busy_reply", writableMap);
                    AlertMessage.show("自动回复模板修改成功");
                    Intent data2 = new Intent();
                    data2.putExtra("content", IMAutoBusyReplySettingActivity.this.selectedData.getContent());
                    IMAutoBusyReplySettingActivity.this.setResult(RESULT_OK, data2);
                    IMAutoBusyReplySettingActivity.this.finish();
                }

                @Override
                public void onCallError(int errCode, MtopResponse response, String retType, Object data) {
                    Object[] objArr = {this, errCode, response, retType, data};
                    if (AndroidInstantRuntime.support($ipChange, "-1518817432")) {
                        $ipChange.ipc$dispatch("-1518817432", objArr);
                        return;
                    }
                    super.onCallError(errCode, response, retType, data);
                    IMAutoBusyReplySettingActivity.this.hideLoading();
                    AlertMessage.show("自动回复模板修改失败");
                }
            });
        }
    }

    @Screen.IntentBuilder
    public static Intent fromReactNative(Context context, Map<String, Object> map) {
        if (AndroidInstantRuntime.support($ipChange, "466411170")) {
            return (Intent) $ipChange.ipc$dispatch("466411170", new Object[]{context, map});
        }
        Intent intent = new Intent(context, IMAutoBusyReplySettingActivity.class);
        intent.putExtra("titleTest", "自动回复模板");
        return intent;
    }

    @Override
    protected String getMidText() {
        if (AndroidInstantRuntime.support($ipChange, "216777781")) {
            return (String) $ipChange.ipc$dispatch("216777781", new Object[]{this});
        }
        // This base title is replaced by titleText in setupTitle once options load.
        return "自动回复模板";
    }

    @Override
    protected String getUTPageName() {
        if (AndroidInstantRuntime.support($ipChange, "686051631")) {
            return (String) $ipChange.ipc$dispatch("686051631", new Object[]{this});
        }
        // Matches the page name used in the add, edit and cancel events above.
        return "Page_busyAutoReply_setting";
    }

    @Override
    protected String getUTSpm() {
        if (AndroidInstantRuntime.support($ipChange, "685188753")) {
            return (String) $ipChange.ipc$dispatch("685188753", new Object[]{this});
        }
        // Matches the spm passed with this screen's own tracking events.
        return "a2f0g.b64204286";
    }
}

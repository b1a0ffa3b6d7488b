/*
 * Lets the merchant view and change AI auto-reply settings: a master switch plus a list of
 * per-topic options. onCreate binds the views, creates the adapter, starts loading the settings
 * through MtopService, and then attaches listeners. The load callback fills the adapter, the
 * description text, the checkbox and imAutoSwitchOpen. Touches on the master switch are
 * intercepted: switching off needs confirmation, switching on saves directly. The save button and
 * both toggle paths call saveSetting, which builds one request from the eleId, the switch value
 * and the enabled options, and on success returns "switchStatus" via setResult and closes the
 * screen.
 */
package com.baidu.lbs.xinlingshou.im;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.base.BaseEBaiActivity;
import com.baidu.lbs.xinlingshou.business.common.login.LoginManager;
import com.baidu.lbs.xinlingshou.im.adapter.IMAutoReplyAdapter;
import com.baidu.lbs.xinlingshou.im.model.IMGetAiAutoReplySettingBean;
import com.baidu.lbs.xinlingshou.mtop.MtopService;
import com.baidu.lbs.xinlingshou.mtop.api.im.MtopEleNewretailMerchantNoticeImSaveShopAiAutoReplySettingRequest;
import com.baidu.lbs.xinlingshou.mtop.callback.MtopDataCallback;
import com.baidu.lbs.xinlingshou.services.ut.UTUtil;
import com.valravel.ebai.niceuilib.dialog.DialogSimpleContentView;
import com.valravel.ebai.niceuilib.dialog.NiceDialog;
import com.valravel.ebai.niceuilib.dialog.OnCancelClickListener;
import com.valravel.ebai.niceuilib.dialog.OnOkClickListener;
import com.valravel.ebai.niceuilib.dialog.ViewHolder;
import com.valravel.ebai.util.AlertMessage;

import mtopsdk.mtop.domain.MtopResponse;

/**
 * IM自动回复消息相关配置页
 */
public class IMAutoAIReplySettingActivity extends BaseEBaiActivity {

    // Tag
    private String tag = IMAutoAIReplySettingActivity.class.getSimpleName();

    /**
     * Holds the confirmed switch state; it changes only in the load callback and after a
     * successful toggle, never from the checkbox itself.
     */
    public boolean imAutoSwitchOpen;// IM智能回复开关,通过这个判断是开状态还是关状态

    //内部参数
    @BindView(R.id.iv_im_title_left)
    ImageView iv_im_title_left;
    @BindView(R.id.cb_im_auto_switch)
    CheckBox cb_im_auto_switch;
    @BindView(R.id.tv_cb_im_auto_msg_switch_des)
    TextView tv_cb_im_auto_msg_switch_des;
    @BindView(R.id.rv_auto_reply)
    RecyclerView rv_auto_reply;
    @BindView(R.id.bt_save_im)
    Button bt_save_im;
    /**
     * Created in setupRecyclerView; both the load callback and saveSetting read it, so it must
     * exist before either runs.
     */
    private IMAutoReplyAdapter replyAdapter;
    /**
     * Kept so the anonymous touch listener can use the activity as the dialog context.
     */
    private Activity activity;

    @Override
    protected String getUTPageName() {
        return "Page_AIAutoReplySetting";
    }

    @Override
    protected String getUTSpm() {
        return "a2f0g.b61056515";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.activity = this;
        setContentView(R.layout.activity_im_setting_auto_layout);
        ButterKnife.bind(this);
        // The adapter must exist before loading starts because the callback calls setList;
        // listeners are attached afterwards, so a tap before the response sees imAutoSwitchOpen as
        // false.
        setupRecyclerView();
        loadAiAutoReplySetting();
        setupListeners();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }


    private void setupListeners() {
        //智能回复开关
        cb_im_auto_switch.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Only ACTION_UP triggers work; all other actions are still consumed by the return
                // below.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    // Open switch: ask first, and only the "关闭" button saves. Closed switch: save
                    // at once.
                    if (imAutoSwitchOpen) {
                        DialogSimpleContentView dialogSimpleContentView = new DialogSimpleContentView(activity);
                        dialogSimpleContentView.setData("智能回复关闭提示？", "智能回复可帮您提高回复效率，关闭后顾客消息需商家自行回复哦");
                        ViewHolder contentHolder = new ViewHolder(dialogSimpleContentView);
                        NiceDialog.newDialog(activity)
                                .setContentHolder(contentHolder)
                                .setCancelable(false)
                                .setOnCancelClickListener("关闭", new OnCancelClickListener() {
                                    @Override
                                    public void onCancelClick(NiceDialog dialog, View view) {
                                        //保存
                                        saveSetting(false);
                                        dialog.dismiss();
                                        //打点
                                        UTUtil.sendControlEventInPage(getUTPageName(), "status_close", getUTSpm());
                                    }
                                })
                                .setOnOkClickListener("继续使用", R.color.dialog_text_highlight_color, new OnOkClickListener() {
                                    @Override
                                    public void onOkClick(NiceDialog dialog, View view) {
                                        // The "继续使用" button dismisses the dialog and saves
                                        // nothing.
                                        dialog.dismiss();
                                    }
                                })
                                .setGravity(Gravity.CENTER)
                                .create()
                                .show();
                    } else {
                        //保存
                        saveSetting(false);
                        //打点
                        UTUtil.sendControlEventInPage(getUTPageName(), "status_open", getUTSpm());
                    }
                }
                // Consuming every touch stops the CheckBox from toggling itself; its state changes
                // only through setChecked after the server confirms.
                return true;
            }
        });
        cb_im_auto_switch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

            }
        });

        //保存按钮
        bt_save_im.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the current switch value unchanged, together with the options.
                saveSetting(true);
            }
        });

        //返回按钮
        iv_im_title_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }


    //isSave为false时提交切换后的开关状态
    private void saveSetting(final boolean isSave) {
        // Hidden again in both callbacks of the save request.
        showLoading();

        MtopEleNewretailMerchantNoticeImSaveShopAiAutoReplySettingRequest request = new MtopEleNewretailMerchantNoticeImSaveShopAiAutoReplySettingRequest();
        //基础参数
        request.setEleId(Long.parseLong(LoginManager.getInstance().getEleId()));

        //处理提交
        // 是否智能回复总开关
        if (isSave) {
            // Example: switch open, isSave true gives 1; isSave false gives 0 (a toggle request).
            request.setAiAutoReplyEnabled(imAutoSwitchOpen ? 1 : 0);
        } else {//处理切换智能回复
            request.setAiAutoReplyEnabled(imAutoSwitchOpen ? 0 : 1);
        }

        //已开启的回复选项
        for (IMGetAiAutoReplySettingBean.OptionsBean bean : replyAdapter.getList()) {
            if ("true".equals(bean.getEnabled())) {
                switch (bean.getOptionKey()) {
                    case "remindOrder":
                        request.setRemindOrder(1);
                        break;
                    case "modifyAddr":
                        request.setModifyAddr(1);
                        break;
                    case "modifyPhone":
                        request.setModifyPhone(1);
                        break;
                    case "applyRefund":
                        request.setApplyRefund(1);
                        break;
                    case "applyInvoice":
                        request.setApplyInvoice(1);
                        break;
                    default:
                        break;
                }
            }
        }


        MtopService.imSaveShopAiAutoReplySetting(request, new MtopDataCallback<Object>() {

            @Override
            public void onRequestComplete(String code, String message, Object data) {
                hideLoading();
                // For a toggle, the UI flips only after the server accepts it, so a failed request
                // leaves the checkbox as it was.
                if (!isSave) {
                    cb_im_auto_switch.setChecked(!imAutoSwitchOpen);
                    replyAdapter.notifyCheckBoxChanged(!imAutoSwitchOpen);
                    // Flipped last because the two lines above still need the old value.
                    imAutoSwitchOpen = !imAutoSwitchOpen;
                }
                AlertMessage.show("智能回复修改成功");
                //回传开关状态
                Intent intent = new Intent();
                // Carries the state after any flip, so a successful toggle returns the new value.
                intent.putExtra("switchStatus", imAutoSwitchOpen);
                setResult(RESULT_OK, intent);
                // Every successful save closes the screen, including a toggle from the dialog.
                finish();
            }

            @Override
            public void onCallError(int actionType, MtopResponse response, String serverMsg, Object parseJsonData) {
                hideLoading();
                // On failure the field, the checkbox and the screen stay as they were.
                AlertMessage.show("智能回复修改失败");
            }
        });
    }


    private void setupRecyclerView() {
        replyAdapter = new IMAutoReplyAdapter(mContext);
        rv_auto_reply.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
        rv_auto_reply.setAdapter(replyAdapter);
        // Nested scrolling is turned off, so the list scrolls with its parent layout instead of on
        // its own.
        rv_auto_reply.setNestedScrollingEnabled(false);
        rv_auto_reply.setFocusable(false);
    }

    /**
     * 【mtop】加载智能回复设置
     */
    private void loadAiAutoReplySetting() {
        MtopService.imGetAiAutoReplySetting(new MtopDataCallback<IMGetAiAutoReplySettingBean>() {

            @Override
            public void onRequestComplete(String ret, String retCodeMsg, IMGetAiAutoReplySettingBean bean) {
                // A null bean leaves the defaults: switch off and an empty list.
                if (null == bean) {
                    return;
                }
                // A null options list keeps whatever the adapter already holds.
                if (null != bean.getOptions()) {
                    replyAdapter.setList(bean.getOptions());
                }
                tv_cb_im_auto_msg_switch_des.setText(bean.getDescription());
                // Only the exact string "true" counts as on; any other value, null included, shows
                // the switch as off.
                cb_im_auto_switch.setChecked("true".equals(bean.getEnabled()));
                imAutoSwitchOpen = "true".equals(bean.getEnabled());
                // Passes the loaded state to the adapter through notifyCheckBoxChanged, the same
                // call a successful toggle makes.
                replyAdapter.notifyCheckBoxChanged(imAutoSwitchOpen);
            }

            @Override
            public void onCallError(int actionType, MtopResponse response, String bizMsg, Object bizData) {
                // Errors only go to the base callback, so the screen keeps its defaults.
                super.onCallError(actionType, response, bizMsg, bizData);
            }
        });
    }
}

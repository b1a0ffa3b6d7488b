/*
 * Shows and edits a shop's instant-message settings: the main message switch, pre-sale
 * consultation, important-notice alerts, closed-hours auto reply, the shop greeting and the shop
 * sign. onCreate binds views and wires listeners, then fetchShopSetting loads server state and
 * applyShopSetting copies it into the string flag fields and widgets. Each toggle reads its flag
 * field ("1" means on), asks for confirmation where needed, sends the new state, and updates flag
 * and checkbox only in the success callback. Text edits go through dialogs into the description
 * TextViews, which saveOption reads to build its request; a failed sign or greeting save restores
 * imShopSign or imShopGreeting.
 */
package com.baidu.lbs.xinlingshou.im;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.base.BaseEBaiActivity;
import com.baidu.lbs.xinlingshou.business.common.login.LoginManager;
import com.baidu.lbs.xinlingshou.im.dialog.ReplyRateDescDialog;
import com.baidu.lbs.xinlingshou.im.model.IMGetBusyAutoReplyOptionsBean;
import com.baidu.lbs.xinlingshou.im.model.IMGetShopSettingBean;
import com.baidu.lbs.xinlingshou.im.model.IMShopStatus;
import com.baidu.lbs.xinlingshou.mtop.MtopService;
import com.baidu.lbs.xinlingshou.mtop.api.im.MtopEleNewretailMerchantNoticeImSaveShopImSettingRequest;
import com.baidu.lbs.xinlingshou.mtop.callback.MtopDataCallback;
import com.baidu.lbs.xinlingshou.mtop.callback.MtopDataCallbackV2;
import com.baidu.lbs.xinlingshou.rn.ReactNativeMainBundleContainerUtil;
import com.baidu.lbs.xinlingshou.services.ut.UTUtil;
import com.valravel.ebai.data.DataUtils;
import com.valravel.ebai.data.SettingsManager;
import com.valravel.ebai.erouter.ERouter;
import com.valravel.ebai.niceuilib.dialog.DialogSimpleContentView;
import com.valravel.ebai.niceuilib.dialog.NiceDialog;
import com.valravel.ebai.niceuilib.dialog.OnCancelClickListener;
import com.valravel.ebai.niceuilib.dialog.OnOkClickListener;
import com.valravel.ebai.niceuilib.dialog.ViewHolder;
import com.valravel.ebai.util.AlertMessage;
import com.valravel.ebai.widget.commonui.dialog.ComDialog;

import java.util.HashMap;
import java.util.Map;

import mtopsdk.mtop.domain.MtopResponse;

import okhttp3.Call;

/**
 * im设置页面
 */
public class IMSettingActivity extends BaseEBaiActivity {
    /**
     * Consulted at the top of every method here: when AndroidInstantRuntime.support reports a
     * handler for the method's key, the call is handed to $ipChange with this and the arguments,
     * and the body below is skipped.
     */
    private static transient IpChange $ipChange;
    /**
     * Main message switch as first filled from the intent and then from the server; only "1"
     * counts as on. After a successful close it is set to "-1", so null, "0" and "-1" all read as
     * off.
     */
    public String imSwitch;
    /**
     * Important-notice flag; the server answer normalises it to "1" or "0". It seeds the checkbox
     * in initListeners and decides whether a tap asks for confirmation to close or opens directly.
     */
    public String imImportSwitch;
    /**
     * Pre-sale flag: "1" is on, "2" means blocked and a tap only shows the low reply rate notice,
     * any other value is off. Taps reach it only while imSwitch is "1".
     */
    public String imBrforeSellSwitch = "0";
    /**
     * Closed-hours auto reply flag, "1" or "0" once the server answered; saveOption inverts it for
     * a tap and sends it unchanged for a text edit.
     */
    public String imAutoReplySwitch = "0";
    /**
     * Greeting switch flag, handled by saveOption the same way as imAutoReplySwitch.
     */
    public String imShopGreetingSwitch = "0";
    /**
     * Last sign text known to be on the server; restored into the row when a later save fails.
     */
    public String imShopSign = "";
    /**
     * Last greeting text known to be on the server; restored into the row when a later save fails.
     */
    public String imShopGreeting = "";
    /**
     * Set to this in onCreate and used as the context for dialogs and toasts.
     */
    private Activity activity;
    /**
     * Built on the first showReplyRateDesc call and reused afterwards.
     */
    private ReplyRateDescDialog replyRateDescDialog;

    private String tag = IMSettingActivity.class.getSimpleName();
    /**
     * All views below are filled by ButterKnife.bind in onCreate, so they are null until then and
     * nothing may touch them earlier.
     */
    @BindView(R.id.iv_im_title_left)
    ImageView ivImTitleLeft;
    @BindView(R.id.tv_im_title_middle)
    TextView tvImTitleMiddle;
    @BindView(R.id.rl_im_title_wrapper)
    RelativeLayout rlImTitleWrapper;

    @BindView(R.id.cb_im_switch)
    CheckBox cbImSwitch;
    @BindView(R.id.tv_cb_im_switch)
    TextView tvCbImSwitch;
    @BindView(R.id.tv_cb_im_switch_des)
    TextView tvCbImSwitchDes;

    @BindView(R.id.cb_im_before_sell_switch)
    CheckBox cbImBeforeSellSwitch;
    @BindView(R.id.tv_cb_im_before_sell_switch)
    TextView tvCbImBeforeSellSwitch;
    @BindView(R.id.tv_cb_im_before_sell_switch_des)
    TextView tvCbImBeforeSellSwitchDes;

    @BindView(R.id.cb_im_impor_msg_switch)
    CheckBox cbImImporMsgSwitch;
    @BindView(R.id.tv_cb_im_impor_msg_switch)
    TextView tvCbImImporMsgSwitch;
    @BindView(R.id.tv_cb_im_impor_msg_switch_des)
    TextView tvCbImImporMsgSwitchDes;

    @BindView(R.id.cb_im_close_shop_msg_switch)
    CheckBox cb_im_close_shop_msg_switch;
    @BindView(R.id.tv_cb_im_close_shop_msg_switch_des)
    TextView tv_cb_im_close_shop_msg_switch_des;
    @BindView(R.id.tv_cb_im_close_shop_msg_edit)
    TextView tv_cb_im_close_shop_msg_edit;

    @BindView(R.id.cb_im_shop_greeting_switch)
    CheckBox cb_im_shop_greeting_switch;
    @BindView(R.id.tv_cb_im_shop_greeting_switch_des)
    TextView tv_cb_im_shop_greeting_switch_des;
    @BindView(R.id.tv_cb_im_shop_greeting_edit)
    TextView tv_cb_im_shop_greeting_edit;

    @BindView(R.id.tv_cb_im_shop_sign_switch_des)
    TextView tv_cb_im_shop_sign_switch_des;
    @BindView(R.id.tv_cb_im_shop_sign_edit)
    TextView tv_cb_im_shop_sign_edit;

    /**
     * Row whose click loads busy auto-reply template options and opens the template editor.
     */
    @BindView(R.id.rl_busyAutoReply)
    RelativeLayout rl_busyAutoReply;
    @BindView(R.id.tv_cb_im_busy_auto_reply_des)
    TextView tv_cb_im_busy_auto_reply_des;

    @BindView(R.id.tv_im_busy_auto_reply)
    TextView tvImBusyAutoReply;

    @BindView(R.id.rl_before_sell_container)
    RelativeLayout rl_before_sell_container;

    /**
     * Its visibility follows the server's closeAutoReply block in applyShopSetting.
     */
    @BindView(R.id.rl_aiAutoReply)
    RelativeLayout rl_aiAutoReply;

    @BindView(R.id.rl_shop_greeting)
    RelativeLayout rl_shopGreeting;

    @BindView(R.id.rl_shop_sign)
    RelativeLayout rl_shopSign;

    /**
     * Its visibility follows the server's aiAutoReply block; clicking it opens the React Native
     * reply settings page.
     */
    @BindView(R.id.rl_im_auto_msg_switch)
    RelativeLayout rl_im_auto_msg_switch;
    @BindView(R.id.tv_im_auto_msg_switch)
    TextView tv_im_auto_msg_switch;
    @BindView(R.id.tv_cb_im_auto_msg_switch_des)
    TextView tv_cb_im_auto_msg_switch_des;

    @BindView(R.id.rl_importantNotice)
    RelativeLayout rl_importantNotice;

    /**
     * Request code that onActivityResult matches to take the busy auto-reply text from the
     * "content" extra.
     */
    public static final int RESULT_AUTO_BUSY_REPLY = 1015;
    /**
     * Request code passed when opening the React Native reply settings page.
     */
    public static final int RESULT_AI_REPLY = 1016;

    /**
     * Order matters: the layout must exist before ButterKnife binds views, and ERouter inject must
     * fill imSwitch and imImportSwitch before initListeners seeds the important checkbox from
     * imImportSwitch. The server fetch runs last and overwrites those provisional values when it
     * answers.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        if (AndroidInstantRuntime.support($ipChange, "-1087394803")) {
            $ipChange.ipc$dispatch("-1087394803", new Object[]{this, savedInstanceState});
            return;
        }
        super.onCreate(savedInstanceState);
        activity = this;
        setContentView(R.layout.activity_im_setting_layout);
        ERouter.getInstance().inject(this);
        ButterKnife.bind(this);

        initListeners();
        // Values taken from the intent are only provisional until this request returns.
        refreshShopSetting();
    }


    /**
     * 初始化事件监听
     */
    private void initListeners() {
        if (AndroidInstantRuntime.support($ipChange, "-2021320947")) {
            $ipChange.ipc$dispatch("-2021320947", new Object[]{this});
            return;
        }
        // Gives the important checkbox a state before the server answers; applyShopSetting later
        // replaces both flag and checkbox.
        cbImImporMsgSwitch.setChecked("1".equals(imImportSwitch));

        // Every switch here uses a touch listener that returns true, which consumes the event so
        // the CheckBox never toggles itself; its checked state changes only in server callbacks or
        // dialog handlers.
        cbImSwitch.setOnTouchListener(new View.OnTouchListener() {
            private static transient IpChange $ipChange;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (AndroidInstantRuntime.support($ipChange, "-1185050538")) {
                    // A handler's Boolean result replaces this method's return value.
                    return ((Boolean) $ipChange.ipc$dispatch("-1185050538", new Object[]{this, v, event})).booleanValue();
                }
                // Each tap acts once, on release.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    UTUtil.sendControlEventInPage("Page_IMSetting", "IMMainTag", "a2f0g.b89671508");
                    // Only "1" offers to close; null, "0", "-1" or any other value offers to open.
                    if ("1".equals(imSwitch)) {
                        showCloseImDialog();
                    } else {
                        showOpenImDialog();
                    }
                }
                return true;
            }
        });

        cbImBeforeSellSwitch.setOnTouchListener(new View.OnTouchListener() {
            private static transient IpChange $ipChange;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (AndroidInstantRuntime.support($ipChange, "1179297653")) {
                    return ((Boolean) $ipChange.ipc$dispatch("1179297653", new Object[]{this, v, event})).booleanValue();
                }
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    UTUtil.sendControlEventInPage("Page_IMSetting", "IMPreSaleTag", "a2f0g.b89671508");
                    // Pre-sale can change only while the main switch is "1"; otherwise
                    // showNeedImDialog explains the requirement.
                    if ("1".equals(imSwitch)) {
                        if ("1".equals(imBrforeSellSwitch)) {
                            showCloseBeforeSellDialog();
                        } else if ("2".equals(imBrforeSellSwitch)) {
                            ComDialog dialog = new ComDialog(mContext);
                            dialog.setTitleText("提示");
                            dialog.getContentView().setText("由于昨日消息回复率低于70%，暂时无法开启售前咨询功能");
                            dialog.getCancelView().setVisibility(View.GONE);
                            dialog.getOkView().setText("我知道了");
                            dialog.getOkView().setTextColor(mContext.getResources().getColor(R.color.blue_007AFF));
                            dialog.show();
                        } else {
                            showLoading();
                            // On this branch the flag is neither "1" nor "2", so the second
                            // argument is always 1, a request to turn pre-sale on; the main switch
                            // calls use 0 as the first argument instead of 1.
                            MtopService.imSetShopImStatusV2(1, "1".equals(imBrforeSellSwitch) ? 0 : 1, new MtopDataCallback<IMShopStatus>() {
                                private static transient IpChange $ipChange;

                                @Override
                                public void onRequestComplete(String code, String message, IMShopStatus result) {
                                    if (AndroidInstantRuntime.support($ipChange, "1222529419")) {
                                        $ipChange.ipc$dispatch("1222529419", new Object[]{this, code, message, result});
                                        return;
                                    }
                                    hideLoading();
                                    AlertMessage.show("售前咨询修改成功");
                                    // The flag flips only after the server accepted; from this
                                    // branch it goes to "1" and the box is checked.
                                    imBrforeSellSwitch = "1".equals(imBrforeSellSwitch) ? "0" : "1";
                                    cbImBeforeSellSwitch.setChecked("1".equals(imBrforeSellSwitch));
                                }

                                @Override
                                public void onCallError(int code, MtopResponse response, String data, Object out) {
                                    if (AndroidInstantRuntime.support($ipChange, "-723669546")) {
                                        $ipChange.ipc$dispatch("-723669546", new Object[]{this, Integer.valueOf(code), response, data, out});
                                        return;
                                    }
                                    // Base error handling runs first, then a dialog shows the
                                    // server's retMsg as the reason pre-sale could not open.
                                    super.onCallError(code, response, data, out);
                                    hideLoading();
                                    ComDialog dialog = new ComDialog(mContext);
                                    dialog.setTitleText("无法开启售前咨询");
                                    dialog.getContentView().setText(response.getRetMsg());
                                    dialog.getCancelView().setVisibility(View.GONE);
                                    dialog.getOkView().setText("我知道了");
                                    dialog.show();
                                }
                            });
                        }
                    } else {
                        showNeedImDialog();
                    }
                }
                return true;
            }
        });
        cbImImporMsgSwitch.setOnTouchListener(new View.OnTouchListener() {
            private static transient IpChange $ipChange;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (AndroidInstantRuntime.support($ipChange, "-751321452")) {
                    return ((Boolean) $ipChange.ipc$dispatch("-751321452", new Object[]{this, v, event})).booleanValue();
                }
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    UTUtil.sendControlEventInPage("Page_IMSetting", "IMImportantTag", "a2f0g.b89671508");
                    // Closing asks for confirmation first; opening goes straight to saveOption,
                    // which sends the inverse of imImportSwitch, so a "0" flag asks the server to
                    // enable.
                    if ("1".equals(imImportSwitch)) {
                        showCloseImportantDialog();
                    } else {
                        saveOption("important", false);
                    }
                }
                return true;
            }
        });

        cb_im_close_shop_msg_switch.setOnTouchListener(new View.OnTouchListener() {
            private static transient IpChange $ipChange;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (AndroidInstantRuntime.support($ipChange, "1613026739")) {
                    return ((Boolean) $ipChange.ipc$dispatch("1613026739", new Object[]{this, v, event})).booleanValue();
                }
                // A tap sends the toggled closed-hours state (isCustomEdit false) together with
                // the description text currently shown.
                if (event.getAction() == MotionEvent.ACTION_UP) saveOption("closeAutoReply", false);
                return true;
            }
        });
        String desc = tv_cb_im_close_shop_msg_switch_des.getText().toString();
        // Passes the layout's default description through DataUtils.ToDBC, the same step applied
        // to server text shown in these rows.
        tv_cb_im_close_shop_msg_switch_des.setText(DataUtils.ToDBC(desc));

        CharSequence desc2 = tv_cb_im_shop_sign_switch_des.getText();
        // The shop sign row has a description and edit link but no switch, so only its text is
        // prepared here.
        if (desc2 != null) tv_cb_im_shop_sign_switch_des.setText(DataUtils.ToDBC(desc2.toString()));

        cb_im_shop_greeting_switch.setOnTouchListener(new View.OnTouchListener() {
            private static transient IpChange $ipChange;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (AndroidInstantRuntime.support($ipChange, "-317592366")) {
                    return ((Boolean) $ipChange.ipc$dispatch("-317592366", new Object[]{this, v, event})).booleanValue();
                }
                // Like the closed-hours switch, a tap sends the toggled greeting state along with
                // the current greeting text.
                if (event.getAction() == MotionEvent.ACTION_UP) saveOption("shopGreeting", false);
                return true;
            }
        });
        CharSequence desc3 = tv_cb_im_shop_greeting_switch_des.getText();
        // Same ToDBC step for the greeting description, skipped when the view has no text object.
        if (desc3 != null)
            tv_cb_im_shop_greeting_switch_des.setText(DataUtils.ToDBC(desc3.toString()));
    }

    @Override
    protected void onResume() {
        if (AndroidInstantRuntime.support($ipChange, "-1350494058")) {
            $ipChange.ipc$dispatch("-1350494058", new Object[]{this});
            return;
        }
        // Nothing is reloaded on resume; server state is fetched in onCreate and again after the
        // main switch is closed.
        super.onResume();
    }

    private void refreshShopSetting() {
        if (AndroidInstantRuntime.support($ipChange, "-1032353816")) {
            $ipChange.ipc$dispatch("-1032353816", new Object[]{this});
            return;
        }
        // The only caller is onCreate, and it just delegates to the fetch.
        fetchShopSetting();
    }

    private void fetchShopSetting() {
        if (AndroidInstantRuntime.support($ipChange, "1436230371")) {
            $ipChange.ipc$dispatch("1436230371", new Object[]{this});
            return;
        }
        // Both callbacks hide the loading indicator, so each fetch must end in one of them to
        // clear it.
        showLoading();
        MtopService.imGetShopSetting(new MtopDataCallback<IMGetShopSettingBean>() {
            private static transient IpChange $ipChange;

            @Override
            public void onRequestComplete(String ret, String msg, IMGetShopSettingBean data) {
                if (AndroidInstantRuntime.support($ipChange, "1813335464")) {
                    $ipChange.ipc$dispatch("1813335464", new Object[]{this, ret, msg, data});
                    return;
                }
                hideLoading();
                // A null body leaves every flag and view as it was.
                if (data != null) applyShopSetting(data);
            }

            @Override
            public void onCallError(int code, MtopResponse response, String data, Object out) {
                if (AndroidInstantRuntime.support($ipChange, "150001791")) {
                    $ipChange.ipc$dispatch("150001791", new Object[]{this, Integer.valueOf(code), response, data, out});
                    return;
                }
                super.onCallError(code, response, data, out);
                // On error the screen keeps the intent values and layout defaults.
                hideLoading();
            }
        });
    }

    /**
     * Copies each block of the server bean into its flag field and widgets; a null block is
     * skipped and leaves its row as it was. Visibility and switch values in the later blocks are
     * strings compared with "true", so null or any other text counts as false and hides the row or
     * turns the switch off.
     */
    private void applyShopSetting(IMGetShopSettingBean imGetShopSettingBean) {
        if (AndroidInstantRuntime.support($ipChange, "-1746842264")) {
            $ipChange.ipc$dispatch("-1746842264", new Object[]{this, imGetShopSettingBean});
            return;
        }
        IMGetShopSettingBean.ImStatusBean imStatus = imGetShopSettingBean.getImStatus();
        if (imStatus != null) {
            // Main and pre-sale flags are stored exactly as sent, so they may hold values other
            // than "0" and "1", such as pre-sale "2".
            imSwitch = imStatus.getAfterImStatus();
            cbImSwitch.setChecked("1".equals(imSwitch));

            imBrforeSellSwitch = imStatus.getPreSaleImStatus();
            cbImBeforeSellSwitch.setChecked("1".equals(imBrforeSellSwitch));

            // The pre-sale row stays hidden unless a style arrives; a color, when present, must be
            // a string Color.parseColor accepts such as "#RRGGBB", or parseColor throws
            // IllegalArgumentException.
            IMGetShopSettingBean.ImStatusBean.PreSaleImStyleBean preSaleImStyle = imStatus.getPreSaleImStyle();
            if (preSaleImStyle != null) {
                tvCbImBeforeSellSwitchDes.setText(preSaleImStyle.getShowText());
                if (preSaleImStyle.getDisplayColor() != null)
                    tvCbImBeforeSellSwitchDes.setTextColor(Color.parseColor(preSaleImStyle.getDisplayColor()));
                rl_before_sell_container.setVisibility(View.VISIBLE);
            }

        }
        IMGetShopSettingBean.ImportantNoticeBean importantNotice = imGetShopSettingBean.getImportantNotice();
        if (importantNotice != null) {
            String visible = importantNotice.getVisible();
            String switchStatus = importantNotice.getSwitchStatus();
            String description = importantNotice.getDescription();
            // Unlike the pre-sale row, these rows are also hidden explicitly when visible is not
            // "true".
            if ("true".equals(visible)) rl_importantNotice.setVisibility(View.VISIBLE);
            else rl_importantNotice.setVisibility(View.GONE);
            // Normalised to "1" or "0" so the touch listener and saveOption always read a known
            // value.
            if ("true".equals(switchStatus)) {
                imImportSwitch = "1";
                cbImImporMsgSwitch.setChecked(true);
            } else {
                imImportSwitch = "0";
                cbImImporMsgSwitch.setChecked(false);
            }
            tvCbImImporMsgSwitchDes.setText(description);
        }


        // This block only sets row visibility, an on or off label and a description; it has no
        // flag field, since those settings are edited on the React Native page.
        IMGetShopSettingBean.AiAutoReplyBean aiAutoReply = imGetShopSettingBean.getAiAutoReply();
        if (aiAutoReply != null) {
            String visible = aiAutoReply.getVisible();
            String switchStatus = aiAutoReply.getSwitchStatus();
            String description = aiAutoReply.getDescription();
            if ("true".equals(visible)) rl_im_auto_msg_switch.setVisibility(View.VISIBLE);
            else rl_im_auto_msg_switch.setVisibility(View.GONE);
            if ("true".equals(switchStatus)) tv_im_auto_msg_switch.setText("打开");
            else tv_im_auto_msg_switch.setText("关闭");
            tv_cb_im_auto_msg_switch_des.setText(description);
        }
        // Only visibility and the description are shown; the template is chosen in the separate
        // editor.
        IMGetShopSettingBean.BusyAutoReplyBean busyAutoReply = imGetShopSettingBean.getBusyAutoReply();
        if (busyAutoReply != null) {
            String visible = busyAutoReply.getVisible();
            String description = busyAutoReply.getDescription();
            if ("true".equals(visible)) rl_busyAutoReply.setVisibility(View.VISIBLE);
            else rl_busyAutoReply.setVisibility(View.GONE);
            tv_cb_im_busy_auto_reply_des.setText(description);
        }
        IMGetShopSettingBean.CloseAutoReplyBean closeAutoReply = imGetShopSettingBean.getCloseAutoReply();
        if (closeAutoReply != null) {
            String visible = closeAutoReply.getVisible();
            String switchStatus = closeAutoReply.getSwitchStatus();
            String description = closeAutoReply.getDescription();
            // Visibility of the closed-hours block is applied to rl_aiAutoReply.
            if ("true".equals(visible)) rl_aiAutoReply.setVisibility(View.VISIBLE);
            else rl_aiAutoReply.setVisibility(View.GONE);
            // Normalised to "1" or "0" as for important notices.
            if ("true".equals(switchStatus)) {
                imAutoReplySwitch = "1";
                cb_im_close_shop_msg_switch.setChecked(true);
            } else {
                imAutoReplySwitch = "0";
                cb_im_close_shop_msg_switch.setChecked(false);
            }
            tv_cb_im_close_shop_msg_switch_des.setText(DataUtils.ToDBC(description));
        }

        IMGetShopSettingBean.ShopSignBean shopSign = imGetShopSettingBean.getShopSign();
        if (shopSign != null) {
            String visible = shopSign.getVisible();
            shopSign.getSwitchStatus();
            String description = shopSign.getDescription();
            if ("true".equals(visible)) rl_shopSign.setVisibility(View.VISIBLE);
            else rl_shopSign.setVisibility(View.GONE);
            // Row text and imShopSign change only when a description came back, so a failed save
            // restores the last server value.
            if (description != null) {
                tv_cb_im_shop_sign_switch_des.setText(DataUtils.ToDBC(description));
                imShopSign = DataUtils.ToDBC(description);
            }
        }

        IMGetShopSettingBean.ShopGreetingBean shopGreeting = imGetShopSettingBean.getShopGreeting();
        if (shopGreeting != null) {
            String visible = shopGreeting.getVisible();
            String switchStatus = shopGreeting.getSwitchStatus();
            String description = shopGreeting.getDescription();
            if ("true".equals(visible)) rl_shopGreeting.setVisibility(View.VISIBLE);
            else rl_shopGreeting.setVisibility(View.GONE);
            // Normalised to "1" or "0" as for the other switches.
            if ("true".equals(switchStatus)) {
                imShopGreetingSwitch = "1";
                cb_im_shop_greeting_switch.setChecked(true);
            } else {
                imShopGreetingSwitch = "0";
                cb_im_shop_greeting_switch.setChecked(false);
            }

            // Row text and imShopGreeting change only when a description came back, matching the
            // sign handling.
            if (description != null) {
                tv_cb_im_shop_greeting_switch_des.setText(DataUtils.ToDBC(description));
                imShopGreeting = DataUtils.ToDBC(description);
            }
        }

    }

    @Override
    protected void onDestroy() {
        if (AndroidInstantRuntime.support($ipChange, "-1192132979")) {
            $ipChange.ipc$dispatch("-1192132979", new Object[]{this});
            return;
        }
        super.onDestroy();
    }

    /**
     * ButterKnife routes clicks on the back icon and the rows and edit links listed here to this
     * method.
     */
    @OnClick({R.id.iv_im_title_left, R.id.rl_busyAutoReply, R.id.rl_im_auto_msg_switch, R.id.tv_cb_im_close_shop_msg_edit, R.id.tv_cb_im_shop_greeting_edit, R.id.tv_cb_im_shop_sign_edit})
    public void onClick(View v) {
        if (AndroidInstantRuntime.support($ipChange, "1874818995")) {
            $ipChange.ipc$dispatch("1874818995", new Object[]{this, v});
            return;
        }
        switch (v.getId()) {
            case R.id.iv_im_title_left:
                finish();
                break;
            case R.id.rl_busyAutoReply:
                UTUtil.sendControlEventInPage("Page_IMSetting", "IMReplyTag", "a2f0g.b89671508");
                // Template options load first; the editor opens only when at least one option came
                // back, otherwise the tap ends once loading hides.
                showLoading();
                MtopService.imGetBusyAutoReplyOptions(new MtopDataCallback<IMGetBusyAutoReplyOptionsBean>() {
                    private static transient IpChange $ipChange;

                    @Override
                    public void onRequestComplete(String code, String message, IMGetBusyAutoReplyOptionsBean data) {
                        if (AndroidInstantRuntime.support($ipChange, "60705043")) {
                            $ipChange.ipc$dispatch("60705043", new Object[]{this, code, message, data});
                            return;
                        }
                        hideLoading();
                        if (data != null && data.getOptionList() != null && data.getOptionList().size() > 0) {
                            // Passes the fetched options bean and a title to the editor.
                            IMAutoBusyReplySettingActivity.startSingleTextActivity((Activity) mContext, "自动回复模板", data);
                        }
                    }

                    @Override
                    public void onCallError(int code, MtopResponse response, String data, Object out) {
                        super.onCallError(code, response, data, out);
                        hideLoading();
                    }
                });
                break;
            // The map carries only the page title to the React Native screen named
            // IMAutoReplySetting.
            case R.id.rl_im_auto_msg_switch:
                Map<String, Object> map = new HashMap<>();
                map.put("title", "智能回复设置");
                // onActivityResult acts only on RESULT_AUTO_BUSY_REPLY, so this result changes
                // nothing on this screen.
                ReactNativeMainBundleContainerUtil.startActivity(this, "IMAutoReplySetting", false, map, new Bundle(), 0, RESULT_AI_REPLY);
                break;
            case R.id.tv_cb_im_close_shop_msg_edit:
                //自定义dialog内容
                UTUtil.sendControlEventInPage("Page_IMSetting", "closeTimeAutoReply_edit", "a2f0g.b89671508");
                // All three edit cases reuse dialog_auto_reply_edit_view; this one keeps the
                // layout's own title and has no length filter, unlike the greeting (50) and sign
                // (400) editors.
                View view = View.inflate(mContext, R.layout.dialog_auto_reply_edit_view, null);
                EditText et_auto_reply_edit = (EditText) view.findViewById(R.id.et_auto_reply_edit);
                // Pre-fills with the text currently shown in the row.
                String autoReplyContent = tv_cb_im_close_shop_msg_switch_des.getText().toString();
                if (autoReplyContent != null) et_auto_reply_edit.setText(autoReplyContent);

                ViewHolder holder = new ViewHolder(view);
                // Save and cancel go to helper methods; as the dialog is cancelable, it can also
                // close without saving.
                NiceDialog.newDialog(mContext).setContentHolder(holder)
                        .setCancelable(true)
                        .setOnOkClickListener("保存", 2131100067, (dialog1, v1) -> saveCloseAutoReply(et_auto_reply_edit, dialog1, v1))
                        .setOnCancelClickListener("取消", (dialog1, v12) -> dismissCloseAutoReplyDialog(dialog1, v12))
                        .setGravity(Gravity.CENTER).create()
                        .show();
                break;
            case R.id.tv_cb_im_shop_greeting_edit:
                //自定义dialog内容
                UTUtil.sendControlEventInPage("Page_IMSetting", "shopGreeting_edit", "a2f0g.b89671508");
                View shopGreetingView = View.inflate(mContext, R.layout.dialog_auto_reply_edit_view, null);
                TextView tv_auto_reply_edit = (TextView) shopGreetingView.findViewById(R.id.tv_auto_reply_edit);
                tv_auto_reply_edit.setText("门店欢迎语自动回复");
                EditText et_auto_reply_edit_sg = (EditText) shopGreetingView.findViewById(R.id.et_auto_reply_edit);
                // Filters are set before setText, so pre-filled text longer than 50 characters is
                // also cut to 50 when shown.
                et_auto_reply_edit_sg.setFilters(new InputFilter[]{new InputFilter.LengthFilter(50)});
                et_auto_reply_edit_sg.setHint("请输入，最多50字");
                // This local shadows the imShopGreeting field; the field itself is not changed
                // here.
                String imShopGreeting = tv_cb_im_shop_greeting_switch_des.getText().toString();
                if (imShopGreeting != null) et_auto_reply_edit_sg.setText(imShopGreeting);
                ViewHolder holder_sg = new ViewHolder(shopGreetingView);
                NiceDialog.newDialog(mContext).setContentHolder(holder_sg)
                        .setCancelable(true)
                        .setOnOkClickListener("保存", 2131100067, (dialog1, v1) -> saveShopGreeting(et_auto_reply_edit_sg, dialog1, v1))
                        .setOnCancelClickListener("取消", (dialog1, v12) -> dismissShopGreetingDialog(dialog1, v12))
                        .setGravity(Gravity.CENTER).create()
                        .show();
                break;
            case R.id.tv_cb_im_shop_sign_edit:
                //自定义dialog内容
                UTUtil.sendControlEventInPage("Page_IMSetting", "shopSign_edit", "a2f0g.b89671508");
                View shopSignView = View.inflate(mContext, R.layout.dialog_auto_reply_edit_view, null);
                TextView tv_shop_sign_edit = (TextView) shopSignView.findViewById(R.id.tv_auto_reply_edit);
                tv_shop_sign_edit.setText("店招设置");
                EditText et_auto_reply_edit_shopSign = (EditText) shopSignView.findViewById(R.id.et_auto_reply_edit);
                // Set before setText as above, so pre-filled sign text beyond 400 characters is
                // cut to 400.
                et_auto_reply_edit_shopSign.setFilters(new InputFilter[]{new InputFilter.LengthFilter(400)});
                et_auto_reply_edit_shopSign.setHint("请输入，最多400字");
                String shopSignContent = tv_cb_im_shop_sign_switch_des.getText().toString();
                if (shopSignContent != null)
                    et_auto_reply_edit_shopSign.setText(shopSignContent);
                ViewHolder holder_shopSign = new ViewHolder(shopSignView);
                NiceDialog.newDialog(mContext).setContentHolder(holder_shopSign)
                        .setCancelable(true)
                        .setOnOkClickListener("保存", 2131100067, (dialog1, v1) -> saveShopSign(et_auto_reply_edit_shopSign, dialog1, v1))
                        .setOnCancelClickListener("取消", (dialog1, v12) -> dismissShopSignDialog(dialog1, v12))
                        .setGravity(Gravity.CENTER).create()
                        .show();
                break;
        }
    }

    /**
     * Dismisses at once and accepts any text, even empty, unlike the sign and greeting savers. Its
     * success toast shows before the request is sent, and isCustomEdit true makes saveOption send
     * the switch state unchanged with the new text.
     */
    private void saveCloseAutoReply(EditText et_auto_reply_edit, NiceDialog dialog, View v) {
        dialog.dismiss();
        String content = et_auto_reply_edit.getText().toString();

        // The row text is what saveOption reads, so it must be set before that call.
        tv_cb_im_close_shop_msg_switch_des.setText(DataUtils.ToDBC(content));
        Toast.makeText(activity, "编辑成功", Toast.LENGTH_LONG).show();

        saveOption("closeAutoReply", true);
    }

    private static void dismissCloseAutoReplyDialog(NiceDialog dialog1, View v12) {
        dialog1.dismiss();
    }

    /**
     * Blank or whitespace-only input keeps the dialog open with a toast. Otherwise the row shows
     * the new text at once, saveOption sends it, and a failed call puts imShopSign back.
     */
    private void saveShopSign(EditText et_auto_reply_edit, NiceDialog dialog, View v) {
        String content = et_auto_reply_edit.getText().toString();
        if (TextUtils.isEmpty(content.trim())) {
            Toast.makeText(activity, "店招设置不能为空", Toast.LENGTH_LONG).show();
        } else {
            dialog.dismiss();
            tv_cb_im_shop_sign_switch_des.setText(DataUtils.ToDBC(content));
            saveOption("shopSign", true);
        }

    }

    private static void dismissShopSignDialog(NiceDialog dialog1, View v12) {
        dialog1.dismiss();
    }

    /**
     * Same flow as the sign: blank input keeps the dialog open, otherwise the row updates at once
     * and a failed save puts imShopGreeting back.
     */
    private void saveShopGreeting(EditText et_auto_reply_edit, NiceDialog dialog, View v) {
        String content = et_auto_reply_edit.getText().toString();
        if (TextUtils.isEmpty(content.trim())) {
            Toast.makeText(activity, "门店欢迎语不能为空", Toast.LENGTH_LONG).show();
        } else {
            dialog.dismiss();
            tv_cb_im_shop_greeting_switch_des.setText(DataUtils.ToDBC(content));
            saveOption("shopGreeting", true);
        }

    }

    private static void dismissShopGreetingDialog(NiceDialog dialog1, View v12) {
        dialog1.dismiss();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (AndroidInstantRuntime.support($ipChange, "-360731724")) {
            $ipChange.ipc$dispatch("-360731724", new Object[]{this, Integer.valueOf(requestCode), Integer.valueOf(resultCode), data});
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
        // Only the busy auto-reply request code is handled, and its "content" extra replaces the
        // row description; the result code is not consulted, and a null intent changes nothing.
        if (RESULT_AUTO_BUSY_REPLY == requestCode && data != null) {
            String busyAutoReplyContent = data.getStringExtra("content");
            tv_cb_im_busy_auto_reply_des.setText(busyAutoReplyContent);
            return;
        }
    }

    /**
     * 关闭即时消息
     */
    private void showCloseImDialog() {
        if (AndroidInstantRuntime.support($ipChange, "-238342239")) {
            $ipChange.ipc$dispatch("-238342239", new Object[]{this});
            return;
        }
        // Non-cancelable confirmation; cancel re-syncs the checkbox from imSwitch and confirm
        // sends the close request.
        DialogSimpleContentView simpleContentView = new DialogSimpleContentView(activity);
        simpleContentView.setData("关闭即时消息", "关闭后将可能错过顾客的重要消息，可能造成顾客不满意，取消订单哦~");
        ViewHolder holder = new ViewHolder(simpleContentView);

        NiceDialog.newDialog(activity).setContentHolder(holder)
                .setCancelable(false)
                .setOnCancelClickListener("取消", new OnCancelClickListener() {
                    private static transient IpChange $ipChange;

                    @Override
                    public void onCancelClick(NiceDialog niceDialog, View view) {
                        if (AndroidInstantRuntime.support($ipChange, "590772955")) {
                            $ipChange.ipc$dispatch("590772955", new Object[]{this, niceDialog, view});
                            return;
                        }
                        // Re-asserts the checkbox from the flag; the flag itself is not changed.
                        cbImSwitch.setChecked("1".equals(imSwitch));
                    }
                })
                .setOnOkClickListener("确认关闭", 2131100067, new OnOkClickListener() {
                    private static transient IpChange $ipChange;

                    @Override
                    public void onOkClick(NiceDialog niceDialog, View view) {
                        if (AndroidInstantRuntime.support($ipChange, "-743518246")) {
                            $ipChange.ipc$dispatch("-743518246", new Object[]{this, niceDialog, view});
                            return;
                        }
                        niceDialog.dismiss();
                        showLoading();
                        // This dialog opens only when imSwitch is "1", so the value sent is -1.
                        MtopService.imSetShopImStatusV2(0, "1".equals(imSwitch) ? -1 : 1, new MtopDataCallback<IMShopStatus>() {
                            private static transient IpChange $ipChange;

                            @Override
                            public void onRequestComplete(String ret, String msg, IMShopStatus data) {
                                if (AndroidInstantRuntime.support($ipChange, "-876555451")) {
                                    $ipChange.ipc$dispatch("-876555451", new Object[]{this, ret, msg, data});
                                    return;
                                }
                                hideLoading();
                                AlertMessage.show("即时消息修改成功");
                                // The flag takes the same -1 that was sent, and fetchShopSetting
                                // then reloads every row from the server.
                                imSwitch = "-1";
                                cbImSwitch.setChecked(false);
                                fetchShopSetting();
                            }

                            @Override
                            public void onCallError(int code, MtopResponse response, String data, Object out) {
                                if (AndroidInstantRuntime.support($ipChange, "612552848")) {
                                    $ipChange.ipc$dispatch("612552848", new Object[]{this, Integer.valueOf(code), response, data, out});
                                    return;
                                }
                                super.onCallError(code, response, data, out);
                                hideLoading();
                            }
                        });
                    }
                })
                .setGravity(Gravity.CENTER)
                .create()
                .show();
    }

    /**
     * 开启即时消息
     */
    private void showOpenImDialog() {
        if (AndroidInstantRuntime.support($ipChange, "-857417297")) {
            $ipChange.ipc$dispatch("-857417297", new Object[]{this});
            return;
        }
        // Counterpart of the close dialog: the buttons state whether the shop meets the two listed
        // conditions, and only confirm sends a request.
        DialogSimpleContentView simpleContentView = new DialogSimpleContentView(activity);
        simpleContentView.setData("开启顾客即时消息", "1、店铺有客服人力及时处理顾客消息\n2、店铺客服时刻关注淘宝闪购商家端");
        ViewHolder holder = new ViewHolder(simpleContentView);
        NiceDialog.newDialog(activity).setContentHolder(holder)
                .setCancelable(false)
                .setOnCancelClickListener("不满足条件", new OnCancelClickListener() {
                    private static transient IpChange $ipChange;

                    @Override
                    public void onCancelClick(NiceDialog niceDialog, View view) {
                        if (AndroidInstantRuntime.support($ipChange, "-1155445680")) {
                            $ipChange.ipc$dispatch("-1155445680", new Object[]{this, niceDialog, view});
                            return;
                        }
                        cbImSwitch.setChecked("1".equals(imSwitch));
                    }
                })
                .setOnOkClickListener("满足条件", 2131100067, new OnOkClickListener() {
                    private static transient IpChange $ipChange;

                    @Override
                    public void onOkClick(NiceDialog niceDialog, View view) {
                        if (AndroidInstantRuntime.support($ipChange, "-1606507569")) {
                            $ipChange.ipc$dispatch("-1606507569", new Object[]{this, niceDialog, view});
                            return;
                        }
                        niceDialog.dismiss();
                        showLoading();
                        // Reached only when imSwitch is not "1", so the value sent is 1.
                        MtopService.imSetShopImStatusV2(0, "1".equals(imSwitch) ? -1 : 1, new MtopDataCallback<IMShopStatus>() {
                            private static transient IpChange $ipChange;

                            @Override
                            public void onRequestComplete(String ret, String msg, IMShopStatus data) {
                                if (AndroidInstantRuntime.support($ipChange, "-938776070")) {
                                    $ipChange.ipc$dispatch("-938776070", new Object[]{this, ret, msg, data});
                                    return;
                                }
                                hideLoading();
                                AlertMessage.show("即时消息修改成功");
                                // Unlike closing, success only sets the flag and box; the other
                                // rows are not reloaded.
                                imSwitch = "1";
                                cbImSwitch.setChecked(true);
                            }

                            @Override
                            public void onCallError(int code, MtopResponse response, String data, Object out) {
                                if (AndroidInstantRuntime.support($ipChange, "576852933")) {
                                    $ipChange.ipc$dispatch("576852933", new Object[]{this, Integer.valueOf(code), response, data, out});
                                    return;
                                }
                                super.onCallError(code, response, data, out);
                                hideLoading();
                            }
                        });
                    }
                })
                .setGravity(Gravity.CENTER)
                .create()
                .show();
    }

    private void showCloseImportantDialog() {
        if (AndroidInstantRuntime.support($ipChange, "-823598887")) {
            $ipChange.ipc$dispatch("-823598887", new Object[]{this});
            return;
        }
        // Confirmation before turning important notices off; the flag is "1" here, so saveOption
        // sends 0 on confirm.
        DialogSimpleContentView simpleContentView = new DialogSimpleContentView(activity);
        simpleContentView.setData("确定关闭重要提醒功能吗？", "建议开启，避免错过顾客重要消息");
        ViewHolder holder = new ViewHolder(simpleContentView);
        NiceDialog.newDialog(activity).setContentHolder(holder)
                .setCancelable(false)
                .setOnCancelClickListener("取消", new OnCancelClickListener() {
                    private static transient IpChange $ipChange;

                    @Override
                    public void onCancelClick(NiceDialog niceDialog, View view) {
                        if (AndroidInstantRuntime.support($ipChange, "1997019150")) {
                            $ipChange.ipc$dispatch("1997019150", new Object[]{this, niceDialog, view});
                            return;
                        }
                        // Re-syncs the checkbox with the unchanged flag.
                        cbImImporMsgSwitch.setChecked("1".equals(imImportSwitch));
                    }
                })
                .setOnOkClickListener("确认关闭", 2131100067, new OnOkClickListener() {
                    private static transient IpChange $ipChange;

                    @Override
                    public void onOkClick(NiceDialog niceDialog, View view) {
                        if (AndroidInstantRuntime.support($ipChange, "611122829")) {
                            $ipChange.ipc$dispatch("611122829", new Object[]{this, niceDialog, view});
                            return;
                        }
                        niceDialog.dismiss();
                        saveOption("important", false);
                    }
                })
                .setGravity(Gravity.CENTER)
                .create()
                .show();
    }

    private void showNeedImDialog() {
        if (AndroidInstantRuntime.support($ipChange, "988419457")) {
            $ipChange.ipc$dispatch("988419457", new Object[]{this});
            return;
        }
        // Shown when pre-sale is tapped while the main switch is off, with an empty title.
        DialogSimpleContentView simpleContentView = new DialogSimpleContentView(activity);
        simpleContentView.setData("", "需开启即时消息开关，并且消息回复质量达标，才能开启售前咨询");
        ViewHolder holder = new ViewHolder(simpleContentView);
        NiceDialog.newDialog(activity).setContentHolder(holder)
                .setCancelable(false)
                .setOnCancelClickListener("取消", new OnCancelClickListener() {
                    private static transient IpChange $ipChange;

                    @Override
                    public void onCancelClick(NiceDialog niceDialog, View view) {
                        if (AndroidInstantRuntime.support($ipChange, "854516684")) {
                            $ipChange.ipc$dispatch("854516684", new Object[]{this, niceDialog, view});
                            return;
                        }
                        cbImBeforeSellSwitch.setChecked("1".equals(imBrforeSellSwitch));
                    }
                })
                .setOnOkClickListener("查看回复质量", 2131100067, new OnOkClickListener() {
                    private static transient IpChange $ipChange;

                    @Override
                    public void onOkClick(NiceDialog niceDialog, View view) {
                        if (AndroidInstantRuntime.support($ipChange, "-1466214069")) {
                            $ipChange.ipc$dispatch("-1466214069", new Object[]{this, niceDialog, view});
                            return;
                        }
                        niceDialog.dismiss();
                        // Both buttons re-sync the pre-sale checkbox; this one then opens the
                        // reply rate explanation.
                        cbImBeforeSellSwitch.setChecked("1".equals(imBrforeSellSwitch));
                        showReplyRateDesc();
                    }
                })
                .setGravity(Gravity.CENTER)
                .create()
                .show();
    }

    private void showCloseBeforeSellDialog() {
        if (AndroidInstantRuntime.support($ipChange, "205409728")) {
            $ipChange.ipc$dispatch("205409728", new Object[]{this});
            return;
        }
        DialogSimpleContentView simpleContentView = new DialogSimpleContentView(activity);
        // Shown only when imBrforeSellSwitch is "1"; confirm sends the request below.
        simpleContentView.setData("关闭售前咨询", "关闭后将可能错过顾客的售前咨询消息");
        ViewHolder holder = new ViewHolder(simpleContentView);
        NiceDialog.newDialog(activity).setContentHolder(holder)
                .setCancelable(false)
                .setOnCancelClickListener("取消", new OnCancelClickListener() {
                    private static transient IpChange $ipChange;

                    @Override
                    public void onCancelClick(NiceDialog niceDialog, View view) {
                        if (AndroidInstantRuntime.support($ipChange, "-287985782")) {
                            $ipChange.ipc$dispatch("-287985782", new Object[]{this, niceDialog, view});
                        }
                    }
                })
                .setOnOkClickListener("确认关闭", 2131100067, new OnOkClickListener() {
                    private static transient IpChange $ipChange;

                    @Override
                    public void onOkClick(NiceDialog niceDialog, View view) {
                        if (AndroidInstantRuntime.support($ipChange, "751416329")) {
                            $ipChange.ipc$dispatch("751416329", new Object[]{this, niceDialog, view});
                            return;
                        }
                        niceDialog.dismiss();
                        showLoading();
                        // The flag is "1" on this path, so 0 is sent to switch pre-sale off.
                        MtopService.imSetShopImStatusV2(1, "1".equals(imBrforeSellSwitch) ? 0 : 1, new MtopDataCallback<IMShopStatus>() {
                            private static transient IpChange $ipChange;

                            @Override
                            public void onRequestComplete(String ret, String msg, IMShopStatus data) {
                                if (AndroidInstantRuntime.support($ipChange, "1257106356")) {
                                    $ipChange.ipc$dispatch("1257106356", new Object[]{this, ret, msg, data});
                                    return;
                                }
                                hideLoading();
                                AlertMessage.show("售前咨询修改成功");
                                // From "1" the flag becomes "0" and the box is unchecked.
                                imBrforeSellSwitch = "1".equals(imBrforeSellSwitch) ? "0" : "1";
                                cbImBeforeSellSwitch.setChecked("1".equals(imBrforeSellSwitch));
                            }

                            @Override
                            public void onCallError(int code, MtopResponse response, String data, Object out) {
                                if (AndroidInstantRuntime.support($ipChange, "1913075327")) {
                                    $ipChange.ipc$dispatch("1913075327", new Object[]{this, Integer.valueOf(code), response, data, out});
                                    return;
                                }
                                super.onCallError(code, response, data, out);
                                hideLoading();
                            }

                            @Override
                            public void onRequestBizFailed(int bizCode, MtopResponse rawResponse, String retCode, String retMessage) {
                                if (AndroidInstantRuntime.support($ipChange, "1451984396")) {
                                    $ipChange.ipc$dispatch("1451984396", new Object[]{this, Integer.valueOf(bizCode), rawResponse, retCode, retMessage});
                                }
                            }
                        });
                    }
                })
                .setGravity(Gravity.CENTER)
                .create()
                .show();
    }

    /**
     * Builds one save request carrying the eleId and only the field for the given option, then on
     * success updates that option's flag, checkbox and saved text. Names map to indexes: important
     * 0, closeAutoReply 1, shopSign 2, shopGreeting 3; any other name sends just the eleId.
     * isCustomEdit true marks a text edit and sends the enabled flag unchanged; false marks a
     * switch tap and sends it inverted.
     */
    private void saveOption(String option, final boolean isCustomEdit) {
        if (AndroidInstantRuntime.support($ipChange, "-612150625")) {
            $ipChange.ipc$dispatch("-612150625", new Object[]{this, option, Boolean.valueOf(isCustomEdit)});
            return;
        }
        showLoading();
        MtopEleNewretailMerchantNoticeImSaveShopImSettingRequest content = new MtopEleNewretailMerchantNoticeImSaveShopImSettingRequest();
        // Long.parseLong throws NumberFormatException when getEleId is not a decimal number, and
        // the loading indicator is already showing by then.
        content.setEleId(Long.parseLong(LoginManager.getInstance().getEleId()));
        int optionIndex = -1;
        switch (option) {
            case "shopGreeting":
                optionIndex = 3;
                break;
            case "shopSign":
                optionIndex = 2;
                break;
            case "important":
                optionIndex = 0;
                break;
            case "closeAutoReply":
                optionIndex = 1;
                break;
            default:
                break;
        }
        if (optionIndex == 0) {
            // Sends the inverse of the flag: "1" gives 0, anything else gives 1.
            content.setImportantNoticeEnabled("1".equals(imImportSwitch) ? 0 : 1);
        } else if (optionIndex == 1) {
            if (isCustomEdit) {
                // Example with the flag "1": a text edit sends 1 with the new text, while a tap
                // takes the branch below and sends 0 with the current text.
                content.setCloseAutoReplyEnabled("1".equals(imAutoReplySwitch) ? 1 : 0);
            } else {
                content.setCloseAutoReplyEnabled("1".equals(imAutoReplySwitch) ? 0 : 1);
            }
            if (tv_cb_im_close_shop_msg_switch_des != null) {
                content.setCloseAutoReplyText(tv_cb_im_close_shop_msg_switch_des.getText().toString());
            }
        } else if (optionIndex == 2) {
            if (tv_cb_im_shop_sign_switch_des != null) {
                // The sign has no enabled flag; only its text is sent.
                content.setShopSignText(tv_cb_im_shop_sign_switch_des.getText().toString());
            } else {
                content.setShopSignText("");
            }
        } else if (optionIndex == 3) {
            if (isCustomEdit) {
                // Same rule as the closed-hours flag: an edit keeps the greeting state, a tap
                // inverts it.
                content.setShopGreetingEnabled("1".equals(imShopGreetingSwitch) ? 1 : 0);
            } else {
                content.setShopGreetingEnabled("1".equals(imShopGreetingSwitch) ? 0 : 1);
            }
            if (tv_cb_im_shop_greeting_switch_des != null) {
                content.setShopGreetingText(tv_cb_im_shop_greeting_switch_des.getText().toString());
            } else {
                content.setShopGreetingText("");
            }
        }
        MtopService.imSaveShopImSetting(content, new MtopDataCallbackV2<Object>() {
            private static transient IpChange $ipChange;

            @Override
            public void onRequestComplete(String api, String ver, Object data) {
                if (AndroidInstantRuntime.support($ipChange, "1577047126")) {
                    $ipChange.ipc$dispatch("1577047126", new Object[]{this, api, ver, data});
                    return;
                }
                hideLoading();
                // Success flips imImportSwitch and also stores the new state in SettingsManager
                // under a key ending in the eleId, so it is kept per account.
                if ("important".equals(option)) {
                    if ("1".equals(imImportSwitch)) {
                        AlertMessage.show("重要信息开关修改成功");
                        imImportSwitch = "0";
                        cbImImporMsgSwitch.setChecked(false);
                        SettingsManager.getInstance().putBoolean("im_important_switch" + LoginManager.getInstance().getEleId(), false);
                    } else {
                        AlertMessage.show("重要信息开关修改成功");
                        imImportSwitch = "1";
                        cbImImporMsgSwitch.setChecked(true);
                        SettingsManager.getInstance().putBoolean("im_important_switch" + LoginManager.getInstance().getEleId(), true);
                    }
                }
                // Only switch taps flip the closed-hours flag; text edits already showed their
                // toast in saveCloseAutoReply.
                if ("closeAutoReply".equals(option) && !isCustomEdit) {
                    if ("1".equals(imAutoReplySwitch)) {
                        AlertMessage.show("门店打烊自动回复开关修改成功");
                        imAutoReplySwitch = "0";
                        cb_im_close_shop_msg_switch.setChecked(false);
                        UTUtil.sendControlEventInPage("Page_IMSetting", "closeTimeAutoReply_off", "a2f0g.b89671508");
                    } else {
                        AlertMessage.show("门店打烊自动回复开关修改成功");
                        imAutoReplySwitch = "1";
                        cb_im_close_shop_msg_switch.setChecked(true);
                        UTUtil.sendControlEventInPage("Page_IMSetting", "closeTimeAutoReply_on", "a2f0g.b89671508");
                    }
                }
                if ("shopSign".equals(option)) {
                    Toast.makeText(activity, "编辑成功", Toast.LENGTH_LONG).show();
                    // The text just sent becomes the value restored by a later failed save.
                    imShopSign = tv_cb_im_shop_sign_switch_des.getText().toString();
                }
                if ("shopGreeting".equals(option)) {
                    // After a switch tap the greeting also gets the edit toast below, on top of
                    // the switch message.
                    if (!isCustomEdit) {
                        if ("1".equals(imShopGreetingSwitch)) {
                            AlertMessage.show("门店欢迎语自动回复开关修改成功");
                            imShopGreetingSwitch = "0";
                            cb_im_shop_greeting_switch.setChecked(false);
                            UTUtil.sendControlEventInPage("Page_IMSetting", "shopGreeting_off", "a2f0g.b89671508");
                        } else {
                            AlertMessage.show("门店欢迎语自动回复开关修改成功");
                            imShopGreetingSwitch = "1";
                            cb_im_shop_greeting_switch.setChecked(true);
                            UTUtil.sendControlEventInPage("Page_IMSetting", "shopGreeting_on", "a2f0g.b89671508");
                        }
                    }
                    imShopGreeting = tv_cb_im_shop_greeting_switch_des.getText().toString();
                    Toast.makeText(activity, "编辑成功", Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onCallCancel(Call call) {
                if (AndroidInstantRuntime.support($ipChange, "1167932789")) {
                    $ipChange.ipc$dispatch("1167932789", new Object[]{this, call});
                    return;
                }
                // A cancelled call only hides the loading indicator; no flag or text changes.
                hideLoading();
                super.onCallCancel(call);
            }

            @Override
            public void onCallError(int code, MtopResponse response, String data, Object out) {
                if (AndroidInstantRuntime.support($ipChange, "-1873786454")) {
                    $ipChange.ipc$dispatch("-1873786454", new Object[]{this, Integer.valueOf(code), response, data, out});
                    return;
                }
                super.onCallError(code, response, data, out);
                // Besides the base handling, shows errMessage from a body shaped like
                // {"data":{"errMessage":...}}.
                if (!TextUtils.isEmpty(data)) {
                    try {
                        JSONObject dataJsonObject = null;
                        if (data != null) dataJsonObject = JSON.parseObject(data);
                        if (dataJsonObject != null && dataJsonObject.containsKey("data")) {
                            JSONObject jsonObject = dataJsonObject.getJSONObject("data");
                            if (jsonObject != null && jsonObject.containsKey("errMessage")) {
                                AlertMessage.show(jsonObject.getString("errMessage"));
                            }
                        }
                    } catch (Exception e) {
                        // Not a JSON object body; only the default handling applies.
                    }
                }
                // Rolls the row text back to the last saved value; flags need no rollback because
                // they change only on success.
                if ("shopSign".equals(option)) {
                    tv_cb_im_shop_sign_switch_des.setText(imShopSign);
                }
                if ("shopGreeting".equals(option)) {
                    tv_cb_im_shop_greeting_switch_des.setText(imShopGreeting);
                }
                // Loading hides last, after any message and rollback.
                hideLoading();
            }
        });
    }

    private void showReplyRateDesc() {
        if (AndroidInstantRuntime.support($ipChange, "658822914")) {
            $ipChange.ipc$dispatch("658822914", new Object[]{this});
            return;
        }
        // Created once, then the same dialog is shown on later taps.
        if (replyRateDescDialog == null) {
            replyRateDescDialog = new ReplyRateDescDialog(this, "https://docs.example/o/reply-explain#/");
        }
        replyRateDescDialog.show();
    }

    /**
     * 获取UT Page Name
     */
    @Override
    protected String getUTPageName() {
        if (AndroidInstantRuntime.support($ipChange, "534232423")) {
            return (String) $ipChange.ipc$dispatch("534232423", new Object[]{this});
        }
        // The same page name that every control event in this class passes to UTUtil.
        return "Page_IMSetting";
    }

    /**
     * 获取 UT SPM
     */
    @Override
    protected String getUTSpm() {
        if (AndroidInstantRuntime.support($ipChange, "1368323929")) {
            return (String) $ipChange.ipc$dispatch("1368323929", new Object[]{this});
        }
        // Equal to the spm string sent with every control event in this class.
        return "a2f0g.b89671508";
    }
}

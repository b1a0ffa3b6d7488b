/*
 * Shows the shop settings screen as a RecyclerView list and serves as the view side of
 * ShopBusinessPresenter. The presenter loads the settings, pushes rows through showView, and calls
 * back into the navigation and dialog methods here when rows are tapped. Results from child
 * screens come back through onActivityResult and are handed to the presenter as a phone list or a
 * return address. A GlobalEvent on the EventBus resumes the auto-dispatch switch after the
 * bind-account result arrives. Invoice changes run as a chain of dialogs (type sheet, supported
 * options, confirmation) that ends in a network request and a presenter reload.
 */
package com.baidu.lbs.xinlingshou.business.home.mine.business;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.base.BaseTitleActivity;
import com.baidu.lbs.xinlingshou.business.common.login.LoginManager;
import com.baidu.lbs.xinlingshou.business.home.mine.business.adapter.ShopBusinessAdapter;
import com.baidu.lbs.xinlingshou.business.home.mine.business.presenter.ShopBusinessPresenter;
import com.baidu.lbs.xinlingshou.business.home.mine.model.CustomItem;
import com.baidu.lbs.xinlingshou.business.home.mine.qualification.ui.ActivityShopQualification;
import com.baidu.lbs.xinlingshou.manager.H5UrlManager;
import com.baidu.lbs.xinlingshou.model.ApplyOfflineStatusMo;
import com.baidu.lbs.xinlingshou.model.ShopSettingDetailNew;
import com.baidu.lbs.xinlingshou.mtop.MtopService;
import com.baidu.lbs.xinlingshou.mtop.callback.MtopDataCallback;
import com.baidu.lbs.xinlingshou.mtop.callback.MtopNetCallback;
import com.baidu.lbs.xinlingshou.mtop.model.setting.AttributeMo;
import com.baidu.lbs.xinlingshou.services.ut.UTUtil;
import com.valravel.ebai.baselib.GlobalEvent;
import com.valravel.ebai.erouter.ERouter;
import com.valravel.ebai.niceuilib.dialog.DialogSimpleContentView;
import com.valravel.ebai.niceuilib.dialog.NiceDialog;
import com.valravel.ebai.niceuilib.dialog.NiceDialogBuilder;
import com.valravel.ebai.niceuilib.dialog.OnCancelClickListener;
import com.valravel.ebai.niceuilib.dialog.OnOkClickListener;
import com.valravel.ebai.niceuilib.dialog.ViewHolder;
import com.valravel.ebai.util.AlertMessage;
import com.google.gson.Gson;
import com.ut.mini.UTAnalytics;

import java.util.ArrayList;
import java.util.List;

import mtopsdk.mtop.domain.MtopResponse;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The presenter is built with this activity and calls back into it, so the class has to implement
 * ShopBusinessPresenter.UI.
 */
@Route(path = "/mine/shopsetting")
public class ShopBusinessNewActivity extends BaseTitleActivity implements ShopBusinessPresenter.UI {

    /**
     * Lets onResume skip its reload on the first resume, because onCreate has already started
     * loading. It is cleared on that first resume and never set back to true.
     */
    private boolean isFirstIn = true;
    /**
     * Request code for the contact phone editor opened by gotoPhoneServer. onActivityResult
     * matches on it to pass the returned phone list to the presenter.
     */
    private static final int EDIT_CONNECT_PHONE = 66;
    private RecyclerView rv;
    /**
     * Created in createContentView but attached to rv only when showView first receives rows.
     * updateIsOpen and updateWrapperCost index into its item list by position.
     */
    private ShopBusinessAdapter adapter;
    private ShopBusinessPresenter presenter;
    /**
     * Bottom sheet from dialogInvoiceModify. It is a field so that later dialogs can close it:
     * tapping the unsupported row closes it at once, and a successful save in sureInvoice closes
     * it together with the selection dialog.
     */
    private NiceDialog invoiceDialog;
    /**
     * Holds the last row clicked in the invoice support dialog: 2 is paper, 3 is scan-to-invoice,
     * 4 is manual electronic invoice. It is a field, so it keeps its value across dialog openings.
     * Save sends whatever value it holds, and a row click or the dialog's preselection changes it.
     */
    private int surePosition; //只需一个变量判断，在这里声明全局变量

    @Override
    protected String getMidText() {
        return getResources().getString(R.string.title_shop_manage);
    }

    /**
     * Inflates the body for the base title activity and prepares the adapter. Rows arrive later,
     * through showView.
     */
    @Override
    protected View createContentView() {
        View contentView = View.inflate(this, R.layout.activity_shop_business_new, null);
        rv = (RecyclerView) contentView.findViewById(R.id.rv);
        adapter = new ShopBusinessAdapter(this, 0, 0);
        return contentView;
    }

    @Override
    protected void onLeftClick() {
        finish();
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Creates the presenter. With no saved state it loads the data fresh; after a recreation
        // it calls initView instead.
        initView(savedInstanceState);
        // Stops automatic page tracking for this screen. The page is reported manually in onResume
        // and onPause instead.
        UTAnalytics.getInstance().getDefaultTracker().skipPage(this);
        // Subscribes onEventMainThread to GlobalEvent posts. onDestroy removes the subscription.
        EventBus.getDefault().register(this);
    }

    /**
     * Part of the UI interface; this screen does nothing for it.
     */
    @Override
    public void gotoBack(boolean isOpen, Object position) {

    }

    /**
     * 收到全局事件后开启跑腿自动呼单
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(GlobalEvent event) {
        // A null event is ignored rather than read for its msg.
        if (event == null) {
            return;
        }
        // Only MSG_BIND_HBIRD_ACCOUNT_RESULT is handled. It reuses the presenter's stored
        // birdAutoSetPosition and always passes isOpen true.
        switch (event.msg) {
            case GlobalEvent.MSG_BIND_HBIRD_ACCOUNT_RESULT:
                presenter.openAutoBirdRun(this, presenter.birdAutoSetPosition, true);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results are used. Any other result code, including a cancelled editor,
        // leaves the presenter untouched, and a null data Intent ends the method early.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case EDIT_CONNECT_PHONE:
                    if (data == null) {
                        return;
                    }
                    // The editor returns its numbers as a string list under the key result. The
                    // list is passed on as it is, which is null when the extra is absent.
                    ArrayList<String> list = data.getStringArrayListExtra("result");
                    if (presenter != null) {
                        presenter.updatePhoneList(list);
                    }
                    break;
                // Request code 200 carries a Serializable AttributeMo under the key addressModel,
                // which the presenter takes as the new return address. The screen that returns it
                // must be started with the same code.
                case 200:
                    if (data == null) {
                        return;
                    }
                    AttributeMo addressModel = (AttributeMo) data.getSerializableExtra("addressModel");
                    if (presenter != null) {
                        presenter.updateReturnAddressModel(addressModel);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    private void initView(Bundle savedInstanceState) {
        presenter = new ShopBusinessPresenter(this);
        // A null bundle means a fresh start, so the full data load runs. Otherwise only the view
        // is rebuilt, and onResume does not reload on its first pass.
        if (savedInstanceState == null) {
            presenter.initVariables();
        } else {
            presenter.initView();
        }
    }

    @Override
    public void showMessage(String message) {
        AlertMessage.show(message);
    }

    /**
     * A failed refresh is treated as an expired session and sends the user through re-login.
     */
    @Override
    public void onRefreshViewFail() {
        LoginManager.getInstance().cookieExpiredRelogin(this);
    }

    @Override
    public void showLoading() {
        super.showLoading();
    }

    @Override
    public void hideLoading() {
        super.hideLoading();
    }

    @Override
    public void showView(List<CustomItem> itemList) {
        // The same adapter instance is set on every call before its data is replaced, so row
        // positions stay valid for the update methods below.
        rv.setAdapter(adapter);
        adapter.updateDataSetChanged(itemList);
    }

    @Override
    public void gotoQualification(Context ctx) {
        UTUtil.sendControlEventInPage("Page_ShopSetting", "ShopInfo", "a2f0g.13067759");
        startActivity(new Intent(ShopBusinessNewActivity.this, ActivityShopQualification.class));
    }

    @Override
    public void gotoTwoCode(Context ctx, String baiduSign, String elmSign, String baiduUrl, String elmUrl, AttributeMo model) {
        UTUtil.sendControlEventInPage("Page_ShopSetting", "QRcode", "a2f0g.13067759");
        // The elm URL is sent under the key eleUrl rather than elmUrl, and the receiving screen
        // reads it by that key.
        ERouter.getInstance().build("/mine/qrcode")
                .withString("baiduSign", baiduSign)
                .withString("elmSign", elmSign)
                .withString("baiduUrl", baiduUrl)
                .withString("eleUrl", elmUrl)
                .withSerializable("model", model)
                .navigation();
    }

    @Override
    public void showAutoZhongbaoDialog(final int position, final boolean isOpen) {
        UTUtil.sendControlEventInPage("Page_ShopSetting", "ZhongBao", "a2f0g.13067759");
        //展示自动呼叫中包弹框
        DialogSimpleContentView dialogSimpleContentView = new DialogSimpleContentView(ShopBusinessNewActivity.this);
        dialogSimpleContentView.setData("自动呼单关闭提示", "确认关闭众包自动呼单吗？若关     闭，接单后需要您手动呼叫骑士。");
        ViewHolder viewHolder = new ViewHolder(dialogSimpleContentView);
        NiceDialogBuilder niceDialogBuilder = NiceDialog.newDialog(ShopBusinessNewActivity.this);
        niceDialogBuilder.setContentHolder(viewHolder)
                .setCancelable(true)
                .setOnOkClickListener("确定", R.color.blue_0088FF, new OnOkClickListener() {
                    @Override
                    public void onOkClick(@NonNull NiceDialog niceDialog, @NonNull View contentView) {
                        niceDialog.dismiss();
                        presenter.openAutoZhongbao(position, isOpen);
                    }
                })
                .setOnCancelClickListener("取消", null)
                .setGravity(Gravity.CENTER);
        niceDialogBuilder.create().show();
    }

    @Override
    public void showAutoBirdRunDialog(final int postion, final boolean isOpen) {
        DialogSimpleContentView dialogSimpleContentView = new DialogSimpleContentView(ShopBusinessNewActivity.this);
        dialogSimpleContentView.setData("自动呼单关闭提示", "确认关闭跑腿自动呼单吗？若关闭，接单后需要您手动呼叫骑士。");
        ViewHolder viewHolder = new ViewHolder(dialogSimpleContentView);
        NiceDialogBuilder niceDialogBuilder = NiceDialog.newDialog(ShopBusinessNewActivity.this);
        niceDialogBuilder.setContentHolder(viewHolder)
                .setCancelable(true)
                .setOnOkClickListener("确定", R.color.blue_0088FF, new OnOkClickListener() {
                    @Override
                    public void onOkClick(@NonNull NiceDialog niceDialog, @NonNull View contentView) {
                        niceDialog.dismiss();
                        presenter.openAutoBirdRun(ShopBusinessNewActivity.this, postion, isOpen);
                    }
                })
                .setOnCancelClickListener("取消", null)
                .setGravity(Gravity.CENTER);
        niceDialogBuilder.create().show();
    }

    @Override
    public void gotoOpenTime(Context ctx, int open_time, String isOpen, String type) {
        UTUtil.sendControlEventInPage("Page_ShopSetting", "ReceiveTime", "a2f0g.13067759");
        // The keys differ from the parameter names: open_time is sent as isGlobal, isOpen as
        // value, and type as delivery_open_time_key.
        ERouter.getInstance().build("/mine/shopopentime")
                .withInt("isGlobal", open_time)
                .withString("value", isOpen)
                .withString("delivery_open_time_key", type)
                .navigation();
    }

    @Override
    public void gotoBusinessHours(Context ctx, boolean isGlobal) {
        // The intent is built with the given ctx but started from this activity, with
        // FLAG_ACTIVITY_NEW_TASK added.
        Intent intent = new Intent(ctx, ShopBusinessHoursActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    @Override
    public void updateIsOpen(int postion, boolean siDisplay) {
        UTUtil.sendControlEventInPage("Page_ShopSetting", "Invoice", "a2f0g.13067759");
        ((CustomItem) adapter.getItems().get(postion)).arg1 = siDisplay;
        adapter.updateItemChanged(postion);
    }

    @Override
    public void updateWrapperCost(int postion, String isWrapperCost) {
        UTUtil.sendControlEventInPage("Page_ShopSetting", "PackageFee", "a2f0g.13067759");
        ((CustomItem) adapter.getItems().get(postion)).arg1 = isWrapperCost;
    }

    @Override
    public void gotoNotice(Context ctx, int isGlobal, String notice) {
        UTUtil.sendControlEventInPage("Page_ShopSetting", "ShopNotice", "a2f0g.13067759");
        // The notice text goes as value with the isGlobal flag. Changes made there appear here
        // after the next onResume reload.
        ERouter.getInstance().build("/mine/shopnotice")
                .withInt("isGlobal", isGlobal)
                .withString("value", notice)
                .navigation();
    }

    @Override
    public void gotoDescribe(Context ctx, int isGlobal, String desc) {
        UTUtil.sendControlEventInPage("Page_ShopSetting", "ShopDescribe", "a2f0g.13067759");
        // Same shape as gotoNotice, but on the description route.
        ERouter.getInstance().build("/mine/shopdesc")
                .withInt("isGlobal", isGlobal)
                .withString("value", desc)
                .navigation();
    }

    @Override
    public void gotoPhoneServer(Context ctx, ShopSettingDetailNew.TakeoutAlternatePhoneBean bean) {
        UTUtil.sendControlEventInPage("Page_ShopSetting", "Server", "a2f0g.13067759");
        // Started for a result with EDIT_CONNECT_PHONE, so the edited numbers come back through
        // onActivityResult.
        ERouter.getInstance().build("/mine/phoneconn")
                .withObject("alternatePhoneInfo", bean)
                .navigation(ShopBusinessNewActivity.this, EDIT_CONNECT_PHONE);
    }

    @Override
    public void gotoWrapperCost(Context ctx) {
        UTUtil.sendControlEventInPage("Page_ShopSetting", "PackageFee", "a2f0g.13067759");
        startActivity(new Intent(this, PackingChargesActivity.class));
    }

    @Override
    public void gotoOutOfBisProtect(Context ctx) {
        // The page address comes from H5UrlManager for the current environment and opens in the
        // shared webview route under key_url.
        String url = H5UrlManager.getInstance().getOutOfBisProtectUrlByEnv();
        ERouter.getInstance().build("/container/webview")
                .withCharSequence("key_url", url)
                .navigation();
    }

    @Override
    public void startAc(Intent intent) {
        startActivity(intent);
    }

    @Override
    public void dialogInvoiceModify(Context context, ShopSettingDetailNew shopSettingDetailNew) {
        View view = View.inflate(context, R.layout.dialog_invoice_set, null);
        // With null invoiceSettings, nothing is shown and the view inflated above is discarded. A
        // null value string would throw in the switch below.
        if (shopSettingDetailNew.invoiceSettings == null) {
            return;
        }
        // Values 2, 3 and 4 are the supported types, and each one marks the supported row. Value 5
        // marks the unsupported row. Values -1 and 1 hide the unsupported tick, and 1 also
        // highlights that row. Example: value 3 shows the supported tick and highlights the
        // support row. Any other value keeps the layout defaults.
        switch (shopSettingDetailNew.invoiceSettings.value) {
            case "-1":
                view.findViewById(R.id.iv_invoice_unsupport).setVisibility(View.INVISIBLE);
                break;
            case "1":
                view.findViewById(R.id.iv_invoice_unsupport).setVisibility(View.INVISIBLE);
                view.findViewById(R.id.rl_invoice_unsupport).setBackgroundDrawable(getApplicationContext().getResources().getDrawable(R.drawable.shape_rect_invoice_modify));
                break;
            case "2":
                //纸质发票
                view.findViewById(R.id.iv_invoice_support).setVisibility(View.VISIBLE);
                view.findViewById(R.id.rl_invoice_support).setBackgroundDrawable(getApplicationContext().getResources().getDrawable(R.drawable.shape_rect_invoice_modify));
                break;
            case "3":
                //扫码开票
                view.findViewById(R.id.iv_invoice_support).setVisibility(View.VISIBLE);
                view.findViewById(R.id.rl_invoice_support).setBackgroundDrawable(getApplicationContext().getResources().getDrawable(R.drawable.shape_rect_invoice_modify));
                break;
            case "4":
                //人工电子发票
                view.findViewById(R.id.iv_invoice_support).setVisibility(View.VISIBLE);
                view.findViewById(R.id.rl_invoice_support).setBackgroundDrawable(getApplicationContext().getResources().getDrawable(R.drawable.shape_rect_invoice_modify));
                break;
            case "5":
                //不支持发票
                view.findViewById(R.id.iv_invoice_unsupport).setVisibility(View.VISIBLE);
                view.findViewById(R.id.rl_invoice_unsupport).setBackgroundDrawable(getApplicationContext().getResources().getDrawable(R.drawable.shape_rect_invoice_modify));
                break;
            default:
                break;
        }
        // The listeners capture view, which is effectively final, and repaint both rows so only
        // the tapped one stays highlighted.
        view.findViewById(R.id.rl_invoice_unsupport).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                view.findViewById(R.id.iv_invoice_unsupport).setVisibility(View.VISIBLE);
                view.findViewById(R.id.iv_invoice_support).setVisibility(View.GONE);
                view.findViewById(R.id.rl_invoice_unsupport).setBackgroundDrawable(getApplicationContext().getResources().getDrawable(R.drawable.shape_rect_invoice_modify));
                view.findViewById(R.id.rl_invoice_support).setBackgroundDrawable(getApplicationContext().getResources().getDrawable(R.drawable.shape_rect_invoice_modify_gray));
                // The unsupported dialog opens before this sheet is dismissed. invoiceDialog is
                // always set below before the sheet is shown, so it is non-null by the time any
                // row can be tapped.
                invoiceUnsupportDialog();
                invoiceDialog.dismiss();
            }
        });
        view.findViewById(R.id.rl_invoice_support).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                view.findViewById(R.id.iv_invoice_unsupport).setVisibility(View.GONE);
                view.findViewById(R.id.iv_invoice_support).setVisibility(View.VISIBLE);
                view.findViewById(R.id.rl_invoice_unsupport).setBackgroundDrawable(getApplicationContext().getResources().getDrawable(R.drawable.shape_rect_invoice_modify_gray));
                view.findViewById(R.id.rl_invoice_support).setBackgroundDrawable(getApplicationContext().getResources().getDrawable(R.drawable.shape_rect_invoice_modify));
                // The sheet stays open here. A successful save in sureInvoice later closes it
                // through invoiceDialog.
                invoiceSupportDialog(shopSettingDetailNew);
            }
        });
        // The sheet is stored in the field, not a local, because the row listeners and
        // sureInvoice's callback dismiss it.
        invoiceDialog = NiceDialog.newDialog(context)
                .setContentHolder(new ViewHolder(view))
                .setGravity(Gravity.BOTTOM)
                .setCancelable(true)
                .create();
        invoiceDialog.show();
    }

    @Override
    public void distributionGuarantee(Context ctx) {
        List<String> attrs = new ArrayList<>();
        attrs.add("expensiveProduct");
        // Requests only the expensiveProduct attribute, then chooses the screen from its
        // readContract.
        MtopService.getShopAttribute(attrs, new MtopDataCallback<AttributeMo>() {
            @Override
            public void onRequestComplete(String api, String v, AttributeMo response) {
                Gson gson = new Gson();
                Intent intent;
                // A missing response, attribute list or expensiveProduct shows a no-data message
                // and stops. Every level is checked before any getter chain is used.
                if (response == null || response.getShopGroupAttributeList() == null || response.getShopGroupAttributeList().getExpensiveProduct() == null) {
                    AlertMessage.show("配送服务保障，暂无数据");
                    return;
                }
                // An empty or null readContract falls through silently: no screen opens and no
                // message appears. Example: readContract "0" opens the agreement screen, and "1"
                // opens the guarantee screen.
                if (!TextUtils.isEmpty(response.getShopGroupAttributeList().getExpensiveProduct().getReadContract())) {
                    if (response.getShopGroupAttributeList().getExpensiveProduct().getReadContract().equals("0")) {
                        //跳转同意并开启页面
                        intent = new Intent(ShopBusinessNewActivity.this, ChargeCodeAgreementActivity.class);
                    } else {
                        //跳转配送服务保障页面
                        intent = new Intent(ShopBusinessNewActivity.this, DistributionGuaranteeActivity.class);
                    }
                    // Either screen receives the same expensiveProduct object serialized to JSON
                    // under ExpensiveProduct.
                    intent.putExtra("ExpensiveProduct", gson.toJson(response.getShopGroupAttributeList().getExpensiveProduct()));
                    startActivity(intent);
                }
            }

            // Errors go only to the base callback; no message is added here.
            @Override
            public void onCallError(int errorCode, MtopResponse response, String api, Object errorMsg) {
                super.onCallError(errorCode, response, api, errorMsg);
            }
        });
    }

    @Override
    public void gotoCancellation(Context ctx, ApplyOfflineStatusMo model) {
        Intent intent = new Intent(ShopBusinessNewActivity.this, ShopCancellationActivity.class);
        // The model is serialized with Gson, not passed as Serializable. The cancellation screen
        // has to parse the applyOfflineStatusMo extra back into the same type.
        intent.putExtra("applyOfflineStatusMo", new Gson().toJson(model));
        startActivity(intent);
    }

    /**
     * 展示是否支持发票
     */
    private void invoiceSupportDialog(final ShopSettingDetailNew shopSettingDetailNew) {
        final View view = View.inflate(mContext, R.layout.dialog_invoice_support_select, null);
        // With null invoiceSettings, this dialog never opens, and the bottom sheet from
        // dialogInvoiceModify stays as it was.
        if (shopSettingDetailNew.invoiceSettings == null) {
            return;
        }
        // Preselection changes the views and also sets surePosition, so saving without
        // clicking a row sends the preselected type.
        switch (shopSettingDetailNew.invoiceSettings.value) {
            case "2":
                surePosition = 2;
                view.findViewById(R.id.iv_paper_invoice).setVisibility(View.VISIBLE);
                view.findViewById(R.id.rl_paper_invoice).setBackgroundDrawable(getApplicationContext().getResources().getDrawable(R.drawable.shape_rect_invoice_modify));
                break;
            case "3":
                surePosition = 3;
                view.findViewById(R.id.iv_scanning_invoice).setVisibility(View.VISIBLE);
                view.findViewById(R.id.rl_scanning_invoice).setBackgroundDrawable(getApplicationContext().getResources().getDrawable(R.drawable.shape_rect_invoice_modify));
                break;
            case "4":
                surePosition = 4;
                view.findViewById(R.id.iv_electronic_invoice).setVisibility(View.VISIBLE);
                view.findViewById(R.id.rl_electronic_invoice).setBackgroundDrawable(getApplicationContext().getResources().getDrawable(R.drawable.shape_rect_invoice_modify));
                break;
            // Reached for 5, -1, 1 or any unknown value. All three ticks are hidden, and
            // surePosition keeps its last value, which is 0 if this dialog has never set it.
            // Example: switching from unsupported (5) shows no choice selected.
            default:
                view.findViewById(R.id.iv_paper_invoice).setVisibility(View.INVISIBLE);
                view.findViewById(R.id.iv_scanning_invoice).setVisibility(View.INVISIBLE);
                view.findViewById(R.id.iv_electronic_invoice).setVisibility(View.INVISIBLE);
                break;
        }
        // Each row listener highlights its own row, grays the other two, shows only its tick and
        // records its type number in surePosition. The three blocks differ only in which row wins.
        view.findViewById(R.id.rl_paper_invoice).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                view.findViewById(R.id.rl_paper_invoice).setBackgroundDrawable(getApplicationContext().getResources().getDrawable(R.drawable.shape_rect_invoice_modify));
                view.findViewById(R.id.rl_scanning_invoice).setBackgroundDrawable(getApplicationContext().getResources().getDrawable(R.drawable.shape_rect_invoice_modify_gray));
                view.findViewById(R.id.rl_electronic_invoice).setBackgroundDrawable(getApplicationContext().getResources().getDrawable(R.drawable.shape_rect_invoice_modify_gray));
                view.findViewById(R.id.iv_paper_invoice).setVisibility(View.VISIBLE);
                view.findViewById(R.id.iv_scanning_invoice).setVisibility(View.GONE);
                view.findViewById(R.id.iv_electronic_invoice).setVisibility(View.GONE);
                surePosition = 2;
            }
        });
        view.findViewById(R.id.rl_scanning_invoice).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                view.findViewById(R.id.rl_paper_invoice).setBackgroundDrawable(getApplicationContext().getResources().getDrawable(R.drawable.shape_rect_invoice_modify_gray));
                view.findViewById(R.id.rl_scanning_invoice).setBackgroundDrawable(getApplicationContext().getResources().getDrawable(R.drawable.shape_rect_invoice_modify));
                view.findViewById(R.id.rl_electronic_invoice).setBackgroundDrawable(getApplicationContext().getResources().getDrawable(R.drawable.shape_rect_invoice_modify_gray));
                view.findViewById(R.id.iv_paper_invoice).setVisibility(View.GONE);
                view.findViewById(R.id.iv_scanning_invoice).setVisibility(View.VISIBLE);
                view.findViewById(R.id.iv_electronic_invoice).setVisibility(View.GONE);
                surePosition = 3;
            }
        });
        view.findViewById(R.id.rl_electronic_invoice).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                view.findViewById(R.id.rl_paper_invoice).setBackgroundDrawable(getApplicationContext().getResources().getDrawable(R.drawable.shape_rect_invoice_modify_gray));
                view.findViewById(R.id.rl_scanning_invoice).setBackgroundDrawable(getApplicationContext().getResources().getDrawable(R.drawable.shape_rect_invoice_modify_gray));
                view.findViewById(R.id.rl_electronic_invoice).setBackgroundDrawable(getApplicationContext().getResources().getDrawable(R.drawable.shape_rect_invoice_modify));
                view.findViewById(R.id.iv_paper_invoice).setVisibility(View.GONE);
                view.findViewById(R.id.iv_scanning_invoice).setVisibility(View.GONE);
                view.findViewById(R.id.iv_electronic_invoice).setVisibility(View.VISIBLE);
                surePosition = 4;
            }
        });
        // Save does not dismiss this dialog. It opens the confirmation on top, and the selection
        // closes only after the request succeeds. The back-step button just closes this dialog and
        // leaves the bottom sheet visible underneath.
        NiceDialog.newDialog(mContext)
                .setContentHolder(new ViewHolder(view))
                .setGravity(Gravity.CENTER)
                .setCancelable(true)
                .setOnOkClickListener("保存", R.color.blue_0088FF, new OnOkClickListener() {
                    @Override
                    public void onOkClick(@NonNull NiceDialog niceDialog, @NonNull View view) {
                        // surePosition is read when Save is tapped, so it reflects the last row
                        // click or the preselection.
                        sureInvoice(surePosition, niceDialog);
                    }
                })
                .setOnCancelClickListener("上一步", R.color.gray_99A0AD, new OnCancelClickListener() {
                    @Override
                    public void onCancelClick(@NonNull NiceDialog niceDialog, @NonNull View view) {
                        niceDialog.dismiss();
                    }
                })
                .create().show();
    }

    /**
     * 不支持发票
     */
    private void invoiceUnsupportDialog() {
        // Second step for the unsupported choice. Confirm sends the request directly, with no type
        // selection in between.
        View view = View.inflate(mContext, R.layout.dialog_unsupport_invoice, null);
        final NiceDialog unSupportDialog = NiceDialog.newDialog(mContext)
                .setContentHolder(new ViewHolder(view))
                .setGravity(Gravity.CENTER)
                .setCancelable(true)
                .create();
        view.findViewById(R.id.bt_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the fixed type 5. On success the presenter reloads the settings. Both
                // success and failure close this dialog with a short message.
                MtopService.modifyShopOrderSetTakeoutInvoice("5", new MtopNetCallback<Void>() {
                    @Override
                    public void onRequestSuccess(String api, String v, Void response) {
                        ShopBusinessNewActivity.this.hideLoading();
                        ShopBusinessNewActivity.this.showMessage("修改成功");
                        presenter.initVariables();
                        unSupportDialog.dismiss();
                    }

                    @Override
                    public void onCallError(int errorCode, MtopResponse response, String api, Object errorMsg) {
                        super.onCallError(errorCode, response, api, errorMsg);
                        ShopBusinessNewActivity.this.hideLoading();
                        ShopBusinessNewActivity.this.showMessage("修改失败");
                        unSupportDialog.dismiss();
                    }
                });
            }
        });
        // Cancel closes only this dialog. The bottom sheet was already dismissed when the
        // unsupported row was tapped.
        view.findViewById(R.id.bt_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                unSupportDialog.dismiss();
            }
        });
        unSupportDialog.show();
    }

    private void sureInvoice(final int surePosition, final NiceDialog invoiceSelectDialog) {
        // The type arrives as a parameter, so later row clicks in the selection dialog cannot
        // change what this confirmation sends.
        View view = View.inflate(mContext, R.layout.dialog_invoice_sure, null);
        TextView textView = (TextView) view.findViewById(R.id.tv_context);
        // Only 2, 3 and 4 set a prompt. Any other value leaves the layout's default text, and
        // confirm still sends that value.
        if (surePosition == 2) {
            textView.setText("确认修改为“提供纸质发票”吗？");
        } else if (surePosition == 3) {
            textView.setText("确认修改为“支持扫码开票”吗？");
        } else if (surePosition == 4) {
            textView.setText("确认修改为“人工开具电子发票”吗？");
        }
        NiceDialog.newDialog(mContext)
                .setContentHolder(new ViewHolder(view))
                .setGravity(Gravity.CENTER)
                .setCancelable(true)
                .setOnOkClickListener("确认", R.color.blue_0088FF, new OnOkClickListener() {
                    @Override
                    public void onOkClick(@NonNull NiceDialog niceDialog, @NonNull View view) {
                        // Sends the chosen type as a string; for example, 3 becomes "3". On
                        // success the presenter reloads, and the selection dialog and the bottom
                        // sheet both close. On failure both stay open so the user can choose
                        // again.
                        MtopService.modifyShopOrderSetTakeoutInvoice(String.valueOf(surePosition), new MtopNetCallback<Void>() {
                            @Override
                            public void onRequestSuccess(String api, String version, Void response) {
                                ShopBusinessNewActivity.this.hideLoading();
                                ShopBusinessNewActivity.this.showMessage("修改成功");
                                presenter.initVariables();
                                invoiceSelectDialog.dismiss();
                                invoiceDialog.dismiss();
                            }

                            @Override
                            public void onCallError(int errorCode, MtopResponse response, String api, Object errorMsg) {
                                super.onCallError(errorCode, response, api, errorMsg);
                                ShopBusinessNewActivity.this.hideLoading();
                                ShopBusinessNewActivity.this.showMessage("修改失败");
                            }
                        });
                        // The confirmation closes right after the request is sent, without waiting
                        // for the response.
                        niceDialog.dismiss();
                    }
                }).setOnCancelClickListener("取消", R.color.gray_99A0AD, new OnCancelClickListener() {
            @Override
            public void onCancelClick(@NonNull NiceDialog niceDialog, @NonNull View view) {
                niceDialog.dismiss();
            }
        })
                .create().show();
    }

    @Override
    public void gotoFinish() {
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Later resumes, such as returning from a notice, hours or phone screen, reload both the
        // view and the data so edits made there appear.
        if (isFirstIn) {
            isFirstIn = false;
        } else {
            presenter.initView();
            presenter.initVariables();
        }
        // Reports the page to analytics on every resume. onPause pairs this with pageDisAppear.
        UTUtil.sendActivityComPageProperties(this, "Page_ShopSetting", "a2f0g.13067759");
    }

    @Override
    protected void onPause() {
        super.onPause();
        UTAnalytics.getInstance().getDefaultTracker().pageDisAppear(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Lets the presenter release its work first, then unregisters the subscriber added in
        // onCreate so the destroyed activity receives no more events.
        presenter.onDestory();
        EventBus.getDefault().unregister(this);
    }
}

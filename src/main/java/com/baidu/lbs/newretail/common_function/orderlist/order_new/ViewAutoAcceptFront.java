/*
 * Vertical order-list header that shows and toggles front-end auto-accept of new orders, and hosts
 * a notice strip plus an order list view supplied from outside. After inflation, addListView
 * attaches the list, wires the checkbox and reads the current auto-accept flag from
 * ManagerAutoAcceptFront. refreshData later redraws the header from that flag, refreshes the list
 * and clears the notices. Toggling the checkbox opens a confirm dialog; on confirm it shows a
 * loader, sends the new state through NetInterface.updateAutoAcceptFront and, on success, triggers
 * a NoticeManager notice one second later. addListView must run before refreshData or
 * refreshNoticeView, since both use the list it stores.
 */
package com.baidu.lbs.newretail.common_function.orderlist.order_new;

import com.baidu.lbs.xinlingshou.R;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.lbs.manager.NoticeManager;
import com.baidu.lbs.manager.SharedPrefManager;
import com.baidu.lbs.net.http.NetCallback;
import com.baidu.lbs.net.http.NetInterface;
import com.baidu.lbs.net.type.MessageCategory.MessageInfo;
import com.baidu.lbs.net.type.OrderInfo;
import com.baidu.lbs.newretail.common_function.manager.ManagerAutoAcceptFront;
import com.baidu.lbs.newretail.common_function.print.printer.UtilsPrinter;
import com.baidu.lbs.xinlingshou.business.home.order.deal.widget.ImNoticeView;
import com.baidu.lbs.newretail.tab_fourth.message_notice.view.ClassificationMessageActivity;
import com.baidu.lbs.newretail.tab_fourth.sup_to_single.ManagerSuptoSingle;
import com.baidu.lbs.services.offstat.simplestat.StatUtils;
import com.baidu.lbs.uilib.widget.loading.CustomLoader;
import com.baidu.lbs.util.AlertMessage;
import com.baidu.lbs.util.Util;
import com.baidu.lbs.xinlingshou.app.GlobalEvent;
import com.baidu.lbs.xinlingshou.login.LoginManager;
import com.ralbevo.jinyuaniwm.lqlibrary.dialog.DialogBuilder;
import com.ralbevo.jinyuaniwm.lqlibrary.dialog.CustomDialog2;
import com.ralbevo.jinyuaniwm.lqlibrary.dialog.DialogContentView;
import com.ralbevo.jinyuaniwm.lqlibrary.dialog.DialogOkListener;
import com.ralbevo.jinyuaniwm.lqlibrary.dialog.DialogCancelListener;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.List;

public class ViewAutoAcceptFront extends LinearLayout implements ImNoticeView.onItemClickListener {
  /**
   * Text under the title while auto-accept is on. The clickable span in
   * refreshAutoAcceptFrontTopView uses fixed offsets 11 to 17 into this string, so editing the
   * text means updating those offsets.
   */
  private String mCloseContent = "新单全部默认接单，请在【订单记录】中关注新增订单";
  private TextView tv_title;
  private TextView tv_content;
  private TextView textContentToClose;
  CheckBox mCbAutoAccept;
  CustomLoader mClLoading;

  private RelativeLayout containerToOpen;
  private Context context;
  private LinearLayout container;
  private OrderNoticeNewListView mNewListView;
  private ImNoticeView mNoticeView;

  private List<MessageInfo> list = new ArrayList<MessageInfo>();
  private List<OrderInfo> mErrorList;
  /**
   * Auto-accept flag as last shown. refreshAutoAcceptFrontTopView compares it with the manager's
   * flag to decide whether to show a changed-state toast, then updates it.
   */
  private boolean autoAcceptStatus = false;
  public ViewAutoAcceptFront(Context context) {
    super(context);
    init(context);
    // mContext is only set after init returns, so init works from its parameter and the context
    // field instead.
    this.mContext = context;
  }

  public ViewAutoAcceptFront(Context context, AttributeSet attrs) {
    super(context, attrs);
    init(context);
    this.mContext = context;
  }

  public ViewAutoAcceptFront(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    init(context);
    this.mContext = context;
  }
  private Context mContext;

  /**
   * Inflates the layout into this view itself and caches its children. removeAllViews first drops
   * any existing children. The loader starts hidden and is shown only while a toggle request is in
   * flight.
   */
  private void init(Context context) {
    this.context = context;
    removeAllViews();
    setLayoutParams(new LinearLayout.LayoutParams(
        LinearLayout.LayoutParams.MATCH_PARENT,
        LinearLayout.LayoutParams.WRAP_CONTENT));
    setOrientation(LinearLayout.VERTICAL);
    inflate(context, R.layout.view_auto_accept_front, this);
    container = (LinearLayout) findViewById(R.id.container);
    tv_title = (TextView) findViewById(R.id.tv_title);
    tv_content = (TextView) findViewById(R.id.tv_content);
    mCbAutoAccept = (CheckBox) findViewById(R.id.cb_auto_accept);
    mClLoading = (CustomLoader) findViewById(R.id.cl_loading);
    mClLoading.setVisibility(View.GONE);
    containerToOpen = (RelativeLayout) findViewById(R.id.toOpen);
    mNoticeView = (ImNoticeView) findViewById(R.id.notiveView);
    mNoticeView.setOnItemClickListener(this);
  }

  @Override
  public void onItemClick(String content) {
    if (list != null) {
      // Any notice item click opens the message category screen; the clicked content is not used.
      ClassificationMessageActivity.startClassificationMessageActivity(mContext);
    }
  }

  public void addListView(OrderNoticeNewListView newListView) {
    this.mNewListView = newListView;
    container.addView(newListView);
    // CheckBox flips its checked state before onClick runs, so unchecked here means the user just
    // tried to turn auto-accept off. Each dialog's cancel handler puts the box back to its
    // previous state.
    mCbAutoAccept.setOnClickListener(new OnClickListener() {
      @Override
      public void onClick(View v) {
        if (!mCbAutoAccept.isChecked()) {
          showOffDialog();
        } else {
          showOnDialog();
        }
      }
    });
    // Seeds the baseline before the first refresh, so no changed-state toast appears on first
    // display.
    autoAcceptStatus = ManagerAutoAcceptFront.getInstance().isAutoAcceptFront();
    refreshAutoAcceptFrontTopView();
    refreshAutoAcceptFrontContainerView();
  }

  /**
   * Asks the user to confirm turning auto-accept off. Cancel re-checks the box; OK hides the
   * checkbox behind a closing loader and sends state "1". The view stays that way until
   * refreshAutoAcceptFrontTopView runs again.
   */
  void showOffDialog() {

    TextView view = new TextView(mContext);
    view.setText("确认关闭自动接单吗？");
    view.setGravity(Gravity.CENTER);
    view.setTextColor(getResources().getColor(R.color.txt_b4));
    view.setTextSize(14);
    DialogContentView contentView = new DialogContentView(view);

    DialogBuilder dialogBuilder = CustomDialog2.create(context);
    dialogBuilder.setWidthPercent(100)
        .setContentView(contentView)
        .setCancelable(false)
        .setGravity(Gravity.CENTER)
        .setCancelButton("取消", R.color.txt_b4, new DialogCancelListener() {
          @Override
          public void onCancelClick(CustomDialog2 dialog, View v) {
            mCbAutoAccept.setChecked(true);
          }
        })
        .setOkButton("确定", R.color.bt_ba, true, new DialogOkListener() {
          @Override
          public void onOkClick(CustomDialog2 dialog, View v) {
            dialog.dismiss();
            mClLoading.setVisibility(View.VISIBLE);
            mClLoading.setText("正在关闭");
            mCbAutoAccept.setVisibility(View.GONE);
            NetInterface.updateAutoAcceptFront("1", new NetCallback() {
              @Override
              public void onRequestSuccess(int statusCode, String response, Object
                  netResponse) {
                // On success, records under human_interference_auto_confirm that auto-confirm was
                // changed by the user, then triggers NoticeManager after one second and logs the
                // disconnect.
                SharedPrefManager.saveBoolean("human_interference_auto_confirm", true);
                new Handler().postDelayed(new Runnable() {
                  public void run() {
                    NoticeManager.getInstance().notice();
                  }
                }, 1000);
                StatUtils.sendOfflineStatistic("click", "retail_shop_auto_order_be_disconnected_fromAndroid");
              }
            });
          }
        });
    CustomDialog2 dialog = dialogBuilder.build();
    dialog.show();
  }

  /**
   * Same flow as showOffDialog, but for turning auto-accept on and sending state "2". The message
   * warns that the account's other logged-in devices switch to manual accept. Cancel unchecks the
   * box; success also sends the statistics in offLineStatistic.
   */
  void showOnDialog() {

    View viewOn = View.inflate(context, R.layout.operat_designated_dialog, null);
    TextView operatContent = (TextView) viewOn.findViewById(R.id.tv_content);
    operatContent.setText("确认您是接单的主设备，开启自动接单后，本账号的其他登录设备将全部变为手动接单。");
    DialogContentView contentViewOn = new DialogContentView(viewOn);
    DialogBuilder builder = CustomDialog2.create(context);
    builder.setContentView(contentViewOn)
        .setCancelable(false)
        .setGravity(Gravity.CENTER)
        .setOkButton("立即开启", R.color.bt_ba, true, new DialogOkListener() {
          @Override
          public void onOkClick(CustomDialog2 dialog, View v) {
            dialog.dismiss();
            mClLoading.setVisibility(View.VISIBLE);
            mClLoading.setText("正在开启");
            mCbAutoAccept.setVisibility(View.GONE);

            NetInterface.updateAutoAcceptFront("2", new NetCallback() {
              @Override
              public void onRequestSuccess(int statusCode, String response, Object
                  netResponse) {
                new Handler().postDelayed(new Runnable() {
                  public void run() {
                    NoticeManager.getInstance().notice();
                  }
                }, 1000);

                offLineStatistic();
              }
            });
          }
        })
        .setCancelButton("暂不开启", R.color.txt_b4, new DialogCancelListener() {
          @Override
          public void onCancelClick(CustomDialog2 dialog, View v) {
            mCbAutoAccept.setChecked(false);
          }
        });
    final CustomDialog2 dialog = builder.build();
    dialog.show();
  }

  /**
   * Logs the auto-accept switch plus one of four printer events, chosen by Util.isJihe and by
   * whether a Bluetooth printer is connected. For example, a non-Jihe build with a connected
   * printer sends retail_connectPrint_auto_open_fromAndroid.
   */
  void offLineStatistic() {
    StatUtils.sendOfflineStatistic("click", "retail_shop_auto_order_status_fromAndroid");
    // Stays empty for supplier accounts; only non-supplier logins report a supplier id.
    String supplierId = "";
    if (!LoginManager.getInstance().isSupplier()) {
      supplierId = LoginManager.getInstance().getSupplierId();
    }
    if (Util.isJihe()) {
      if (UtilsPrinter.isBlueToothConnected()) {
        StatUtils.sendOfflineStatistic("click", "retail_connectPrint_auto_open_fromSmallReceiver", supplierId);
      } else {
        StatUtils.sendOfflineStatistic("click", "retail_connectPrint_auto_close_fromSmallReceiver", supplierId);
      }
    } else {
      if (UtilsPrinter.isBlueToothConnected()) {
        StatUtils.sendOfflineStatistic("click", "retail_connectPrint_auto_open_fromAndroid", supplierId);
      } else {
        StatUtils.sendOfflineStatistic("click", "retail_connectPrint_auto_close_fromAndroid", supplierId);
      }
    }
  }

  /**
   * Redraws the header, the list and the notices. addListView must have run first, because
   * mNewListView is dereferenced here.
   */
  public void refreshData() {
    refreshAutoAcceptFrontTopView();
    refreshAutoAcceptFrontContainerView();
    mNewListView.refreshData();
    refreshNoticeView();
  }

  private void refreshAutoAcceptFrontTopView() {
    // Hides the loader on every path, ending the in-flight state left by either dialog.
    mClLoading.setVisibility(View.GONE);
    // Supplier accounts, or a session with a non-empty switch-shop cookie, get no auto-accept bar
    // at all, and the baseline flag is not updated.
    if (LoginManager.getInstance().isSupplier() ||
        !TextUtils.isEmpty(ManagerSuptoSingle.getInstance().getSwithShopIdCookies())) {
      containerToOpen.setVisibility(View.GONE);
    } else {
      if (autoAcceptStatus != ManagerAutoAcceptFront.getInstance().isAutoAcceptFront()) {
        // The toast reports the transition: a stored true against a new false means auto-accept
        // was just closed, and the reverse means it was just opened.
        if (autoAcceptStatus)
          AlertMessage.show("自动接单已关闭");
        else
          AlertMessage.show("自动接单已开启");
        autoAcceptStatus = ManagerAutoAcceptFront.getInstance().isAutoAcceptFront();
      }
      if (ManagerAutoAcceptFront.getInstance().isAutoAcceptFront()) {
        containerToOpen.setVisibility(VISIBLE);
        mCbAutoAccept.setVisibility(VISIBLE);
        mCbAutoAccept.setChecked(true);
        tv_title.setText("自动接单中！轻松接单不用愁～");
        SpannableStringBuilder builder = new SpannableStringBuilder(mCloseContent);
        ClickableSpan clickableSpan = new ClickableSpan() {
          @Override
          public void onClick(View widget) {
            GlobalEvent.sendMsgManageOrderRefreshData();
          }

          @Override
          public void updateDrawState(TextPaint ds) {
            ds.setColor(Color.parseColor("#007AFF"));
            ds.setUnderlineText(false);    //去除超链接的下划线
          }
        };
        // Offsets 11 (inclusive) to 17 (exclusive) cover the six characters 【订单记录】 in
        // mCloseContent; tapping them sends GlobalEvent.sendMsgManageOrderRefreshData. A string
        // shorter than 17 characters would make setSpan throw.
        builder.setSpan(clickableSpan, 11, 17, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        // LinkMovementMethod is needed for the ClickableSpan to receive taps.
        tv_content.setMovementMethod(LinkMovementMethod.getInstance());
        tv_content.setText(builder);
      } else {
        containerToOpen.setVisibility(VISIBLE);
        mCbAutoAccept.setVisibility(VISIBLE);
        mCbAutoAccept.setChecked(false);
        tv_title.setText("自动接单");
        tv_content.setText("推荐您使用自动接单，快速接单，再也不用守着手机啦");
        // With auto-accept off, the notice strip is emptied.
        mNoticeView.clearData();
      }
    }
  }

  private void refreshAutoAcceptFrontContainerView() {
    // The list is shown whatever the auto-accept state.
    mNewListView.setVisibility(View.VISIBLE);
  }

  /**
   * Empties the notice strip and lets the list refresh its own empty-state notice.
   */
  public void refreshNoticeView() {
    mNoticeView.clearData();
    mNewListView.refreshEmptyViewNotice();
  }

}

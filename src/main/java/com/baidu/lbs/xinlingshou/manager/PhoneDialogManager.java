/*
 * Shows the dialogs and pop-ups used to phone the contact of an order, all from static helper
 * methods. A plain number gets a confirm dialog that opens the system dialer. A number holding
 * "-", "," or "转" is split into the number to dial and an extension shown beside it. The other
 * entry points first ask the server for the order's contact data through
 * MtopService.getCalluserv1, then either fill a shared CallPhoneSendMessagePopWindow or pass the
 * returned number into the dialog path. The pop window and the context it was built for are kept
 * in static fields and reused while the same context calls again.
 */
package com.baidu.lbs.xinlingshou.manager;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.manager.popmanager.CallPhoneSendMessagePopWindow;
import com.baidu.lbs.xinlingshou.model.NiMingPhoneMo;
import com.baidu.lbs.xinlingshou.model.StationMasterMo;
import com.baidu.lbs.xinlingshou.mtop.MtopService;
import com.baidu.lbs.xinlingshou.mtop.callback.MtopDataCallback;
import com.valravel.ebai.baselib.BaseActivity;
import com.valravel.ebai.baselib.model.OrderInfo;
import com.valravel.ebai.data.DataUtils;
import com.valravel.ebai.niceuilib.dialog.NiceDialog;
import com.valravel.ebai.niceuilib.dialog.OnCancelClickListener;
import com.valravel.ebai.niceuilib.dialog.OnOkClickListener;
import com.valravel.ebai.niceuilib.dialog.ViewHolder;
import com.valravel.ebai.util.AlertMessage;
import com.valravel.ebai.util.AppUtils;

import java.util.List;

import mtopsdk.mtop.domain.MtopResponse;

public class PhoneDialogManager {
    /**
     * When a patch is registered for a method's id string, AndroidInstantRuntime.support returns
     * true and the method forwards its arguments to ipc$dispatch instead of running its own body.
     */
    private static transient IpChange $ipChange;
    /**
     * Shared by both pop-up methods and rebuilt only when missing or when called with a context
     * other than lastContext. It keeps a strong reference to that context until replaced.
     */
    private static CallPhoneSendMessagePopWindow popWindow;
    private static Context lastContext;

    /**
     * 普通手机拨打或分机拨打
     */
    public static void showNormalOrFenJiDialog(final Context context, final String phone) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1117635534")) {
            ipChange.ipc$dispatch("-1117635534", new Object[]{context, phone});
            return;
        }
        // A null or empty number shows nothing.
        if (TextUtils.isEmpty(phone)) {
            return;
        }
        // Any separator sends the number to the split dialog, e.g. "4001234-567" or "4001234转567".
        // A number with none of them, such as "13800000000", gets the one-key dial dialog.
        if (phone.contains("-") || phone.contains(",") || phone.contains("转")) {
            showSplitPhoneDialog(context, phone);
        } else {
            showPhoneDialog(context, phone);
        }
    }

    /**
     * 一键拨打电话
     */
    public static void showPhoneDialog(final Context context, final String phone) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1295645828")) {
            ipChange.ipc$dispatch("-1295645828", new Object[]{context, phone});
            return;
        }
        // Numbers containing "," are routed back through showNormalOrFenJiDialog to the split
        // dialog. A number with "-" or "转" but no "," is shown here unsplit. phone must not be
        // null here, since contains is called on it before any check.
        if (phone.contains(",")) {
            showNormalOrFenJiDialog(context, phone);
            return;
        }

        View contentView = View.inflate(context, R.layout.dialog_phone_view, null);
        TextView tv_item_phone = contentView.findViewById(R.id.item_phone);
        tv_item_phone.setText(DataUtils.safe(phone));
        NiceDialog.newDialog(context).setContentHolder(new ViewHolder(contentView))
                .setCancelable(true)
                .setOnCancelClickListener("取消", new OnCancelClickListener() {
                    @Override
                    public void onCancelClick(NiceDialog dialog, View view) {
                        IpChange ipChange = $ipChange;
                        if (AndroidInstantRuntime.support(ipChange, "-2113731493")) {
                            ipChange.ipc$dispatch("-2113731493", new Object[]{this, dialog, view});
                        }
                    }
                })
                .setOnOkClickListener("拨打", 2131100067, new OnOkClickListener() {
                    @Override
                    public void onOkClick(NiceDialog dialog, View view) {
                        IpChange ipChange = $ipChange;
                        if (AndroidInstantRuntime.support(ipChange, "-1254352550")) {
                            ipChange.ipc$dispatch("-1254352550", new Object[]{this, dialog, view});
                            return;
                        }
                        // The dialog closes first. The dialer opens only when
                        // DataUtils.isOnlyNumber accepts the number, so a rejected number just
                        // closes the dialog.
                        dialog.dismiss();
                        if (DataUtils.isOnlyNumber(phone)) {
                            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
                            // NEW_TASK lets startActivity work when context is not an Activity.
                            // Any launch failure, such as no app handling ACTION_DIAL, is caught
                            // and only logged.
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            try {
                                context.startActivity(intent);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                })
                .setGravity(Gravity.CENTER)
                .create().show();
    }

    /**
     * 拨打电话／发送短信页面
     */
    public static void showCallPhoneAndSendMessagePop(View anchorView, Context context, OrderInfo.OrderBasic orderBasic, int phoneType) {

        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "207401489")) {
            ipChange.ipc$dispatch("207401489", new Object[]{anchorView, context, orderBasic, Integer.valueOf(phoneType)});
            return;
        }
        ((BaseActivity) context).showLoading();
        // context must be a BaseActivity, because it is cast to show and hide the loading
        // indicator. Both callbacks hide the indicator before anything else. phoneType is sent as
        // the scene of the request and later handed to the pop window with the order.
        MtopService.getCalluserv1(orderBasic.order_id, phoneType, new MtopDataCallback<NiMingPhoneMo>() {
            @Override
            public void onRequestComplete(final String method, final String params, final NiMingPhoneMo data) {
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "1404169011")) {
                    ipChange.ipc$dispatch("1404169011", new Object[]{this, method, params, data});
                    return;
                }

                ((BaseActivity) context).hideLoading();

                // A new pop window is built only for a new context. Otherwise the existing window
                // is reused together with the anchor view it was built with.
                if (null == popWindow || context != lastContext) {
                    popWindow = new CallPhoneSendMessagePopWindow(context, anchorView);
                    lastContext = context;
                }
                // The pop-up is shown only when the response and its call phone list are non-null.
                // Null data or a null list give the toast below instead.
                if (data != null && data.getCallPhoneList() != null) {
                    popWindow.setData(data, orderBasic, phoneType, orderBasic.order_id);
                    popWindow.show();
                } else {
                    AlertMessage.showShort("暂无联系方式");
                }
            }

            @Override
            public void onRequestBizFailed(int code, final MtopResponse response, final String method, final String version) {

                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "2136992656")) {
                    ipChange.ipc$dispatch("2136992656", new Object[]{this, Integer.valueOf(code), response, method, version});
                    return;
                }

                ((BaseActivity) context).hideLoading();

                // Only a non-null version argument produces a dialog, and that string is shown as
                // its message. With null, nothing is shown after the loading indicator is hidden.
                if (version != null) {
                    View contentView = View.inflate(context, R.layout.dialog_phone_new_view, null);
                    TextView tv_phone_msg = contentView.findViewById(R.id.item_phone_msg);
                    tv_phone_msg.setText(version);
                    NiceDialog.newDialog(context).setContentHolder(new ViewHolder(contentView))
                            .setCancelable(true)
                            .setOnOkClickListener("确定", R.color.black, new OnOkClickListener() {
                                @Override
                                public void onOkClick(NiceDialog dialog, View view) {
                                    IpChange ipChange = $ipChange;
                                    if (AndroidInstantRuntime.support(ipChange, "941935467")) {
                                        ipChange.ipc$dispatch("941935467", new Object[]{this, dialog, view});
                                        return;
                                    }
                                    dialog.dismiss();
                                }
                            }).setGravity(Gravity.CENTER)
                            .create().show();
                }
            }
        });
    }

    /**
     * RN拨打电话／发送短信页面
     */
    public static void showRNCallPhoneAndSendMessagePop(View anchorView, Context context, int phoneType, String order_id, String order_index, String user_real_name, String order_sex) {

        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-2130411604")) {
            ipChange.ipc$dispatch("-2130411604", new Object[]{anchorView, context, Integer.valueOf(phoneType), order_id, order_index, user_real_name, order_sex});
            return;
        }

        ((BaseActivity) context).showLoading();
        // Same flow as showCallPhoneAndSendMessagePop, except the pop window is filled through
        // setRNData from the separate order fields passed in, with no OrderBasic.
        MtopService.getCalluserv1(order_id, phoneType, new MtopDataCallback<NiMingPhoneMo>() {
            @Override
            public void onRequestComplete(final String method, final String params, final NiMingPhoneMo data) {
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "-1054955438")) {
                    ipChange.ipc$dispatch("-1054955438", new Object[]{this, method, params, data});
                    return;
                }

                ((BaseActivity) context).hideLoading();

                if (null == popWindow || context != lastContext) {
                    popWindow = new CallPhoneSendMessagePopWindow(context, anchorView);
                    lastContext = context;
                }
                if (data != null && data.getCallPhoneList() != null) {
                    popWindow.setRNData(data, phoneType, order_id, order_index, user_real_name, order_sex);
                    popWindow.show();
                } else {
                    AlertMessage.showShort("暂无联系方式");
                }
            }

            @Override
            public void onRequestBizFailed(int code, final MtopResponse response, final String method, final String version) {

                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "-1482282031")) {
                    ipChange.ipc$dispatch("-1482282031", new Object[]{this, Integer.valueOf(code), response, method, version});
                    return;
                }

                ((BaseActivity) context).hideLoading();

                if (version != null) {
                    View contentView = View.inflate(context, R.layout.dialog_phone_new_view, null);
                    TextView tv_phone_msg = contentView.findViewById(R.id.item_phone_msg);
                    tv_phone_msg.setText(version);
                    NiceDialog.newDialog(context).setContentHolder(new ViewHolder(contentView))
                            .setCancelable(true)
                            .setOnOkClickListener("确定", R.color.black, new OnOkClickListener() {
                                @Override
                                public void onOkClick(NiceDialog dialog, View view) {
                                    IpChange ipChange = $ipChange;
                                    if (AndroidInstantRuntime.support(ipChange, "1361452298")) {
                                        ipChange.ipc$dispatch("1361452298", new Object[]{this, dialog, view});
                                        return;
                                    }
                                    dialog.dismiss();
                                }
                            }).setGravity(Gravity.CENTER)
                            .create().show();
                }
            }
        });
    }

    /**
     * Asks the server for the number to call about the order (userType is the scene it answers
     * for, 1 when not a number) and offers it for dialling.
     */
    public static void showNeedFetchPhoneDialog(final Context context, String orderId, String userType) {
        // For example, "2" gives scene 2. null, "" or "abc" make parseInt throw
        // NumberFormatException, which is logged and leaves the default 1.
        int sceneType = 1;
        try {
            sceneType = Integer.parseInt(userType);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        fetchPhoneAndShow(context, orderId, sceneType);
    }

    /** Asks the server for the number of the customer returning goods of the order, and offers it for dialling. */
    public static void showNeedReturnPhoneDialog(final Context context, String orderId) {
        fetchPhoneAndShow(context, orderId, 1);
    }

    /**
     * Shows no loading indicator, so context need not be a BaseActivity here. A non-empty number
     * from the response goes through showNormalOrFenJiDialog, so split numbers get the extension
     * dialog. A null response or an empty number gives the toast.
     */
    private static void fetchPhoneAndShow(final Context context, String orderId, int sceneType) {
        MtopService.getCalluserv1(orderId, sceneType, new MtopDataCallback<NiMingPhoneMo>() {
            @Override
            public void onRequestComplete(String method, String params, NiMingPhoneMo data) {
                if (data != null && !TextUtils.isEmpty(data.getPhone())) {
                    showNormalOrFenJiDialog(context, data.getPhone());
                } else {
                    AlertMessage.showShort("暂无联系方式");
                }
            }
        });
    }

    private static void showSplitPhoneDialog(final Context context, final String phone) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1760341188")) {
            ipChange.ipc$dispatch("-1760341188", new Object[]{context, phone});
            return;
        }
        // The layout is inflated with the application context, while the dialog itself is built on
        // the given context.
        View contentView = View.inflate(AppUtils.getApplicationContext(), R.layout.dialog_niming_zhuan, null);
        TextView tv_item_phone = contentView.findViewById(R.id.item_phone);
        TextView tv_zhuan = contentView.findViewById(R.id.item_zhuan);
        String[] phoneArray = null;
        // Separators are tried in the order "-", ",", "转", and only the first one found splits, so
        // "010-1234,5" gives "010" and "1234,5". The only caller gets here after finding one of
        // them, so phoneArray is always set. The -1 limit keeps trailing empty parts, so
        // "4001234-" still gives a second element "", and phoneArray[1] exists.
        if (phone.contains("-")) {
            phoneArray = phone.split("-", -1);
        } else if (phone.contains(",")) {
            phoneArray = phone.split(",", -1);
        } else if (phone.contains("转")) {
            phoneArray = phone.split("转", -1);
        }
        // The part before the separator is the one dialled. The part after it is only displayed as
        // the extension.
        final String phone_setText = phoneArray[0];
        tv_item_phone.setText(phone_setText);
        tv_zhuan.setText("" + phoneArray[1]);

        NiceDialog.newDialog(context).setContentHolder(new ViewHolder(contentView))
                .setCancelable(true)
                .setOnCancelClickListener("取消", new OnCancelClickListener() {
                    @Override
                    public void onCancelClick(NiceDialog dialog, View view) {
                        IpChange ipChange = $ipChange;
                        if (AndroidInstantRuntime.support(ipChange, "-103769129")) {
                            ipChange.ipc$dispatch("-103769129", new Object[]{this, dialog, view});
                        }
                    }
                })
                .setOnOkClickListener("拨打电话", R.color.blue_007AFF, new OnOkClickListener() {
                    @Override
                    public void onOkClick(NiceDialog dialog, View view) {
                        IpChange ipChange = $ipChange;
                        if (AndroidInstantRuntime.support(ipChange, "-1114059050")) {
                            ipChange.ipc$dispatch("-1114059050", new Object[]{this, dialog, view});
                            return;
                        }

                        // Unlike showPhoneDialog, the dialog closes only when the first part
                        // passes isOnlyNumber, and only after the dialer launch is attempted.
                        // Otherwise it stays open.
                        if (DataUtils.isOnlyNumber(phone_setText)) {
                            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone_setText));
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            try {
                                context.startActivity(intent);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            dialog.dismiss();
                        }
                    }
                }).setGravity(Gravity.CENTER)
                .create().show();

    }

    private static boolean isActivityContext(Context context) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-327821868")) {
            return (boolean) ipChange.ipc$dispatch("-327821868", new Object[]{context});
        }

        if (context instanceof Activity) {
            return true;
        }
        return false;
    }

    public interface StationMaterInterface {

        /**
         * 获取站长信息
         *
         * @param data 站长信息列表
         */
        void getMatersInfo(List<StationMasterMo.DataBean> data);
    }
}

/*
 * Runs a two-step coupon-gifting flow for a chat screen, plus a few related HTTP calls.
 * requestStartCoupon fetches starting coupon values and opens an editable bottom sheet through
 * showCouponWindow, whose text watchers write every edit straight into one shared CouponDataBean.
 * The sheet's action button validates that bean. It then calls requestConfirmWindow, which fills
 * in user ids and asks the server for receiver info. On success the sheet closes, the returned
 * bizId is copied into the bean, and showConfirmWindow shows a summary whose confirm button calls
 * requestSendCoupon. Every request is a GET with its parameters in the query string, sent through
 * the single static service field.
 */
package me.ele.im.uikit.coupon;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;

import com.baidu.lbs.xinlingshou.R;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.io.InputStream;
import java.math.BigDecimal;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.ele.im.base.EIMClient;
import me.ele.im.base.EIMRoleModel;
import me.ele.im.base.user.EIMUserId;
import me.ele.im.base.ut.EIMUTManager;
import me.ele.im.base.utils.BizUtils;
import me.ele.im.uikit.AppUtils;
import me.ele.im.uikit.EIMServiceProvider;
import me.ele.im.uikit.MemberInfo;
import me.ele.im.uikit.MemberManager;
import me.ele.im.uikit.bean.ShortCutBean;
import me.ele.im.uikit.internal.UI;
import me.ele.im.uikit.negativerating.NegativeRatingManager;
import me.ele.im.uikit.network.EIMHttpService;
import me.ele.im.uikit.network.EIMHttpUtils;
import me.ele.im.uikit.network.EIMNetworkOptions;
import me.ele.im.uikit.network.EIMNetworkUtils;

/**
 * 优惠券 相关网络请求
 */
public class CouponHelper {

    /**
     * 获取默认的红包面值
     */
    public static void requestStartCoupon(Context context) {
        // The request carries no parameters; the response bean supplies the amount, threshold,
        // duration and name that the edit sheet starts from.
        EIMNetworkOptions options = new EIMNetworkOptions.Builder()
                .setMethod("GET")
                .setUrl(EIMHttpUtils.buildUrl("/im.api/sdk/napos/getDefaultCouponConfig"))
                .setType(EIMNetworkOptions.Type.json)
                .createOptions();

        // service is a static field, so it is initialized when the class loads, before any static
        // method here can run, even though it is declared further down.
        service.sendRequest(options, new EIMHttpService.ResponseCallback.DefaultResponseCallback<CouponDataBean>() {
            public void onFailure(String code, String msg) {
                super.onFailure(code, msg);
                // Falls back to a generic message when the server sends no text.
                String message = "好像出错了...";
                if (msg != null) {
                    message = msg;
                }
                AppUtils.showToast(message);
            }

            public void onSuccess(int statusCode, CouponDataBean resp, Map<String, List<String>> headers) {
                super.onSuccess(statusCode, resp, headers);
                // A null body is routed to onFailure so the user still gets a toast. The window
                // opens only while AppUtils.isActive reports the context as active.
                if (resp != null) {
                    if (AppUtils.isActive(context)) {
                        showCouponWindow(context, resp);
                    }
                } else {
                    onFailure("-1", "服务好像出错了...");
                }
            }
        });
    }

    /**
     * Builds the edit sheet around the given bean and changes that bean in place, first from the
     * inputs and later from the confirm step. Callers should not expect the original values to
     * survive. A null bean returns without showing anything.
     */
    public static void showCouponWindow(Context context, CouponDataBean bean) {
        if (bean == null) {
            return;
        }
        BottomSheetDialog dialog = new BottomSheetDialog(context, R.style.im_SmartBottomSheetFragment);
        LayoutInflater inflater = LayoutInflater.from(context);
        View rootView = inflater.inflate(R.layout.im_window_coupon_edit, null);
        rootView.findViewById(R.id.bt_action).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // checkCouponValid shows its own toast on failure, so the click just stops here.
                if (!checkCouponValid(context, bean)) {
                    return;
                }
                // The request uses the clicked view's context. The activity check and the next
                // dialog use the context passed to showCouponWindow.
                requestConfirmWindow(v.getContext(), bean, new EIMHttpService.ResponseCallback.DefaultResponseCallback<CouponUserInfoDataBean>() {
                    @Override
                    public void onFailure(String code, String msg) {
                        super.onFailure(code, msg);
                        UI.showToast(AppUtils.getContext(), msg);
                    }

                    @Override
                    public void onSuccess(int statusCode, CouponUserInfoDataBean resp,
                                          Map<String, List<String>> headers) {
                        super.onSuccess(statusCode, resp, headers);
                        if (resp != null) {
                            if (AppUtils.isActive(context)) {
                                // The edit sheet closes before the confirm dialog opens, so only
                                // one is on screen. bizId is stored on the bean because
                                // requestSendCoupon later reads it from there.
                                dialog.dismiss();
                                bean.bizId = resp.bizId;
                                showConfirmWindow(context, bean, resp);
                            }
                        } else {
                            // A null receiver-info body is treated as a failure with a fixed
                            // message, which onFailure shows as a toast.
                            onFailure("-1", "服务器好像出错了...");
                        }
                    }
                });
            }
        });
        rootView.findViewById(R.id.iv_navi).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The navigation icon only closes the sheet; edits already written into the bean
                // stay there.
                dialog.dismiss();
            }
        });
        dialog.setContentView(rootView);
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(final DialogInterface target) {
                // Expansion is posted to the main looper with zero delay so it runs after onShow
                // returns, when the design_bottom_sheet container can be found. Setting
                // STATE_EXPANDED shows the whole form instead of a partly collapsed sheet.
                Handler handler = new Handler(Looper.getMainLooper());
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        FrameLayout sheetView = (FrameLayout) ((BottomSheetDialog) target)
                                .findViewById(R.id.design_bottom_sheet);
                        BottomSheetBehavior behavior = BottomSheetBehavior.from(sheetView);
                        behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                    }
                }, 0);
            }
        });
        TextView tvPrice = (TextView) rootView.findViewById(R.id.tv_price);
        TextView tvLimit = (TextView) rootView.findViewById(R.id.tv_limit);
        TextView tvCouponName = (TextView) rootView.findViewById(R.id.tv_coupon_name);
        TextView tvCouponHint = (TextView) rootView.findViewById(R.id.tv_coupon_hint);
        TextView tvTimeLimit = (TextView) rootView.findViewById(R.id.tv_time_limit);
        EditText etFull = (EditText) rootView.findViewById(R.id.et_full);
        EditText etMinus = (EditText) rootView.findViewById(R.id.et_minus);
        EditText etDay = (EditText) rootView.findViewById(R.id.et_day);
        // The preview labels and the input fields start from the same bean values. BigDecimal + ""
        // uses toString, so a threshold of 10.5 shows as 满10.5可用.
        tvPrice.setText(bean.amount + "");
        tvLimit.setText(String.format("满%s可用", bean.threshold + ""));
        tvCouponName.setText(bean.couponName);
        tvTimeLimit.setText(String.format("领取后%s天内可用", bean.duration + ""));
        // These texts are set before the watchers are attached, so filling in the initial values
        // does not trigger them.
        etFull.setText(bean.threshold + "");
        etMinus.setText(bean.amount + "");
        etDay.setText(bean.duration + "");

        etFull.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                try {
                    // Each edit overwrites the bean at once. Text that BigDecimal cannot parse,
                    // including a cleared field, resets threshold to 10 while the field keeps what
                    // was typed. For example, typing "12.50" stores 12.50 and the label reads
                    // 满12.50可用.
                    bean.threshold = new BigDecimal(s.toString());
                } catch (NumberFormatException exception) {
                    bean.threshold = new BigDecimal(10);
                }
                tvLimit.setText(String.format("满%s可用", bean.threshold + ""));
            }
        });
        etMinus.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                try {
                    // Same pattern for the amount: unparsable or empty text stores 5, and the big
                    // price label follows whatever the bean now holds.
                    bean.amount = new BigDecimal(s.toString());
                } catch (NumberFormatException exception) {
                    bean.amount = new BigDecimal(5);
                }
                tvPrice.setText(bean.amount + "");
            }
        });
        etDay.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                try {
                    // Integer.parseInt rejects decimals and values beyond the int range, so input
                    // like "15.5" sets duration to 90 while the field still shows 15.5.
                    bean.duration = Integer.parseInt(s.toString());
                } catch (NumberFormatException exception) {
                    bean.duration = 90;
                }
                tvTimeLimit.setText(String.format("领取后%s天内可用", bean.duration));
            }
        });
        dialog.show();
    }

    /**
     * Runs every check in turn and keeps only the message of the last one that fails. With amount
     * 400 and duration 10, for example, the toast reports only the duration rule. Returns true
     * only when no check set a message; otherwise it shows the toast and returns false.
     */
    private static boolean checkCouponValid(Context context, CouponDataBean bean) {
        String message = "";
        if (bean == null) {
            message = "非法参数，请更正";
        }
        // The range limits, and whether their ends count as inside, come from BigdecimalUtils.
        if (!BigdecimalUtils.between(bean.amount, BigdecimalUtils.MIN_AMOUNT, BigdecimalUtils.MAX_AMOUNT)) {
            message = "红包金额大于1元，小于300元";
        }
        if (!BigdecimalUtils.between(bean.threshold, BigdecimalUtils.MIN_THRESHOLD, BigdecimalUtils.MAX_THRESHOLD)) {
            message = "门槛金额需大于1元，小于300元";
        }
        // Only amount greater than threshold fails, since the test is compareTo > 0. Amount 5 with
        // threshold 5 passes; amount 6 with threshold 5 is rejected.
        if (bean.amount == null || bean.threshold == null || bean.amount.compareTo(bean.threshold) > 0) {
            message = "红包金额需小于门槛金额";
        }
        // A duration of 15 passes and 14 fails.
        if (bean.duration < 15) {
            message = "有效期需大于等于15天";
        }
        if (TextUtils.isEmpty(message)) {
            return true;
        }
        UI.showToast(context, message);
        return false;
    }

    /**
     * Changes the bean before sending: imPaaSUserId and shopId come from the current IM user, and
     * elemeImPaaSUserId from the customer in MemberManager. Each field is left as it was when its
     * source returns null.
     */
    public static void requestConfirmWindow(Context context, CouponDataBean bean, EIMHttpService.ResponseCallback.DefaultResponseCallback callback) {
        EIMUserId userId = EIMClient.getCurrentIM2UserId();
        if (userId != null) {
            bean.imPaaSUserId = userId.getUid();
            // shopId is the uid with its first two characters removed, so "ab1234" gives "1234". A
            // uid of two characters or fewer leaves shopId unchanged.
            if (bean.imPaaSUserId != null && bean.imPaaSUserId.length() > 2) {
                bean.shopId = bean.imPaaSUserId.substring(2, bean.imPaaSUserId.length());
            }
        }
        MemberInfo memberInfo = MemberManager.INT().getCustomerInfo();
        if (memberInfo != null) {
            bean.elemeImPaaSUserId = memberInfo.id;
        }
        // The coupon values travel in the query string. requestSendCoupon later sends the same
        // keys plus bizId.
        Map<String, String> query = new HashMap<>();
        query.put("amount", bean.amount + "");//红包金额
        query.put("couponName", bean.couponName);
        query.put("duration", bean.duration + "");//有效期
        query.put("isShare", "1");//默认都能分享
        query.put("threshold", bean.threshold + "");//门槛金额
        query.put("elemeImPaaSUserId", bean.elemeImPaaSUserId);

        EIMNetworkOptions options = new EIMNetworkOptions.Builder()
                .setMethod("GET")
                .setUrl(EIMHttpUtils.buildUrl("/im.api/sdk/napos/getReceiverUserInfo", query))
                .setType(EIMNetworkOptions.Type.json)
                .createOptions();
        // The callback is given the same options object that is sent to the service.
        callback.setOptions(options);
        service.sendRequest(options, callback);
    }

    /**
     * Shows a read-only summary of the bean with the receiver title taken from resp. resp must be
     * non-null, because its fields are read directly.
     */
    public static void showConfirmWindow(Context context, CouponDataBean bean, CouponUserInfoDataBean resp) {
        AppCompatDialog dialog = new AppCompatDialog(context, R.style.Theme_Design_Light_BottomSheetDialog);
        LayoutInflater inflater = LayoutInflater.from(context);
        View rootView = inflater.inflate(R.layout.im_window_coupon_confirm, null);
        TextView tvTitle = (TextView) rootView.findViewById(R.id.tv_title);
        TextView tvPrice = (TextView) rootView.findViewById(R.id.tv_price);
        TextView tvLimit = (TextView) rootView.findViewById(R.id.tv_limit);
        TextView tvCouponName = (TextView) rootView.findViewById(R.id.tv_coupon_name);
        TextView tvCouponHint = (TextView) rootView.findViewById(R.id.tv_coupon_hint);
        TextView tvTimeLimit = (TextView) rootView.findViewById(R.id.tv_time_limit);
        tvPrice.setText(bean.amount + "");
        // The phone digits stay masked as **** unless NegativeRatingManager reports a negative
        // rating for the ELEME role; in that case resp.mobile4 is shown.
        String middle4 = "****";
        if (NegativeRatingManager.getInstance().isNegativeRating(EIMRoleModel.EIMRoleType.ELEME)) {
            middle4 = resp.mobile4;
            tvTitle.setText(String.format("赠送给%s 尾号%s", resp.userTitle, middle4));
        } else {
            tvTitle.setText(String.format("赠送给%s 尾号%s", resp.userTitle, middle4));
        }
        tvLimit.setText(String.format("满%s可用", bean.threshold + ""));
        tvCouponName.setText(bean.couponName);
        tvTimeLimit.setText(String.format("领取后%s天内可用", bean.duration + ""));
        rootView.findViewById(R.id.bt_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // On failure the dialog stays open and the toast shows the code and message. On
                // success it closes, but only while the context is still active.
                requestSendCoupon(bean, new EIMHttpService.ResponseCallback.DefaultResponseCallback<BaseBean>() {
                    @Override
                    public void onFailure(String code, String msg) {
                        super.onFailure(code, msg);
                        AppUtils.showToast("发送失败, code: " + code + ", msg: " + msg);
                    }

                    @Override
                    public void onSuccess(int statusCode, BaseBean resp,
                                          Map<String, List<String>> headers) {
                        super.onSuccess(statusCode, resp, headers);
                        AppUtils.showToast("发送成功");
                        if (AppUtils.isActive(context)) {
                            dialog.dismiss();
                        }
                    }
                });

                // Click tracking runs right after requestSendCoupon is called, so it records the
                // tap whether or not the send later succeeds. Its only property is the IM user id.
                final Map<String, String> pro = new HashMap<String, String>() {{
                    put("id", BizUtils.getImPaaSUserId());
                }};
                final String tabName = "Page_elemeIM";
                final String spmA = "13908179";
                final String spmB = "c1594116594196";
                final String spmD = "d1594116594196";
                final String eventId = "HongBaoFasong-button-click";
                // The three spm parts are joined with dots in the order A, B, D.
                final String s_spm = String.format(
                        "%s.%s.%s",
                        spmA,
                        spmB,
                        spmD
                );
                EIMUTManager.getInstance().trackClickEvent(
                        v,
                        tabName,
                        eventId,
                        s_spm,
                        pro
                );
            }
        });
        rootView.findViewById(R.id.bt_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel only closes the dialog; the bean keeps its edited values and bizId.
                dialog.dismiss();
            }
        });
        dialog.setContentView(rootView);
        dialog.show();
    }

    /**
     * One shared HTTP service, taken from EIMServiceProvider when the class initializes and used
     * by every request method here.
     */
    public static EIMHttpService service = EIMServiceProvider.getInstance().getHttpService();

    /**
     * Sends the final coupon. bizId must already be set from the receiver-info response, and
     * elemeImPaaSUserId by requestConfirmWindow, because this method reads both from the bean and
     * sets neither.
     */
    public static void requestSendCoupon(CouponDataBean bean, EIMHttpService.ResponseCallback.DefaultResponseCallback callback) {
        Map<String, String> query = new HashMap<>();
        query.put("bizId", bean.bizId);
        query.put("amount", bean.amount + "");//红包金额
        query.put("couponName", bean.couponName);
        query.put("duration", bean.duration + "");//有效期
        query.put("isShare", "1");//默认都能分享
        query.put("threshold", bean.threshold + "");//门槛金额
        query.put("elemeImPaaSUserId", bean.elemeImPaaSUserId);

        EIMNetworkOptions options = new EIMNetworkOptions.Builder()
                .setMethod("GET")
                .setUrl(EIMHttpUtils.buildUrl("/im.api/sdk/napos/issueCoupon", query))
                .setType(EIMNetworkOptions.Type.json)
                .createOptions();

        service.sendRequest(options, callback);
    }

    /**
     * Not part of the coupon dialogs; it runs a shortcut by its code and reuses the same GET and
     * json setup through the shared service.
     */
    public static void requestSendShortCut(ShortCutBean shortCutBean, EIMHttpService.ResponseCallback callback) {
        Map<String, String> query = new HashMap<>();
        query.put("shortcutCode", shortCutBean.shortcutCode + "");

        EIMNetworkOptions options = new EIMNetworkOptions.Builder()
                .setMethod("GET")
                .setUrl(EIMHttpUtils.buildUrl("/im.api/sdk/napos/shortcut/execute", query))
                .setType(EIMNetworkOptions.Type.json)
                .createOptions();


        service.sendRequest(options, callback);
    }

    /**
     * Requests the order list for the given scene. scene + "" turns a null scene into the text
     * "null" in the query.
     */
    public static void requestOrderList(String scene, EIMHttpService.ResponseCallback callback) {
        Map<String, String> query = new HashMap<>();
        query.put("scene", scene + "");

        EIMNetworkOptions options = new EIMNetworkOptions.Builder()
                .setMethod("GET")
                .setUrl(EIMHttpUtils.buildUrl("/im.api/sdk/eleme/orderChoose", query))
                .setType(EIMNetworkOptions.Type.json)
                .createOptions();


        service.sendRequest(options, callback);
    }

    /**
     * Reads the body as a string and passes readAsString the first Content-Type value. That value
     * is an empty string when headers are null or the header is missing. statusCode is not used.
     */
    public static String getJsonResp(int statusCode,
                                     InputStream inputStream, Map<String, List<String>> headers) {
        String respContentTypeKey = "Content-Type";
        String respContentTypeValue = "";
        if (headers != null) {
            respContentTypeValue = getFirstHeader(headers, respContentTypeKey);
        }
        return EIMNetworkUtils.readAsString(inputStream, respContentTypeValue);
    }

    /**
     * Tries the exact key first and then its lowercase form, so "Content-Type" also matches a map
     * keyed by "content-type". Other spellings, or a null map or key, return null.
     */
    private static List<String> getHeader(Map<String, List<String>> headers, String key) {
        if (headers == null || key == null) {
            return null;
        }
        if (headers.containsKey(key)) {
            return headers.get(key);
        }
        return headers.get(key.toLowerCase());
    }

    /**
     * Returns the first value, or an empty string when the header is absent or its list is empty.
     */
    private static String getFirstHeader(Map<String, List<String>> headers, String key) {
        List<String> values = getHeader(headers, key);
        return values != null && values.size() > 0 ? values.get(0) : "";
    }
}

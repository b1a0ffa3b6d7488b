/*
 * Handles the block and unblock chat menu actions. Blocking asks for confirmation in a dialog
 * first; unblocking does not. Both send the new state through MtopService.setChatAuth, with "1"
 * for block and "0" for open. The request callback shows a short toast on success. On failure it
 * records network details through logChatAuthMtopNetErr and shows the server's error message when
 * it can be read from the response body.
 */
package com.baidu.lbs.xinlingshou.im.manager;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.baidu.lbs.xinlingshou.mtop.MtopService;
import com.baidu.lbs.xinlingshou.mtop.callback.MtopDataCallback;
import com.baidu.lbs.xinlingshou.services.ut.UTUtil;
import com.valravel.ebai.baselib.answers.AnswersUtil;
import com.valravel.ebai.niceuilib.dialog.DialogSimpleContentView;
import com.valravel.ebai.niceuilib.dialog.NiceDialog;
import com.valravel.ebai.niceuilib.dialog.NiceDialogBuilder;
import com.valravel.ebai.niceuilib.dialog.OnCancelClickListener;
import com.valravel.ebai.niceuilib.dialog.OnOkClickListener;
import com.valravel.ebai.niceuilib.dialog.ViewHolder;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import mtopsdk.mtop.domain.MtopResponse;
import mtopsdk.mtop.util.MtopStatistics;

public class LIMMenuCallback implements me.ele.im.limoo.activity.LIMMenuCallback {

    private transient static IpChange $ipChange;

    @Override
    public void onMenuClick(Context context, String name, Bundle args) {
        IpChange ipChange$$1 = $ipChange;
        if (AndroidInstantRuntime.support(ipChange$$1, "-797493800")) {
            ipChange$$1.ipc$dispatch("-797493800", new Object[]{this, context, name, args});
            return;
        }
        // Logged for every menu name, before the name is checked.
        UTUtil.spmClick("Page_Message_Chat", "ClickBlockChat", "a2f0g.b96295801.c1710296284646.d1710296284646", null);
        // Names other than "forbidAction" and "OpenAction" do nothing beyond the click log.
        if ("forbidAction".equals(name)) {
            DialogSimpleContentView contentView = new DialogSimpleContentView(context);
            contentView.setData("", "您确认要屏蔽会话吗？");
            ViewHolder holder = new ViewHolder(contentView);
            NiceDialogBuilder builder = NiceDialog.newDialog(context);
            // Only the confirm button sends the request; the cancel button just closes the dialog.
            builder.setContentHolder(holder).setCancelable(true).setOnOkClickListener("是", 2131100067, new OnOkClickListener() {

                private transient static IpChange $ipChange;

                @Override
                public void onOkClick(NiceDialog dialog, View v) {
                    IpChange ipChange$$1 = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange$$1, "1624983176")) {
                        ipChange$$1.ipc$dispatch("1624983176", new Object[]{this, dialog, v});
                        return;
                    }
                    // The dialog closes before the request starts, so it does not wait for the
                    // network result.
                    dialog.dismiss();
                    LIMMenuCallback.this.setChatAuth(context, args.getString("im_view_cid_data"), "1");
                }
            }).setOnCancelClickListener("否", new OnCancelClickListener() {

                private transient static IpChange $ipChange;

                @Override
                public void onCancelClick(NiceDialog dialog, View v) {
                    IpChange ipChange$$1 = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange$$1, "115678923")) {
                        ipChange$$1.ipc$dispatch("115678923", new Object[]{this, dialog, v});
                        return;
                    }
                    dialog.dismiss();
                }
            }).setGravity(Gravity.CENTER);
            builder.create().show();
        } else if ("OpenAction".equals(name)) {
            // Unblocking sends status "0" at once, with no confirmation.
            setChatAuth(context, args.getString("im_view_cid_data"), "0");
        }
    }

    public void setChatAuth(final Context context, String cid, final String status) {
        IpChange ipChange$$1 = $ipChange;
        if (AndroidInstantRuntime.support(ipChange$$1, "1948647326")) {
            ipChange$$1.ipc$dispatch("1948647326", new Object[]{this, context, cid, status});
            return;
        }
        // The callback captures context and status, so the success toast matches the state that
        // was requested.
        MtopService.setChatAuth(cid, status, new MtopDataCallback<Void>() {

            private transient static IpChange $ipChange;

            @Override
            public void onRequestComplete(String url, String source, Void data) {
                IpChange ipChange$$1 = $ipChange;
                if (AndroidInstantRuntime.support(ipChange$$1, "25815041")) {
                    ipChange$$1.ipc$dispatch("25815041", new Object[]{this, url, source, data});
                } else if ("1".equals(status)) {
                    // The error toast below is LENGTH_LONG.
                    Toast.makeText(context, "会话已屏蔽", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(context, "会话已开启", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onCallError(int errorCode, MtopResponse response, String source, Object tag) {
                IpChange ipChange$$1 = $ipChange;
                if (AndroidInstantRuntime.support(ipChange$$1, "-583270710")) {
                    ipChange$$1.ipc$dispatch("-583270710", new Object[]{this, Integer.valueOf(errorCode), response, source, tag});
                    return;
                }
                // Network details are recorded before the body is parsed, so they are logged even
                // when parsing fails.
                LIMMenuCallback.this.logChatAuthMtopNetErr(response);
                try {
                    // Reads data.errMessage from the JSON body. A missing data object or
                    // unparsable text throws; the catch prints it and no toast appears.
                    Map map = JSONObject.parseObject(source, Map.class);
                    String msg = new JSONObject(map).getJSONObject("data").getString("errMessage");
                    if (!TextUtils.isEmpty(msg)) {
                        Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public void logChatAuthMtopNetErr(MtopResponse mtopResponse) {
        IpChange ipChange$$1 = $ipChange;
        if (AndroidInstantRuntime.support(ipChange$$1, "-1920767663")) {
            ipChange$$1.ipc$dispatch("-1920767663", new Object[]{this, mtopResponse});
            return;
        }
        try {
            // Always holds http_client; a null response records only that key.
            HashMap<String, Object> args = new HashMap<>();
            args.put("http_client", "mtop");
            if (mtopResponse != null) {
                if (!TextUtils.isEmpty(mtopResponse.getRetCode())) {
                    args.put("error_code", mtopResponse.getRetCode());
                    // status is 1 when the return code is SUCCESS or UNKNOWN_FAIL_CODE and 0 for
                    // any other code. Both keys are omitted when the code is empty.
                    int status = (!"SUCCESS".equals(mtopResponse.getRetCode()) && !"UNKNOWN_FAIL_CODE".equals(mtopResponse.getRetCode())) ? 0 : 1;
                    args.put("status", Integer.valueOf(status));
                }
                args.put("error_domain", mtopResponse.getRetMsg());
                MtopStatistics mtopStatistics = mtopResponse.getMtopStat();
                if (mtopStatistics != null) {
                    args.put("url", mtopStatistics.url);
                    args.put("http_code", Integer.valueOf(mtopStatistics.statusCode));
                    int i = 0;
                    // netStatus is 1 only for HTTP 200; for example, a 500 records http_code 500
                    // and netStatus 0.
                    if (mtopStatistics.statusCode == 200) {
                        i = 1;
                    }
                    args.put("netStatus", Integer.valueOf(i));
                    args.put("clientTraceId", mtopStatistics.clientTraceId);
                    args.put("time", Long.valueOf(mtopStatistics.netTotalTime));
                    // retryTimes and ip come from netStats and are left out when it is null.
                    if (mtopStatistics.netStats != null) {
                        args.put("retryTimes", Integer.valueOf(mtopStatistics.netStats.retryTimes));
                        args.put("ip", mtopStatistics.netStats.ip_port);
                    }
                }
                Map<String, List<String>> headers = mtopResponse.getHeaderFields();
                if (headers != null) {
                    String eagleId = "";
                    if (headers.containsKey("x-eagleeye-id")) {
                        List<String> xIds = headers.get("x-eagleeye-id");
                        // Only the header's first value is used; a missing key or an empty list
                        // leaves request_id empty.
                        if (xIds.size() > 0) {
                            eagleId = xIds.get(0);
                        }
                    }
                    // Replaces a null first value, so request_id is never null whenever headers
                    // exist.
                    if (TextUtils.isEmpty(eagleId)) {
                        eagleId = "";
                    }
                    args.put("request_id", eagleId);
                }
            }
            // Sent whether or not the response was null; any exception while building or sending
            // is printed and dropped.
            AnswersUtil.recordNetWorkDetailBuried(args);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

/*
 * Debug screen that shows the app key and device utdid, sends ACCS requests on the "default"
 * service, and logs both directions of traffic. Sent requests go to responseText. Received Agoo
 * broadcasts, ACCS server responses and pushed ACCS data all go to dataText. The first comes from
 * a receiver registered here and the other two from the IAccsResponse callbacks given to
 * EbaiAccsService. Every path adds a blank line before a new block when its log already has text,
 * then posts a fullScroll so the newest block is visible.
 */
package com.baidu.lbs.xinlingshou.agoo;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import anet.channel.GlobalAppRuntimeInfo;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.agoo.manager.PushManager;
import com.baidu.lbs.xinlingshou.agoo.service.EbaiAccsService;
import com.taobao.accs.ACCSClient;
import com.taobao.accs.ACCSManager;
import com.taobao.accs.AccsException;

import java.util.Random;

public class AccsAgooActivity extends Activity {
    /**
     * Checked at the top of each method: when AndroidInstantRuntime.support accepts the method's
     * key, the call goes to ipc$dispatch with this and the arguments, and the local body does not
     * run; each anonymous class below keeps its own field.
     */
    private static transient IpChange $ipChange;

    /**
     * Action the receiver in onCreate listens for; the broadcast's "message" string extra is what
     * gets logged.
     */
    public static final String BROADCAST_ACTION_DISC = "com.taobao.android.demo.agoo";

    TextView appkeyTextView;
    TextView utdidTextView;

    /**
     * dataText holds everything received, while responseText holds only what the request button
     * sent; each sits inside the ScrollView of the same role.
     */
    TextView dataText;
    TextView responseText;
    ScrollView scrollRequestView;
    ScrollView scrollDataView;
    /**
     * Becomes the dataId of the next request and is post-incremented, so the first request is "0",
     * the second "1", and so on.
     */
    private int requestCount = 0;

    /**
     * Supplies the request payload, a value from 0 to 99998 sent as its decimal text.
     */
    Random mRandom = new Random();

    protected void onCreate(Bundle savedInstanceState) {
        if (AndroidInstantRuntime.support($ipChange, "403717193")) {
            $ipChange.ipc$dispatch("403717193", new Object[]{this, savedInstanceState});
        } else {
            super.onCreate(savedInstanceState);

            setContentView(R.layout.activity_accs);
            appkeyTextView = (TextView) findViewById(R.id.appkey);
            utdidTextView = (TextView) findViewById(R.id.utdid);
            // PushManager.APP_KEY and the utdid from GlobalAppRuntimeInfo are shown once at
            // creation and never refreshed.
            appkeyTextView.setText(PushManager.APP_KEY);
            utdidTextView.setText(GlobalAppRuntimeInfo.getUtdid());

            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(BROADCAST_ACTION_DISC);
            // An anonymous receiver is registered against the activity context; it appends one
            // block per matching broadcast.
            registerReceiver(new BroadcastReceiver() {
                private static transient IpChange $ipChange;

                public void onReceive(Context context, Intent intent) {
                    if (AndroidInstantRuntime.support($ipChange, "-454212968")) {
                        $ipChange.ipc$dispatch("-454212968", new Object[]{this, context, intent});
                    } else {
                        // Blocks are separated by one blank line, except the very first block in
                        // an empty log.
                        if (!TextUtils.isEmpty(dataText.getText().toString())) {
                            dataText.append("\n");
                        }
                        dataText.append(">>[RECEIVE AGOO MESSAGE]:\n");
                        // If reading the extra throws, the Throwable's message is written instead,
                        // so the block still ends with a line.
                        try {
                            dataText.append("   message:" + intent.getStringExtra("message") + "\n");
                        } catch (Throwable t) {
                            dataText.append(t.getMessage() + "\n");
                        }
                        // Posting defers the scroll until the view has laid out the appended text,
                        // so the scroll reaches the new bottom rather than the old one.
                        scrollDataView.post(new Runnable() {
                            private static transient IpChange $ipChange;
                            public void run() {
                                if (AndroidInstantRuntime.support($ipChange, "-1424056717")) {
                                    $ipChange.ipc$dispatch("-1424056717", new Object[]{this});
                                } else {
                                    scrollDataView.fullScroll(ScrollView.FOCUS_DOWN);
                                }
                            }
                        });
                    }
                }
            }, intentFilter);

            responseText = (TextView) findViewById(R.id.response);
            scrollRequestView = (ScrollView) findViewById(R.id.scroll_request);
            dataText = (TextView) findViewById(R.id.data);
            scrollDataView = (ScrollView) findViewById(R.id.scroll_data);

            // Both callbacks wrap their work in runOnUiThread so the views are only touched on the
            // UI thread, whichever thread EbaiAccsService calls them from.
            EbaiAccsService.setIAccsResponse(new EbaiAccsService.IAccsResponse() {
                private static transient IpChange $ipChange;

                @Override
                public void onResponse(final String dataId, final int errorCode, final String response) {
                    if (AndroidInstantRuntime.support($ipChange, "322718987")) {
                        $ipChange.ipc$dispatch("322718987", new Object[]{this, dataId, errorCode, response});
                    } else {
                        runOnUiThread(new Runnable() {
                            private static transient IpChange $ipChange;

                            public void run() {
                                if (AndroidInstantRuntime.support($ipChange, "1073959220")) {
                                    $ipChange.ipc$dispatch("1073959220", new Object[]{this});
                                } else {
                                    if (!TextUtils.isEmpty(dataText.getText().toString())) {
                                        dataText.append("\n");
                                    }
                                    dataText.append(">>[RECEIVE ACCS SERVER RESPONSE]:\n");
                                    // 200 is the only code logged as a success with its dataId;
                                    // any other code is printed as "error:" plus the number and
                                    // the dataId is left out.
                                    if(errorCode==200) {
                                        dataText.append("   dataId:" + dataId + "\n");
                                        dataText.append("   status:send success\n");
                                    } else {
                                        dataText.append("   error:" + errorCode + "\n");
                                    }
                                    scrollDataView.post(new Runnable() {
                                        private static transient IpChange $ipChange;

                                        public void run() {
                                            if (AndroidInstantRuntime.support($ipChange, "-596865407")) {
                                                $ipChange.ipc$dispatch("-596865407", new Object[]{this});
                                            } else {
                                                scrollDataView.fullScroll(ScrollView.FOCUS_DOWN);
                                            }
                                        }
                                    });
                                }
                            }
                        });
                    }
                }

                @Override
                public void onData(final String serviceId, final String dataId, final String data) {
                    if (AndroidInstantRuntime.support($ipChange, "788715661")) {
                        $ipChange.ipc$dispatch("788715661", new Object[]{this, serviceId, dataId, data});
                    } else {
                        runOnUiThread(new Runnable() {
                            private static transient IpChange $ipChange;

                            public void run() {
                                if (AndroidInstantRuntime.support($ipChange, "-733495243")) {
                                    $ipChange.ipc$dispatch("-733495243", new Object[]{this});
                                } else {
                                    if (!TextUtils.isEmpty(dataText.getText().toString())) {
                                        dataText.append("\n");
                                    }
                                    // Unlike the other headers this one starts with its own "\n",
                                    // so ACCS data blocks get one extra empty line in front.
                                    dataText.append("\n>>[RECEIVE ACCS DATA]:\n");
                                    dataText.append("   dataId:" + dataId + "\n");
                                    dataText.append("   serviceId:" + serviceId + "\n");
                                    dataText.append("   message:" + data + "\n");
                                    scrollDataView.post(new Runnable() {
                                        private static transient IpChange $ipChange;

                                        public void run() {
                                            if (AndroidInstantRuntime.support($ipChange, "1901150530")) {
                                                $ipChange.ipc$dispatch("1901150530", new Object[]{this});
                                            } else {
                                                scrollDataView.fullScroll(ScrollView.FOCUS_DOWN);
                                            }
                                        }
                                    });
                                }
                            }
                        });
                    }
                }
            });

            findViewById(R.id.request).setOnClickListener(new View.OnClickListener() {
                private static transient IpChange $ipChange;

                public void onClick(View v) {
                    if (AndroidInstantRuntime.support($ipChange, "1245968648")) {
                        $ipChange.ipc$dispatch("1245968648", new Object[]{this, v});
                    } else {
                        try {
                            // Arguments are a null first value, service "default", the random
                            // payload bytes and the counter as dataId; e.g. nextInt giving 4213
                            // with requestCount 0 sends bytes of "4213" with dataId "0". The
                            // counter advances here, before sending, so it still advances when
                            // sendRequest then throws.
                            ACCSManager.AccsRequest req = new ACCSManager.AccsRequest(null, "default", String.valueOf(mRandom.nextInt(99999)).getBytes(), String.valueOf(requestCount++));
                            // The client is looked up by the "default" tag on every click; this or
                            // sendRequest may throw AccsException, which skips all logging below.
                            ACCSClient.getAccsClient("default").sendRequest(req);
                            if (!TextUtils.isEmpty(responseText.getText().toString())) {
                                responseText.append("\n");
                            }
                            responseText.append(">>[SEND ACCS REQUEST]:\n");
                            // The block records what was sent; the matching outcome arrives later
                            // through onResponse with the same dataId.
                            responseText.append("   dataId:" + req.dataId + "\n");
                            responseText.append("   serviceId:" + "default\n");
                            responseText.append("   data:" + new String(req.data) + "\n");
                            scrollRequestView.post(new Runnable() {
                                private static transient IpChange $ipChange;

                                public void run() {
                                    if (AndroidInstantRuntime.support($ipChange, "-722992139")) {
                                        $ipChange.ipc$dispatch("-722992139", new Object[]{this});
                                    } else {
                                        scrollRequestView.fullScroll(ScrollView.FOCUS_DOWN);
                                    }
                                }
                            });
                        } catch (AccsException e) {
                            // On failure only a stack trace is printed; the request log gets
                            // nothing.
                            e.printStackTrace();
                        }
                    }
                }
            });
        }
    }

}

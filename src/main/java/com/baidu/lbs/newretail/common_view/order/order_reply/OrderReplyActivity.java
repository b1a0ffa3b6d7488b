/*
 * Builds and sends a reply to an order reminder. The screen lists preset replies from
 * OrderOptionReasonManager, lets at most one be selected, and accepts up to 30 characters of free
 * text. Item clicks and text edits both call setCommitstatus, which enables or disables the commit
 * button and fills the shared status and msg fields. onClick sends those fields through
 * NetInterface.replyRemind. On success it calls GlobalEvent.sendMsgRefreshFistTabOrderList, sets
 * RESULT_OK when a request code came in, and finishes.
 */
package com.baidu.lbs.newretail.common_view.order.order_reply;

import com.baidu.lbs.xinlingshou.R;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.baidu.lbs.manager.OrderOptionReasonManager;
import com.baidu.lbs.net.http.NetCallback;
import com.baidu.lbs.net.http.NetInterface;
import com.baidu.lbs.net.type.OrderOptionElementItem;
import com.baidu.lbs.util.AlertMessage;
import com.baidu.lbs.xinlingshou.app.GlobalEvent;
import com.baidu.lbs.xinlingshou.base.BaseTitleActivity;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.IOException;
import java.util.List;

import okhttp3.Call;

public class OrderReplyActivity extends BaseTitleActivity implements View.OnClickListener, ReplyAdapter.onItemClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Intent extra keys shared by the two start methods and getExtra; both sides must use the same
     * constants for the hand-off to work.
     */
    private static final String ORDERID = "order_id";
    private static final String SPACE = " ";
    private static final String WAIMAI_RELEASE_ID = "waimai_release_id";
    private static final String REQUEST_CODE = "request_code";

    /**
     * 商家回复催单，99为用户自定义状态码
     */
    private static final String NINETY_NINE = "99";

    /**
     * Unlike the Context overload, this one also stores requestCode in the intent, so the success
     * path sets RESULT_OK unless the caller passed -1.
     */
    public static void startOrderReplyActivity(Activity context, String order_id, String waimai_release_id, int requestCode) {
        if (PatchProxy.isSupport(new Object[]{context, order_id, waimai_release_id, new Integer(requestCode)}, null, changeQuickRedirect, true, 2658, new Class[]{Activity.class, String.class, String.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, order_id, waimai_release_id, new Integer(requestCode)}, null, changeQuickRedirect, true, 2658, new Class[]{Activity.class, String.class, String.class, Integer.TYPE}, Void.TYPE);
            return;
        }

        Intent intent = new Intent(context, OrderReplyActivity.class);
        intent.putExtra(ORDERID, order_id);
        intent.putExtra(WAIMAI_RELEASE_ID, waimai_release_id);
        intent.putExtra(REQUEST_CODE, requestCode);
        context.startActivityForResult(intent, requestCode);
    }

    /**
     * No result is expected here; REQUEST_CODE is not put, so getExtra reads the default -1 and
     * the success path skips setResult.
     */
    public static void startOrderReplyActivity(Context context, String order_id, String waimai_release_id) {
        if (PatchProxy.isSupport(new Object[]{context, order_id, waimai_release_id}, null, changeQuickRedirect, true, 2659, new Class[]{Context.class, String.class, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, order_id, waimai_release_id}, null, changeQuickRedirect, true, 2659, new Class[]{Context.class, String.class, String.class}, Void.TYPE);
            return;
        }

        Intent intent = new Intent(context, OrderReplyActivity.class);
        intent.putExtra(ORDERID, order_id);
        intent.putExtra(WAIMAI_RELEASE_ID, waimai_release_id);
        context.startActivity(intent);
    }

    private RecyclerView recyclerView;
    private ReplyAdapter adapter;
    EditText et_input;
    TextView tv_textnum;
    private TextView tv_commit;
    /**
     * status and msg are written only by setCommitstatus; onClick sends whatever that last
     * computed.
     */
    private String status;
    private String msg;
    private List<OrderOptionElementItem> remindReplyMsgArray;
    private String order_id;
    private String mWaimaiReleaseId;
    /**
     * Index of the selected preset in remindReplyMsgArray, or -1 for none; onItemClick keeps
     * isSelect true exactly when this is not -1.
     */
    private int currentPosition = -1;
    private boolean isSelect = false;
    int requestCode;
    private View view;

    @Override
    public View createContentView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 2660, new Class[0], View.class)) {
            return (View) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 2660, new Class[0], View.class);
        }

        // The order matters: view must exist before initView looks up children, and initView must
        // run before initData uses recyclerView and et_input.
        view = View.inflate(this, R.layout.activity_order_reply_earlier, null);
        getExtra();
        initView();
        initData();
        return view;
    }

    @Override
    public String getMidText() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 2661, new Class[0], String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 2661, new Class[0], String.class);
        }

        return getString(R.string.order_reply);
    }

    @Override
    public void onCreate(Bundle savedInstanceState, PersistableBundle persistentState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState, persistentState}, this, changeQuickRedirect, false, 2662, new Class[]{Bundle.class, PersistableBundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState, persistentState}, this, changeQuickRedirect, false, 2662, new Class[]{Bundle.class, PersistableBundle.class}, Void.TYPE);
            return;
        }

        // Only forwards to the superclass; the content itself is built in createContentView.
        super.onCreate(savedInstanceState, persistentState);
    }

    private void getExtra() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 2663, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 2663, new Class[0], Void.TYPE);
            return;
        }

        Intent intent = getIntent();
        order_id = intent.getStringExtra(OrderReplyActivity.ORDERID);
        mWaimaiReleaseId = intent.getStringExtra(WAIMAI_RELEASE_ID);
        // -1 is the marker for "not started for a result" that the success callback checks.
        requestCode = intent.getIntExtra(REQUEST_CODE, -1);
    }

    private void initView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 2664, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 2664, new Class[0], Void.TYPE);
            return;
        }

        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerview);
        et_input = (EditText) view.findViewById(R.id.et_input);
        tv_textnum = (TextView) view.findViewById(R.id.tv_textnum);

        tv_commit = (TextView) view.findViewById(R.id.tv_commit);
        tv_commit.setOnClickListener(this);

    }

    private void initData() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 2665, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 2665, new Class[0], Void.TYPE);
            return;
        }

        // onItemClick toggles the isSelect flags on these items and then calls
        // notifyDataSetChanged to redraw.
        remindReplyMsgArray = OrderOptionReasonManager.getInstance().getRemindReplyMsgArray();
        adapter = new ReplyAdapter(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter.setdata(remindReplyMsgArray);
        recyclerView.setAdapter(adapter);
        adapter.setListener(this);

        et_input.addTextChangedListener(new TextWatcher() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (PatchProxy.isSupport(new Object[]{s}, this, changeQuickRedirect, false, 2653, new Class[]{Editable.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{s}, this, changeQuickRedirect, false, 2653, new Class[]{Editable.class}, Void.TYPE);
                    return;
                }


                // Caps input at 30 characters; e.g. pasting 35 characters shows the alert, keeps
                // the first 30 and moves the cursor to the end. setText fires this watcher again,
                // and that second pass sees exactly 30 characters and skips the cap.
                if (et_input.getText().toString().length() > 30) {
                    AlertMessage.show("最多只能输入30字");
                    et_input.setText(et_input.getText().toString().substring(0, 30));
                    et_input.setSelection(et_input.getText().toString().length());
                }
                // This runs after any truncation, so status, msg and the counter reflect the final
                // text.
                setCommitstatus();
                tv_textnum.setText(et_input.getText().toString().length() + "/30");
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 2666, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 2666, new Class[]{View.class}, Void.TYPE);
            return;
        }

        switch (v.getId()) {
            case R.id.tv_commit:
                // The loading indicator shown here is hidden in every callback below.
                showLoading();
                // status and msg may be null if setCommitstatus has not run yet; they are sent as
                // they stand.
                NetInterface.replyRemind(order_id, mWaimaiReleaseId, status, msg, new
                        NetCallback() {
                            public static ChangeQuickRedirect changeQuickRedirect;

                            @Override
                            public void onRequestSuccess(int code, String msg, Object data) {
                                if (PatchProxy.isSupport(new Object[]{new Integer(code), msg, data}, this, changeQuickRedirect, false, 2654, new Class[]{Integer.TYPE, String.class, Object.class}, Void.TYPE)) {
                                    PatchProxy.accessDispatch(new Object[]{new Integer(code), msg, data}, this, changeQuickRedirect, false, 2654, new Class[]{Integer.TYPE, String.class, Object.class}, Void.TYPE);
                                    return;
                                }

                                hideLoading();
                                AlertMessage.show("回复催单成功");

                                GlobalEvent.sendMsgRefreshFistTabOrderList();
                                // Only a caller that supplied a request code other than -1 gets
                                // RESULT_OK back.
                                if (requestCode != -1) {
                                    setResult(RESULT_OK);
                                }

                                finish();

                            }

                            @Override
                            public void onCallCancel(Call call) {
                                if (PatchProxy.isSupport(new Object[]{call}, this, changeQuickRedirect, false, 2655, new Class[]{Call.class}, Void.TYPE)) {
                                    PatchProxy.accessDispatch(new Object[]{call}, this, changeQuickRedirect, false, 2655, new Class[]{Call.class}, Void.TYPE);
                                    return;
                                }


                                hideLoading();
                                AlertMessage.show("回复催单失败");
                            }

                            @Override
                            public void onCallFailure(Call call, IOException e) {
                                if (PatchProxy.isSupport(new Object[]{call, e}, this, changeQuickRedirect, false, 2656, new Class[]{Call.class, IOException.class}, Void.TYPE)) {
                                    PatchProxy.accessDispatch(new Object[]{call, e}, this, changeQuickRedirect, false, 2656, new Class[]{Call.class, IOException.class}, Void.TYPE);
                                    return;
                                }


                                hideLoading();
                                AlertMessage.show("回复催单失败");
                            }

                            @Override
                            public void onRequestFailure(int code, String msg, Object data) {
                                if (PatchProxy.isSupport(new Object[]{new Integer(code), msg, data}, this, changeQuickRedirect, false, 2657, new Class[]{Integer.TYPE, String.class, Object.class}, Void.TYPE)) {
                                    PatchProxy.accessDispatch(new Object[]{new Integer(code), msg, data}, this, changeQuickRedirect, false, 2657, new Class[]{Integer.TYPE, String.class, Object.class}, Void.TYPE);
                                    return;
                                }


                                // Delegates to NetCallback's own handling and then hides loading;
                                // unlike the cancel and IO failure paths, it shows no failure
                                // alert of its own.
                                super.onRequestFailure(code, msg, data);
                                hideLoading();
                            }
                        }
                );
                break;
        }
    }

    @Override
    public void onItemClick(int position) {
        if (PatchProxy.isSupport(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 2667, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 2667, new Class[]{Integer.TYPE}, Void.TYPE);
            return;
        }


        // With nothing selected, the tapped item's flag is toggled on and becomes current.
        if (currentPosition == -1) {
            isSelect = true;
            remindReplyMsgArray.get(position).isSelect = !remindReplyMsgArray.get(position).isSelect;
            currentPosition = position;
        } else {
            // Tapping the current item again clears the selection; the shared toggle below then
            // turns its flag off.
            if (currentPosition == position) {
                isSelect = false;
                currentPosition = -1;
            } else {
                isSelect = true;
                // Switching items first turns off the old item's flag, so at most one flag stays
                // set; e.g. selecting 2 then tapping 5 clears 2 and sets 5.
                remindReplyMsgArray.get(currentPosition).isSelect = !remindReplyMsgArray.get(currentPosition).isSelect;
                currentPosition = position;
            }
            // This shared toggle runs in both inner branches: it turns the re-tapped item off or
            // the newly tapped item on.
            remindReplyMsgArray.get(position).isSelect = !remindReplyMsgArray.get(position).isSelect;
        }

        adapter.notifyDataSetChanged();
        setCommitstatus();
    }

    final void setCommitstatus() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 2668, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 2668, new Class[0], Void.TYPE);
            return;
        }


        // The button is disabled only when there is no selection and no text; otherwise one of
        // three status/msg combinations is chosen.
        if (!isSelect && et_input.getText().toString().length() <= 0) {
            tv_commit.setEnabled(false);
        } else {
            // A preset combined with text uses status 99 and joins them with a space; e.g. preset
            // "On the way" plus "5 min" gives "On the way 5 min".
            if (isSelect && et_input.getText().toString().length() > 0) {
                status = NINETY_NINE;
                msg = remindReplyMsgArray.get(currentPosition).text + SPACE + et_input.getText().toString();
            } else if (isSelect) {
                // A preset alone sends that item's own status and text.
                status = remindReplyMsgArray.get(currentPosition).status;
                msg = remindReplyMsgArray.get(currentPosition).text;
            } else {
                // Text alone uses the same value as NINETY_NINE, written as a literal here.
                status = "99";
                msg = et_input.getText().toString();
            }
            tv_commit.setEnabled(true);
        }
    }
}

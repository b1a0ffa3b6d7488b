/*
 * Screen for replying to an order reminder. It loads reply options with shopInitNew, lets the user
 * pick at most one option, type up to 30 characters, or both, and then sends replyRemind.
 * setCommitstatus turns the current choice into status and msg and enables the commit button. It
 * is rerun after every tap and every text change. On success it triggers the order-list refresh
 * and sets RESULT_OK when a request code was given, then finishes.
 */
package com.baidu.lbs.xinlingshou.business.common.reply;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.PersistableBundle;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.base.BaseTitleActivity;
import com.baidu.lbs.xinlingshou.model.OrderOptionElementItemMo;
import com.baidu.lbs.xinlingshou.mtop.MtopService;
import com.baidu.lbs.xinlingshou.mtop.callback.MtopDataCallback;
import com.baidu.lbs.xinlingshou.mtop.callback.MtopDataListCallbackV2;
import com.valravel.ebai.baselib.GlobalEvent;
import com.valravel.ebai.util.AlertMessage;

import java.util.List;

import mtopsdk.mtop.common.MtopCacheEvent;
import mtopsdk.mtop.domain.BaseOutDo;
import mtopsdk.mtop.domain.MtopResponse;

public class OrderReplyActivity extends BaseTitleActivity implements View.OnClickListener, ReplyAdapter.onItemClickListener {
    private TextView tv_commit, tv_textnum;
    /**
     * Both fields are filled only by setCommitstatus and read by onClick. They keep their last
     * values while the button is disabled.
     */
    private String status;
    private String msg;
    /**
     * Index of the selected option, or -1 when none is selected. It is kept in step with isSelect
     * and with the item's own isSelect flag.
     */
    private int currentPosition = -1;
    private boolean isSelect = false;
    private EditText et_input;
    private String order_id, eleme_order_id;
    private boolean is_rutao_order;
    private String mWaimaiReleaseId;
    private static final String ORDERID = "order_id";
    private static final String ELEME_ORDER_ID = "eleme_order_id";
    private static final String ISRUTAO_ORDER = "is_rutao_order";
    private static final String WAIMAI_RELEASE_ID = "waimai_release_id";
    private static final String REQUEST_CODE = "request_code";

    private ReplyAdapter adapter;
    private View view;
    private RecyclerView recyclerView;
    private int requestCode;
    /**
     * Null until a non-empty option list arrives. onItemClick refuses to act while it is null.
     */
    private List<OrderOptionElementItemMo> remindReplyMsgArray;
    /**
     * Status sent whenever typed text is part of the reply.
     */
    private static final String NINETY_NINE = "99";
    private static final String SPACE = " ";

    @Override
    protected View createContentView() {
        view = View.inflate(this, R.layout.activity_order_reply, null);
        // The extras must be read before initData, because the option request uses eleme_order_id.
        getExtra();
        initView();
        initData();
        return view;
    }

    @Override
    protected String getMidText() {
        return getString(R.string.remind_reply);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState, @Nullable PersistableBundle persistentState) {
        super.onCreate(savedInstanceState, persistentState);

    }

    /**
     * Variant used when the caller wants a result. The request code is also stored as an extra so
     * the activity knows to set RESULT_OK.
     */
    public static void startActivity(Activity activity, String order_id, String eleme_order_id, boolean is_rutao_order, String waimai_release_id, int request_code) {
        Intent intent = new Intent(activity, OrderReplyActivity.class);
        intent.putExtra(ORDERID, order_id);
        intent.putExtra(ELEME_ORDER_ID, eleme_order_id);
        intent.putExtra(ISRUTAO_ORDER, is_rutao_order);
        intent.putExtra(WAIMAI_RELEASE_ID, waimai_release_id);
        intent.putExtra(REQUEST_CODE, request_code);
        activity.startActivityForResult(intent, request_code);
    }

    /**
     * No request code extra is stored here, so requestCode defaults to -1 and no result is set.
     */
    public static void startActivity(Context context, String order_id, String eleme_order_id, boolean is_rutao_order, String waimai_release_id) {
        Intent intent = new Intent(context, OrderReplyActivity.class);
        intent.putExtra(ORDERID, order_id);
        intent.putExtra(ELEME_ORDER_ID, eleme_order_id);
        intent.putExtra(ISRUTAO_ORDER, is_rutao_order);
        intent.putExtra(WAIMAI_RELEASE_ID, waimai_release_id);
        context.startActivity(intent);

    }

    private void getExtra() {
        Intent intent = getIntent();
        order_id = intent.getStringExtra(ORDERID);
        eleme_order_id = intent.getStringExtra(ELEME_ORDER_ID);
        is_rutao_order = intent.getBooleanExtra(ISRUTAO_ORDER, false);
        mWaimaiReleaseId = intent.getStringExtra(WAIMAI_RELEASE_ID);
        requestCode = intent.getIntExtra(REQUEST_CODE, -1);
    }

    private void initView() {
        recyclerView = view.findViewById(R.id.rv);
        et_input = view.findViewById(R.id.et_input);
        tv_textnum = view.findViewById(R.id.tv_textnum);
        tv_commit = view.findViewById(R.id.tv_commit);
        tv_commit.setOnClickListener(this);
    }

    private void initData() {


        adapter = new ReplyAdapter(this);
        showLoading();
        // A non-empty list is stored and shown. A null or empty list only shows a message and
        // leaves remindReplyMsgArray null.
        MtopService.shopInitNew(eleme_order_id, 3, new MtopDataListCallbackV2<OrderOptionElementItemMo>() {
            @Override
            public void onRequestComplete(String apiName, String v, List<OrderOptionElementItemMo> res, int totalCount) {
                hideLoading();
                if (res != null && res.size() > 0) {
                    remindReplyMsgArray = res;
                    adapter.setdata(res);
                    adapter.notifyDataSetChanged();
                } else {
                    AlertMessage.show("获取原因列表为空，请稍后重试");
                }
            }

            @Override
            public void onCallError(final int errCode, MtopResponse response, String v, Object res) {
                hideLoading();
                AlertMessage.show("原因列表获取失败，请稍后重试");
            }

            // A cached response is handled the same as an error.
            @Override
            public void onCallCached(MtopCacheEvent mtop, BaseOutDo response, Object res) {
                hideLoading();
                AlertMessage.show("原因列表获取失败，请稍后重试");
            }
        });

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        adapter.setListener(this);

        et_input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Input longer than 30 characters is cut to the first 30 and the cursor moves to
                // the end. For example, pasting 35 characters keeps 30 and the counter reads
                // 30/30. setText calls this method again, and that call passes the check.
                if (et_input.getText().toString().length() > 30) {
                    AlertMessage.show("最多只能输入30字");
                    et_input.setText(et_input.getText().toString().substring(0, 30));
                    et_input.setSelection(et_input.getText().toString().length());
                }

                setCommitstatus();
                tv_textnum.setText(et_input.getText().toString().length() + "/30");
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_commit) {//提交
            showLoading();
            MtopService.replyRemind(order_id, mWaimaiReleaseId, status, msg, new MtopDataCallback() {
                @Override
                public void onRequestComplete(String apiName, String apiVersion, Object res) {
                    hideLoading();
                    AlertMessage.show("回复催单成功");
                    GlobalEvent.sendMsgRefreshFistTabOrderList();
                    // Set only when the activity was started through the request-code variant.
                    if (requestCode != -1){
                        setResult(RESULT_OK);
                    }
                    finish();
                }

                @Override
                public void onCallError(final int errCode, MtopResponse response, String v, Object res) {
                    // Runs the base callback's error handling before hiding the loading state.
                    super.onCallError(errCode, response, v, res);
                    hideLoading();
                    AlertMessage.show("回复催单失败");
                }
            });

        }
    }

    @Override
    public void onItemClick(int position) {
        if (remindReplyMsgArray == null) {
            AlertMessage.show("数据出错，请退出重试");
            return;
        }
        // At most one option stays flagged. Tapping item 2 with nothing selected flags item 2.
        // Tapping 2 again clears the selection and unflags it. Tapping 4 while 2 is selected
        // unflags 2 and flags 4.
        if (currentPosition == -1) {
            isSelect = true;
            remindReplyMsgArray.get(position).isSelect = !remindReplyMsgArray.get(position).isSelect;
            currentPosition = position;
        } else {
            if (currentPosition == position) {
                isSelect = false;
                currentPosition = -1;
            } else {
                isSelect = true;
                remindReplyMsgArray.get(currentPosition).isSelect = !remindReplyMsgArray.get(currentPosition).isSelect;
                currentPosition = position;
            }
            remindReplyMsgArray.get(position).isSelect = !remindReplyMsgArray.get(position).isSelect;
        }
        adapter.notifyDataSetChanged();
        setCommitstatus();
    }

    /**
     * Maps four cases to the button state and the payload. Nothing selected and no text disables
     * the button. An option plus text sends status 99 with the option text, a space and the typed
     * text, so option X plus "soon" gives "X soon". An option alone sends that option's own status
     * and text. Text alone sends 99 with the typed text.
     */
    private void setCommitstatus() {
        if (!isSelect && et_input.getText().toString().length() <= 0) {
            tv_commit.setEnabled(false);
        } else if (isSelect && et_input.getText().toString().length() > 0) {
            tv_commit.setEnabled(true);
            status = NINETY_NINE;
            msg = remindReplyMsgArray.get(currentPosition).text + SPACE + et_input.getText().toString();
        } else if (isSelect) {
            tv_commit.setEnabled(true);
            status = remindReplyMsgArray.get(currentPosition).status;
            msg = remindReplyMsgArray.get(currentPosition).text;
        } else {
            tv_commit.setEnabled(true);
            status = NINETY_NINE;
            msg = et_input.getText().toString();
        }
    }
}

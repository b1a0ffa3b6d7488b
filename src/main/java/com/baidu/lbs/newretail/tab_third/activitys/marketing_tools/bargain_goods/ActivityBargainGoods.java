/*
 * Shows the details of one bargain-goods activity and lets the user end it early. onCreate reads
 * the activity id and name from the launching Intent. initUI then wires the views, the title bar
 * and the end-ahead button, and calls refresh, which requests the detail with the callback field.
 * On success the loading state view is hidden, the top section is shown and setData fills
 * ViewBargainDetail. Confirming the end-ahead dialog sends a stop request answered by endCallback,
 * which shows a toast, sets result code 2 and finishes the activity.
 */
package com.baidu.lbs.newretail.tab_third.activitys.marketing_tools.bargain_goods;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.lbs.net.http.NetCallback;
import com.baidu.lbs.net.http.NetInterface;
import com.baidu.lbs.net.type.BargainDetailInfo;
import com.baidu.lbs.newretail.common_view.bargainitem.ViewBargainDetail;
import com.baidu.lbs.uilib.dialog.ComDialog;
import com.baidu.lbs.util.Utils;
import com.baidu.lbs.widget.TitleTopView;
import com.baidu.lbs.widget.netstateview.NetStateView;
import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.base.BaseActivity;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.IOException;

import okhttp3.Call;

public class ActivityBargainGoods extends BaseActivity {

    /**
     * Robust hot-patch hook read by every PatchProxy check below. Each method first asks
     * PatchProxy.isSupport about its own index; if a patch claims that method, accessDispatch runs
     * the patch and the method's own body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    View mTopLinear;
    /**
     * Comes from the "id" extra and may be null if the extra is absent. It is sent with both the
     * detail request and the stop request, and end-ahead taps are ignored while it is null.
     */
    String mActivityId;
    /**
     * Holds this activity so endCallback can build toasts, since inside the anonymous callback
     * "this" refers to the callback itself.
     */
    Context mContext;
    /**
     * Created lazily on the first end-ahead tap and reused on later taps.
     */
    ComDialog mConfirmDialog;
    /**
     * Loading state view that stays visible until the first detail response arrives with a
     * non-null result.
     */
    NetStateView mNetStateView;
    private TitleTopView mBargainGoodsTitle;
    private ViewBargainDetail mViewBargainDetail;

    private TextView mTvEndAhead;
    /**
     * Read from the "activity_name" extra and only passed on to ViewBargainDetail.
     */
    private String mActivityName;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 4825, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 4825, new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bargain_goods);

        // The extras must be read before initUI, because initUI ends by sending the detail request
        // with mActivityId.
        Intent tempIntent = getIntent();
        mActivityId = tempIntent.getStringExtra("id");
        mActivityName = tempIntent.getStringExtra("activity_name");
        mContext = this;
        initUI();
    }


    private void initUI() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 4826, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 4826, new Class[0], Void.TYPE);
            return;
        }
        mViewBargainDetail = (ViewBargainDetail) findViewById(R.id.bargain_view);
        mNetStateView = (NetStateView) findViewById(R.id.activity_net_state_view);
        mTopLinear = findViewById(R.id.lin_top);
        // The top section stays hidden and the state view is set to -1 until onRequestSuccess
        // swaps their visibility.
        mTopLinear.setVisibility(View.GONE);
        mNetStateView.setNetState(-1);
        mTvEndAhead = (TextView) findViewById(R.id.tv_click_end_ahead);
        mTvEndAhead.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 4816, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 4816, new Class[]{View.class}, Void.TYPE);
                } else if (null != mActivityId) {
                    alterDailog();
                }

            }
        });
        // The title bar is set up before refresh so the back button works while the request is
        // pending.
        initTitleBar();
        refresh();
    }

    final void alterDailog() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 4827, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 4827, new Class[0], Void.TYPE);
            return;
        }
        // The message text is set only when the dialog is first built, since the reused dialog
        // keeps it.
        if (mConfirmDialog == null) {
            mConfirmDialog = new ComDialog(ActivityBargainGoods.this);
            mConfirmDialog.getContentView().setText(R.string.alert_activity_end);
        }
        // The OK listener is replaced on every call. Its only job is to fire the stop request; the
        // dialog is dismissed later, in endCallback's success path.
        mConfirmDialog.setOkClickListener(new DialogInterface.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(final DialogInterface dialog, final int which) {
                if (PatchProxy.isSupport(new Object[]{dialog, new Integer(which)}, this, changeQuickRedirect, false, 4817, new Class[]{DialogInterface.class, Integer.TYPE}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{dialog, new Integer(which)}, this, changeQuickRedirect, false, 4817, new Class[]{DialogInterface.class, Integer.TYPE}, Void.TYPE);
                } else {
                    NetInterface.updataStopAhead(mActivityId, endCallback);
                }

            }
        });
        mConfirmDialog.show();
    }

    private void refresh() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 4828, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 4828, new Class[0], Void.TYPE);
        } else {
            getData();
        }
    }

    private void getData() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 4829, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 4829, new Class[0], Void.TYPE);
        } else {
            // Asynchronous call whose result is delivered to the callback field, which is already
            // set because it is a field initializer that runs at construction.
            NetInterface.getUpcactDetail(mActivityId, callback);
        }
    }

    final void setData(BargainDetailInfo info) {
        if (PatchProxy.isSupport(new Object[]{info}, this, changeQuickRedirect, false, 4830, new Class[]{BargainDetailInfo.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{info}, this, changeQuickRedirect, false, 4830, new Class[]{BargainDetailInfo.class}, Void.TYPE);
            return;
        }
        // The detail view always gets the data. The end-ahead button is hidden only when the state
        // is "3" or "4"; a null, empty or other state leaves its visibility unchanged, and nothing
        // here ever makes it visible again.
        mViewBargainDetail.setData(info, mActivityName, mActivityId);
        if (!Utils.isEmpty(info.getActivity_state()) && ("3".equals(info.getActivity_state()) || "4".equals(info.getActivity_state()))) {
            mTvEndAhead.setVisibility(View.GONE);
        }
    }

    private void initTitleBar() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 4831, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 4831, new Class[0], Void.TYPE);
            return;
        }
        mBargainGoodsTitle = (TitleTopView) findViewById(R.id.cure_mitc_title);
        mBargainGoodsTitle.setTitle(R.string.bargain_goods_title);
        mBargainGoodsTitle.setLeftImageRes(R.mipmap.back);
        mBargainGoodsTitle.setOnLeftClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 4824, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 4824, new Class[]{View.class}, Void.TYPE);
                } else {
                    // Same path as the system back key, so leaving this way sets no result.
                    onBackPressed();
                }
            }
        });
    }

    /**
     * Handles the detail response; only a successful, non-null result changes the views.
     */
    NetCallback<BargainDetailInfo> callback = new NetCallback<BargainDetailInfo>() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onRequestSuccess(int code, String msg, BargainDetailInfo result) {
            if (PatchProxy.isSupport(new Object[]{new Integer(code), msg, result}, this, changeQuickRedirect, false, 4818, new Class[]{Integer.TYPE, String.class, BargainDetailInfo.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{new Integer(code), msg, result}, this, changeQuickRedirect, false, 4818, new Class[]{Integer.TYPE, String.class, BargainDetailInfo.class}, Void.TYPE);
            } else if (result != null) {
                mNetStateView.setVisibility(View.GONE);
                mTopLinear.setVisibility(View.VISIBLE);
                setData(result);
            }
        }

        @Override
        public void onRequestFailure(int code, String msg, BargainDetailInfo data) {
            if (PatchProxy.isSupport(new Object[]{new Integer(code), msg, data}, this, changeQuickRedirect, false, 4819, new Class[]{Integer.TYPE, String.class, BargainDetailInfo.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{new Integer(code), msg, data}, this, changeQuickRedirect, false, 4819, new Class[]{Integer.TYPE, String.class, BargainDetailInfo.class}, Void.TYPE);
            } else {
                super.onRequestFailure(code, msg, data);
            }
        }

        @Override
        public void onCallFailure(Call call, IOException e) {
            if (PatchProxy.isSupport(new Object[]{call, e}, this, changeQuickRedirect, false, 4820, new Class[]{Call.class, IOException.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{call, e}, this, changeQuickRedirect, false, 4820, new Class[]{Call.class, IOException.class}, Void.TYPE);
            } else {
                super.onCallFailure(call, e);
            }
        }
    };

    /**
     * Handles the reply to the stop-ahead request sent from the confirm dialog.
     */
    NetCallback<String> endCallback = new NetCallback<String>() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onRequestSuccess(int code, String msg, String result) {
            if (PatchProxy.isSupport(new Object[]{new Integer(code), msg, result}, this, changeQuickRedirect, false, 4821, new Class[]{Integer.TYPE, String.class, String.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{new Integer(code), msg, result}, this, changeQuickRedirect, false, 4821, new Class[]{Integer.TYPE, String.class, String.class}, Void.TYPE);
            } else {
                // The server code picks the message: 0 shows the success toast, and any other code
                // shows the failure toast.
                if (code == 0) {
                    Toast.makeText(mContext, "操作成功", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(mContext, "操作失败", Toast.LENGTH_SHORT).show();
                }

                // A null check is needed because the dialog field is only set once the end-ahead
                // button has been tapped.
                if (mConfirmDialog != null) {
                    mConfirmDialog.dismiss();
                }
                // Both branches above reach this point, so the caller always gets result code 2
                // with an empty Intent, and the screen closes even when the code was non-zero.
                Intent data = new Intent();
                setResult(2, data);
                finish();
            }
        }

        @Override
        public void onRequestFailure(int code, String msg, String data) {
            if (PatchProxy.isSupport(new Object[]{new Integer(code), msg, data}, this, changeQuickRedirect, false, 4822, new Class[]{Integer.TYPE, String.class, String.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{new Integer(code), msg, data}, this, changeQuickRedirect, false, 4822, new Class[]{Integer.TYPE, String.class, String.class}, Void.TYPE);
            } else {
                super.onRequestFailure(code, msg, data);
            }
        }

        @Override
        public void onCallFailure(Call call, IOException e) {
            if (PatchProxy.isSupport(new Object[]{call, e}, this, changeQuickRedirect, false, 4823, new Class[]{Call.class, IOException.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{call, e}, this, changeQuickRedirect, false, 4823, new Class[]{Call.class, IOException.class}, Void.TYPE);
            } else {
                super.onCallFailure(call, e);
            }
        }
    };

}

/*
 * A RelativeLayout that shows a title, a subtitle and a vertical list whose rows come from a
 * network request. The constructors inflate the layout and attach the list adapter through init.
 * setData then fills the texts and, when a request name is present, sends an MTOP request whose
 * callback feeds the adapter. Two or more rows call start() on the list view, and an empty or
 * missing list is replaced by one blank row. setDescLocation switches which of the two subtitle
 * views is shown.
 */
package com.baidu.lbs.xinlingshou.widget.store.earnskills;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.business.home.shop.operate.adapter.StoreActivityAdapter;
import com.baidu.lbs.xinlingshou.model.StoreActivityListMo;
import com.baidu.lbs.xinlingshou.model.StoreOperateMo;
import com.baidu.lbs.xinlingshou.mtop.MtopService;
import com.baidu.lbs.xinlingshou.mtop.callback.MtopDataCallback;
import com.valravel.ebai.erouter.ERouter;
import com.valravel.ebai.util.AppUtils;

import java.util.ArrayList;
import java.util.List;

import mtopsdk.mtop.domain.MtopResponse;

/**
 * 赚钱技能控件
 */
public class StoreModelEarnSkillsItem extends RelativeLayout {

    /**
     * Kept because the item click routing and the adapter use it after the request callback runs,
     * not just during init.
     */
    private Context mContext;

    // 标题
    private TextView mOperateName;
    // 副标题
    private TextView mOperateDesc;
    // 新版副标题
    private TextView tv_operate_desc_new;
    private AutoPollRecyclerView recyclerView;
    private StoreActivityAdapter adapter;

    /**
     * All three constructors call init, so the view is built the same way whether it is created in
     * code or inflated from XML.
     */
    public StoreModelEarnSkillsItem(Context context) {
        super(context);
        init(context);
    }

    public StoreModelEarnSkillsItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public StoreModelEarnSkillsItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Inflating with this as the parent makes the views found next children of this layout. This
     * must run before setData, which uses adapter and recyclerView.
     */
    private void init(Context context) {
        mContext = context;
        inflate(context, R.layout.item_store_earn_skills_grid, this);
        mOperateName = findViewById(R.id.tv_operate_name);
        mOperateDesc = findViewById(R.id.tv_operate_desc);
        tv_operate_desc_new = findViewById(R.id.tv_operate_desc_new);

        recyclerView = findViewById(R.id.rv);

        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(mLinearLayoutManager);

        adapter = new StoreActivityAdapter(mContext);
        recyclerView.setAdapter(adapter);


        // 禁止recycleView手动滑动
        recyclerView.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning true consumes every touch event, so the RecyclerView's own drag
                // handling never receives it.
                return true;
            }
        });


    }

    /**
     * data must be non-null because its fields are read directly. Both subtitle views get the same
     * desc, and setDescLocation decides which one is visible. The list only changes when the
     * asynchronous callback runs.
     */
    public void setData(final StoreOperateMo data) {
        setText(mOperateName, data.name);
        setText(mOperateDesc, data.desc);

        setText(tv_operate_desc_new, data.desc);
        // With no request name, no request is sent and the adapter keeps whatever rows it already
        // had.
        if (!TextUtils.isEmpty(data.renderMtop)) {
            MtopService.getCustomizeRequest(
                    AppUtils.getApplicationContext(),
                    data.renderMtop,
                    new MtopDataCallback<StoreActivityListMo>() {
                        @Override
                        public void onRequestComplete(String code, String desc, final StoreActivityListMo liveMo) {
                            // A null response body leaves the list untouched.
                            if (liveMo != null ) {

                                if (liveMo.list != null) {

                                    if (liveMo.list.size() > 0) {

                                        // The click listener is replaced on every successful
                                        // response, so only the latest one handles taps.
                                        adapter.setData(liveMo.list);
                                        adapter.setOnItemClickListener(new StoreActivityAdapter.onItemClickListener() {
                                            @Override
                                            public void OnClick(int position, String url) {
                                                if (!TextUtils.isEmpty(url)) {
                                                    // Taps with an empty url are ignored. Any other url
                                                    // is handed to ERouter with the view's context.
                                                    ERouter.route(mContext, url);
                                                }
                                            }
                                        });
                                        // A single row never starts the list, for example size 1
                                        // stays still and size 3 starts.
                                        if (liveMo.list.size() > 1) {
                                            recyclerView.start();
                                        }

                                    } else {
                                        //数据为空，加入一条空的数据，显示空状态
                                        List<StoreActivityListMo.HotActivityListBean> list = new ArrayList<>();
                                        list.add(new StoreActivityListMo.HotActivityListBean());
                                        adapter.setData(list);
                                    }
                                } else {
                                    //数据为空，加入一条空的数据，显示空状态
                                    List<StoreActivityListMo.HotActivityListBean> list = new ArrayList<>();
                                    list.add(new StoreActivityListMo.HotActivityListBean());
                                    adapter.setData(list);
                                }
                            }

                        }

                        @Override
                        public void onCallError(int errType, MtopResponse response, String errCode, Object objectErrorType) {
                            // An error only reaches the base callback, so the texts and rows stay
                            // as they were.
                            super.onCallError(errType, response, errCode, objectErrorType);
                        }

                    });
        }
    }

    /**
     * Text is set only when both the view and the text exist. A null text hides the view instead
     * of clearing it, and nothing here sets it back to VISIBLE.
     */
    private void setText(TextView textView, String text) {
        if (textView != null && text != null) {
            textView.setText(text);
        } else {
            textView.setVisibility(GONE);
        }
    }


    /**
     * 设置描述位置
     */
    public void setDescLocation() {
        // This forces the new subtitle visible even if setText hid it for a null desc, so calling
        // it before or after setData changes what shows.
        mOperateDesc.setVisibility(GONE);
        tv_operate_desc_new.setVisibility(VISIBLE);
    }
}

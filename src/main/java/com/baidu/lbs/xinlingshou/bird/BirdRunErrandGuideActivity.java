/*
 * Shows a fixed sequence of four full-screen guide images and moves a button row to a different
 * vertical offset for each one. onCreate inflates the layout and binds the annotated views, then
 * init shows the first image and computes all four offsets from the screen height. Each "next"
 * click advances currIndex and applies that page's image and offset. On the last page "next" is
 * hidden and "close" and "bind" appear. "Bind" asks the server for principal user info, opens
 * either an automatic or a manual account-binding page, then finishes.
 */
package com.baidu.lbs.xinlingshou.bird;

import android.os.Bundle;
import android.taobao.windvane.util.ScreenUtil;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.base.BaseEBaiActivity;
import com.baidu.lbs.xinlingshou.model.bird.PrincipalUserInfoMo;
import com.baidu.lbs.xinlingshou.mtop.MtopService;
import com.baidu.lbs.xinlingshou.mtop.callback.MtopDataCallback;

import mtopsdk.mtop.domain.MtopResponse;

/**
 * 蜂鸟跑腿-引导页
 */
public class BirdRunErrandGuideActivity extends BaseEBaiActivity {
    @BindView(R.id.iv_bird_guide_page)
    ImageView ivBirdGuidePage;
    @BindView(R.id.tv_bird_guid_next)
    TextView tvBirdGuidNext;
    @BindView(R.id.tv_bird_guid_close)
    TextView tvBirdGuidClose;
    @BindView(R.id.tv_bird_guid_to_bind)
    TextView tvBirdGuidToBind;
    @BindView(R.id.ll_bird_guide_btn_container)
    LinearLayout llBirdGuideBtnContainer;

    /**
     * Guide images in display order; its length bounds currIndex and must match
     * birdGuidePosition's length.
     */
    private int[] birdGuideArray = {R.drawable.bird_guide_1, R.drawable.bird_guide_2, R.drawable.bird_guide_3, R.drawable.bird_guide_4};
    /**
     * Top margin in pixels for the button row on each page, index-aligned with birdGuideArray.
     */
    private int[] birdGuidePosition;
    private int currIndex = 0;
    private int screenHeight;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bird_run_guide_page);
        // Binding must follow setContentView because the views are looked up in the inflated
        // layout; init then relies on them being non-null.
        ButterKnife.bind(BirdRunErrandGuideActivity.this);
        init();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void init() {
        ivBirdGuidePage.setBackgroundResource(birdGuideArray[currIndex]);
        screenHeight = ScreenUtil.getScreenHeight();
        // Multiplication runs before the integer division, so no precision is lost until the end;
        // for a 2436 px screen the first page gives 2436 * 1162 / 1624 = 1743.
        birdGuidePosition = new int[]{
                screenHeight * 1162 / 1624,
                screenHeight * 1095 / 1624,
                screenHeight * 1302 / 1624,
                screenHeight * 966 / 1624
        };
        // The cast assumes the button row's parent is a FrameLayout; otherwise it throws
        // ClassCastException.
        FrameLayout.LayoutParams msgLayoutParams = (FrameLayout.LayoutParams) llBirdGuideBtnContainer.getLayoutParams();
        msgLayoutParams.setMargins(0, birdGuidePosition[0], 0, 0);
        // Setting the params again makes the view lay itself out with the new margin.
        llBirdGuideBtnContainer.setLayoutParams(msgLayoutParams);
    }


    @OnClick({R.id.tv_bird_guid_next, R.id.tv_bird_guid_close, R.id.tv_bird_guid_to_bind})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_bird_guid_next:
                // Guards the pre-increment so currIndex never passes the last page; further "next"
                // clicks there change nothing.
                if (currIndex < birdGuideArray.length - 1) {
                    ivBirdGuidePage.setBackgroundResource(birdGuideArray[++currIndex]);
                    FrameLayout.LayoutParams msgLayoutParams = (FrameLayout.LayoutParams) llBirdGuideBtnContainer.getLayoutParams();
                    msgLayoutParams.setMargins(0, birdGuidePosition[currIndex], 0, 0);
                    llBirdGuideBtnContainer.setLayoutParams(msgLayoutParams);
                }

                // Checked after the advance, so the buttons switch as soon as the last page is
                // reached rather than one click later.
                if (currIndex == birdGuideArray.length - 1) {
                    tvBirdGuidNext.setVisibility(View.GONE);
                    tvBirdGuidClose.setVisibility(View.VISIBLE);
                    tvBirdGuidToBind.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.tv_bird_guid_close:
                finish();
                break;
            case R.id.tv_bird_guid_to_bind:
                MtopService.getPrincipalUserInfo(new MtopDataCallback<PrincipalUserInfoMo>() {

                    @Override
                    public void onRequestComplete(String retCode, String retMsg, PrincipalUserInfoMo mo) {
                        // A non-empty phone selects the automatic binding flow, and a null
                        // response or empty phone falls back to manual binding; both branches
                        // finish this screen.
                        if (mo != null && !TextUtils.isEmpty(mo.principalUserPhone)) {
                            BirdRunErrandManager.getInstance().gotoAutoBindBirdAccountH5(BirdRunErrandGuideActivity.this, BirdRunErrandGuideActivity.class.getSimpleName());
                            finish();
                        } else {
                            BirdRunErrandManager.getInstance().gotoManualBindBirdAccountH5(BirdRunErrandGuideActivity.this, BirdRunErrandGuideActivity.class.getSimpleName());
                            finish();
                        }
                    }

                    @Override
                    public void onCallError(int code, MtopResponse response, String errorMsg, Object result) {
                        super.onCallError(code, response, errorMsg, result);
                    }
                });
                break;
            default:
        }
    }
}

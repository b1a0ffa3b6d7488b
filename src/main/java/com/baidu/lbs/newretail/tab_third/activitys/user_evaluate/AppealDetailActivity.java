/*
 * Shows the details of one appeal. It is started with an integer comment id in the intent.
 * onCreate shows a loading state, reads the id, binds the child views and requests the appeal
 * detail over the network. When the request succeeds, the callback stores the result and fills in
 * the type, user name, reason, optional photos and feed list, and only then hides the loading
 * state.
 */
package com.baidu.lbs.newretail.tab_third.activitys.user_evaluate;

import com.baidu.lbs.xinlingshou.R;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.lbs.net.http.NetCallback;
import com.baidu.lbs.net.http.NetInterface;
import com.baidu.lbs.net.type.AppealListDetailBean;
import com.baidu.lbs.newretail.tab_third.activitys.user_evaluate.View.AppealDetailFeed;
import com.baidu.lbs.xinlingshou.base.BaseTitleActivity;
import com.ralbevo.jinyuaniwm.lqlibrary.photo.ViewPhotoCombination;
import com.ralbevo.jinyuaniwm.lqlibrary.photo.image_to_see.ImageItem;

import java.util.ArrayList;
import java.util.List;

public class AppealDetailActivity extends BaseTitleActivity {
    private static final String COMMEMT_ID = "comment_id";
    private AppealDetailFeed mFeed;
    private LinearLayout mLlPhotoWrapper;
    private TextView mType;
    private TextView mReason;
    private TextView mName;
    private TextView tv_photo_reason;
    private View view;
    private int comment_id;

    /**
     * Puts the id under the same extra key that getExtra reads back.
     */
    public static void startAppealDetailActivity(Context context, int id) {
        Intent intent = new Intent(context, AppealDetailActivity.class);
        intent.putExtra(COMMEMT_ID, id);
        context.startActivity(intent);
    }

    @Override
    public View createContentView() {
        // Kept in a field because initView looks up its children through this view, not through
        // the activity.
        view = View.inflate(this, R.layout.tab_activity_appeand_detail, null);
        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showLoading();
        // getExtra must run before initData, because the request is built from comment_id.
        getExtra();
        initView();
        initData();
    }

    private void getExtra() {
        // Falls back to -1 when the extra is absent, so initData would then send "-1" as the id.
        comment_id = getIntent().getIntExtra(COMMEMT_ID, -1);
    }

    private void initView() {
        mFeed = view.findViewById(R.id.appeal_detail_main);
        mLlPhotoWrapper = view.findViewById(R.id.ll_photo_wrapper);
        mType = view.findViewById(R.id.appeal_detail_type);
        tv_photo_reason = view.findViewById(R.id.appeal_detail_photo);
        mReason = view.findViewById(R.id.appeal_detail_reason);
        mName = view.findViewById(R.id.appeal_detail_name);
    }

    /**
     * Set only in the success callback, and setData reads it, so setData relies on a response
     * having arrived.
     */
    AppealListDetailBean bean;

    private void initData() {
        // The id is sent as a decimal string, for example 42 becomes "42". Only the success path
        // is overridden here, and hideLoading is reached only through setData.
        NetInterface.getAppealListDetail(String.valueOf(comment_id), new NetCallback<AppealListDetailBean>() {
            @Override
            public void onRequestSuccess(int code, String message, AppealListDetailBean data) {
                bean = data;
                setData();
            }
        });
    }

    final void setData() {
        mType.setText(bean.getAppeal_type());
        mName.setText(bean.getAppeal_user_name());
        mReason.setText(bean.getAppeal_reason());
        handlePhoto(bean);
        mFeed.setData(bean.getList());
        hideLoading();
    }

    @Override
    public String getMidText() {
        return "申诉详情";
    }

    private void handlePhoto(AppealListDetailBean bean) {
        // Clears any earlier photo views so that a repeated call does not stack them.
        mLlPhotoWrapper.removeAllViews();
        // A null or empty photo list hides both the wrapper and its caption.
        if (bean.getAppeal_photo() != null && bean.getAppeal_photo().size() > 0) {
            mLlPhotoWrapper.setVisibility(View.VISIBLE);
            List<ImageItem> photos = new ArrayList<>();
            for (int i = 0; i < bean.getAppeal_photo().size(); i++) {
                photos.add(new ImageItem(bean.getAppeal_photo().get(i)));
            }
            // A single view-only combination view holds every photo, wrapped in the order the bean
            // lists them.
            ViewPhotoCombination photo = new ViewPhotoCombination(this);
            photo.init();
            photo.setViewOnly();
            photo.setPhotos(photos);
            mLlPhotoWrapper.addView(photo);
            tv_photo_reason.setVisibility(View.VISIBLE);
        } else {
            mLlPhotoWrapper.setVisibility(View.GONE);
            tv_photo_reason.setVisibility(View.GONE);
        }
    }
}

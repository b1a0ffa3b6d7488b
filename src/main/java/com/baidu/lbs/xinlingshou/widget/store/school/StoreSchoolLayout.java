/*
 * A dynamic-page floor that lists hot articles. The constructor copies a title, two jump targets
 * and two tracking keys from the floor data when it is a TabMenuMo.ListBean, then init builds the
 * list and hides it. initData requests the article list, and refresh either shows and binds the
 * list or hides the whole container. Article taps and footer taps both go through routeUrlAndSpm,
 * each with its own tracking key.
 */
package com.baidu.lbs.xinlingshou.widget.store.school;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.business.home.shop.operate.adapter.StoreSchoolAdapter;
import com.baidu.lbs.xinlingshou.model.StoreSchoolMo;
import com.baidu.lbs.xinlingshou.model.dynamic.TabMenuMo;
import com.baidu.lbs.xinlingshou.mtop.MtopService;
import com.baidu.lbs.xinlingshou.mtop.callback.MtopDataCallback;
import com.baidu.lbs.xinlingshou.services.ut.UTUtil;
import com.baidu.lbs.xinlingshou.widget.store.dynamic.DynamicFloorData;
import com.baidu.lbs.xinlingshou.widget.store.dynamic.DynamicPageLayout;
import com.valravel.ebai.util.AppUtils;

import mtopsdk.mtop.domain.MtopResponse;

/**
 * 商家学院热门文章layout
 *
 */
public class StoreSchoolLayout extends DynamicPageLayout {
    private TextView categoryTv;
    private RecyclerView recyclerView;
    private RecyclerView.LayoutManager mLayoutManager;
    private StoreSchoolAdapter adapter;
    private LinearLayout llContainerSchool;
    private LinearLayout mLlCollege;

    /**
     * These stay null when the floor data is not a TabMenuMo.ListBean. In that case the category
     * text is blank and footer taps do nothing.
     */
    private String categoryText;
    private String collegeUrl;
    /**
     * collegeUrlspmKey is passed with article taps, and collegesFooterspmKey with footer taps.
     */
    private String collegeUrlspmKey;
    private String collegesFooterspmKey;
    private TextView mTvCollegeBrief;
    private TabMenuMo.ListBean menu;

    public StoreSchoolLayout(Context context, DynamicFloorData floorData) {
        super(context, floorData);
        // Only this floor type supplies the title, URLs and keys. Other floor data leaves them
        // unset.
        if( floorData instanceof TabMenuMo.ListBean) {
            menu = (TabMenuMo.ListBean) floorData;
            if (menu != null) {
                categoryText = menu.floorName;
                collegeUrl = menu.getJumpUrl();
                collegeUrlspmKey = menu.spmEvent;
                collegesFooterspmKey = menu.footerSpmEvent;
            }
        }
        init();
    }

    @Override
    public void init() {

        // The layout is inflated into this view, which is then made vertical, so its children
        // stack top to bottom.
        View rootView = View.inflate(context, R.layout.store_school_layout, this);
        setOrientation(LinearLayout.VERTICAL);
        llContainerSchool = rootView.findViewById(R.id.ll_container_school);

        categoryTv = rootView.findViewById(R.id.tv_category);
        recyclerView = rootView.findViewById(R.id.rv);
        mLlCollege = rootView.findViewById(R.id.ll_college);
        mTvCollegeBrief = rootView.findViewById(R.id.tv_college_brief);

        adapter = new StoreSchoolAdapter(context);
        mLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setAdapter(adapter);

        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(
                context,
                DividerItemDecoration.VERTICAL);
        // The divider_line drawable is drawn between rows in place of the default divider.
        dividerItemDecoration.setDrawable(context.getResources().getDrawable(R.drawable.divider_line));
        recyclerView.addItemDecoration(dividerItemDecoration);

        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // 禁用rv的嵌套滑动
        recyclerView.setNestedScrollingEnabled(false);

        // The container stays hidden until refresh receives at least one article, so a pending
        // load shows nothing.
        llContainerSchool.setVisibility(GONE);
    }

    /**
     * For example, three articles make the container visible and bind them, while null data, a
     * null list or an empty list sets it to GONE.
     */
    public void refresh(final StoreSchoolMo data) {
        if (data != null && data.hotArticleList != null && data.hotArticleList.size() > 0) {

            llContainerSchool.setVisibility(VISIBLE);

            adapter.setData(data.hotArticleList);
            // The listener is replaced on each refresh that has articles.
            adapter.setOnItemClickListener(new StoreSchoolAdapter.onItemClickListener() {
                @Override
                public void OnClick(int position, String url) {
                    if (!TextUtils.isEmpty(url)) {

                        // A url not starting with "shopkeeper" is URI-encoded and appended as the
                        // url parameter of a fixed native webview route, for example "a/b?c"
                        // becomes the prefix followed by "a%2Fb%3Fc".
                        if(!url.startsWith("shopkeeper")) {
                            String collegeRedirectUrl = "shopkeeper://native?pageName=webview.com&title=商家学院&url=";
                            collegeRedirectUrl += Uri.encode(url);
                            url = collegeRedirectUrl;
                        }
                        routeUrlAndSpm(context, url, collegeUrlspmKey);

                    }
                }
            });


            // A null categoryText leaves the TextView empty.
            categoryTv.setText(categoryText);
            // Without a footerTitle the brief keeps the text from the layout.
            if( menu != null && !TextUtils.isEmpty(menu.footerTitle) ) {
                mTvCollegeBrief.setText(menu.footerTitle);
            }
            mTvCollegeBrief.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With an empty collegeUrl, neither the route nor the click event is sent.
                    if (!TextUtils.isEmpty(collegeUrl)) {
                        routeUrlAndSpm(context, collegeUrl, collegesFooterspmKey);
                        //增加商家学院的点击事件
                        String spm_pre = "a2f0g.13071657";
                        UTUtil.sendControlEventInPage("Page_StoreOperateFragment", "BusinessSchoolAll", spm_pre);
                    }
                }
            });


        } else {
            llContainerSchool.setVisibility(GONE);
        }
    }

    /**
     * Both outcomes end in refresh, and an error passes null, which hides the container even if it
     * was showing earlier articles.
     */
    @Override
    public void initData() {

            //获取热门文章
            MtopService.getHotArticleList(
                    AppUtils.getApplicationContext(),
                    new MtopDataCallback<StoreSchoolMo>() {
                        @Override
                        public void onRequestComplete(String code, String desc, final StoreSchoolMo data) {
                            // data may be null here, and refresh handles that by hiding the
                            // container.
                            refresh(data);
                        }

                        @Override
                        public void onCallError(int errType, MtopResponse response, String errCode, Object objectErrorType) {
                            super.onCallError(errType, response, errCode, objectErrorType);
                            refresh(null);
                        }

                    });

    }

}

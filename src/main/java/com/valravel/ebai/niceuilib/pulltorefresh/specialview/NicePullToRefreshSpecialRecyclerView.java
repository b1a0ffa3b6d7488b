/*
 * Wraps a refresh-and-load layout around an inner pullable special recycler view that holds a main
 * and a second list. All three constructors store the context and then run initViews, which
 * inflates the layout, stores the inner view in the inherited pullableViewnew field and attaches
 * one rotate animation to the header and footer icons. Every public method then casts that field
 * to NicePullableSpecialRecyclerView and forwards the call, so each depends on initViews having
 * run first.
 */
package com.valravel.ebai.niceuilib.pulltorefresh.specialview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;

import androidx.recyclerview.widget.RecyclerView;

import com.baidu.lbs.xinlingshou.R;
import com.valravel.ebai.niceuilib.bq_adapter.BaseQuickAdapter;
import com.valravel.ebai.niceuilib.pulltorefresh.NicePullToRefreshLayout;

public class NicePullToRefreshSpecialRecyclerView extends NicePullToRefreshLayout {
    /**
     * Kept because initViews needs a context for inflating the layout and loading the animation.
     */
    protected Context mContext;


    public NicePullToRefreshSpecialRecyclerView(Context context) {
        super(context);
        // Must be assigned before initViews, which reads it.
        mContext = context;
        initViews();
    }

    public NicePullToRefreshSpecialRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initViews();
    }

    public NicePullToRefreshSpecialRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
        initViews();
    }

    public void setAllowRefresh(boolean allowRefresh) {
        ((NicePullableSpecialRecyclerView) pullableViewnew).setAllowRefresh(allowRefresh);
    }

    public void setAllowLoad(boolean allowLoad) {
        ((NicePullableSpecialRecyclerView) pullableViewnew).setAllowLoad(allowLoad);
    }


    private void initViews() {

        // Passing this as the root attaches the inflated children directly to this layout.
        inflate(mContext, R.layout.pull_to_refresh_special_recyclerview_new, this);
        // Every forwarding method below reads this inherited field and casts it to
        // NicePullableSpecialRecyclerView.
        pullableViewnew = findViewById(R.id.pull_able_special_recyclerview_new);

        View header = findViewById(R.id.recyclerview_header);
        View footer = findViewById(R.id.recyclerview_footer);

        // Searched inside the header only, so the footer's icon cannot be picked up by mistake.
        View refreshingIcon = header.findViewById(R.id.refreshing_icon);

        View loadingIcon = footer.findViewById(R.id.loading_icon);
        // 自定义动画
        RotateAnimation rotateAnimation = (RotateAnimation) AnimationUtils.loadAnimation(mContext, R.anim.rotating);
        // A linear interpolator keeps the spin at a constant speed, with no easing at the start or
        // end of each turn.
        rotateAnimation.setInterpolator(new LinearInterpolator());
        // The same animation object goes to both the header icon and the footer icon.
        setHeaderAnimation(rotateAnimation, refreshingIcon);
        setFooterAnimation(rotateAnimation, loadingIcon);
    }

    /**
     * 设置主列表和副列表的LayoutManager
     */
    public void setMainAndSendLayoutManager(RecyclerView.LayoutManager layoutManager, RecyclerView.LayoutManager sendLayoutManager) {
        ((NicePullableSpecialRecyclerView) pullableViewnew).setMainLayoutManager(layoutManager);
        ((NicePullableSpecialRecyclerView) pullableViewnew).setSecondLayoutManager(sendLayoutManager);
    }

    /**
     * Hands the container to the inner view's setContainer.
     */
    public void addContainer(AbstractSpecialPullableRecyclerview specialPullableContainer) {
        ((NicePullableSpecialRecyclerView) pullableViewnew).setContainer(specialPullableContainer);
    }


    public void setMainAdapter(BaseQuickAdapter adapter) {
        ((NicePullableSpecialRecyclerView) pullableViewnew).setMainAdapter(adapter);
    }

    public BaseQuickAdapter getMainAdapter() {
        return ((NicePullableSpecialRecyclerView) pullableViewnew).getMainAdapter();
    }

    public void setSecondAdapter(BaseQuickAdapter adapter) {
        ((NicePullableSpecialRecyclerView) pullableViewnew).setSecondAdapter(adapter);
    }

    public BaseQuickAdapter getSecondAdapter() {
        return ((NicePullableSpecialRecyclerView) pullableViewnew).getSecondAdapter();
    }

    public NicePullableSpecialRecyclerView getPullableRecyclerView() {
        // Gives callers the inner view for any calls this wrapper does not forward.
        return (NicePullableSpecialRecyclerView) pullableViewnew;
    }

    /**
     * 自定义空视图，需要外部自己根据情况初始化自定义view的相关数据
     * 给出一个自定义好布局的view
     */
    public void customizeEmptyView(View view) {
        ((NicePullableSpecialRecyclerView) pullableViewnew).customizeEmptyView(view);
    }

    /**
     * 自定义加载视图，需要外部自己根据情况初始化自定义view的相关数据
     */
    public void customizeLoadingView(View view) {
        ((NicePullableSpecialRecyclerView) pullableViewnew).customizeLoadingView(view);
    }


    /**
     * 自定义错误视图，需要外部自己根据情况初始化自定义view的相关数据
     */
    public void customizeErrorView(View view) {
        ((NicePullableSpecialRecyclerView) pullableViewnew).customizeErrorView(view);
    }


}

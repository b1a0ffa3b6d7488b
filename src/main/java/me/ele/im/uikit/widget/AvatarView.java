/*
 * Shows a member's rounded avatar plus an optional rank pendant image from an inflated layout.
 * setData loads the avatar through the given adapter and passes the member's role id along. It
 * then looks up the member id in the rank cache. When the rank switch is on and a pendant URL is
 * cached, the pendant is shown above or below the avatar and their margins are adjusted to match.
 * Otherwise, or on any error, the pendant is hidden and the avatar's top margin is reset.
 */
package me.ele.im.uikit.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.baidu.lbs.xinlingshou.R;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.HashMap;

import me.ele.im.base.rank.UserRankDetail;
import me.ele.im.base.ut.EIMUTManager;
import me.ele.im.base.utils.LimooSwitchManager;
import me.ele.im.uikit.EIMImageLoaderAdapter;
import me.ele.im.uikit.MemberInfo;
import me.ele.im.uikit.internal.Utils;
import me.ele.im.uikit.message.rank.UserRankController;

public class AvatarView extends RelativeLayout {
    private RoundedImageView mAvatarIv;
    private ImageView mRankIv;

    public AvatarView(Context context) {
        this(context, null);
    }

    public AvatarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AvatarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        // Inflating with this as root adds the layout's views as children and returns this, so the
        // lookups search those children.
        View view = LayoutInflater.from(context).inflate(R.layout.im_view_avatar, this);
        mAvatarIv = (RoundedImageView) view.findViewById(R.id.avatar_iv);
        mRankIv = view.findViewById(R.id.avatar_rank_bottom);
    }

    public RoundedImageView getAvatarImageView() {
        return mAvatarIv;
    }

    public void setAvatarCornerRadius(float radius) {
        if (mAvatarIv != null) {
            mAvatarIv.setCornerRadius(radius);
        }
    }

    public void setData(EIMImageLoaderAdapter adapter, MemberInfo member, EIMImageLoaderAdapter.Quality quality) {
        // A null adapter or member returns early and leaves whatever was shown before.
        if (adapter == null || member == null) {
            return;
        }
        String avatarUrl = member.avatar;
        // cx stays 0 when the member has no role type, and it is passed to loadImage as its last
        // argument.
        int cx = 0;
        if (member.getRoleType() != null) {
            cx = member.getRoleType().roleId();
        }
        // Exposure is tracked only for role id 3.
        if (cx == 3) {
            EIMUTManager.getInstance().trackExposureView(getAvatarImageView(), "IM", "Expo_IM_Napos_Avatar", "bx24059.cx232492.dx351516", new HashMap<String, String>());
        }

        adapter.loadImage(avatarUrl, mAvatarIv, quality, cx);
        initRankData(adapter, member);
    }

    private void initRankData(EIMImageLoaderAdapter adapter, MemberInfo member) {
        // The params are fetched before the try so that the catch block can reset them too.
        RelativeLayout.LayoutParams ivLayoutParams =
                (RelativeLayout.LayoutParams) mAvatarIv.getLayoutParams();
        // Any Throwable from the cache lookup, the switch check or the layout work falls back to
        // the same hidden-pendant layout as the else branch.
        try {
            UserRankDetail userRankDetail = getUserRankCache(member.id);
            if (LimooSwitchManager.beUseUserRank()
                    && (userRankDetail != null && !TextUtils.isEmpty(userRankDetail.getPendantUrl()))) {
                //进行挂件展示
                mRankIv.setVisibility(View.VISIBLE);

                //1. 挂件布局
                LayoutParams ivRankParams = (LayoutParams) mRankIv.getLayoutParams();
                // Any location other than exactly "top", including null, takes the lower
                // placement.
                if ("top".equals(userRankDetail.getPendantLocation())) { //挂件在上
                    ivRankParams.topMargin = 0;
                    // Pendant at the top, so the avatar is shifted 5dp down.
                    ivLayoutParams.topMargin = Utils.dp2px(getContext(), 5);
                } else {//挂件在下
                    // The pendant sits 35dp from the top while the avatar keeps no top margin.
                    ivRankParams.topMargin = Utils.dp2px(getContext(), 35);
                    ivLayoutParams.topMargin = 0;
                }
                ivRankParams.addRule(CENTER_HORIZONTAL);
                mRankIv.setLayoutParams(ivRankParams);

                //2. 头像布局
                ivLayoutParams.addRule(CENTER_HORIZONTAL);
                // Params are edited in place and kept across setData calls, so both margins are
                // always set explicitly on each branch.
                mAvatarIv.setLayoutParams(ivLayoutParams);

                //3. 图片加载
                int pendantLength = Utils.dp2px(getContext(), 30);
                EIMImageLoaderAdapter.Quality rankQuality =
                        new EIMImageLoaderAdapter.Quality(pendantLength, pendantLength);
                adapter.loadImage(userRankDetail.getPendantUrl(), mRankIv, rankQuality, 0);


            } else {
                //进行挂件隐藏
                mRankIv.setVisibility(View.GONE);
                // The reset is needed because an earlier call may have left a 5dp margin on these
                // same params.
                ivLayoutParams.topMargin = 0;
                ivLayoutParams.addRule(CENTER_HORIZONTAL);
                mAvatarIv.setLayoutParams(ivLayoutParams);
            }
        } catch (Throwable t) {
            mRankIv.setVisibility(View.GONE);
            ivLayoutParams.topMargin = 0;
            ivLayoutParams.addRule(CENTER_HORIZONTAL);
            mAvatarIv.setLayoutParams(ivLayoutParams);
        }

    }

    /**
     * A null or empty id returns null without reading the cache, which hides the pendant.
     */
    private UserRankDetail getUserRankCache(String id) {
        if (!TextUtils.isEmpty(id)) {
            return UserRankController.RANK_CACHES.get(id);
        }
        return null;
    }
}

/*
 * Supplies avatars to the IM UI kit. loadImage picks a fallback drawable from the sender's group
 * role and passes the URL and that drawable to the app's ImageLoader. It does nothing when the
 * ImageView is null.
 */
package com.baidu.lbs.xinlingshou.im.conversation;

import android.text.TextUtils;
import android.widget.ImageView;

import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.business.common.login.LoginManager;
import com.baidu.lbs.xinlingshou.manager.shop.ShopInfoDetailManager;
import com.valravel.ebai.image.ImageLoader;
import com.valravel.ebai.util.AppUtils;

import me.ele.im.base.constant.EIMGroupMemberRoleEnum;
import me.ele.im.uikit.EIMImageLoaderAdapter;

/**
 * 图片加载的适配器。
 */
public class IMImageLoaderNew implements EIMImageLoaderAdapter {
    private String TAG = IMImageLoaderNew.class.getSimpleName() + "_" +
            "xyz_";

    @Override
    public void loadImage(final String imagePath, ImageView imageView, EIMImageLoaderAdapter.Quality quality,
                          int role) {
        if (imageView != null) {
            String iconUrl = imagePath;
            int resourceId = R.drawable.icon_im_head_img;
            // Users and merchants keep the default head icon, riders get the rider avatar, and any
            // other role gets the generic placeholder.
            switch (EIMGroupMemberRoleEnum.valueOf(role)) {
                case USER:
                    break;

                case HORSEMAN:
                    resourceId = R.drawable.im_ic_avatar_rider;
                    break;
                case MERCHANT:
                    // 商户没有头像时使用店铺 logo（供应商除外）
                    if (TextUtils.isEmpty(imagePath)) {
                        if (!LoginManager.getInstance().isSupplier()) {
                            iconUrl = ShopInfoDetailManager.getInstance().getShopInfoDetail().logoUrl;
                        }
                    }
                    break;
                default:
                    resourceId = R.drawable.placeholder;
                    break;
            }
            // The same role-based drawable is given for both drawable arguments.
            ImageLoader.loadImage(AppUtils.getApplicationContext(), iconUrl, resourceId, resourceId, imageView);
        }
    }
}

package com.baidu.lbs.xinlingshou.im.conversation;

import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.CookieManager;
import android.widget.ImageView;

import com.alibaba.analytics.utils.StringUtils;
import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.business.common.login.LoginManager;
import com.baidu.lbs.xinlingshou.manager.shop.ShopInfoDetailManager;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;
import com.valravel.ebai.image.ImageLoader;
import com.valravel.ebai.util.AppUtils;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Transformation;

import java.net.URI;

import me.ele.im.base.EIMClient;
import me.ele.im.base.constant.EIMGroupMemberRoleEnum;
import me.ele.im.uikit.EIMImageLoaderAdapter;

/**
 * IM 头像与图片加载：本地文件用 Picasso，网络图片带上媒体域名的 Cookie 加载。
 * <p>
 */
public class IMImageLoader implements EIMImageLoaderAdapter {

    /**
     * An empty URL is passed to Picasso as null, which sets the placeholder without starting a
     * request.
     */
    private static void loadLocalImage(String imageUrl, final ImageView into, EIMImageLoaderAdapter.Quality quality, int placeholderResId) {
        Picasso.get().load(TextUtils.isEmpty(imageUrl) ? null : imageUrl)
                .placeholder(placeholderResId).transform(new CustomTransformation(quality.width, quality.height))
                .into(into);
    }

    @Override
    public void loadImage(String imageUrl, ImageView into, EIMImageLoaderAdapter.Quality quality, int roleId) {
        // The generic placeholder stays for roles not listed below, including MERCHANT, whose case
        // only swaps in the shop logo URL.
        int defResId = R.drawable.message_user_new;
        // Role id 10002 is checked before the enum lookup and gets its own placeholder.
        if (roleId == 10002) {
            defResId = R.drawable.od_im_default_image;
        } else {
            EIMGroupMemberRoleEnum roleEnum = EIMGroupMemberRoleEnum.valueOf(roleId);
            switch (roleEnum) {
                case USER:
                    // 顾客
                    defResId = R.drawable.icon_im_client_new;
                    break;
                case HORSEMAN:
                    // 骑手
                    defResId = R.drawable.im_knight_new;
                    break;
                case MERCHANT:
                    // 商家，无头像时使用店铺 logo
                    if(TextUtils.isEmpty(imageUrl) && !LoginManager.getInstance().isSupplier()){
                        imageUrl = ShopInfoDetailManager.getInstance().getShopInfoDetail().logoUrl;
                    }
                    break;
                case XY:
                    defResId = R.drawable.icon_marketing_new;
                    break;

            }
        }

        // This check comes after the role switch because the merchant case can fill in imageUrl.
        if(StringUtils.isEmpty(imageUrl)) {
            into.setImageResource(defResId);
            return;
        }

        if (imageUrl.startsWith("file://")) {
            loadLocalImage(imageUrl, into, quality, defResId);
        } else {
            try {
                URI uri = URI.create(EIMClient.MediaHost.forEnv(EIMClient.getIMEnv()));
                CookieManager cookieManager = CookieManager.getInstance();
                // The cookie is looked up only for images on the media host or its subdomains, so
                // the Cookie header is added only for those hosts.
                String cookie = isMediaHostUrl(imageUrl, uri.getHost()) ? cookieManager.getCookie(uri.getHost()) : null;
                // A foreign host or a host with no stored cookie both fall back to the shared
                // ImageLoader.
                if (TextUtils.isEmpty(cookie)) {
                    ImageLoader.loadImage(AppUtils.getApplicationContext(), imageUrl, defResId, defResId, into);
                } else {
                    GlideUrl glideUrl = new GlideUrl(imageUrl, new LazyHeaders.Builder()
                        .addHeader("Cookie", cookie)
                        .build());

                    Glide.with(AppUtils.getApplicationContext())
                        .load(glideUrl)
                        .placeholder(defResId)
                        .error(defResId)
                        .into(into);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    private static boolean isMediaHostUrl(String imageUrl, String mediaHost) {
        // An empty media host or an image URL without a host never matches.
        if (TextUtils.isEmpty(mediaHost)) {
            return false;
        }
        String host = Uri.parse(imageUrl).getHost();
        if (host == null) {
            return false;
        }
        host = host.toLowerCase(java.util.Locale.ROOT);
        String expected = mediaHost.toLowerCase(java.util.Locale.ROOT);
        // Matching ignores case and accepts the media host itself or any subdomain. The leading
        // dot stops a host that merely ends with the same letters from matching.
        return host.equals(expected) || host.endsWith("." + expected);
    }

    /**
     * A Picasso transformation that center-crops each bitmap to the target width and height.
     */
    public static class CustomTransformation implements Transformation {

        private final int width;
        private final int height;

        public CustomTransformation(int width, int height) {
            this.width = width;
            this.height = height;
        }

        @Override
        public Bitmap transform(Bitmap source) {
            if (source == null) {
                return null;
            }

            // OPTIONS_RECYCLE_INPUT lets ThumbnailUtils recycle the source once the thumbnail is
            // made, as Picasso expects from a transformation that returns a new bitmap.
            return ThumbnailUtils.extractThumbnail(source, width, height, ThumbnailUtils.OPTIONS_RECYCLE_INPUT);
        }

        @Override
        public String key() {
            // Picasso includes this key in its cache key, so each width and height pair is cached
            // separately.
            return "demo-" + width + "-" + height;
        }
    }
}

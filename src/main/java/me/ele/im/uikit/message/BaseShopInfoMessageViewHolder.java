/*
 * Fills a shop card row from a ShopInfoMessage: a thumbnail at a fixed 60dp size, the shop name, a
 * subtitle built from sales count and rating, the real price, and a struck-through original price.
 * The constructor locates the views and computes the image size once, then subclasses call
 * baseBindData for each message. A tap on the content area logs a tracking event, passes the
 * message's extras plus its target URL to msgCallback, and then reports the custom-message click.
 */
package me.ele.im.uikit.message;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.lbs.xinlingshou.R;

import java.util.HashMap;
import java.util.Map;

import me.ele.im.base.ut.EIMUTManager;
import me.ele.im.base.utils.BizUtils;
import me.ele.im.location.LocationUtils;
import me.ele.im.uikit.EIMImageLoaderAdapter;
import me.ele.im.uikit.internal.DebouncingOnClickListener;
import me.ele.im.uikit.message.model.ShopInfoMessage;
import me.ele.im.uikit.widget.AvatarView;

public abstract class BaseShopInfoMessageViewHolder extends BaseMessageViewHolder {

    protected Context context;
    protected TextView nickname;  // 昵称
    protected AvatarView avatar;  // 头像
    protected ImageView ivContent;
    protected TextView tvTitle;
    protected TextView tvSubtitle;
    protected TextView tvPriceReal;
    protected TextView tvPriceOrigin;
    protected View vContent;

    /**
     * Pixel size of the 60dp thumbnail, computed once per holder rather than per bind.
     */
    protected int imageFixedWidth;
    protected int imageFixedHeight;

    public BaseShopInfoMessageViewHolder(View itemView) {
        super(itemView);
        context = itemView.getContext();
        res = context.getResources();

        avatar = (AvatarView) itemView.findViewById(R.id.avatar);
        nickname = (TextView) itemView.findViewById(R.id.nickname);
        ivContent = (ImageView) itemView.findViewById(R.id.iv_content);
        tvTitle = (TextView) itemView.findViewById(R.id.tv_title);
        tvSubtitle = (TextView) itemView.findViewById(R.id.tv_subtitle);
        tvPriceReal = (TextView) itemView.findViewById(R.id.tv_price_real);
        tvPriceOrigin = (TextView) itemView.findViewById(R.id.tv_price_origin);

        imageFixedWidth = me.ele.im.uikit.internal.Utils.dp2px(context, 60f);
        imageFixedHeight = me.ele.im.uikit.internal.Utils.dp2px(context, 60f);
        vContent = itemView.findViewById(R.id.layout_content);
    }

    protected void baseBindData(final ShopInfoMessage shopMessage) {

        avatar.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                onAvatarAction(v.getContext(), shopMessage);
            }
        });


        /*商品卡片*/
        imageLoader.loadImage(shopMessage.getShopIcon(), ivContent,
                new EIMImageLoaderAdapter.Quality(imageFixedWidth, imageFixedHeight), EIMImageLoaderAdapter.THUMBNAIL);
        tvTitle.setText(shopMessage.getShopName());

        // Visibility is reset first because the last branch may have made it INVISIBLE on an
        // earlier bind; INVISIBLE keeps the subtitle's space in the layout. For example, sale
        // count "100 sold" and rate "98%" give "100 sold  98%", joined by two spaces.
        tvSubtitle.setVisibility(View.VISIBLE);
        if (!LocationUtils.isBlank(shopMessage.getSaleCount()) && !LocationUtils.isBlank(shopMessage.getGoodEvaluationRate())) {
            tvSubtitle.setText(shopMessage.getSaleCount() + "  " + shopMessage.getGoodEvaluationRate());
        } else if (!LocationUtils.isBlank(shopMessage.getSaleCount())) {
            tvSubtitle.setText(shopMessage.getSaleCount());
        } else if (!LocationUtils.isBlank(shopMessage.getGoodEvaluationRate())) {
            tvSubtitle.setText(shopMessage.getGoodEvaluationRate());
        } else {
            tvSubtitle.setVisibility(View.INVISIBLE);
        }

        tvPriceReal.setText(shopMessage.getRealPrice());

        // The blank check uses getOriginPrice while the text shown comes from getShowOriginPrice;
        // the empty string clears a price left by a recycled row.
        if (!LocationUtils.isBlank(shopMessage.getOriginPrice())) {
            tvPriceOrigin.setText(shopMessage.getShowOriginPrice());
        } else {
            tvPriceOrigin.setText("");
        }
        // setFlags replaces every paint flag with strike-through plus anti-alias, and this runs on
        // each bind.
        tvPriceOrigin.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);

        vContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // The tracking event is sent on every tap, even when msgCallback is null.
                EIMUTManager.getInstance().trackClickEvent(v, "Page_elemeIM", "ShangPingKaPian-click",
                        String.format("%s.%s.%s", "13908179", "c1594123204769", "d1594123204769"),
                        new HashMap<String, String>() {
                            {
                                put("id", BizUtils.getImPaaSUserId());
                            }
                        });
                if (msgCallback != null) {
                    String url = shopMessage.getTargetUrl();
                    Map<String, String> extra = shopMessage.getExtra();
                    if (!TextUtils.isEmpty(url)) {
                        // The URL goes into the map returned by getExtra, which is then handed to
                        // the callback with code 12.
                        extra.put("url", url);
                    }
                    msgCallback.onMsgClick(v.getContext(), 12, extra);
                }
                // Runs whether or not a callback is set.
                UTClickCustomMessage(v, shopMessage);
            }
        });
    }

}

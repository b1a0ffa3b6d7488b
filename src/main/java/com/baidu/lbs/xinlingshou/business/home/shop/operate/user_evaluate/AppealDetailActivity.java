/*
 * Shows the details of an appeal already submitted. It reads the shop id, comment id, old-record
 * flag and shop name from the intent, requests the appeal detail, and then fills in the type, shop
 * name, reason, photos and timeline from the response. Loading is shown in onCreate and hidden
 * only at the end of fillViews, after a successful response. The shop name shown on screen comes
 * from the response; the shopName extra is read but not displayed.
 */
package com.baidu.lbs.xinlingshou.business.home.shop.operate.user_evaluate;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.base.BaseTitleActivity;
import com.baidu.lbs.xinlingshou.business.home.shop.operate.user_evaluate.View.AppealDetailFeed;
import com.baidu.lbs.xinlingshou.model.AppealDetailMo;
import com.baidu.lbs.xinlingshou.mtop.MtopService;
import com.baidu.lbs.xinlingshou.mtop.callback.MtopDataCallback;
import com.baidu.lbs.xinlingshou.rn.modules.Screen;
import com.valravel.ebai.niceuilib.photo.ViewPhotoCombination;
import com.valravel.ebai.niceuilib.photo.image_to_see.BeanImageCanAdd;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class AppealDetailActivity extends BaseTitleActivity {

    private static transient IpChange $ipChange;
    private static final String COMMENT_ID_KEY = "comment_id";
    /**
     * fromReactNative reads the map key "is_old" and stores it under this key, which
     * readIntentExtras then reads back.
     */
    private static final String ID_OLD_KEY = "id_old";
    private static final String SHOP_ID_KEY = "shop_id";
    private static final String SHOP_NAME_KEY = "shop_name";
    private AppealDetailFeed appealDetailFeed;
    private long commentId;
    private View contentView;
    private AppealDetailMo detail;
    private String idOld;
    private LinearLayout llPhotoContainer;
    private String shopId;
    private String shopName;
    private TextView tvPhotoReason;
    private TextView tvReason;
    private TextView tvShopName;
    private TextView tvType;

    @Screen.IntentBuilder
    public static Intent fromReactNative(Context context, Map<String, Object> data) {
        if (AndroidInstantRuntime.support($ipChange, "1190321276")) {
            return (Intent) $ipChange.ipc$dispatch("1190321276", new Object[]{context, data});
        }
        Intent intent = new Intent(context, AppealDetailActivity.class);
        intent.putExtra(SHOP_ID_KEY, (String) data.get(SHOP_ID_KEY));
        // The React Native map carries the rate id as text, so it is parsed to a long. For
        // example, "12345" becomes 12345L. A null or non-numeric value throws
        // NumberFormatException.
        intent.putExtra(COMMENT_ID_KEY, Long.parseLong((String) data.get("rate_id")));
        intent.putExtra(ID_OLD_KEY, (String) data.get("is_old"));
        intent.putExtra(SHOP_NAME_KEY, (String) data.get(SHOP_NAME_KEY));
        return intent;
    }

    /**
     * Native entry point. It is a plain start with no result expected, unlike AppealActivity's
     * launcher.
     */
    public static void startAppealDetailActivity(Context context, String shopId, long commentId, String shopName, String idOld) {
        if (AndroidInstantRuntime.support($ipChange, "1314199835")) {
            $ipChange.ipc$dispatch("1314199835", new Object[]{context, shopId, Long.valueOf(commentId), shopName, idOld});
            return;
        }
        Intent intent = new Intent(context, AppealDetailActivity.class);
        intent.putExtra(COMMENT_ID_KEY, commentId);
        intent.putExtra(SHOP_ID_KEY, shopId);
        intent.putExtra(ID_OLD_KEY, idOld);
        intent.putExtra(SHOP_NAME_KEY, shopName);
        context.startActivity(intent);
    }

    @Override
    protected String getMidText() {
        return AndroidInstantRuntime.support($ipChange, "2094844059")
            ? (String) $ipChange.ipc$dispatch("2094844059", new Object[]{this})
            : "申诉详情";
    }

    @Override
    protected View createContentView() {
        if (AndroidInstantRuntime.support($ipChange, "944668038")) {
            return (View) $ipChange.ipc$dispatch("944668038", new Object[]{this});
        }
        this.contentView = View.inflate(this, R.layout.activity_appeal_detail, null);
        return this.contentView;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        if (AndroidInstantRuntime.support($ipChange, "1427763627")) {
            $ipChange.ipc$dispatch("1427763627", new Object[]{this, savedInstanceState});
            return;
        }
        super.onCreate(savedInstanceState);
        // Shown before the request is even sent; fillViews is the only place this class hides it.
        showLoading();
        readIntentExtras();
        bindViews();
        loadDetail();
    }

    private void readIntentExtras() {
        if (AndroidInstantRuntime.support($ipChange, "-1648627318")) {
            $ipChange.ipc$dispatch("-1648627318", new Object[]{this});
            return;
        }
        // Defaults to -1 when no comment id was supplied, and that value is still sent with the
        // request.
        this.commentId = getIntent().getLongExtra(COMMENT_ID_KEY, -1L);
        this.shopName = getIntent().getStringExtra(SHOP_NAME_KEY);
        this.shopId = getIntent().getStringExtra(SHOP_ID_KEY);
        this.idOld = getIntent().getStringExtra(ID_OLD_KEY);
    }

    private void bindViews() {
        if (AndroidInstantRuntime.support($ipChange, "-142972369")) {
            $ipChange.ipc$dispatch("-142972369", new Object[]{this});
            return;
        }
        this.appealDetailFeed = (AppealDetailFeed) this.contentView.findViewById(R.id.feed);
        this.llPhotoContainer = (LinearLayout) this.contentView.findViewById(R.id.ll_photo_container);
        this.tvType = (TextView) this.contentView.findViewById(R.id.tv_type);
        this.tvPhotoReason = (TextView) this.contentView.findViewById(R.id.tv_photo_reason);
        this.tvReason = (TextView) this.contentView.findViewById(R.id.tv_reason);
        this.tvShopName = (TextView) this.contentView.findViewById(R.id.tv_shop_name);
    }

    private void loadDetail() {
        if (AndroidInstantRuntime.support($ipChange, "845994762")) {
            $ipChange.ipc$dispatch("845994762", new Object[]{this});
            return;
        }
        // Only the success callback is overridden, so failures go to MtopDataCallback's own
        // onCallError.
        MtopService.getAppealDetail(this, this.shopId, this.commentId, this.idOld, new MtopDataCallback<AppealDetailMo>() {
            private static transient IpChange $ipChange;

            @Override
            public void onRequestComplete(String errCode, String msg, AppealDetailMo data) {
                if (AndroidInstantRuntime.support($ipChange, "1679088752")) {
                    $ipChange.ipc$dispatch("1679088752", new Object[]{this, errCode, msg, data});
                    return;
                }
                // The response is kept in detail, which fillViews and showPhotos read from.
                AppealDetailActivity.this.detail = data;
                AppealDetailActivity.this.fillViews();
            }
        });
    }

    /**
     * Expects detail to be set. Each text view takes one response field, and the timeline goes to
     * the feed view.
     */
    private void fillViews() {
        if (AndroidInstantRuntime.support($ipChange, "1584014394")) {
            $ipChange.ipc$dispatch("1584014394", new Object[]{this});
            return;
        }
        this.tvType.setText(this.detail.getType());
        this.tvShopName.setText(this.detail.getShopName());
        this.tvReason.setText(this.detail.getReason());
        showPhotos(this.detail);
        this.appealDetailFeed.setData(this.detail.getTimeLines());
        hideLoading();
    }

    private void showPhotos(AppealDetailMo detail) {
        if (AndroidInstantRuntime.support($ipChange, "-1711561522")) {
            $ipChange.ipc$dispatch("-1711561522", new Object[]{this, detail});
            return;
        }
        // Old children are cleared first, so calling this again never stacks a second photo grid.
        this.llPhotoContainer.removeAllViews();
        // With no URLs, both the photo container and its label are hidden.
        if (detail.getUrls() == null || detail.getUrls().size() <= 0) {
            this.llPhotoContainer.setVisibility(View.GONE);
            this.tvPhotoReason.setVisibility(View.GONE);
            return;
        }
        this.llPhotoContainer.setVisibility(View.VISIBLE);
        List<BeanImageCanAdd> list = new ArrayList<>();
        // Each URL string is wrapped as an image bean for the photo grid.
        for (int i = 0; i < detail.getUrls().size(); i++) {
            list.add(new BeanImageCanAdd((String) detail.getUrls().get(i)));
        }
        // A new read-only grid is built on every call, fed the whole list, and added as the
        // container's only child.
        ViewPhotoCombination viewPhotoCombination = new ViewPhotoCombination(this);
        viewPhotoCombination.setCanSeeBigImage(true);
        viewPhotoCombination.setMaxImageListSize(3);
        viewPhotoCombination.setDataForSingleLine(list, 3);
        this.llPhotoContainer.addView(viewPhotoCombination);
        // The label is shown only when at least one photo is displayed.
        this.tvPhotoReason.setVisibility(View.VISIBLE);
    }
}

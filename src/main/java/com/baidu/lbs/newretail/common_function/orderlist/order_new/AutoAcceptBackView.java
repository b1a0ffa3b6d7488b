package com.baidu.lbs.newretail.common_function.orderlist.order_new;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.lbs.manager.shopinfo.ShopInfoDetailManager;
import com.baidu.lbs.net.http.NetCallback;
import com.baidu.lbs.net.http.NetInterface;
import com.baidu.lbs.xinlingshou.model.MessageCategoryMo;
import com.baidu.lbs.net.type.ShopInfoDetail;
import com.baidu.lbs.newretail.common_view.pop.NicePhoneDialog;
import com.baidu.lbs.xinlingshou.business.home.order.deal.widget.ImNoticeView;
import com.baidu.lbs.newretail.tab_fourth.message_notice.view.ClassificationMessageActivity;
import com.baidu.lbs.services.bridge.JumpByUrlManager;
import com.baidu.lbs.xinlingshou.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description 自动接单页面
 */
public class AutoAcceptBackView extends RelativeLayout implements View.OnClickListener,
        ImNoticeView.onItemClickListener {
    /**
     * When a hot-fix patch is installed for a method, PatchProxy.isSupport returns true and the
     * patched code runs instead of that method's body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    ImNoticeView mNoticeView;

    TextView mUnReadCount;
    List<MessageCategoryMo.MessageInfo> list = new ArrayList<>();

    private Context context;
   private DotLineView dotLineView1;
    /**
     * Starts true, so the first refreshNoticeView(2) loads data and later type-2 calls are skipped
     * until setVisibilityState sets it again.
     */
    private DotLineView dotLineView2; private boolean isFitstRequest=true;

    public AutoAcceptBackView(Context context) {
        super(context);
        init(context);
        mContext=context;
    }
    private Context mContext;

    public AutoAcceptBackView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public AutoAcceptBackView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Reloads the notice strip and the two tip lines. init calls this once, so the view fills
     * itself as soon as it is created.
     */
    public void refresh() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 1831, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 1831, new Class[0], Void.TYPE);
        } else {
            refreshNoticeView();
            initDotText();
        }
    }

    /**
     * If shop details are already cached, the tips are written at once. Otherwise a listener is
     * registered and a fetch is started, so the tips fill in when the details arrive. If the fetch
     * fails, the tips are left unchanged.
     */
    private void initDotText() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 1832, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 1832, new Class[0], Void.TYPE);
        } else if (ShopInfoDetailManager.getInstance().getShopInfoDetail() != null) {
            setTipText();
        } else {
            ShopInfoDetailManager.getInstance().addListener(new ShopInfoDetailManager.ShopInfoDetailUpdateListener() {
                public static ChangeQuickRedirect changeQuickRedirect;
                @Override
                public void onShopInfoDetailUpdate() {
                    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 1828, new Class[0], Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 1828, new Class[0], Void.TYPE);
                    } else {
                        setTipText();
                    }
                }

                @Override
                public void onShopInfoFail(int status) {
                }
            });
            ShopInfoDetailManager.getInstance().getShopInfoDetailNet();
        }
    }

    final void setTipText() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 1833, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 1833, new Class[0], Void.TYPE);
            return;
        }
        ShopInfoDetail shopInfoDetail = ShopInfoDetailManager.getInstance().getShopInfoDetail();
        // Tips are written only when the details, shopBasic, BDname and BDphone are all present.
        // Otherwise both lines keep whatever they showed before.
        if (shopInfoDetail != null && shopInfoDetail.shopBasic != null && shopInfoDetail.shopBasic.BDname != null &&
                shopInfoDetail.shopBasic.BDphone != null) {
            String tip1 = "您正在使用后台自动接单，新订单全部默认接单，无语音提醒，请在【订单记录】中关注新增订单";
            String bdName = shopInfoDetail.shopBasic.BDname;
            String bdPhone = shopInfoDetail.shopBasic.BDphone;
            // With name "A" and phone "123", the line ends "请联系A经理123", and setText below
            // highlights the "123" part.
            String tip2 = String.format("如需关闭后台自动接单，请联系%s经理%s", bdName, bdPhone);
            dotLineView1.setText(tip1, "订单记录");
            dotLineView2.setText(tip2, bdPhone);
            // The phone is kept as the tag so onClick can offer the call without reading the shop
            // details again.
            dotLineView2.setTag(bdPhone);
        }
    }

    private void init(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, 1834, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, 1834, new Class[]{Context.class}, Void.TYPE);
            return;
        }
        this.context = context;
        // The layout is inflated with this view as the root, so the children are attached here and
        // looked up under it.
        View view = inflate(context, R.layout.layout_back_order_title, this);
         dotLineView1 = (DotLineView) view.findViewById(R.id.dotline1);
         dotLineView2 = (DotLineView) view.findViewById(R.id.dotline2);
        mNoticeView = (ImNoticeView) view.findViewById(R.id.view_notice);
        mUnReadCount = (TextView) view.findViewById(R.id.bt_count);
        mNoticeView.setOnItemClickListener(this);
        dotLineView1.setOnClickListener(this);
        dotLineView2.setOnClickListener(this);
        // This must run after the child views and click listeners are bound, because refresh
        // writes to those children.
        refresh();
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 1835, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 1835, new Class[]{View.class}, Void.TYPE);
            return;
        }
        switch (v.getId()) {
            case R.id.dotline1:
                JumpByUrlManager.startSecondFragmentTab1();
                break;
            case R.id.dotline2:
                // The tag stays empty until setTipText has written a phone, so clicks on this line
                // before then do nothing.
                if (!TextUtils.isEmpty((String) v.getTag())) {
                    NicePhoneDialog.showPhoneDialog(context, (String) v.getTag());
                }
                break;
            default:
                break;
        }
    }

    /**
     * Type 1 reloads on every call. Type 2 reloads only while isFitstRequest is true and then
     * clears it, so repeated visibility refreshes do not refetch. Any other type does nothing.
     */
    public void refreshNoticeView(int type) {
        if (PatchProxy.isSupport(new Object[]{new Integer(type)}, this, changeQuickRedirect, false, 1836, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(type)}, this, changeQuickRedirect, false, 1836, new Class[]{Integer.TYPE}, Void.TYPE);
        } else if (type == 1) {                              refreshNoticeView();
            initDotText();
        }else if (type==2){
            if (isFitstRequest){
                isFitstRequest=false;
                refreshNoticeView();
                initDotText();
            }
        }
    }

    private void refreshNoticeView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 1837, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 1837, new Class[0], Void.TYPE);
        } else {
            // Requests important messages. When unread_count is above zero, the strip and the
            // unread count are shown. When there is no entity or nothing is unread, the count is
            // hidden and the strip is cleared.
            NetInterface.getImportantMessages(0, 1, 5, 1, null, new NetCallback<MessageCategoryMo>() {
                public static ChangeQuickRedirect changeQuickRedirect;
                @Override
                public void onRequestSuccess(int status, String requestUrl, MessageCategoryMo entity) {
                    if (PatchProxy.isSupport(new Object[]{new Integer(status), requestUrl, entity}, this, changeQuickRedirect, false, 1829, new Class[]{Integer.TYPE, String.class, MessageCategoryMo.class}, Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[]{new Integer(status), requestUrl, entity}, this, changeQuickRedirect, false, 1829, new Class[]{Integer.TYPE, String.class, MessageCategoryMo.class}, Void.TYPE);
                        return;
                    }
                    if (entity != null) {
                        if (entity.unread_count > 0) {
                            list.addAll(entity.list);
                            mNoticeView.setVisibility(View.VISIBLE);
                            mUnReadCount.setVisibility(View.VISIBLE);
                            mNoticeView.setData(entity.list);
                            mUnReadCount.setText(String.format(getResources().getString(R.string.unread_format), entity.unread_count));
                        } else {
                            mUnReadCount.setVisibility(View.GONE);
                            mNoticeView.clearData();
                        }
                    } else {
                        mUnReadCount.setVisibility(View.GONE);
                        mNoticeView.clearData();
                    }
                }

                @Override
                public void onRequestFailure(int status, String requestUrl, MessageCategoryMo entity) {
                    if (PatchProxy.isSupport(new Object[]{new Integer(status), requestUrl, entity}, this, changeQuickRedirect, false, 1830, new Class[]{Integer.TYPE, String.class, MessageCategoryMo.class}, Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[]{new Integer(status), requestUrl, entity}, this, changeQuickRedirect, false, 1830, new Class[]{Integer.TYPE, String.class, MessageCategoryMo.class}, Void.TYPE);
                    } else {
                        // Failures go to NetCallback's default handling, and the strip and count
                        // keep their previous contents.
                        super.onRequestFailure(status, requestUrl, entity);
                    }
                }
            });
        }
    }

    @Override
    public void onItemClick(String item) {
        if (PatchProxy.isSupport(new Object[]{item}, this, changeQuickRedirect, false, 1838, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{item}, this, changeQuickRedirect, false, 1838, new Class[]{String.class}, Void.TYPE);
        } else if (list != null) {
            // Any item opens the message list. The clicked item text is not passed on.
            ClassificationMessageActivity.startClassificationMessageActivity(mContext);
        }
    }
    /**
     * Passing false makes the next refreshNoticeView(2) reload the notices.
     */
    public void setVisibilityState(boolean isFirst){
        isFitstRequest=isFirst;
    }
}

/*
 * Adapter for one RecyclerView strip that shows two kinds of rows: at-mention chips first, then
 * quick-action shortcut chips. getItemViewType and the bind methods split each adapter position at
 * the mention count, so mention rows read textAtModelList directly and shortcut rows read
 * shortCutBeanList at position minus that count. Binding sets the row's look, reports an exposure
 * event and installs a click listener. A mention click resolves matching group members into
 * TextAtModels for OnSendAtTextListener, while a shortcut click goes either to MessageController
 * or to CouponHelper. The setters and delete methods never call notify, so callers must refresh
 * the RecyclerView after changing data.
 */
package me.ele.im.uikit.shortcut;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.lbs.xinlingshou.R;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import me.ele.im.base.user.EIMUserId;
import me.ele.im.base.ut.EIMUTManager;
import me.ele.im.base.utils.LimooSwitchManager;
import me.ele.im.limoo.utils.ClickUtils;
import me.ele.im.limoo.utils.ShortCutClick;
import me.ele.im.uikit.AppUtils;
import me.ele.im.uikit.EIMImageLoaderAdapter;
import me.ele.im.uikit.MemberInfo;
import me.ele.im.uikit.MemberManager;
import me.ele.im.uikit.MessageController;
import me.ele.im.uikit.bean.ShortCutBean;
import me.ele.im.uikit.coupon.CouponHelper;
import me.ele.im.uikit.message.Utils;
import me.ele.im.uikit.network.EIMHttpService;
import me.ele.im.uikit.text.TextAtModel;
import me.ele.im.uikit.text.TextAtRecyclerViewItem;

public class ShortCutAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Row kinds returned by getItemViewType; onCreateViewHolder builds a shortcut holder only for
     * TYPE_SHOR_CUT_BEAN and a mention holder for any other value.
     */
    public static final int TYPE_AT_BEAN = 1;
    public static final int TYPE_SHOR_CUT_BEAN = 2;
    /**
     * Compared against ShortCutBean.desc by the two delete methods to find the coupon and
     * group-activity shortcuts.
     */
    public static final String KEY_COUPONS = "可领红包";
    public static final String KEY_GROUP_ACTIVITY ="群活动";
    /**
     * Both lists may be replaced by caller-supplied references, including null, so every read goes
     * through a null check or the size helpers below.
     */
    private List<ShortCutBean> shortCutBeanList = new ArrayList<>();
    private List<TextAtModel> textAtModelList=new ArrayList<>();
    private Context mContext;

    /**
     * May be null; both mention click paths and showAtRole return early without it.
     */
    private OnSendAtTextListener mOnSendAtTextListener;
    private MessageController controller;
    private String chatType;
    private String shopid;

    public void setOnAtClickListener(OnSendAtTextListener onSendAtTextListener) {
        this.mOnSendAtTextListener=onSendAtTextListener;
    }

    /**
     * chatType and shopid are only used as extra fields in every tracking event sent by
     * UTTrackTrace.
     */
    public ShortCutAdapter(Context context, MessageController controller, String chatType, String shopid) {
        this.mContext = context;
        this.chatType = chatType;
        this.shopid = shopid;
        this.controller = controller;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_SHOR_CUT_BEAN) {
            return ShortCutViewHolder.create(parent);
        } else {
            return TextAtRecyclerViewItem.create(parent);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Mentions occupy the first positions. Example: with 2 mentions and 3 shortcuts, positions
        // 0 and 1 are TYPE_AT_BEAN, positions 2 to 4 are shortcuts, and position 3 reads shortcut
        // index 3 - 2 = 1.
        if (position < getAtBeanSize()) {
            return TYPE_AT_BEAN;
        } else {
            return TYPE_SHOR_CUT_BEAN;
        }
    }

    private int getAtBeanSize() {
        return textAtModelList!=null?textAtModelList.size():0;
    }

    private int getShortCutSize() {
        return shortCutBeanList!=null?shortCutBeanList.size():0;
    }

    /**
     * Stores the given list itself, so later deletions on this adapter also change the caller's
     * list.
     */
    public void setShortCutData(List<ShortCutBean> shortCutBeanList) {
        this.shortCutBeanList = shortCutBeanList;
    }

    /**
     * With no list yet, the given list is adopted as is; otherwise merging is delegated to
     * Utils.insertShortCutNoRepeat on the existing list.
     */
    public void insertShortCutData(List<ShortCutBean> shortCutBeans) {
        if (this.shortCutBeanList==null){
            this.shortCutBeanList=shortCutBeans;
        }else {
            Utils.insertShortCutNoRepeat(shortCutBeanList,shortCutBeans);
        }
    }

    /**
     * Removes only the first shortcut whose desc equals KEY_COUPONS, so later duplicates stay. The
     * removal happens after the loop, because removing inside a for-each over an ArrayList would
     * throw ConcurrentModificationException.
     */
    public void delCouponShortCutData() {
        if (shortCutBeanList == null || shortCutBeanList.size() == 0) return;
        ShortCutBean delBean = null;
        for (ShortCutBean shortCutBean : shortCutBeanList) {
            if (shortCutBean != null && KEY_COUPONS.equals(shortCutBean.desc)) {
                delBean = shortCutBean;
                break;
            }
        }
        if (delBean != null) {
            shortCutBeanList.remove(delBean);
        }
    }

    /**
     * Same first-match removal as delCouponShortCutData, keyed on KEY_GROUP_ACTIVITY.
     */
    public void delGroupActivityShortCutData() {
        if (shortCutBeanList == null || shortCutBeanList.size() == 0) return;
        ShortCutBean delBean = null;
        for (ShortCutBean shortCutBean : shortCutBeanList) {
            if (shortCutBean != null && KEY_GROUP_ACTIVITY.equals(shortCutBean.desc)) {
                delBean = shortCutBean;
                break;
            }
        }
        if (delBean != null) {
            shortCutBeanList.remove(delBean);
        }
    }

    public void setAtBeanData(List<TextAtModel> atBeanList) {
        this.textAtModelList = atBeanList;
    }

    @Override
    public int getItemCount() {
        // Sum of both lists, matching the position split in getItemViewType; a null list counts as
        // zero.
        int count = 0;
        if (shortCutBeanList != null) {
            count += shortCutBeanList.size();
        }
        if (textAtModelList != null) {
            count += textAtModelList.size();
        }
        return count;
    }

    /**
     * Takes an index into the shortcut list, not an adapter position. It returns null when the
     * list is null or the index is past its end.
     */
    public ShortCutBean getShortCutData(int position) {
        if (shortCutBeanList != null && position < shortCutBeanList.size())
            return this.shortCutBeanList.get(position);
        return null;
    }


    public TextAtModel getAtBeanData(int position) {
        if (textAtModelList != null && position < textAtModelList.size())
            return this.textAtModelList.get(position);
        return null;
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Shortcut exposure is reported on every bind, so recycling and rebinding the same row
        // reports it again.
        if (holder instanceof ShortCutViewHolder) {
            onBindShortCutViewHolder((ShortCutViewHolder) holder, position);
            ShortCutBean shortCutBean = getShortCutData(position - getAtBeanSize());
            if (shortCutBean == null) return;
            UTTrackTrace(false, holder.itemView, position,shortCutBean.desc);
        } else if (holder instanceof TextAtRecyclerViewItem) {
            final TextAtRecyclerViewItem aHolder = (TextAtRecyclerViewItem) holder;
            onBindTextAtViewHolder(aHolder, position);
            TextAtModel atBean = getAtBeanData(position);
            if (atBean == null) return;
            // The exposed flag lives on the model, so a mention is reported once per model object.
            // Passing new models through setAtBeanData makes them report again.
            if(!atBean.isExpro()){
                //曝光控制
                UTTrackTrace(false, aHolder.textView, position,atBean.getAtNameString());
                atBean.setExpro();
            }
        }

    }

    /**
     * Binds the mention label and a click listener that captures both the bound model and the
     * position.
     */
    private void onBindTextAtViewHolder(final TextAtRecyclerViewItem tHolder, final int position) {
        if (tHolder == null) return;
        final TextAtModel bean= getAtBeanData(position);
        if (bean == null) return;
        tHolder.bindData(bean.getAtNameString());
        tHolder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shared click throttle; a rejected click sends nothing and tracks nothing.
                if (!ClickUtils.isAllowClick()) {
                    return;
                }
                if (mOnSendAtTextListener == null) return;
                // Looks the model up again at click time. If the list changed after binding, the
                // send uses the model now at that position, while the tracking call below still
                // uses the title captured at bind time.
                final TextAtModel textAtModel = getAtBeanData(position);
                if (textAtModel == null) return;
                // In a large group the model is sent as is, except the "at other" entry, which
                // asks the listener to show a member picker instead.
                if (MemberManager.INT().isLargeGroup()) {
                    if (TextAtModel.isAtOther(textAtModel)) {
                        mOnSendAtTextListener.onShowAtOther();
                    } else {
                        List<TextAtModel> textAtModelList = new ArrayList<>();
                        textAtModelList.add(textAtModel);
                        mOnSendAtTextListener.onSendAtText(textAtModelList);
                    }
                } else {
                    // With no member list, the click returns here before the tracking call, so no
                    // click event is recorded.
                    if(MemberManager.INT().getMemberList() == null || MemberManager.INT().getMemberList().size() ==0)return;
                    // Collects every member whose role name equals the chip's name and sends them
                    // in one onSendAtText call. Two members with that role give a list of two
                    // models; with no match, toList still emits an empty list, which is passed on.
                    // No scheduler is set, so this runs synchronously on the clicking thread.
                    Observable.fromIterable(MemberManager.INT().getMemberList())
                            .filter(new Predicate<MemberInfo>() {
                                @Override
                                public boolean test(@io.reactivex.annotations.NonNull MemberInfo memberInfo) throws Exception {
                                    return memberInfo != null && memberInfo.roleType != null
                                            && textAtModel != null
                                            && memberInfo.roleType.roleName().equals(textAtModel.getName());
                                }
                            })
                            .map(new Function<MemberInfo, TextAtModel>() {
                                @Override
                                public TextAtModel apply(@io.reactivex.annotations.NonNull MemberInfo memberInfo) throws Exception {
                                    if (memberInfo == null) return new TextAtModel();
                                    return new TextAtModel(
                                            memberInfo.roleType != null ? memberInfo.roleType.roleName() : "",
                                            new EIMUserId(memberInfo.id, memberInfo.domain)
                                    );
                                }
                            })
                            .toList()
                            .subscribe(new Consumer<List<TextAtModel>>() {
                                @Override
                                public void accept(@io.reactivex.annotations.NonNull List<TextAtModel> textAtModels) throws Exception {
                                    mOnSendAtTextListener.onSendAtText(textAtModels);
                                }
                            });
                }
                // Reached by both group branches and records the adapter position, which for
                // mention rows equals the list index.
                UTTrackTrace( true, tHolder.textView, position,bean.getAtNameString());
            }
        });
    }

    /**
     * Sends the members that hold the given role through the same member-to-model mapping as a
     * mention click. It does nothing in large groups, for an empty role, or without a listener.
     */
    public void showAtRole(String role){
        if(TextUtils.isEmpty(role))return;
        if (mOnSendAtTextListener == null) return;
        if (MemberManager.INT().isLargeGroup()) {
            return;
        } else {
            if(MemberManager.INT().getMemberList() == null || MemberManager.INT().getMemberList().size() ==0)return;
            Observable.fromIterable(MemberManager.INT().getMemberList())
                    .filter(new Predicate<MemberInfo>() {
                        @Override
                        public boolean test(@io.reactivex.annotations.NonNull MemberInfo memberInfo) throws Exception {
                            return memberInfo != null && memberInfo.roleType != null
                                    && memberInfo.roleType.roleName().equals(role);
                        }
                    })
                    .map(new Function<MemberInfo, TextAtModel>() {
                        @Override
                        public TextAtModel apply(@io.reactivex.annotations.NonNull MemberInfo memberInfo) throws Exception {
                            if (memberInfo == null) return new TextAtModel();
                            return new TextAtModel(
                                    memberInfo.roleType != null ? memberInfo.roleType.roleName() : "",
                                    new EIMUserId(memberInfo.id, memberInfo.domain)
                            );
                        }
                    })
                    .toList()
                    .subscribe(new Consumer<List<TextAtModel>>() {
                        @Override
                        public void accept(@io.reactivex.annotations.NonNull List<TextAtModel> textAtModels) throws Exception {
                            mOnSendAtTextListener.onSendAtText(textAtModels);
                        }
                    });
        }
    }

    /**
     * Color.parseColor throws on malformed strings. Empty and unparseable titleColor values both
     * fall back to the same fixed default.
     */
    private int parseTitleColor(String color) {
        if (TextUtils.isEmpty(color)) {
            return Color.parseColor("#11192D");
        }
        try {
            return Color.parseColor(color);
        } catch (Exception exception) {
        }
        return Color.parseColor("#11192D");
    }

    /**
     * Recolors the chip background in place. If the background is not a GradientDrawable, or a
     * color string is malformed, the exception is swallowed. Colors applied before the failing
     * call stay: a valid bgColor with a bad bgFrameColor keeps the new fill and the recycled row's
     * old stroke.
     */
    private void initBgColor(ShortCutBean shortCutBean, View bgcontainer) {
        if (shortCutBean == null || bgcontainer == null) return;
        try {
            GradientDrawable drawable = (GradientDrawable) bgcontainer.getBackground();
            if (drawable != null) {
                if (TextUtils.isEmpty(shortCutBean.bgColor)) {
                    drawable.setColor(Color.parseColor("#FFFFFF"));
                } else {
                    drawable.setColor(Color.parseColor(shortCutBean.bgColor));
                }
                if (!TextUtils.isEmpty(shortCutBean.bgFrameColor)) {
                    // The stroke is always 0.5dp, using bgFrameColor when present and a default
                    // frame color otherwise.
                    drawable.setStroke(me.ele.im.base.utils.Utils.dp2px(bgcontainer.getContext(), 0.5f), Color.parseColor(shortCutBean.bgFrameColor));
                } else {
                    //默认描边色值
                    drawable.setStroke(me.ele.im.base.utils.Utils.dp2px(bgcontainer.getContext(), 0.5f), Color.parseColor("#E6FFFFFF"));
                }
                bgcontainer.setBackground(drawable);
            }
        } catch (Exception exception) {
        }
    }

    private void onBindShortCutViewHolder(final ShortCutViewHolder sHolder, final int position) {
        if (sHolder == null) return;
        final ShortCutBean shortCutBean =getShortCutData(position - getAtBeanSize());
        if (shortCutBean == null) return;
        // Holders are recycled, so the dot is reset to hidden first; otherwise a previous item's
        // visible dot would carry over.
        sHolder.redPointView.setVisibility(View.GONE);
        if (shortCutBean.beShowRedPoint) {
            sHolder.redPointView.setVisibility(View.VISIBLE);
        }
        sHolder.tvContent.setText(shortCutBean.desc);
        sHolder.tvContent.setTextColor(parseTitleColor(shortCutBean.titleColor));
        initBgColor(shortCutBean, sHolder.bgView);
        String url = shortCutBean.iconUrl;
        EIMImageLoaderAdapter imageLoader = AppUtils.getImageLoader();
        // The icon shows only when there is a URL and an image loader is available; it is
        // requested at 16dp square with -1 passed as the last argument.
        if (!TextUtils.isEmpty(url) && imageLoader != null) {
            sHolder.iconView.setVisibility(View.VISIBLE);
            int dp = me.ele.im.base.utils.Utils.dp2px(sHolder.iconView.getContext(), 16);
            imageLoader.loadImage(url, sHolder.iconView, new EIMImageLoaderAdapter.Quality(dp,dp), -1);
        } else {
            sHolder.iconView.setVisibility(View.GONE);
        }
        sHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ClickUtils.isAllowClick()) {
                    return;
                }
                // A second, per-context fast-click guard applies only while the
                // "Prevent_Violent_Click" switch is on.
                if (mContext != null &&
                        LimooSwitchManager.getInstance().getSwitchValue("Prevent_Violent_Click")) {
                    if (ShortCutClick.isFastClick(mContext)) {
                        return;
                    }
                }
                // Shortcuts flagged needClientSend are handed to the controller along with this
                // adapter and the position. The rest are sent as a request through CouponHelper,
                // whose callbacks only defer to the default handling.
                if(shortCutBean.needClientSend){
                    if (controller != null && shortCutBean != null) {
                        controller.doShorCutAction(shortCutBean, ShortCutAdapter.this, position);
                    }
                }else {
                    CouponHelper.requestSendShortCut(shortCutBean, new EIMHttpService.ResponseCallback.DefaultResponseCallback<String>() {
                        @Override
                        public void onSuccess(int httpCode, String body, Map<String, List<String>> headers) {
                            super.onSuccess(httpCode, body, headers);
                        }

                        @Override
                        public void onFailure(String errorCode, String errorMessage) {
                            super.onFailure(errorCode, errorMessage);
                        }
                    });
                }
                // The click is tracked whichever branch ran, even when the controller is null and
                // nothing was sent.
                UTTrackTrace(true, sHolder.itemView, position,shortCutBean.desc);

            }
        });
    }

    /**
     * Adds the position, title, chat type and shop id to the map from
     * EIMUTManager.getCurCidDataMap. It then sends either a click or an exposure event whose last
     * id segment is suffixed with "_" and the position.
     */
    private void UTTrackTrace(boolean click, View view, int pos,String title) {
        Map<String, String> dataMap = EIMUTManager.getCurCidDataMap();
        dataMap.put("limoo_biztype_ext", ""+pos);//上报坐标
        dataMap.put("realtitle",title);
        dataMap.put("chat_type", chatType);
        dataMap.put("shopid", shopid);
        if (click) {
            EIMUTManager.getInstance().trackClickEvent(view, "IM", "Click_IM_ShortCut",
                    String.format("%s.%s.%s_%d", "bx24059","cx81739","dx76411",pos), dataMap);
        } else {
            EIMUTManager.getInstance().trackExposureView(view, "IM", "Exposure_IM_ShortCut",
                    String.format("%s.%s.%s_%d", "bx24059","cx81739","dx76411",pos), dataMap);
        }
    }

    /**
     * Views looked up from im_item_shortcut; bgView's background must be a GradientDrawable for
     * initBgColor to recolor it.
     */
    public static class ShortCutViewHolder extends RecyclerView.ViewHolder {
        public TextView tvContent;
        public ImageView iconView;
        public View bgView;
        public View redPointView;

        public static ShortCutViewHolder create(@NonNull ViewGroup parent) {
            // attachToRoot is false because RecyclerView attaches item views itself.
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.im_item_shortcut, parent, false);
            return new ShortCutViewHolder(itemView);
        }

        public ShortCutViewHolder(@NonNull View itemView) {
            super(itemView);
            tvContent = itemView.findViewById(R.id.tv_content);
            iconView = itemView.findViewById(R.id.icon);
            bgView = itemView.findViewById(R.id.short_cut_bg);
            redPointView = itemView.findViewById(R.id.v_red_point);
        }

    }

    public interface onUTClick {
        void onClick(String type, int pos);
    }
}

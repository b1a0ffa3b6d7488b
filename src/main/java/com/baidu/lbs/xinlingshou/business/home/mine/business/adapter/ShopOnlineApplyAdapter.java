/*
 * Renders each reason from a CheckOnlineMo result as a numbered line in a RecyclerView, adding
 * tappable action labels that open a fix-up route or a customer-service web page. The caller
 * builds the adapter with a Context, hands it a list through setdata, and RecyclerView then calls
 * getItemCount, onCreateViewHolder and onBindViewHolder. All label text and click wiring happen in
 * MyHolder.bind, which rebuilds the whole string on every bind.
 */
package com.baidu.lbs.xinlingshou.business.home.mine.business.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.business.common.login.LoginManager;
import com.baidu.lbs.xinlingshou.mtop.model.shopwindow.CheckOnlineMo;
import com.valravel.ebai.erouter.ERouter;

import java.util.List;

public class ShopOnlineApplyAdapter extends RecyclerView.Adapter<ShopOnlineApplyAdapter.MyHolder> {

    private Context context;

    /**
     * Stays null until setdata is called, so getItemCount reports 0 rather than failing.
     */
    private List<CheckOnlineMo.ReasonList> reasonList;

    /**
     * Only swaps the reference and does not call any notify method, so the list on screen
     * refreshes only when the caller triggers it.
     */
    public void setdata(List<CheckOnlineMo.ReasonList> reasonList){
        this.reasonList = reasonList;
    }

    public ShopOnlineApplyAdapter(Context context){

        this.context = context;

    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The same Context is later used by the click spans to route, so it has to stay valid
        // while rows are visible.
        View v = View.inflate(context, R.layout.item_shop_online_apply,null);
        return new MyHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull MyHolder holder, int position) {
        holder.bind(position,reasonList);
    }

    @Override
    public int getItemCount() {
        return reasonList == null ? 0:reasonList.size();
    }

    class MyHolder extends RecyclerView.ViewHolder{

        private TextView tv_title;

        public MyHolder(@NonNull View itemView) {
            super(itemView);
            tv_title = itemView.findViewById(R.id.tv_title);


        }

        public void bind(int position , List<CheckOnlineMo.ReasonList> reasonList){


            // Numbering is one-based: position 0 with proposal "X" gives "1.X".
            SpannableStringBuilder sp = new SpannableStringBuilder((position+1)+"."+reasonList.get(position).getAppProposal());

            // These checks run in order and each replaces the builder, so the last one that
            // matches decides the suffix; the third covers the case where both flags hold.
            if(!TextUtils.isEmpty(reasonList.get(position).getAppPath())){
                sp = new SpannableStringBuilder((position+1)+"."+reasonList.get(position).getAppProposal()+"    去整改 >");
            }
            if(reasonList.get(position).getNeedHelper()){
                sp = new SpannableStringBuilder((position+1)+"."+reasonList.get(position).getAppProposal()+"    联系客服 >");
            }
            // This combined suffix is 18 characters long (3 spaces, 3 characters, space, ">", 4
            // spaces, 4 characters, space, ">"), and the offsets used further down depend on it.
            if(reasonList.get(position).getNeedHelper() && !TextUtils.isEmpty(reasonList.get(position).getAppPath())){
                sp = new SpannableStringBuilder((position+1)+"."+reasonList.get(position).getAppProposal()+"   去整改 >    联系客服 >");
            }

            // Reads the item at click time through the captured position and list, and routes to
            // its app path.
            ClickableSpan url_span = new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    ERouter.route(context,reasonList.get(position).getAppPath());
                }

                @Override
                public void updateDrawState(TextPaint ds) {

                    ds.setColor(Color.parseColor("#007AFF"));
                    ds.setUnderlineText(false);
                }
            };
            ClickableSpan qianimuChat = new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {

                    String url;
                    // Picks one of two help URLs depending on whether the logged-in account is a
                    // supplier.
                    if(LoginManager.getInstance().isSupplier()){
                        url = "shopkeeper://native?pageName=webview.com&title=联系客服&url=http://help.example/?robotId=100050";
                    }else {
                        url = "shopkeeper://native?pageName=webview.com&title=联系客服&url=http://help.example/?robotId=100835";
                    }

                    ERouter.route(context, url);
                }

                @Override
                public void updateDrawState(TextPaint ds) {

                    ds.setColor(Color.parseColor("#007AFF"));
                    ds.setUnderlineText(false);
                }
            };
            // Make the trailing action labels clickable
            if(!TextUtils.isEmpty(reasonList.get(position).getAppPath())){
                // Nine characters is the length of "    去整改 >" (4 spaces, 3 characters, space,
                // ">"), so the span also covers the leading padding.
                sp.setSpan(url_span, sp.length()-9, sp.length(),Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            }
            if(reasonList.get(position).getNeedHelper()){
                // Ten characters matches "    联系客服 >".
                sp.setSpan(qianimuChat, sp.length()-10, sp.length(),Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            }

            // When both flags hold, the two blocks above have already placed the spans at the end,
            // and calling setSpan again with the same span object moves it. From the end, -16 to
            // -10 covers " 去整改 >" and -10 to the end covers the customer-service label.
            if(reasonList.get(position).getNeedHelper() && !TextUtils.isEmpty(reasonList.get(position).getAppPath())){
                sp.setSpan(url_span, sp.length()-16, sp.length()-10,Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                sp.setSpan(qianimuChat, sp.length()-10, sp.length(),Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            }

            // Without LinkMovementMethod, the TextView would not send taps to the ClickableSpans.
            tv_title.setMovementMethod(LinkMovementMethod.getInstance());
            tv_title.setText(sp);

        }
    }
}

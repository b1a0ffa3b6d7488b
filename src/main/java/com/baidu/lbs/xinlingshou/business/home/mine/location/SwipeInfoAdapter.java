/*
 * Supplies rows for a list-style widget from a list of swiper items, with each row showing one
 * item's text, an optional colour and an optional remote icon. getView inflates a row shell once
 * and keeps its container in a ViewHolder stored as the view tag, so recycled rows skip the
 * lookup. populateHolder then clears that container and inflates a fresh child for the item on
 * every bind.
 */
package com.baidu.lbs.xinlingshou.business.home.mine.location;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.model.OrderMapMo;
import com.bumptech.glide.Glide;

import java.util.List;

import me.ele.im.base.utils.Utils;

public class SwipeInfoAdapter extends BaseAdapter {

    /**
     * The list is stored as given, not copied. A null list gives a count of zero.
     */
    public SwipeInfoAdapter(Context context, List<OrderMapMo.SwiperInfo.SwiperInfoItem> items) {
        this.items = items;
        this.context = context;
    }
    private List<OrderMapMo.SwiperInfo.SwiperInfoItem> items;
    private Context context;
    private int textLength = 0;
    private static final int ITEM_LIMIT = 18;

    @Override
    public int getCount() {
        return items != null ? items.size() : 0;
    }

    @Override
    public OrderMapMo.SwiperInfo.SwiperInfoItem getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        ViewHolder holder;
        // A null convertView means no recycled row is available, so a new shell is inflated and
        // tagged; otherwise the holder saved in the tag is reused.
        if (convertView == null) {
            convertView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.map_swipe_info_item, null);
            holder = new ViewHolder();
            holder.container = (LinearLayout) convertView.findViewById(R.id.map_swpie_info_item);
            holder.swiperInfo = items.get(position);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        populateHolder(holder, position);
        return convertView;
    }

    private void populateHolder(ViewHolder holder, int position) {
        try {
            // Clearing first stops a recycled container from showing the previous item's child
            // next to the new one.
            holder.container.removeAllViews();
            OrderMapMo.SwiperInfo.SwiperInfoItem swiperInfo = items.get(position);
            View layout = LayoutInflater.from(context).inflate(R.layout.map_swipe_info_item_child, holder.container, false);
            if (layout != null) {
                ImageView imageView = (ImageView) layout.findViewById(R.id.uv_icon);
                TextView textView = (TextView) layout.findViewById(R.id.tv_txt);
                // Empty text, colour or icon leaves the child layout's default for that attribute.
                if (!TextUtils.isEmpty(swiperInfo.getText())) {
                    textView.setText(swiperInfo.getText());
                    textLength += swiperInfo.getText().length();
                }
                if (!TextUtils.isEmpty(swiperInfo.getColor())) {
                    // Color.parseColor throws on a malformed string, and the catch then skips
                    // addView, so the row is left empty.
                    textView.setTextColor(Color.parseColor(swiperInfo.getColor()));
                }
                if (!TextUtils.isEmpty(swiperInfo.getIcon())) {
                    Glide.with(context).load(swiperInfo.getIcon()).into(imageView);
                }
                // Rows after the first are capped at 100 dp on one line with an end ellipsis, so a
                // long label at position 2 ends in "…", while position 0 may wrap at full width.
                if(position != 0 ){
                    textView.setMaxWidth(Utils.dp2px(context,100.0F));
                    textView.setSingleLine();
                    textView.setEllipsize(TextUtils.TruncateAt.END);
                }
            }
            holder.container.addView(layout);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public static class ViewHolder {
        private OrderMapMo.SwiperInfo.SwiperInfoItem swiperInfo;
        private LinearLayout container;

        public OrderMapMo.SwiperInfo.SwiperInfoItem getSwiperInfo() {
            return swiperInfo;
        }


    }
}

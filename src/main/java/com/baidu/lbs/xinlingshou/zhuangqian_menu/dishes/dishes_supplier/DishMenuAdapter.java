package com.baidu.lbs.xinlingshou.zhuangqian_menu.dishes.dishes_supplier;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.lbs.net.http.NetCallback;
import com.baidu.lbs.net.http.NetInterface;
import com.baidu.lbs.net.type.DishMenuInfo;
import com.baidu.lbs.net.type.DishMenuShelfParams;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of a supplier's dish list (DishMenuActivity, DishSearchListView): name, price and monthly
 * sales. In the default mode each row has a button that puts the dish off the shelf (dish_status
 * "1") or back on it; a done request tells the OnCompleteListener, so the list reloads. In sort mode
 * the button gives way to a drag mark.
 */
public class DishMenuAdapter extends BaseDishAdapter<DishMenuInfo> {

    public DishMenuAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder(mContext);
            convertView = holder.row;
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final DishMenuInfo info = getItem(position);
        if (info == null) {
            return convertView;
        }
        holder.name.setText(info.name);
        holder.price.setText("¥" + (info.current_price != null ? info.current_price : info.price)
                + (info.month_sales != null ? "    月售" + info.month_sales : ""));
        final boolean onSale = "1".equals(info.dish_status);
        if (mSortMode.equals(mMode)) {
            holder.action.setText("≡");
            holder.action.setBackgroundColor(Color.TRANSPARENT);
            holder.action.setTextColor(Color.parseColor("#666666"));
            holder.action.setOnClickListener(null);
        } else {
            holder.action.setText(onSale ? "停售" : "开售");
            holder.action.setBackgroundColor(Color.parseColor(onSale ? "#BFBFBF" : "#FF8A00"));
            holder.action.setTextColor(Color.WHITE);
            holder.action.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onSale) {
                        NetInterface.offShelfDish(getDishJson(info), mShelfCallback);
                    } else {
                        NetInterface.onShelfDish(getDishJson(info), mShelfCallback);
                    }
                }
            });
        }
        return convertView;
    }

    private final NetCallback<Void> mShelfCallback = new NetCallback<Void>() {
        @Override
        public void onRequestSuccess(int status, String statusInfo, Void data) {
            if (mOnCompleteListener != null) {
                mOnCompleteListener.onComplete();
            }
        }
    };

    /**
     * The shelf requests take a JSON array of dish id and type, as DishHomePresenter sends them.
     */
    private String getDishJson(DishMenuInfo info) {
        List<DishMenuShelfParams> params = new ArrayList<>();
        DishMenuShelfParams param = new DishMenuShelfParams();
        param.dish_id = info.dish_id;
        param.dish_type = info.dish_type;
        params.add(param);
        return new Gson().toJson(params);
    }

    static class ViewHolder {
        final LinearLayout row;
        final TextView name;
        final TextView price;
        final TextView action;

        ViewHolder(Context context) {
            int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
            row = new LinearLayout(context);
            row.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            row.setOrientation(LinearLayout.HORIZONTAL);
            row.setGravity(Gravity.CENTER_VERTICAL);
            row.setPadding(pad, pad, pad, pad);
            LinearLayout texts = new LinearLayout(context);
            texts.setOrientation(LinearLayout.VERTICAL);
            name = new TextView(context);
            name.setTextColor(Color.parseColor("#333333"));
            name.setTextSize(15);
            price = new TextView(context);
            price.setTextColor(Color.parseColor("#999999"));
            price.setTextSize(13);
            texts.addView(name);
            texts.addView(price);
            row.addView(texts, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            action = new TextView(context);
            action.setGravity(Gravity.CENTER);
            action.setPadding(pad, pad / 2, pad, pad / 2);
            row.addView(action);
        }
    }
}

/*
 * Binds the personal center list. Each CustomItem's type picks both a row layout and a view
 * holder, and onBindRvViewHolder fills that holder from the item's title, icon, action and the
 * loosely typed arg0 to arg3 slots. Type 16 is a single text row. Type 32 has a logout text and a
 * second text that can take extra long-press actions. Every other type is a menu row with an icon,
 * optional leading text, content and a trailing drawable. createRvViewHolder and getRvLayoutId
 * switch on the same values, so each holder finds the ids it looks up.
 */
package com.baidu.lbs.xinlingshou.business.home.mine.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.business.home.mine.account.security.adapter.BaseRvAdapter;
import com.baidu.lbs.xinlingshou.business.home.mine.model.CustomItem;
import com.baidu.lbs.xinlingshou.business.home.mine.qualification.utils.ResUtil;
import com.valravel.ebai.util.DisplayUtils;

import java.util.List;

/**
 * 个人中心列表
 */
public class MineAdapter extends BaseRvAdapter<CustomItem> {

    public MineAdapter(Context mContext) {
        super(mContext);
    }

    @Override
    public int getItemViewType(int position) {
        // The item itself decides its layout and holder through its type.
        return getItems().get(position).getType();
    }

    @Override
    protected RecyclerView.ViewHolder createRvViewHolder(ViewGroup vParent, View v, int viewType) {
        // 16 gives ViewHolderType1 and 32 gives ViewHolderType2; any other value, such as 1, falls
        // to ViewHolderType3.
        switch (viewType) {
            case 16:
                return new ViewHolderType1(v);

            case 32:
                return new ViewHolderType2(v);

            default:
                return new ViewHolderType3(v);

        }
    }

    @Override
    protected void onBindRvViewHolder(RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
        final CustomItem item = getItems().get(position);
        int icon = item.getIcon();
        String title = item.getTitle();
        // Kept final so the click listeners below can capture it.
        final CustomItem.ItemAction action = item.getAction();

        if (holder instanceof ViewHolderType1) {
            ViewHolderType1 h = (ViewHolderType1) holder;
            // arg1 is cast to String here; null shows an empty text.
            h.tv.setText(item.arg1 != null ? (String) item.arg1 : "");
            h.tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (action != null) {
                        action.onAction(context, item.getTag());
                    }
                }
            });
        } else if (holder instanceof ViewHolderType2) {
            ViewHolderType2 h = (ViewHolderType2) holder;
            h.tvLogout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (action != null) {
                        action.onAction(context, item.getTag());
                    }
                }
            });

            h.tv.setText(item.arg1 != null ? (String) item.arg1 : "");
            // Recycled holders may still carry long-click listeners from an earlier item. Clearing
            // them first stops a row without arg2 or arg3 from running a stale action.
            h.tvLogout.setOnLongClickListener(null);
            h.tv.setOnLongClickListener(null);

            if (item.arg2 != null) {
                // For type 32, arg2 and arg3 hold ItemAction objects, unlike the menu row branch,
                // where they hold resource ids. Returning false leaves the long press unconsumed,
                // so normal click handling is not suppressed.
                h.tvLogout.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        CustomItem.ItemAction action = (CustomItem.ItemAction) item.arg2;
                        if (action != null) {
                            action.onAction(context, item.getTag());
                        }
                        return false;
                    }
                });
            }

            if (item.arg3 != null) {
                h.tv.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        CustomItem.ItemAction action = (CustomItem.ItemAction) item.arg3;
                        if (action != null) {
                            action.onAction(context, item.getTag());
                        }
                        return false;
                    }
                });
            }
        } else {
            ViewHolderType3 h = (ViewHolderType3) holder;
            // Type 1 shows line1 and hides line2; any other type here, for example 2, shows line2
            // instead.
            int type = getItemViewType(position);
            h.line1.setVisibility(type == 1 ? View.VISIBLE : View.GONE);
            h.line2.setVisibility(type == 1 ? View.GONE : View.VISIBLE);
            Drawable drawable = ResUtil.getDrawable(icon);
            // setCompoundDrawables uses the drawable's own bounds, so they are fixed here to a
            // 16dp square before it is attached.
            drawable.setBounds(0, 0, DisplayUtils.dip2px(16), DisplayUtils.dip2px(16));
            h.tvTitle.setCompoundDrawables(drawable, null, null, null);
            h.tvTitle.setText(title);

            // arg0 is optional leading text; null or empty hides its view.
            String start = item.arg0 == null ? null : (String) item.arg0;
            if (TextUtils.isEmpty(start)) {
                h.tvStart.setVisibility(View.GONE);
            } else {
                h.tvStart.setVisibility(View.VISIBLE);
                h.tvStart.setText(start);
            }

            h.tvContent.setText(item.arg1 != null ? (String) item.arg1 : "");
            // arg2 is a color resource id here, defaulting to black_292D33 when null.
            h.tvContent.setTextColor(ResUtil.getColor(item.arg2 == null ? R.color.black_292D33 : (int) item.arg2));
            // arg3 selects the trailing drawable: null gives the default right arrow, 0 gives
            // none, and any other value is used as a drawable resource id.
            if (item.arg3 == null) {
                h.tvContent.setCompoundDrawablesWithIntrinsicBounds(null, null, ResUtil.getDrawable(R.drawable.coupon_right_arrow), null);
            } else {
                if ((int) item.arg3 == 0) {
                    h.tvContent.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                } else {
                    h.tvContent.setCompoundDrawablesWithIntrinsicBounds(null, null, ResUtil.getDrawable((int) item.arg3), null);
                }
            }
            // The click target is the whole row container, not the title text.
            h.ll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (action != null) {
                        action.onAction(context, item.getTag());
                    }
                }
            });
        }
    }

    @Override
    protected int getRvLayoutId(int viewType) {
        switch (viewType) {
            case 16:
                return R.layout.item_tv;

            case 32:
                return R.layout.item_tv1;

            default:
                return R.layout.item_tv4;

        }
    }

    class ViewHolderType1 extends RecyclerView.ViewHolder {
        private TextView tv;

        ViewHolderType1(View view) {
            super(view);
            tv = view.findViewById(R.id.tv);
        }

    }

    class ViewHolderType2 extends RecyclerView.ViewHolder {
        private TextView tvLogout;
        private TextView tv;

        ViewHolderType2(View view) {
            super(view);
            tvLogout = view.findViewById(R.id.tv_logout);
            tv = view.findViewById(R.id.tv);
        }

    }

    /**
     * Looks up the menu row views once per holder so each bind only sets content.
     */
    class ViewHolderType3 extends RecyclerView.ViewHolder {
        private LinearLayout ll;
        private View line1;
        private View line2;
        private TextView tvTitle;
        private TextView tvStart;
        private TextView tvContent;

        ViewHolderType3(View view) {
            super(view);
            ll = view.findViewById(R.id.ll);
            line1 = view.findViewById(R.id.line1);
            line2 = view.findViewById(R.id.line2);
            tvTitle = view.findViewById(R.id.tv_title);
            tvStart = view.findViewById(R.id.tv_star);
            tvContent = view.findViewById(R.id.tv_content);
        }
    }
}

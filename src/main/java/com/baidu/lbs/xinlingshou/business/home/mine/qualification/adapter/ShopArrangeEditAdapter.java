/*
 * Shows an editable list of ShopArrangeWrap rows in which each wrap's tag chooses its row type.
 * Tag 1 is a header that shows the wrap's description. Any other tag is a selectable row whose
 * extra views depend on the selected and primary flags. Taps on a row's parts reach xListener with
 * the position and an action string.
 */
package com.baidu.lbs.xinlingshou.business.home.mine.qualification.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.business.home.mine.account.security.adapter.BaseRvAdapter;
import com.baidu.lbs.xinlingshou.business.home.mine.qualification.repo.entity.ShopArrangeWrap;

import java.util.List;

public class ShopArrangeEditAdapter extends BaseRvAdapter<ShopArrangeWrap> {

    public ShopArrangeEditAdapter(Context context) {
        super(context);
    }

    /**
     * The view type comes from the item's own tag, so header rows can appear anywhere in the list.
     * getRvLayoutId and createRvViewHolder treat tag 1 as a header and any other value as a
     * selectable row.
     */
    @Override
    public int getItemViewType(int position) {
        ShopArrangeWrap wrap = (ShopArrangeWrap) getItems().get(position);
        return wrap.getTag();
    }

    @Override
    protected int getRvLayoutId(int viewType) {
        int layoutId;
        switch (viewType) {
            case 1:
                layoutId = R.layout.item_header;
                break;
            default:
                layoutId = R.layout.item_cb_tv;
                break;
        }
        return layoutId;
    }

    @Override
    protected RecyclerView.ViewHolder createRvViewHolder(ViewGroup parent, View v, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        switch (viewType) {
            case 1:
                viewHolder = new ViewHolder0(v);
                break;
            default:
                viewHolder = new ViewHolder1(v);
                break;
        }
        return viewHolder;
    }

    @Override
    protected void onBindRvViewHolder(RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
        final ShopArrangeWrap wrap = (ShopArrangeWrap) getItems().get(position);
        // The same lookup that picked the holder is used again here, so each cast matches the
        // holder that was created.
        int type = getItemViewType(position);
        switch (type) {
            case 1:
                ViewHolder0 vh0 = (ViewHolder0) holder;
                vh0.tv.setText(TextUtils.isEmpty(wrap.getDesc()) ? "" : wrap.getDesc());
                break;
            default:
                ViewHolder1 vh1 = (ViewHolder1) holder;
                // The title's selected state follows the wrap, which allows its styling to depend
                // on that state.
                vh1.tvTitle.setSelected(wrap.isSelected());
                vh1.tvTitle.setText(TextUtils.isEmpty(wrap.getName()) ? "" : wrap.getName());

                // An unselected row hides both extras. A selected row shows tvMark when it is
                // primary and ll_main when it is not, so at most one of them is visible.
                if (wrap.isSelected()) {
                    vh1.tvMark.setVisibility(wrap.isPrimary() ? View.VISIBLE : View.GONE);
                    vh1.ll_main.setVisibility(wrap.isPrimary() ? View.GONE : View.VISIBLE);
                } else {
                    vh1.tvMark.setVisibility(View.GONE);
                    vh1.ll_main.setVisibility(View.GONE);
                }

                // The listener is attached only when the layout has an R.id.ll view.
                if (vh1.ll != null) {
                    vh1.ll.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (xListener != null) {
                                // "ACTION1" means the row itself was tapped and "ACTION2" means
                                // ll_main was, so the listener can tell the two apart.
                                xListener.onClick(context, position, "ACTION1");
                            }
                        }
                    });
                }
                vh1.ll_main.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (xListener != null) {
                            xListener.onClick(context, position, "ACTION2");
                        }
                    }
                });
                break;
        }
    }

    /**
     * Header holder with a single text view for the wrap's description.
     */
    class ViewHolder0 extends RecyclerView.ViewHolder {
        TextView tv;

        ViewHolder0(View view) {
            super(view);
            tv = view.findViewById(R.id.tv);
        }
    }

    /**
     * Holder for a selectable row: the tap area, the title, the primary mark, the ll_main area and
     * a divider.
     */
    class ViewHolder1 extends RecyclerView.ViewHolder {
        LinearLayout ll;
        TextView tvTitle;
        TextView tvMark;
        LinearLayout ll_main;
        View line;

        ViewHolder1(View view) {
            super(view);
            ll = view.findViewById(R.id.ll);
            tvTitle = view.findViewById(R.id.tv_title);
            tvMark = view.findViewById(R.id.tv_mark);
            ll_main = view.findViewById(R.id.ll_main);
            line = view.findViewById(R.id.line);
        }
    }
}

/*
 * Renders a two-level list of auto-reply options: each outer row shows an option title with a
 * checkbox drawable for its "enabled" string, plus an inner vertical list of its descriptions
 * built with IMAutoReplySingelAdapter. checkBoxVisible chooses between editable mode, where
 * tapping the title flips "enabled" on the bean in the shared list and rebinds that row, and
 * read-only mode, which uses the "_not" drawables and has no click handling. getList returns the
 * same list, so callers can read back the toggled values.
 */
package com.baidu.lbs.xinlingshou.im.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.im.model.IMGetAiAutoReplySettingBean;
import com.valravel.ebai.util.DisplayUtils;

import java.util.ArrayList;


public class IMAutoReplyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    /**
     * The list is held by reference, so a toggle changes the beans in the caller's list directly;
     * null means no rows.
     */
    private ArrayList<IMGetAiAutoReplySettingBean.OptionsBean> options;
    /**
     * Defaults to false, so rows start read-only until notifyCheckBoxChanged(true) is called.
     */
    private boolean checkBoxVisible;


    public IMAutoReplyAdapter(Context context) {
        this.context = context;
    }

    //添加数据
    public void setList(ArrayList<IMGetAiAutoReplySettingBean.OptionsBean> list) {
        this.options = list;
        notifyDataSetChanged();
    }

    public ArrayList<IMGetAiAutoReplySettingBean.OptionsBean> getList() {
        return options;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemHolder(LayoutInflater.from(context).inflate(R.layout.rv_item_auto_reply, parent, false));
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((ItemHolder) holder).bindView(position);
    }


    @Override
    public int getItemCount() {
        return options != null ? options.size() : 0;
    }



    public class ItemHolder extends RecyclerView.ViewHolder {

        TextView tv_title;
        RecyclerView rv;

        public ItemHolder(View itemView) {
            super(itemView);
            tv_title = itemView.findViewById(R.id.tv_auto_title);
            rv = itemView.findViewById(R.id.rv_item_auto_reply);
        }

        protected void bindView(int position) {
            if (options != null) {
                IMGetAiAutoReplySettingBean.OptionsBean bean = options.get(position);
                // "enabled" is a string; only an exact "true" counts as checked, so null or "TRUE"
                // draws the unchecked state.
                String enabled = bean.getEnabled();
                Drawable drawable;

                if(checkBoxVisible){
                    //显示勾选
                    if ("true".equals(enabled)) {
                        drawable = context.getResources().getDrawable(R.drawable.cb_selected);
                    } else {
                        drawable = context.getResources().getDrawable(R.drawable.cb_unselected);
                    }
                    // The lambda captures this bean and position at bind time and is replaced on
                    // every rebind.
                    tv_title.setOnClickListener(view->toggleEnabled(bean,position,view));
                }else{
                    //不显示勾选 替换成半透明图片
                    if ("true".equals(enabled)) {
                        drawable = context.getResources().getDrawable(R.drawable.cb_selected_not);
                    } else {
                        drawable = context.getResources().getDrawable(R.drawable.cb_unselected_not);
                    }
                    // Holders are recycled, so the listener must be cleared here; otherwise a row
                    // first bound in editable mode would still toggle in read-only mode.
                    tv_title.setOnClickListener(null);
                }

                // setCompoundDrawables draws using the drawable's bounds, so a 16dp square is set
                // first. The padding on the next line is in raw pixels, not dp.
                drawable.setBounds(0, 0, DisplayUtils.dip2px(16), DisplayUtils.dip2px(16));
                tv_title.setCompoundDrawables(drawable, null, null, null);
                tv_title.setCompoundDrawablePadding(15);
                tv_title.setText(bean.getTitle());

                // A fresh inner adapter and layout manager are created on every bind, so the
                // nested list always reflects the current bean.
                IMAutoReplySingelAdapter autoReplySingelAdapter = new IMAutoReplySingelAdapter(context);
                rv.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
                rv.setAdapter(autoReplySingelAdapter);
                autoReplySingelAdapter.setList(bean.getDescription());
            }
        }

        private void toggleEnabled(IMGetAiAutoReplySettingBean.OptionsBean bean, int position ,View v){
            if ("true".equals(bean.getEnabled())) {
                bean.setEnabled("false");
            } else {
                bean.setEnabled("true");
            }
            // Only this row is rebound, which redraws its drawable from the flipped value; for
            // example "false" becomes "true" and shows cb_selected.
            notifyItemChanged(position);
        }
    }



    /**
     * The flag controls both the drawable set and whether titles are clickable, so every row is
     * rebound to swap both.
     */
    public void notifyCheckBoxChanged(boolean isIsChecked){
        this.checkBoxVisible = isIsChecked;
        notifyDataSetChanged();
    }
}

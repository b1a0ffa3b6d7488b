/*
 * Shows a list of shortcut beans in a RecyclerView and binds only each bean's text into the item's
 * text view. A null list shows zero items.
 */
package me.ele.im.uikit.shortcut;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

import me.ele.im.uikit.R;
import me.ele.im.uikit.bean.LIMShortCutBean;

public class LIMShortCutAdapter extends RecyclerView.Adapter<LIMShortCutAdapter.LIMShortCutViewHolder> {

    private List<LIMShortCutBean> dataList;

    public void setData(List<LIMShortCutBean> dataList) {
        // Keeps the caller's list by reference and does not notify the adapter. Callers must
        // trigger a refresh themselves, and later changes to the list appear on the next bind.
        this.dataList = dataList;
    }

    @NonNull
    @Override
    public LIMShortCutViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.im_item_shortcut, parent, false);
        return new LIMShortCutViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull LIMShortCutViewHolder holder, int position) {
        final LIMShortCutBean bean = dataList.get(position);
        holder.tvContent.setText(bean.getText());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so onBindViewHolder is not called before setData supplies a
        // list.
        return dataList == null ? 0 : dataList.size();
    }


    public static class LIMShortCutViewHolder extends RecyclerView.ViewHolder {

        public TextView tvContent;

        public LIMShortCutViewHolder(@NonNull View itemView) {
            super(itemView);
            // The text view is looked up once per holder and reused each time the holder is
            // rebound.
            tvContent = itemView.findViewById(R.id.tv_content);
        }
    }


}

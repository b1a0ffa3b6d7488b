/*
 * Shows a list of strings in a RecyclerView, one row per string. Each row is inflated from
 * item_recycle_aptitude_ocr_result and its string is written into the tv_ocr_result_error_result
 * text view. Callers supply the rows through setData, which swaps in the list and redraws every
 * row; until then the count is zero and nothing binds. Each method forwards to $ipChange when
 * AndroidInstantRuntime reports support for its id.
 */
package com.baidu.lbs.xinlingshou.business.home.mine.camera.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.baidu.lbs.xinlingshou.R;

import java.util.List;

public class AptitudeOcrResultAdapter extends RecyclerView.Adapter<AptitudeOcrResultAdapter.ViewHolder> {
    private Context context;
    /**
     * Null until setData is first called, and getItemCount treats null as empty.
     */
    private List<String> items;

    private static transient /* synthetic */ IpChange $ipChange;

    public AptitudeOcrResultAdapter(Context context) {
        this.context = context;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        private TextView resultText;

        public ViewHolder(View itemView) {
            super(itemView);
            resultText = itemView.findViewById(R.id.tv_ocr_result_error_result);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (AndroidInstantRuntime.support($ipChange, "-1583711137")) {
            return (ViewHolder) $ipChange.ipc$dispatch("-1583711137",
                    new Object[]{this, parent, viewType});
        }
        View view = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.item_recycle_aptitude_ocr_result, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        if (AndroidInstantRuntime.support($ipChange, "241894071")) {
            $ipChange.ipc$dispatch("241894071", new Object[]{this, holder, position});
            return;
        }
        // position is always below getItemCount, so items is non-null whenever this runs.
        String item = items.get(position);
        holder.resultText.setText(item);
    }

    @Override
    public int getItemCount() {
        if (AndroidInstantRuntime.support($ipChange, "2041123864")) {
            return ((Integer) $ipChange.ipc$dispatch("2041123864",
                    new Object[]{this})).intValue();
        }
        return items != null ? items.size() : 0;
    }


    public void setData(List<String> items) {
        if (AndroidInstantRuntime.support($ipChange, "1460709508")) {
            $ipChange.ipc$dispatch("1460709508", new Object[]{this, items});
            return;
        }
        // Keeps the caller's list reference, so later edits to that list appear only after another
        // notify call.
        this.items = items;
        notifyDataSetChanged();
    }

}

/*
 * Shows a list of strings for the debug screen, one TextView row each. Tapping a row copies its
 * text to the clipboard. Long-pressing a row whose text contains "API Switch" flips the DebugStore
 * switch and shows the new state in a toast. The list is kept by reference, so a caller that
 * changes it must call update again to refresh the rows.
 */
package me.ele.im.uikit.debug;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import me.ele.im.uikit.R;
import me.ele.im.uikit.internal.Utils;

public class IMDebugAdapter extends RecyclerView.Adapter<IMDebugAdapter.IMDebugViewHolder> {

    /**
     * Null until update is first called, and getItemCount reports zero rows until then.
     */
    private List<String> list = null;

    public void update(List<String> list) {
        this.list = list;
        // Full refresh with no per-item diffing, so every visible row is bound again.
        notifyDataSetChanged();
    }

    @Override
    public IMDebugViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        return IMDebugViewHolder.create(parent);
    }

    @Override
    public void onBindViewHolder(final IMDebugViewHolder holder, int position) {
        final String content = list.get(position);
        holder.update(content);
        // Listeners are set again on each bind because holders are reused across positions. The
        // click reads the holder's current text, not the captured content.
        holder.textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (holder.textView.getText() != null) {
                    Utils.copyToClipboard(v.getContext(), holder.textView.getText().toString());
                    Toast.makeText(v.getContext(), " copied ", Toast.LENGTH_SHORT).show();
                }
            }
        });

        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Every long press is consumed by returning true, but only rows containing the
                // switch text toggle it. For example, a stored true becomes false and the "closed"
                // toast is shown.
                if (content != null && content.contains("API Switch")) {
                    if (DebugStore.isAllAPIEnable()) {
                        DebugStore.setAllAPI(false);
                        Toast.makeText(v.getContext(), " 功能已关闭 ", Toast.LENGTH_SHORT).show();
                    } else {
                        DebugStore.setAllAPI(true);
                        Toast.makeText(v.getContext(), " 功能已开启 ", Toast.LENGTH_SHORT).show();
                    }
                }

                return true;
            }
        });
    }

    @Override
    public int getItemCount() {
        return list != null ? list.size() : 0;
    }

    static class IMDebugViewHolder extends RecyclerView.ViewHolder {

        /**
         * Inflates without attaching to the parent, because RecyclerView attaches the row itself.
         */
        static IMDebugViewHolder create(ViewGroup parent) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            return new IMDebugViewHolder(inflater.inflate(R.layout.im_item_debug_view, parent, false));
        }

        public TextView textView;

        IMDebugViewHolder(View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.text);
        }

        void update(String text) {
            textView.setText(text);
        }
    }
}

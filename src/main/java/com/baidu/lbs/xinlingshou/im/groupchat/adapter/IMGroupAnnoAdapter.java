/*
 * Renders group announcements as rows of rich text plus a date, and tapping a row opens the
 * announcement's skip URL through the router. The adapter owns the announcement list: addData
 * appends a page to it and clearData empties it, and each call is followed by a full rebind. The
 * list is created on the first addData, so the adapter reports zero rows until then.
 */
package com.baidu.lbs.xinlingshou.im.groupchat.adapter;

import android.content.Context;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.im.model.IMGetGroupAnnoModel;
import com.valravel.ebai.erouter.ERouter;

import java.util.ArrayList;
import java.util.List;

public class IMGroupAnnoAdapter extends RecyclerView.Adapter<IMGroupAnnoAdapter.ViewHolder> {
    
    /**
     * Passed to the router when a row is tapped.
     */
    private Context context;
    private List<IMGetGroupAnnoModel> annoList;
    
    public IMGroupAnnoAdapter(Context context) {
        this.context = context;
    }
    
    @Override
    public IMGroupAnnoAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recycle_im_group_anno, parent, false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Each bind sets or resets both the text and the click listener, so a recycled row never
        // keeps content from an earlier announcement.
        IMGetGroupAnnoModel bean = annoList.get(position);

        if(!TextUtils.isEmpty(bean.content)) {
            // Angle brackets arrive escaped, so they are unescaped first and Html.fromHtml then
            // treats them as tags. For example, "&lt;b&gt;Hi&lt;/b&gt;" is shown as a bold "Hi".
            // Other entities are left for fromHtml to decode.
            String source = bean.content.replace("&lt;", "<")
                            .replace("&gt;", ">");
            Spanned spanned = Html.fromHtml(source);
            holder.contentView.setText(spanned);

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A null or empty skipUrl makes the tap do nothing, even though the row has a
                    // listener.
                    if(!TextUtils.isEmpty(bean.skipUrl)) {
                        ERouter.route(context, bean.skipUrl);
                    }
                }
            });
        } else {
            holder.contentView.setText("");
            // Rows without content get no listener, so they do not react to taps.
            holder.itemView.setOnClickListener(null);
        }

        // gmtModified is shown as the raw string, with no date formatting.
        if(bean.gmtModified != null) {
            holder.dateView.setText(bean.gmtModified);
        } else {
            holder.dateView.setText("");
        }

    }

    @Override
    public int getItemCount() {
        return this.annoList != null ? this.annoList.size() : 0;
    }
    
    /**
     * Appends rather than replaces. For example, calls with 10 and then 5 items give 15 rows.
     * beans must be non-null, because addAll is called on it directly.
     */
    public void addData(List<IMGetGroupAnnoModel> beans) {
        if(this.annoList == null) {
            this.annoList = new ArrayList<IMGetGroupAnnoModel>();
        }

        this.annoList.addAll(beans);

        notifyDataSetChanged();
    }
    
    /**
     * Empties the same list instance instead of dropping it; before the first addData there is
     * nothing to clear, and no notify is sent.
     */
    public void clearData() {
        if(this.annoList == null) {
            return;
        }

        this.annoList.clear();
        notifyDataSetChanged();
    }
    
    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView contentView;
        private TextView dateView;

        public ViewHolder(View itemView) {
            super(itemView);
            
            contentView = (TextView) itemView.findViewById(R.id.tv_anno);
            dateView = (TextView) itemView.findViewById(R.id.tv_anno_date);
        }
    }
    
    private OnAnnoClickListener listener;
    
    public void setOnAnnoClickListener(OnAnnoClickListener listener) {
        this.listener = listener;
    }
    
    public interface OnAnnoClickListener {
        void onClick(String title);
    }
}

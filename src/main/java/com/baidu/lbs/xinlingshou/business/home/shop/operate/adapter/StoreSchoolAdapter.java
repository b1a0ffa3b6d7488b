/*
 * Shows a list of articles, each row with a title, its first tag as a label, a read count and a
 * cover image with rounded corners. The host supplies the list through setData and a tap handler
 * through setOnItemClickListener; a tap forwards the bound position and article url to that
 * handler and then logs a tracking event.
 */
package com.baidu.lbs.xinlingshou.business.home.shop.operate.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.model.StoreSchoolMo;
import com.baidu.lbs.xinlingshou.services.ut.UTUtil;
import com.valravel.ebai.image.BitmapCircleUtil;
import com.valravel.ebai.image.ImageLoader;

import java.util.List;

import me.ele.pay.ui.util.DimenUtil;

public class StoreSchoolAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private List<StoreSchoolMo.HotArticleListBean> articleList;
    private onItemClickListener itemClickListener;

    public StoreSchoolAdapter(Context context) {
        this.context = context;
    }

    /**
     * Holds the caller's list itself and rebinds every row; null is allowed and yields an empty
     * list.
     */
    public void setData(List<StoreSchoolMo.HotArticleListBean> articleList) {
        this.articleList = articleList;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_store_school, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The list is read without a null check; that holds because getItemCount reports 0 while
        // it is null, so binding never runs then.
        final StoreSchoolMo.HotArticleListBean data = articleList.get(position);
        if (data == null) {
            return;
        }

        ((ViewHolder)holder).mTvTitle.setText(data.title);
        // Only the first tag is shown; with no tags the label is set GONE so a recycled row does
        // not keep an old tag.
        if (null != data.tagList && data.tagList.size() > 0) {
            ((ViewHolder)holder).mTvLabel.setVisibility(View.VISIBLE);
            ((ViewHolder)holder).mTvLabel.setText(data.tagList.get(0));
        } else {
            ((ViewHolder)holder).mTvLabel.setVisibility(View.GONE);
        }
        ((ViewHolder) holder).mTvReadCount.setText("阅读 " + data.readCount);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.OnClick(position, data.articleUrl);
                    // The tracking event is sent only when a handler is set, right after the
                    // handler runs.
                    UTUtil.sendControlEventInPage("Page_StoreOperateFragment", "College", "a2f0g.13071657");
                }
            }
        });

        // The same drawable serves as placeholder and as error image, and the 3 dp corner radius
        // is converted to pixels for the current screen density.
        ImageLoader.loadImageWithCircleCorner(context, data.coverUrl, R.drawable.icon_shopwindow_empty,
                R.drawable.icon_shopwindow_empty,
                ((ViewHolder)holder).mIvPic,
                DimenUtil.dip2px(context, 3f), BitmapCircleUtil.CornerType.ALL);
    }

    @Override
    public int getItemCount() {
        return articleList != null ? articleList.size() : 0;
    }

    public void setOnItemClickListener(onItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public interface onItemClickListener {
        void OnClick(int position, String url);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView mTvTitle;
        TextView mTvLabel;
        TextView mTvReadCount;
        ImageView mIvPic;

        public ViewHolder(View itemView) {
            super(itemView);
            mTvTitle = itemView.findViewById(R.id.tv_title);
            mTvLabel = itemView.findViewById(R.id.tv_label);
            mTvReadCount = itemView.findViewById(R.id.tv_read_count);
            mIvPic = itemView.findViewById(R.id.iv_pic);
        }
    }
}

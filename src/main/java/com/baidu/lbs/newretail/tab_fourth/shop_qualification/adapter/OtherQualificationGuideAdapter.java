/*
 * Lists other-qualification entries in a RecyclerView under a header row, on top of BaseRvAdapter,
 * which supplies the item list, the xListener callback and the context. The tag passed to
 * getRvLayoutId and createRvViewHolder picks both the layout and the holder class, so the two
 * switches must stay in step: tag 2048 gets the header layout and HeaderVH, and any other tag gets
 * the row layout and DataVH. onBindRvViewHolder then tells rows apart by holder class, not by tag.
 */
package com.baidu.lbs.newretail.tab_fourth.shop_qualification.adapter;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.lbs.newretail.tab_fourth.shop_account_security.adapter.BaseRvAdapter;
import com.baidu.lbs.newretail.tab_fourth.shop_qualification.repo.entity.OtherQualificationEntity;
import com.baidu.lbs.newretail.tab_fourth.shop_qualification.repo.entity.QualificationDetail;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;
import java.util.Locale;

//其他资质引导
public class OtherQualificationGuideAdapter extends BaseRvAdapter<OtherQualificationEntity> {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * firstTag and secondTag are handed unchanged to BaseRvAdapter; this class never reads them
     * itself.
     */
    public OtherQualificationGuideAdapter(Context context, int firstTag, int secondTag) {
        super(context,firstTag,secondTag);
    }

    @Override
    public int getRvLayoutId(int tag) {
        // 2048 marks the header row
        switch (tag) {
            case 2048:return 2130903371;
            default:return 2130903424;
        }
    }

    @Override
    public RecyclerView.ViewHolder createRvViewHolder(ViewGroup parent, View itemView, int tag) {
        // When a replacement is registered in changeQuickRedirect, PatchProxy runs it and its
        // holder is returned instead of the switch below; the same guard opens each method in
        // these adapters.
        if (PatchProxy.isSupport(new Object[]{parent, itemView, new Integer(tag)}, this, changeQuickRedirect, false, 3688, new Class[]{ViewGroup.class, View.class, Integer.TYPE}, RecyclerView.ViewHolder.class)) {
            return (RecyclerView.ViewHolder) PatchProxy.accessDispatch(new Object[]{parent, itemView, new Integer(tag)}, this, changeQuickRedirect, false, 3688, new Class[]{ViewGroup.class, View.class, Integer.TYPE}, RecyclerView.ViewHolder.class);
        }
        switch (tag){
            case 2048:return new HeaderVH(itemView);
            default:return new DataVH(itemView);
        }
    }

    @Override
    public void onBindRvViewHolder(RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
        if (PatchProxy.isSupport(new Object[]{holder, new Integer(position), payloads}, this, changeQuickRedirect, false, 3689, new Class[]{RecyclerView.ViewHolder.class, Integer.TYPE, List.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{holder, new Integer(position), payloads}, this, changeQuickRedirect, false, 3689, new Class[]{RecyclerView.ViewHolder.class, Integer.TYPE, List.class}, Void.TYPE);
            return;
        }
        if (holder instanceof HeaderVH){
            HeaderVH vh = (HeaderVH) holder;
            // The header counts every entry in getItems(), so with three entries the text starts
            // with 3 followed by the fixed label.
            vh.tv.setText(String.format(Locale.getDefault(),"%s个其他资质",getItems().size()));
        }else if (holder instanceof DataVH){
            DataVH vh = (DataVH) holder;
            // getDataPosition converts the adapter position into the index used with getItems(),
            // and the click handler reports that index rather than the adapter position.
            final int dataPosition = getDataPosition(position);
            OtherQualificationEntity t = getItems().get(dataPosition);
            // The divider is hidden only at adapter position 1 and shown on every other row; it is
            // set both ways because holders are reused across positions.
            vh.line.setVisibility(position == 1 ? View.GONE : View.VISIBLE);
            QualificationDetail detail = t.getDetail();
            // A null or empty type name is shown as an empty string instead of being passed
            // through.
            String typeName = TextUtils.isEmpty(detail.getTypeName()) ? "" : detail.getTypeName();
            vh.tv.setText(typeName);
            vh.ll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 3687, new Class[]{View.class}, Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 3687, new Class[]{View.class}, Void.TYPE);
                        return;
                    }
                    // dataPosition was captured when the row was bound; clicks do nothing while no
                    // xListener is set.
                    if (null != xListener) xListener.onClick(context,dataPosition);
                }
            });
        }
    }

    static class HeaderVH extends RecyclerView.ViewHolder {
        TextView tv;
        HeaderVH(View itemView) {
            super(itemView);
            tv = (TextView) itemView.findViewById(2131690532);
        }
    }

    static class DataVH extends RecyclerView.ViewHolder {
        View line;
        LinearLayout ll;
        TextView tv;
        DataVH(View itemView) {
            super(itemView);
            ll = (LinearLayout) itemView.findViewById(2131690533);
            line = itemView.findViewById(2131689507);
            tv = (TextView) itemView.findViewById(2131689802);
        }
    }

}

/*
 * Feeds a two-level expandable list of handled partial refunds. Each group is one
 * PartRefundDealedInfo from order_list of the current PartRefundDealedList and shows its date and
 * order count. Its children are the entries of that group's list, each bound to an
 * OrderViewSimpleCard. setData replaces the whole data set and notifies observers. The getters
 * check for null and size and return 0 or null rather than throwing. Rows are recycled through the
 * two holder classes stored as view tags.
 */
package com.baidu.lbs.newretail.common_function.orderlist.order_partly_refund;

import com.baidu.lbs.xinlingshou.R;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.baidu.lbs.net.type.OrderInfo;
import com.baidu.lbs.net.type.PartRefundDealedList;
import com.baidu.lbs.xinlingshou.order_detail.OrderViewSimpleCard;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 部分退款-已处理列表数据适配器
 */
public class DealedPartRefundAdapter extends BaseExpandableListAdapter {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Set on every child card at each bind, so a listener supplied later reaches existing rows
     * when they are next bound.
     */
    private View.OnClickListener mOnCardClickListener;
    /**
     * Whole data set. It is null until setData is called, and every getter treats null as empty.
     */
    private PartRefundDealedList mGroup;
    private Context mContext;
    public DealedPartRefundAdapter(Context context) {
        mContext = context;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // If a patch is registered for id 1765, its result is returned and the lookup below is
        // skipped.
        if (PatchProxy.isSupport(new Object[]{groupPosition,childPosition}, this, changeQuickRedirect, false, 1765, new Class[]{Integer.TYPE,Integer.TYPE}, Object.class)) {
            return PatchProxy.accessDispatch(new Object[]{groupPosition,childPosition}, this, changeQuickRedirect, false, 1765, new Class[]{Integer.TYPE,Integer.TYPE}, Object.class);
        }
        // Each level is checked for null and size. For example, with three groups, groupPosition 3
        // returns null instead of throwing.
        if(mGroup!=null&&mGroup.order_list!=null
                &&groupPosition<mGroup.order_list.size()){
            PartRefundDealedList.PartRefundDealedInfo dealedInfo = mGroup.order_list.get(groupPosition);
            if(dealedInfo!=null&&dealedInfo.list!=null
                    &&childPosition<dealedInfo.list.size()){
                return dealedInfo.list.get(childPosition);
            }

        }
        return null;

    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Ids are plain child positions, unique only within one group; hasStableIds returns false,
        // so they are not promised to stay fixed across data changes.
        return childPosition;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (PatchProxy.isSupport(new Object[]{groupPosition,childPosition,isLastChild,convertView,parent}, this, changeQuickRedirect, false, 1767, new Class[]{Integer.TYPE,Integer.TYPE,Boolean.TYPE,View.class,ViewGroup.class}, View.class)) {
            return (View)PatchProxy.accessDispatch(new Object[]{groupPosition,childPosition,isLastChild,convertView,parent}, this, changeQuickRedirect, false, 1767, new Class[]{Integer.TYPE,Integer.TYPE,Boolean.TYPE,View.class,ViewGroup.class}, View.class);
        }
        DealedPartRefundAdapter$ViewHolderChild viewHolderChild;
        // On a fresh row the card layout is inflated with no parent and the holder is stored as
        // the tag. A recycled row is cast straight back to a child holder.
        if(convertView==null){
            viewHolderChild = new DealedPartRefundAdapter$ViewHolderChild(this);
            convertView = View.inflate(mContext, R.layout.order_partly_refund_hud, null);
            viewHolderChild.orderViewSimpleCard = (OrderViewSimpleCard) convertView.findViewById(R.id.order_card_simple);
            convertView.setTag(viewHolderChild);
        }else{
            viewHolderChild = (DealedPartRefundAdapter$ViewHolderChild) convertView.getTag();
        }
        // The listener is reset on every bind because a recycled row may carry a card from an
        // earlier position.
        viewHolderChild.orderViewSimpleCard.setOnClickListener(mOnCardClickListener);
        Object child = getChild(groupPosition, childPosition);
        // Only OrderInfo children are bound. When getChild returns null, the card keeps whatever
        // it showed before.
        if (child instanceof OrderInfo) {
            OrderInfo orderInfo = (OrderInfo) child;
            viewHolderChild.orderViewSimpleCard.setOrderInfo(orderInfo);
        }
        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        if (PatchProxy.isSupport(new Object[]{groupPosition}, this, changeQuickRedirect, false, 1763, new Class[]{Integer.TYPE}, Integer.TYPE)) {
            return ((Integer)PatchProxy.accessDispatch(new Object[]{groupPosition}, this, changeQuickRedirect, false, 1763, new Class[]{Integer.TYPE}, Integer.TYPE)).intValue();
        }
        // Returns 0 when there is no data, when the group is out of range, or when the group's
        // list is null, so that group expands to nothing.
        int size = 0;
        if(mGroup!=null&&mGroup.order_list!=null
                &&groupPosition<mGroup.order_list.size()){
            PartRefundDealedList.PartRefundDealedInfo dealedInfo = mGroup.order_list.get(groupPosition);
            if(dealedInfo!=null&&dealedInfo.list!=null){
                size = dealedInfo.list.size();
            }
        }
        return size;
    }

    @Override
    public Object getGroup(int groupPosition) {
        if (PatchProxy.isSupport(new Object[]{groupPosition}, this, changeQuickRedirect, false, 1764, new Class[]{Integer.TYPE}, Object.class)) {
            return PatchProxy.accessDispatch(new Object[]{groupPosition}, this, changeQuickRedirect, false, 1764, new Class[]{Integer.TYPE}, Object.class);
        }
        if(mGroup!=null&&mGroup.order_list!=null
                &&groupPosition<mGroup.order_list.size()){
            return mGroup.order_list.get(groupPosition);
        }
        return null;
    }

    @Override
    public int getGroupCount() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 1762, new Class[0], Integer.TYPE)) {
            return ((Integer)PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 1762, new Class[0], Integer.TYPE)).intValue();
        }
        // Stays 0 until setData supplies a list whose order_list is set.
        int size = 0;
        if(mGroup!=null&&mGroup.order_list!=null){
            size = mGroup.order_list.size();
        }
        return size;
    }

    @Override
    public long getGroupId(int groupPosition) {
        // The group id is the position, just as child ids are.
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        if (PatchProxy.isSupport(new Object[]{groupPosition,isExpanded,convertView,parent}, this, changeQuickRedirect, false, 1766, new Class[]{Integer.TYPE,Boolean.TYPE,View.class,ViewGroup.class}, View.class)) {
            return (View)PatchProxy.accessDispatch(new Object[]{groupPosition,isExpanded,convertView,parent}, this, changeQuickRedirect, false, 1766, new Class[]{Integer.TYPE,Boolean.TYPE,View.class,ViewGroup.class}, View.class);
        }
        DealedPartRefundAdapter$ViewHolderGroup viewHolderGroup;
        // Same recycling scheme as getChildView, but it uses the group layout and caches only the
        // date TextView.
        if(convertView==null){
            viewHolderGroup= new DealedPartRefundAdapter$ViewHolderGroup(this);
            convertView = View.inflate(mContext, R.layout.order_partly_refund_part_refund_dealed_group,null);
            viewHolderGroup.dateView = (TextView) convertView.findViewById(R.id.part_refund_dealed_date);
            convertView.setTag(viewHolderGroup);
        }else{
            viewHolderGroup = (DealedPartRefundAdapter$ViewHolderGroup) convertView.getTag();
        }

        // Past the end, getGroup returns null, which skips the text update and leaves a recycled
        // row's old label in place.
        Object child = getGroup(groupPosition);
        if (child instanceof PartRefundDealedList.PartRefundDealedInfo) {
            PartRefundDealedList.PartRefundDealedInfo dealedPart = (PartRefundDealedList.PartRefundDealedInfo) child;
            StringBuffer sb    = new StringBuffer();
            // The label is the date followed by the count in brackets. A group with count 3 shows
            // its date and then (3单), and a null date is appended as the text null.
            sb.append(dealedPart.date).append("(").append(dealedPart.count).append("单").append(")");
            viewHolderGroup.dateView.setText(sb.toString());
        }
        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Children are not selectable; taps reach the card's own click listener set in
        // getChildView instead.
        return false;
    }


    public void setData(PartRefundDealedList data){
        if (PatchProxy.isSupport(new Object[]{data}, this, changeQuickRedirect, false, 1761, new Class[]{PartRefundDealedList.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{data}, this, changeQuickRedirect, false, 1761, new Class[]{PartRefundDealedList.class}, Void.TYPE);
            return;
        }
        // The list is kept by reference, and notifyDataSetChanged makes the view re-read the
        // counts and rebind its visible rows.
        mGroup = data;
        notifyDataSetChanged();
    }
    /**
     * Unlike setData, this does not notify; the listener applies as each child row is next bound,
     * and null clears it.
     */
    public void setOnCardClickListener(View.OnClickListener onCardClickListener) {
        mOnCardClickListener = onCardClickListener;
    }
}

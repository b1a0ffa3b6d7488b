/*
 * Binds DishCategoryInfo rows to a RecyclerView list item and lets ItemTouchHelperAdapter
 * callbacks reorder or remove rows in the backing group. Each bound row gives its edit, delete and
 * place-top buttons the listeners stored here and tags each button with the row's
 * DishCategoryInfo, so one shared listener can read the tapped category through getTag. The
 * setters must run before rows bind, because binding copies the current field values onto the
 * views.
 */
package com.baidu.lbs.xinlingshou.zhuangqian_menu.dishes.dishes_single.categorymanage;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.baidu.lbs.net.type.DishCategoryInfo;
import com.baidu.lbs.widget.recyclerview.ComRecyclerViewAdapter;
import com.baidu.lbs.widget.recyclerview.ComViewHolder;
import com.baidu.lbs.xinlingshou.widget.recyclerview.ItemTouchHelperAdapter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

public class CategoryManageAdapter extends ComRecyclerViewAdapter<DishCategoryInfo> implements ItemTouchHelperAdapter {
    /**
     * Robust patch hook that PatchProxy reads to decide whether a patch replaces a method body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private View.OnClickListener mDelClickListener;
    private View.OnClickListener mEditClickListener;
    private View.OnClickListener mPlacetopClickListener;

    public CategoryManageAdapter(Context context, int layoutId, List<DishCategoryInfo> datas) {
        super(context, layoutId);
        setGroup(datas);
    }

    public CategoryManageAdapter(Context context, int layoutId) {
        super(context, layoutId);
    }

    public CategoryManageAdapter(Context context) {
        super(context, 2130903381);
    }

    public void setEditClickListener(View.OnClickListener editClickListener) {
        this.mEditClickListener = editClickListener;
    }

    public void setPlacetopClickListener(View.OnClickListener placetopClickListener) {
        this.mPlacetopClickListener = placetopClickListener;
    }

    public void setDelClickListener(View.OnClickListener delClickListener) {
        this.mDelClickListener = delClickListener;
    }

    public void convert(ComViewHolder holder, DishCategoryInfo data, int position, int dataSize) {
        // PatchProxy.isSupport is true when a patch covers this method; the dispatch at the end
        // then runs instead of this binding.
        if (!PatchProxy.isSupport(new Object[]{holder, data, new Integer(position), new Integer(dataSize)}, this, changeQuickRedirect, false, 8443, new Class[]{ComViewHolder.class, DishCategoryInfo.class, Integer.TYPE, Integer.TYPE}, Void.TYPE)) {
            TextView categoryTitle = (TextView) holder.getView(2131690450);
            TextView categoryNum = (TextView) holder.getView(2131690026);
            View upLine1 = holder.getView(2131690976);
            View upLine2 = holder.getView(2131690977);
            View editBtn = holder.getView(2131690104);
            View delBtn = holder.getView(2131690060);
            // Listeners and tags are reassigned on every bind because a recycled holder still
            // carries the previous row's category.
            editBtn.setOnClickListener(this.mEditClickListener);
            editBtn.setTag(data);
            delBtn.setOnClickListener(this.mDelClickListener);
            delBtn.setTag(data);
            // Categories inherited from the head office cannot be edited or deleted here
            if (data.supplier_dish_category_id == null || data.supplier_dish_category_id.equals("0")) {
                editBtn.setVisibility(View.VISIBLE);
                upLine1.setVisibility(View.VISIBLE);
                delBtn.setVisibility(View.VISIBLE);
                upLine2.setVisibility(View.VISIBLE);
                categoryTitle.setText(data.name);
            } else {
                // INVISIBLE rather than GONE keeps the buttons' space in the layout, so the
                // row keeps its shape.
                editBtn.setVisibility(View.INVISIBLE);
                upLine1.setVisibility(View.INVISIBLE);
                delBtn.setVisibility(View.INVISIBLE);
                upLine2.setVisibility(View.INVISIBLE);
                // Example: name "Drinks" with supplier_dish_category_id "12" gets the suffix,
                // while a null or "0" id shows "Drinks" alone with its buttons.
                categoryTitle.setText(data.name + "(总部)");
            }
            categoryNum.setText(data.menu_count + "个菜品");
            // The place-top button is wired on every row, including rows whose edit and delete are
            // hidden.
            View topBtn = holder.getView(2131690978);
            topBtn.setOnClickListener(this.mPlacetopClickListener);
            topBtn.setTag(data);
            return;
        }
        PatchProxy.accessDispatch(new Object[]{holder, data, new Integer(position), new Integer(dataSize)}, this, changeQuickRedirect, false, 8443, new Class[]{ComViewHolder.class, DishCategoryInfo.class, Integer.TYPE, Integer.TYPE}, Void.TYPE);
    }

    public void onItemDismiss(int position) {
        // The list shrinks before notifyItemRemoved, so the count RecyclerView reads back already
        // matches; position must be a valid index or remove throws.
        getGroup().remove(position);
        notifyItemRemoved(position);
    }

    public void onItemTop(int position) {
        // Reuses the move with target 0, so the row at position becomes first and rows 0 to
        // position-1 shift down by one.
        onItemSwap(position, 0);
    }

    /**
     * Moves the row at fromPosition to toPosition; the rows between shift by one.
     */
    public void onItemSwap(int fromPosition, int toPosition) {
        // Example: [A,B,C,D] moving 3 to 1 removes D giving [A,B,C], then inserts at 1 giving
        // [A,D,B,C], the same shift notifyItemMoved(3,1) reports; toPosition is an index into the
        // list after removal.
        getGroup().add(toPosition, getGroup().remove(fromPosition));
        notifyItemMoved(fromPosition, toPosition);
    }
}

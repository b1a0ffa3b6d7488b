/*
 * RecyclerView adapter for a list of CustomItem rows in three layouts. The item's type feeds
 * getItemViewType; getRvLayoutId and createRvViewHolder map 16 and 32 to their own layouts and
 * holders and every other value to a default, so the two switches must agree. onBindRvViewHolder
 * fills the holder from title, icon, action and the untyped arg0 to arg3 fields, whose meaning
 * differs per row kind, and attaches fresh listeners that run item actions with the adapter
 * context. All methods but the constructor and getRvLayoutId first let PatchProxy replace their
 * body with an installed patch.
 */
package com.baidu.lbs.newretail.tab_fourth.tab_adapter;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.lbs.newretail.tab_fourth.shop_account_security.adapter.BaseRvAdapter;
import com.baidu.lbs.newretail.tab_fourth.shop_qualification.utils.ResUtil;
import com.baidu.lbs.newretail.tab_fourth.tab_entity.CustomItem;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

public class FragmentFourthTabAdapter extends BaseRvAdapter<CustomItem> {
    public static ChangeQuickRedirect changeQuickRedirect;

    public FragmentFourthTabAdapter(Context context) {
        super(context);
    }

    @Override
    public int getItemViewType(int position) {
        if (PatchProxy.isSupport(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 4431, new Class[]{Integer.TYPE}, Integer.TYPE)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 4431, new Class[]{Integer.TYPE}, Integer.TYPE)).intValue();
        }
        // The type comes straight from the item, and a position outside the list throws from
        // List.get.
        return getItems().get(position).getType();
    }

    @Override // com.baidu.lbs.newretail.tab_fourth.shop_account_security.adapter.BaseRvAdapter
    public int getRvLayoutId(int viewType) {
        // Keep these cases in step with createRvViewHolder: type 16 gets this layout and
        // ViewHolderType1, 32 the next layout and ViewHolderType2, and any other value, such as 1,
        // the default layout and ViewHolderType3.
        switch (viewType) {
            case 16:
                return 2130903415;
            case 32:
                return 2130903416;
            default:
                return 2130903427;
        }
    }

    @Override // com.baidu.lbs.newretail.tab_fourth.shop_account_security.adapter.BaseRvAdapter
    public RecyclerView.ViewHolder createRvViewHolder(ViewGroup viewGroup, View view, int viewType) {
        if (PatchProxy.isSupport(new Object[]{viewGroup, view, new Integer(viewType)}, this, changeQuickRedirect, false, 4432, new Class[]{ViewGroup.class, View.class, Integer.TYPE}, RecyclerView.ViewHolder.class)) {
            return (RecyclerView.ViewHolder) PatchProxy.accessDispatch(new Object[]{viewGroup, view, new Integer(viewType)}, this, changeQuickRedirect, false, 4432, new Class[]{ViewGroup.class, View.class, Integer.TYPE}, RecyclerView.ViewHolder.class);
        }
        // The same three-way split as getRvLayoutId, since each holder looks up its views by id in
        // the passed view.
        switch (viewType) {
            case 16:
                return new FragmentFourthTabAdapter$ViewHolderType1(this, view);
            case 32:
                return new FragmentFourthTabAdapter$ViewHolderType2(this, view);
            default:
                return new FragmentFourthTabAdapter$ViewHolderType3(this, view);
        }
    }

    @Override // com.baidu.lbs.newretail.tab_fourth.shop_account_security.adapter.BaseRvAdapter
    public void onBindRvViewHolder(RecyclerView.ViewHolder viewHolder, int position, List<Object> payloads) {
        if (PatchProxy.isSupport(new Object[]{viewHolder, new Integer(position), payloads}, this, changeQuickRedirect, false, 4433, new Class[]{RecyclerView.ViewHolder.class, Integer.TYPE, List.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{viewHolder, new Integer(position), payloads}, this, changeQuickRedirect, false, 4433, new Class[]{RecyclerView.ViewHolder.class, Integer.TYPE, List.class}, Void.TYPE);
            return;
        }
        // action feeds all three branches, while icon and title are used only by the default
        // branch.
        CustomItem customItem = getItems().get(position);
        int icon = customItem.getIcon();
        String title = customItem.getTitle();
        CustomItem.ItemAction action = customItem.getAction();
        // Branches are chosen by holder class, not by type value, so they follow whatever
        // createRvViewHolder built.
        if (viewHolder instanceof FragmentFourthTabAdapter$ViewHolderType1) {
            FragmentFourthTabAdapter$ViewHolderType1 viewHolderType1 = (FragmentFourthTabAdapter$ViewHolderType1) viewHolder;
            // A null arg1 shows an empty string; a non-String arg1 throws ClassCastException.
            viewHolderType1.tv.setText(customItem.arg1 == null ? "" : (String) customItem.arg1);
            viewHolderType1.tv.setOnClickListener(new FragmentFourthTabAdapter$1(this, action, customItem));
            return;
        }
        if (viewHolder instanceof FragmentFourthTabAdapter$ViewHolderType2) {
            FragmentFourthTabAdapter$ViewHolderType2 viewHolderType2 = (FragmentFourthTabAdapter$ViewHolderType2) viewHolder;
            viewHolderType2.tvLogout.setOnClickListener(new FragmentFourthTabAdapter$2(this, action, customItem));
            viewHolderType2.tv.setText(customItem.arg1 == null ? "" : (String) customItem.arg1);
            // Holders are recycled, so both long-click listeners are cleared first; otherwise a
            // row whose arg2 or arg3 is null would keep a listener left by the item bound there
            // before.
            viewHolderType2.tvLogout.setOnLongClickListener(null);
            viewHolderType2.tv.setOnLongClickListener(null);
            // Here arg2 and arg3 hold ItemActions for long presses, unlike the default branch,
            // where they hold resource ids.
            if (customItem.arg2 != null) {
                viewHolderType2.tvLogout.setOnLongClickListener(new FragmentFourthTabAdapter$3(this, customItem));
            }
            if (customItem.arg3 != null) {
                viewHolderType2.tv.setOnLongClickListener(new FragmentFourthTabAdapter$4(this, customItem));
            }
            return;
        }
        // Any holder that is neither Type1 nor Type2 reaches this cast; createRvViewHolder builds
        // only Type3 for other types.
        FragmentFourthTabAdapter$ViewHolderType3 viewHolderType3 = (FragmentFourthTabAdapter$ViewHolderType3) viewHolder;
        // Goes through getItemViewType, so a patch on that method also decides which line view
        // shows.
        int itemViewType = getItemViewType(position);
        // Type 1 shows line1 and every other type shows line2, so exactly one of the two is
        // visible.
        viewHolderType3.line1.setVisibility(itemViewType == 1 ? View.VISIBLE : View.GONE);
        viewHolderType3.line2.setVisibility(itemViewType == 1 ? View.GONE : View.VISIBLE);
        viewHolderType3.tvTitle.setCompoundDrawablesWithIntrinsicBounds(ResUtil.getDrawable(icon), null, null, null);
        viewHolderType3.tvTitle.setText(title);
        String startText = customItem.arg0 == null ? null : (String) customItem.arg0;
        // Both branches set visibility because a recycled holder may carry an earlier item's
        // state; null and empty arg0 both hide tvStart.
        if (TextUtils.isEmpty(startText)) {
            viewHolderType3.tvStart.setVisibility(View.GONE);
        } else {
            viewHolderType3.tvStart.setVisibility(View.VISIBLE);
            viewHolderType3.tvStart.setText(startText);
        }
        viewHolderType3.tvContent.setText(customItem.arg1 == null ? "" : (String) customItem.arg1);
        // When set, arg2 is a color resource id held as an Integer; null falls back to a fixed
        // default color id.
        viewHolderType3.tvContent.setTextColor(ResUtil.getColor(customItem.arg2 == null ? 2131558557 : ((Integer) customItem.arg2).intValue()));
        // arg3 picks the right-hand drawable of tvContent: null gives a default drawable, 0
        // removes any drawable, and other values are used as the drawable id; for example, arg3 =
        // 0 clears an icon a recycled holder showed.
        if (customItem.arg3 == null) {
            viewHolderType3.tvContent.setCompoundDrawablesWithIntrinsicBounds(null, null, ResUtil.getDrawable(2130837839), null);
        } else if (((Integer) customItem.arg3).intValue() == 0) {
            viewHolderType3.tvContent.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        } else {
            viewHolderType3.tvContent.setCompoundDrawablesWithIntrinsicBounds(null, null, ResUtil.getDrawable(((Integer) customItem.arg3).intValue()), null);
        }
        // A new listener on each bind captures this bind's action and item, replacing the one left
        // by the previous item.
        viewHolderType3.ll.setOnClickListener(new FragmentFourthTabAdapter$5(this, action, customItem));
    }
}

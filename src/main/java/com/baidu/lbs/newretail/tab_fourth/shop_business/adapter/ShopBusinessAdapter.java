/*
 * Binds a RecyclerView list of CustomItem rows plus one optional header, choosing among five row
 * layouts by each item's integer type. getItemViewType takes the type from the item at the row's
 * data position. getRvLayoutId and createRvViewHolder map that type to a layout and a holder using
 * the same branch order: 2048 first, then bits 0x10, 0x20, 0x40 and 0x80. onBindRvViewHolder fills
 * the header from the separately set headerItem's arg0..arg3, and fills data rows from their
 * item's title, arg0 lock flag and arg1/arg2 values. Row taps and edits are not written back to
 * the item here; they are reported through the item's ItemAction together with the row's data
 * position.
 */
package com.baidu.lbs.newretail.tab_fourth.shop_business.adapter;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.lbs.newretail.tab_fourth.shop_account_security.adapter.BaseRvAdapter;
import com.baidu.lbs.newretail.tab_fourth.shop_qualification.utils.ResUtil;
import com.baidu.lbs.newretail.tab_fourth.tab_entity.CustomItem;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ShopBusinessAdapter extends BaseRvAdapter<CustomItem> {
    /**
     * Static Robust hook read by every PatchProxy.isSupport check below; when isSupport returns
     * true for a method id, accessDispatch runs the patched body instead and the code after it is
     * skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public ShopBusinessAdapter(Context context, int dataBindingVariableId, int load) {
        super(context, dataBindingVariableId, load);
    }

    /**
     * Optional header data, null until setHeaderItem is called. The click listeners read this
     * field when clicked, not when bound, so a later setHeaderItem changes what an already bound
     * header reports.
     */
    CustomItem headerItem;

    public void setHeaderItem(CustomItem headerItem) {
        this.headerItem = headerItem;
    }

    @Override
    public int getItemViewType(int position) {
        if (PatchProxy.isSupport(new Object[]{position}, this, changeQuickRedirect, false, 3627, new Class[]{int.class}, Integer.TYPE)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[]{position}, this, changeQuickRedirect, false, 3627, new Class[]{Integer.TYPE}, Integer.TYPE)).intValue();
        }
        // A base type of 0 marks a data row, whose real type comes from its item; any other base
        // value is passed through unchanged.
        int type = super.getItemViewType(position);
        if (type == 0) {
            // getDataPosition converts the adapter position into an index into getItems(), so the
            // header row is not counted.
            return getItems().get(getDataPosition(position)).getType();
        }
        return type;
    }

    @Override
    public int getRvLayoutId(int viewType) {
        // 2048 is tested before the bit checks, and the bits are tested in ascending order. For
        // example, type 0x21 fails the 2048 and 0x10 tests and matches 0x20, so a type with
        // several bits set takes the first matching branch.
        if (viewType == 2048) {
            return 2130903372;
        }
        if ((viewType & 0x10) != 0) {
            return 2130903424;
        }
        if ((viewType & 0x20) != 0) {
            return 2130903425;
        }
        if ((viewType & 0x40) != 0) {
            return 2130903426;
        }
        if ((viewType & 0x80) != 0) {
            return 2130903418;
        }
        // No matching branch gives layout id 0.
        return 0;
    }

    @Override
    public RecyclerView.ViewHolder createRvViewHolder(ViewGroup parent, View view, int viewType) {
        if (PatchProxy.isSupport(new Object[]{parent, view, new Integer(viewType)}, this, changeQuickRedirect, false, 3628, new Class[]{ViewGroup.class, View.class, Integer.TYPE}, RecyclerView.ViewHolder.class)) {
            return (RecyclerView.ViewHolder) PatchProxy.accessDispatch(new Object[]{parent, view, new Integer(viewType)}, this, changeQuickRedirect, false, 3628, new Class[]{ViewGroup.class, View.class, Integer.TYPE}, RecyclerView.ViewHolder.class);
        }
        // The branches must stay in the same order as in getRvLayoutId so that each holder gets
        // the layout it looks up views in; a type with no matching branch yields a null holder.
        if (viewType == 2048) {
            return new HeadeVh(view);
        }
        if ((viewType & 0x10) != 0) {
            return new TypeVh1(view);
        }
        if ((viewType & 0x20) != 0) {
            return new TypeVh2(view);
        }
        if ((viewType & 0x40) != 0) {
            return new TypeVh3(view);
        }
        if ((viewType & 0x80) != 0) {
            return new TypeVh4(view);
        }
        return null;
    }

    @Override
    public void onBindRvViewHolder(RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
        String headerName;
        String headerAdress;
        if (PatchProxy.isSupport(new Object[]{holder, new Integer(position), payloads}, this, changeQuickRedirect, false, 3629, new Class[]{RecyclerView.ViewHolder.class, Integer.TYPE, List.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{holder, new Integer(position), payloads}, this, changeQuickRedirect, false, 3629, new Class[]{RecyclerView.ViewHolder.class, Integer.TYPE, List.class}, Void.TYPE);
            return;
        }
        if (holder instanceof HeadeVh) {
            HeadeVh hh = (HeadeVh) holder;
            // The notice shows only when a header item exists and its arg0 is true; the divider
            // line is always shown in the opposite state.
            final boolean showHeaderNotice = headerItem != null && ((Boolean) headerItem.arg0);
            // With no header item, id, name and address all fall back to empty strings, so the ID
            // text becomes "ID: ".
            String headerId = headerItem == null ? "" : (String) headerItem.arg1;
            if (headerItem == null) {
                headerName = "";
            } else {
                headerName = (String) headerItem.arg2;
            }
            if (headerItem == null) {
                headerAdress = "";
            } else {
                headerAdress = (String) headerItem.arg3;
            }
            hh.rlNotice.setVisibility(showHeaderNotice ? View.VISIBLE : View.GONE);
            hh.line.setVisibility(showHeaderNotice ? View.GONE : View.VISIBLE);
            // Closing the notice clears arg0 on the shared header item and asks for a header
            // refresh, so the next bind of the header hides the notice and shows the line.
            hh.tvClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 3621, new Class[]{View.class}, Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 3621, new Class[]{View.class}, Void.TYPE);
                    } else {
                        headerItem.arg0 = false;
                        updateHeaderView(0);
                    }
                }
            });
            hh.tvId.setText(String.format("ID: %s", headerId));
            // arg2 and arg3 may be null even when the header item exists, so each is checked again
            // here.
            hh.tvName.setText(headerName == null ? "" : headerName);
            hh.tvAddress.setText(headerAdress == null ? "" : headerAdress);
            hh.ll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 3622, new Class[]{View.class}, Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 3622, new Class[]{View.class}, Void.TYPE);
                        return;
                    }
                    // The header action receives the header item's type as its tag. No data
                    // position is passed, unlike the row actions below.
                    CustomItem.ItemAction action = headerItem == null ? null : headerItem.getAction();
                    Integer tag = headerItem == null ? null : headerItem.getType();
                    if (action != null) {
                        action.onAction(context, tag);
                    }
                }
            });
        } else {
            // dataPosition and item are captured as finals for the listeners, which keep the
            // values from the time of binding until the holder is bound again.
            final int dataPosition = getDataPosition(position);
            final CustomItem item = getItems().get(dataPosition);
            // low bits of the type carry the item's position in its group
            int type = item.getType() & 0xf;
            String title = item.getTitle();
            final CustomItem.ItemAction action = item.getAction();
            if (holder instanceof TypeVh1) {
                TypeVh1 vh1 = (TypeVh1) holder;
                // A group position of 1 shows line1 and hides line2; any other value does the
                // reverse. For example, type 0x11 gives 1 and shows line1, while 0x12 gives 2 and
                // shows line2.
                vh1.line1.setVisibility(type == 1 ? View.VISIBLE : View.GONE);
                vh1.line2.setVisibility(type == 1 ? View.GONE : View.VISIBLE);
                vh1.tvTitle.setText(title == null ? "" : title);
                // A missing arg0 counts as unlocked; a locked row shows the lock drawable at the
                // right of its title.
                final boolean isLock = item.arg0 != null && ((boolean) item.arg0 == true);
                vh1.tvTitle.setCompoundDrawablesWithIntrinsicBounds(null, null, isLock ? ResUtil.getDrawable(2130838128) : null, null);
                vh1.tvContent.setText(item.arg1 == null ? "" : (String) item.arg1);
                // arg2, when present, overrides the default text color resource id.
                vh1.tvContent.setTextColor(ResUtil.getColor(item.arg2 == null ? 2131558560 : (int) item.arg2));
                vh1.ll.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 3623, new Class[]{View.class}, Void.TYPE)) {
                            PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 3623, new Class[]{View.class}, Void.TYPE);
                        } else {
                            // Locked rows and rows without an action ignore taps.
                            if (action != null && (!isLock)) {
                                action.onAction(context, item.getTag(), dataPosition);
                            }
                        }
                    }
                });
            } else if (holder instanceof TypeVh2) {
                TypeVh2 vh2 = (TypeVh2) holder;
                vh2.line1.setVisibility(type == 1 ? View.VISIBLE : View.GONE);
                vh2.line2.setVisibility(type == 1 ? View.GONE : View.VISIBLE);

                final boolean isLock = item.arg0 != null && ((boolean) item.arg0 == true);
                vh2.tvTitle.setCompoundDrawablesWithIntrinsicBounds(null, null, isLock ? ResUtil.getDrawable(2130838128) : null, null);
                vh2.tvTitle.setText(title == null ? "" : title);
                // setOnClickListener below marks the view clickable again, so it is the isLock
                // check inside onClick that blocks actions on locked rows.
                vh2.tvState.setClickable(!isLock);
                // arg1 true means on, and a missing arg1 means off; the selected state of tvState
                // shows this.
                final boolean isOpen = item.arg1 != null && ((boolean) item.arg1 == true);
                vh2.tvState.setBackgroundResource(isLock ? 2130837805 : 2130837804);
                vh2.tvState.setSelected(isOpen);
                vh2.tvState.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 3624, new Class[]{View.class}, Void.TYPE)) {
                            PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 3624, new Class[]{View.class}, Void.TYPE);
                        } else if (action != null && (!isLock)) {
                            action.onAction(context, item.getTag(), dataPosition);
                        }
                    }
                });
            } else if (holder instanceof TypeVh3) {
                // This holder uses the same fields and drawing as TypeVh2; only the payload sent
                // on a tap differs.
                TypeVh3 vh3 = (TypeVh3) holder;
                vh3.line1.setVisibility(type == 1 ? View.VISIBLE : View.GONE);
                vh3.line2.setVisibility(type == 1 ? View.GONE : View.VISIBLE);

                final boolean isLock = item.arg0 != null && ((boolean) item.arg0 == true);
                vh3.tvTitle.setCompoundDrawablesWithIntrinsicBounds(null, null, isLock ? ResUtil.getDrawable(2130838128) : null, null);
                vh3.tvTitle.setText(title == null ? "" : title);
                vh3.tvState.setClickable(!isLock);
                final boolean isOpen = item.arg1 != null && ((boolean) item.arg1 == true);
                vh3.tvState.setBackgroundResource(isLock ? 2130837805 : 2130837804);
                vh3.tvState.setSelected(isOpen);
                vh3.tvState.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 3625, new Class[]{View.class}, Void.TYPE)) {
                            PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 3625, new Class[]{View.class}, Void.TYPE);
                        } else if (action != null && (!isLock)) {
                            // ACTIONTYPE "1", the data position and ISOPEN set to the opposite of
                            // the current state, which is the state being requested, go in a map.
                            // The tag argument is null here.
                            Map<String, Object> map = new HashMap<>();
                            map.put("ACTIONTYPE", "1");
                            map.put("POSITION", dataPosition);
                            map.put("ISOPEN", !isOpen);
                            action.onAction(context, null, map);
                        }
                    }
                });
            } else if (holder instanceof TypeVh4) {
                TypeVh4 vh4 = (TypeVh4) holder;
                vh4.line1.setVisibility(type == 1 ? View.VISIBLE : View.GONE);
                vh4.line2.setVisibility(type == 1 ? View.GONE : View.VISIBLE);

                final boolean isLock = item.arg0 != null && ((boolean) item.arg0 == true);
                vh4.tvTitle.setCompoundDrawablesWithIntrinsicBounds(null, null, isLock ? ResUtil.getDrawable(2130838128) : null, null);
                vh4.tvTitle.setText(title == null ? "" : title);
                // A disabled EditText takes no input, so locked rows never reach the watcher's
                // action call.
                vh4.ed.setEnabled(!isLock);
                final String text = item.arg1 == null ? "" : (String) item.arg1;
                // drop the watcher of the previous binding before setting the new text
                TextWatcher textWatcher = (TextWatcher) vh4.ed.getTag();
                if (textWatcher != null) {
                    vh4.ed.removeTextChangedListener(textWatcher);
                }
                vh4.ed.setHint("0-100");
                // No watcher is attached at this point, so filling in the bound item's text
                // reports nothing to any action.
                vh4.ed.setText(text);
                // Places the cursor after the existing text.
                vh4.ed.setSelection(text.length());
                textWatcher = new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        if (PatchProxy.isSupport(new Object[]{s}, this, changeQuickRedirect, false, 3626, new Class[]{Editable.class}, Void.TYPE)) {
                            PatchProxy.accessDispatch(new Object[]{s}, this, changeQuickRedirect, false, 3626, new Class[]{Editable.class}, Void.TYPE);
                        } else {
                            if (action != null && (!isLock)) {
                                String newText = s.toString();
                                // Stray decimal points are padded before the value is reported.
                                // For example, ".5" becomes "0.5", "3." becomes "3.0", and a lone
                                // "." becomes "0." and then "0.0".
                                if (newText.startsWith(".")) {
                                    newText = "0" + newText;
                                }
                                if (newText.endsWith(".")) {
                                    newText += "0";
                                }
                                // The map carries the data position captured at bind time and the
                                // normalized text. Every edit is reported, including one that
                                // empties the field.
                                Map<String, Object> map = new HashMap<>();
                                map.put("POSITION", dataPosition);
                                map.put("VALUE", newText);
                                action.onAction(context, item.getTag(), map);
                            }
                        }
                    }
                };
                vh4.ed.addTextChangedListener(textWatcher);
                // The watcher is kept in the view tag so that the next bind of this holder can
                // find it and detach it.
                vh4.ed.setTag(textWatcher);
            }
        }
    }

    /**
     * Holds the header views: the closable notice, its close button, the clickable body with ID,
     * name and address, and the divider shown when the notice is hidden.
     */
    public class HeadeVh extends RecyclerView.ViewHolder {
        RelativeLayout rlNotice;
        TextView tvClose, tvId, tvName, tvAddress;
        LinearLayout ll;
        final View line;

        HeadeVh(View itemView) {
            super(itemView);
            rlNotice = (RelativeLayout) itemView.findViewById(2131690958);
            tvClose = (TextView) itemView.findViewById(2131690959);
            ll = (LinearLayout) itemView.findViewById(2131690533);
            tvId = (TextView) itemView.findViewById(2131690960);
            tvName = (TextView) itemView.findViewById(2131689736);
            tvAddress = (TextView) itemView.findViewById(2131690308);
            line = itemView.findViewById(2131689595);
        }
    }

    /**
     * Holds a read-only row: title, content text, a clickable body, and the two alternative
     * divider lines chosen by group position.
     */
    public class TypeVh1 extends RecyclerView.ViewHolder {
        View line1, line2;
        LinearLayout ll;
        TextView tvTitle, tvContent;

        TypeVh1(View itemView) {
            super(itemView);
            line1 = itemView.findViewById(2131689506);
            line2 = itemView.findViewById(2131691038);
            ll = (LinearLayout) itemView.findViewById(2131690533);
            tvTitle = (TextView) itemView.findViewById(2131689802);
            tvContent = (TextView) itemView.findViewById(2131690416);
        }
    }

    /**
     * Holds a row with a title and a selectable state view that reports taps with the item tag and
     * data position.
     */
    public class TypeVh2 extends RecyclerView.ViewHolder {
        View line1, line2;
        TextView tvTitle, tvState;

        TypeVh2(View itemView) {
            super(itemView);
            line1 = itemView.findViewById(2131689506);
            line2 = itemView.findViewById(2131691038);
            tvTitle = (TextView) itemView.findViewById(2131689802);
            tvState = (TextView) itemView.findViewById(2131690309);
        }
    }


    public class TypeVh3 extends RecyclerView.ViewHolder {
        View line1, line2;
        TextView tvTitle, tvState;

        TypeVh3(View itemView) {
            super(itemView);
            line1 = itemView.findViewById(2131689506);
            line2 = itemView.findViewById(2131691038);
            tvTitle = (TextView) itemView.findViewById(2131689802);
            tvState = (TextView) itemView.findViewById(2131690309);
        }
    }

    /**
     * Holds a row with a title and a numeric text field whose edits are reported through a watcher
     * that is replaced on each bind.
     */
    public class TypeVh4 extends RecyclerView.ViewHolder {
        View line1, line2;
        TextView tvTitle;
        EditText ed;

        TypeVh4(View itemView) {
            super(itemView);
            line1 = itemView.findViewById(2131689506);
            line2 = itemView.findViewById(2131691038);
            tvTitle = (TextView) itemView.findViewById(2131689802);
            ed = (EditText) itemView.findViewById(2131690299);
            // Limits the keyboard to digits and a decimal point; setMaxEms limits the field's
            // width in ems, not the number of characters.
            ed.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
            ed.setMaxEms(5);
        }
    }
}
